/*
 * Holds one entry of a second-hand house attention list as a mutable bean. Each private field has
 * a plain getter and setter with no checks, conversion or defaults beyond Java's own, which are
 * null for String and 0 for int. Field names line up with the keys in the sample block below. Most
 * values that look numeric, such as the areas, prices and build year, are kept as Strings, while
 * lcname, fang, ting, wei, yangtai, hasVideo and isPanorama are ints. It implements Serializable
 * and every field is a String or an int, so whole instances can go through Java serialization.
 */
package com.talnelix.devices.mode.home.secondhouse;

import java.io.Serializable;

/**
 * 二手房 关注列表
 */

public class AttentionSecondHouseModel implements Serializable{


    /**
     * code : 0666
     * rrjuId : 10010
     * houseId : ff8080817354d8e80173be60c3d40120
     * housetitle : 北国花园 精装 公摊面积小 中间楼层 视野好 急售！
     * housebq : 刷卡,精装修,采光好
     * areaname : 黄浦
     * districtname : 小东门
     * buildname : 北国花园
     * lcname : 9
     * fang : 2
     * ting : 2
     * wei : 1
     * yangtai : 1
     * buildage : 1997
     * builtarea : 68
     * innerarea : 55
     * saletotal : 150
     * saleprice : 22059
     * housecx : 3
     * housestru : 3
     * updpic : 2014-12-17 18:59:28
     * domain : nc
     * createTime : 2017-08-25 17:44:47
     * streettop:临街
     * floorDesc
     */

    private String rrjuId;
    private String houseId;
    private String housetitle;
    private String housebq;
    private String areaname;
    private String districtname;
    private String buildname;
    /**
     * An int, so a missing value reads as 0 rather than null. The same holds for fang, ting, wei
     * and yangtai below, which means 0 cannot be told apart from a value that was never set.
     */
    private int lcname;
    private int fang;
    private int ting;
    private int wei;
    private int yangtai;
    /**
     * Kept as a String although the sample value is a plain year. Any arithmetic on it, and on the
     * area and price fields below, needs parsing by the caller, which must cope with null and
     * non-numeric text.
     */
    private String buildage;
    private String builtarea;
    private String innerarea;
    private String saletotal;
    private String saleprice;
    private String housecx;
    private String housestru;
    private String updpic;
    /**
     * Not among the sample keys above. It is stored and returned independently of domain, and
     * neither setter touches the other field.
     */
    private String domainId;
    private String domain;
    private String createTime;
    private String code;
    private String floorDesc;
    private String streettop;
    /**
     * Like isPanorama below, an int flag that reads as 0 until it is set.
     */
    private int hasVideo;//是否含有视频
    private int isPanorama;//是否含有全景

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getIsPanorama() {
        return isPanorama;
    }

    public void setIsPanorama(int isPanorama) {
        this.isPanorama = isPanorama;
    }

    /**
     * Returns code as a String, so a leading zero, as in the sample value 0666, stays intact where
     * an int field would drop it.
     */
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

    public int getLcname() {
        return lcname;
    }

    public void setLcname(int lcname) {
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

    public int getYangtai() {
        return yangtai;
    }

    public void setYangtai(int yangtai) {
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

    public String getSaletotal() {
        return saletotal;
    }

    public void setSaletotal(String saletotal) {
        this.saletotal = saletotal;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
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

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Builds a debug string from most fields, but code, floorDesc, hasVideo and isPanorama are not
     * included. streettop is printed without quotes, and null fields appear as the text null. A
     * new field only shows up in this output if it is added here as well.
     */
    @Override
    public String toString() {
        return "AttentionSecondHouseModel{" +
                "rrjuId='" + rrjuId + '\'' +
                ", houseId='" + houseId + '\'' +
                ", housetitle='" + housetitle + '\'' +
                ", housebq='" + housebq + '\'' +
                ", areaname='" + areaname + '\'' +
                ", districtname='" + districtname + '\'' +
                ", buildname='" + buildname + '\'' +
                ", lcname=" + lcname +
                ", streettop=" + streettop +
                ", fang=" + fang +
                ", ting=" + ting +
                ", wei=" + wei +
                ", yangtai=" + yangtai +
                ", buildage='" + buildage + '\'' +
                ", builtarea='" + builtarea + '\'' +
                ", innerarea='" + innerarea + '\'' +
                ", saletotal='" + saletotal + '\'' +
                ", saleprice='" + saleprice + '\'' +
                ", housecx='" + housecx + '\'' +
                ", housestru='" + housestru + '\'' +
                ", updpic='" + updpic + '\'' +
                ", domainId='" + domainId + '\'' +
                ", domain='" + domain + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
