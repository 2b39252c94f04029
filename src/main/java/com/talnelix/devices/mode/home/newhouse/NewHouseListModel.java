/*
 * Holds one new-house list entry as strings plus one int, each with a plain getter and setter.
 * Values pass through unchanged, so prices and areas reach callers as raw text, and every String
 * field reads null until set.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list changes the computed one and older
 * serialized copies fail to load.
 */
public class NewHouseListModel implements Serializable {

    private String rrjuId;
    private String buildname;
    private String listPic;
    private String adreess1;
    private String districtname;
    private String buildbq;
    private String isZx;
    private String propertyTypeStr;
    private String zzsaletype;
    private String zzsaleprice;
    private String sysaleprice;
    /**
     * totalPrice is text, so comparing two prices as strings misorders them, for example "90"
     * compares after "100"; numeric order needs parsing first.
     */
    private String totalPrice;
    /**
     * The four salearea fields are independent slots with no array behind them, so code reading
     * them must name each one, and an unset slot reads null.
     */
    private String salearea1;
    private String salearea2;
    private String salearea3;
    private String salearea4;
    /**
     * hasVideo is an int and reads 0 on a fresh instance, so an entry whose setter never ran looks
     * the same as one set to 0.
     */
    private int hasVideo;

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

    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }

    public String getAdreess1() {
        return adreess1;
    }

    public void setAdreess1(String adreess1) {
        this.adreess1 = adreess1;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getBuildbq() {
        return buildbq;
    }

    public void setBuildbq(String buildbq) {
        this.buildbq = buildbq;
    }

    public String getIsZx() {
        return isZx;
    }

    public void setIsZx(String isZx) {
        this.isZx = isZx;
    }

    public String getPropertyTypeStr() {
        return propertyTypeStr;
    }

    public void setPropertyTypeStr(String propertyTypeStr) {
        this.propertyTypeStr = propertyTypeStr;
    }

    public String getZzsaletype() {
        return zzsaletype;
    }

    public void setZzsaletype(String zzsaletype) {
        this.zzsaletype = zzsaletype;
    }

    public String getZzsaleprice() {
        return zzsaleprice;
    }

    public void setZzsaleprice(String zzsaleprice) {
        this.zzsaleprice = zzsaleprice;
    }

    public String getSysaleprice() {
        return sysaleprice;
    }

    public void setSysaleprice(String sysaleprice) {
        this.sysaleprice = sysaleprice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSalearea1() {
        return salearea1;
    }

    public void setSalearea1(String salearea1) {
        this.salearea1 = salearea1;
    }

    public String getSalearea2() {
        return salearea2;
    }

    public void setSalearea2(String salearea2) {
        this.salearea2 = salearea2;
    }

    public String getSalearea3() {
        return salearea3;
    }

    public void setSalearea3(String salearea3) {
        this.salearea3 = salearea3;
    }

    public String getSalearea4() {
        return salearea4;
    }

    public void setSalearea4(String salearea4) {
        this.salearea4 = salearea4;
    }

    /**
     * Returns the primitive directly, so it is never null, unlike the String getters here.
     */
    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }
}
