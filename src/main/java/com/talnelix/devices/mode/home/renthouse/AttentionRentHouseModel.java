/*
 * Holds one rental listing record as a plain mutable bean. Each field is set and read through its
 * own getter and setter, with no validation, defaults or derived values, so whatever the producer
 * stores is returned unchanged. The class implements Serializable and no field is transient, so
 * every field travels with an instance through Java serialization. Several names match
 * RentHouseDetailsModel, but lcname, streettop and yangtai are Strings here and ints there, so
 * copying values between the two needs an explicit conversion.
 */
package com.talnelix.devices.mode.home.renthouse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized under the earlier
 * shape then fail to deserialize.
 */
public class AttentionRentHouseModel implements Serializable{

    /**
     * rrjuId : 出租房主键id
     * userId : 用户id
     * houseId : 住宅楼id
     */

    private String rrjuId;
    /**
     * userId and houseId are Strings, so comparisons against other ids need equals rather than ==.
     */
    private String userId;
    private String houseId;
    private String housetitle;
    private String housebq;
    private String areaname;
    private String districtname;
    private String buildname;
    private String dzname;
    private String lcname;
    private String streettop;
    /**
     * fang, ting and wei are primitive ints, so an instance whose setter was never called reports
     * 0, and a count of zero cannot be told apart from a missing one.
     */
    private int fang;
    private int ting;
    private int wei;
    /**
     * Unlike the three counts above, yangtai is a String, so it may be null; lcname and streettop
     * share this type.
     */
    private String yangtai;
    private String buildage;
    /**
     * builtarea, innerarea, zutotal and zuprice are all kept as Strings; nothing here parses them,
     * so any arithmetic needs conversion by the caller, with a plan for null or blank text.
     */
    private String builtarea;
    private String innerarea;
    private String zutotal;
    private String zuprice;
    private String housecx;
    private String housestru;
    private String updpic;
    /**
     * createTime stays a String; no date parsing or formatting happens in this class.
     */
    private String createTime;
    private String domain;
    /**
     * 楼层描述 跟楼层数字
     */
    private String floorDesc;
    private String code;
    /**
     * Declared among the accessors instead of with the other fields; as with isPanorama below, it
     * is an int, so an unset value reads as 0.
     */
    private int hasVideo;

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    private int isPanorama;

    public int getIsPanorama() {
        return isPanorama;
    }

    public void setIsPanorama(int isPanorama) {
        this.isPanorama = isPanorama;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFloorDesc() {
        return floorDesc;
    }

    public void setFloorDesc(String floorDesc) {
        this.floorDesc = floorDesc;
    }

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHousetitle() {
        return housetitle;
    }

    public void setHousetitle(String housetitle) {
        this.housetitle = housetitle;
    }

    public String getHousebq() {
        return housebq;
    }

    public void setHousebq(String housebq) {
        this.housebq = housebq;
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

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public String getDzname() {
        return dzname;
    }

    public void setDzname(String dzname) {
        this.dzname = dzname;
    }

    public String getLcname() {
        return lcname;
    }

    public void setLcname(String lcname) {
        this.lcname = lcname;
    }

    public String getStreettop() {
        return streettop;
    }

    public void setStreettop(String streettop) {
        this.streettop = streettop;
    }

    public int getFang() {
        return fang;
    }

    public void setFang(int fang) {
        this.fang = fang;
    }

    public int getTing() {
        return ting;
    }

    public void setTing(int ting) {
        this.ting = ting;
    }

    public int getWei() {
        return wei;
    }

    public void setWei(int wei) {
        this.wei = wei;
    }

    public String getYangtai() {
        return yangtai;
    }

    public void setYangtai(String yangtai) {
        this.yangtai = yangtai;
    }

    public String getBuildage() {
        return buildage;
    }

    public void setBuildage(String buildage) {
        this.buildage = buildage;
    }

    public String getBuiltarea() {
        return builtarea;
    }

    public void setBuiltarea(String builtarea) {
        this.builtarea = builtarea;
    }

    public String getInnerarea() {
        return innerarea;
    }

    public void setInnerarea(String innerarea) {
        this.innerarea = innerarea;
    }

    public String getZutotal() {
        return zutotal;
    }

    public void setZutotal(String zutotal) {
        this.zutotal = zutotal;
    }

    public String getZuprice() {
        return zuprice;
    }

    public void setZuprice(String zuprice) {
        this.zuprice = zuprice;
    }

    public String getHousecx() {
        return housecx;
    }

    public void setHousecx(String housecx) {
        this.housecx = housecx;
    }

    public String getHousestru() {
        return housestru;
    }

    public void setHousestru(String housestru) {
        this.housestru = housestru;
    }

    public String getUpdpic() {
        return updpic;
    }

    public void setUpdpic(String updpic) {
        this.updpic = updpic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Concatenates rrjuId through domain in declaration order, rendering null Strings as the text
     * null. lcname, streettop and yangtai are printed without the quote marks the other Strings
     * get. floorDesc, code, hasVideo and isPanorama are left out, so two instances differing only
     * in those print the same.
     */
    @Override
    public String toString() {
        return "AttentionRentHouseModel{" +
                "rrjuId='" + rrjuId + '\'' +
                ", userId='" + userId + '\'' +
                ", houseId='" + houseId + '\'' +
                ", housetitle='" + housetitle + '\'' +
                ", housebq='" + housebq + '\'' +
                ", areaname='" + areaname + '\'' +
                ", districtname='" + districtname + '\'' +
                ", buildname='" + buildname + '\'' +
                ", dzname='" + dzname + '\'' +
                ", lcname=" + lcname +
                ", streettop=" + streettop +
                ", fang=" + fang +
                ", ting=" + ting +
                ", wei=" + wei +
                ", yangtai=" + yangtai +
                ", buildage='" + buildage + '\'' +
                ", builtarea='" + builtarea + '\'' +
                ", innerarea='" + innerarea + '\'' +
                ", zutotal='" + zutotal + '\'' +
                ", zuprice='" + zuprice + '\'' +
                ", housecx='" + housecx + '\'' +
                ", housestru='" + housestru + '\'' +
                ", updpic='" + updpic + '\'' +
                ", createTime='" + createTime + '\'' +
                ", domain='" + domain + '\'' +
                '}';
    }
}
