/*
 * Plain serializable data holder for one recommended house listing: a title, four integer counts,
 * area, location and price texts, media URLs and IDs, and two integer flags. Every field is
 * private and has a matching getter and setter that store or return the value unchanged, with no
 * validation, so consumers read exactly what the producer set. Strings that are never set stay
 * null, and ints that are never set stay 0.
 */
package com.talnelix.devices.live.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes serialized before the change then fail to
 * deserialize into the new class.
 */
public class LiveHostRecHouseModel implements Serializable {
    //housetitle
    private String housetitle;
    /**
     * The four counts are primitive ints, so a listing that never had them set reads 0 rather than
     * null, and callers cannot tell a missing count from a zero.
     */
    private int fang;
    private int ting;
    private int wei;
    private int yangtai;
    private String builtarea1;
    private String housezx;
    private String districtname;
    /**
     * Amounts are held as strings, so no parsing, rounding or unit conversion happens here;
     * whatever text arrives is returned as is.
     */
    private String saletotal;
    private String saleprice;
    private String housebq;
    private String zutotal;
    private String dealtype;
    private String coverurl;
    private String listUrl;
    private String houseid;
    /**
     * Identifiers are strings, so comparisons on them must use equals rather than ==.
     */
    private String videoCreateId;
    private String panoramaCoverurl;
    private String panoramaCreateId;
    /**
     * These two flags are ints rather than booleans, so the setters accept any int value without a
     * range check, and a flag that is never set reads 0.
     */
    private int isPanorama;
    private int hasVideo;

    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public String getDealtype() {
        return dealtype;
    }

    public void setDealtype(String dealtype) {
        this.dealtype = dealtype;
    }

    public String getListUrl() {
        return listUrl;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public String getHousetitle() {
        return housetitle;
    }

    public void setHousetitle(String housetitle) {
        this.housetitle = housetitle;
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

    public String getBuiltarea1() {
        return builtarea1;
    }

    public void setBuiltarea1(String builtarea1) {
        this.builtarea1 = builtarea1;
    }

    public String getHousezx() {
        return housezx;
    }

    public void setHousezx(String housezx) {
        this.housezx = housezx;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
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

    public String getHousebq() {
        return housebq;
    }

    public void setHousebq(String housebq) {
        this.housebq = housebq;
    }

    public String getZutotal() {
        return zutotal;
    }

    public void setZutotal(String zutotal) {
        this.zutotal = zutotal;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getVideoCreateId() {
        return videoCreateId;
    }

    public void setVideoCreateId(String videoCreateId) {
        this.videoCreateId = videoCreateId;
    }

    public String getPanoramaCoverurl() {
        return panoramaCoverurl;
    }

    public void setPanoramaCoverurl(String panoramaCoverurl) {
        this.panoramaCoverurl = panoramaCoverurl;
    }

    public String getPanoramaCreateId() {
        return panoramaCreateId;
    }

    public void setPanoramaCreateId(String panoramaCreateId) {
        this.panoramaCreateId = panoramaCreateId;
    }

    public int getIsPanorama() {
        return isPanorama;
    }

    public void setIsPanorama(int isPanorama) {
        this.isPanorama = isPanorama;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }
}
