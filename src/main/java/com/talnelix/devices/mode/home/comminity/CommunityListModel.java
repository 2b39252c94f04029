/*
 * Holds one row of list data as eleven String fields, each with a getter and setter that store or
 * return the value unchanged. Even rentcount, salecount and buildage are text, so arithmetic or
 * sorting on them needs parsing first. There is no constructor, so every field is null until set.
 * CommunityRecommendModel uses this type as the element of its xiaoquNearbyList.
 */
package com.talnelix.devices.mode.home.comminity;

//小区列表item数据
public class CommunityListModel {

    private String buildname;
    private String areaname;
    private String districtname;
    private String buildage;
    private String houseClasses;
    private String rentcount;
    private String salecount;
    /**
     * listPic is stored exactly as given, and nothing here checks its content.
     */
    private String listPic;
    private String adreess1;
    private String zzsaleprice;
    private String rrjuId;

    public String getAdreess1() {
        return adreess1;
    }

    public void setAdreess1(String adreess1) {
        this.adreess1 = adreess1;
    }

    public String getZzsaleprice() {
        return zzsaleprice;
    }

    public void setZzsaleprice(String zzsaleprice) {
        this.zzsaleprice = zzsaleprice;
    }

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getBuildage() {
        return buildage;
    }

    public void setBuildage(String buildage) {
        this.buildage = buildage;
    }

    public String getHouseClasses() {
        return houseClasses;
    }

    /**
     * The parameter is spelled housesClasses, but it is assigned to the houseClasses field, so
     * getHouseClasses returns it.
     */
    public void setHouseClasses(String housesClasses) {
        this.houseClasses = housesClasses;
    }

    public String getRentcount() {
        return rentcount;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount;
    }

    public String getSalecount() {
        return salecount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }
}
