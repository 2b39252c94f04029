/*
 * Carries one listing record as a plain Serializable bean with 38 private fields, each with a
 * public getter and setter that only read or overwrite it. Nothing is derived, validated or copied
 * between fields, so a value is exactly what the last setter call stored. There is no constructor,
 * so String fields start as null, int fields as 0 and builtArea as 0.0, and callers must treat
 * null or zero as not yet filled. Every field is a String or a primitive, so Java serialization
 * can write the whole object without any other types.
 */
package com.talnelix.devices.mode.home.agent;

import java.io.Serializable;

/*
二手房
* */
public class AgnetHouseVoModel implements Serializable {

    /**
     * The String fields from here down to words are stored as given with no format enforced, so
     * reading any of them as a number, such as metrDistance, needs parsing by the caller.
     */
    private String address;
    private String metrStation;
    private String metrNear;
    private String metrDistance;
    private String metrName;
    private String time;
    private String words;
    private String houseid;
    private String dealtype;
    private String listUrl;
    /**
     * fang, ting and wei are primitives, so an unset value reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int fang;
    private int ting;
    private int wei;
    private String buildName;
    /**
     * builtArea is a double, while builtarea1 further down is a separate String. Setting one
     * leaves the other unchanged, so code that fills one and reads the other sees 0.0 or null.
     */
    private double builtArea;
    private String areaName;
    /**
     * districtName and districtname, declared later, differ only in case and are two independent
     * fields with their own accessors. Pairing setDistrictname with getDistrictName reads back
     * null.
     */
    private String districtName;
    private String housezx;
    private String housecx;
    private String floorDesc;
    private String lcname;
    private String housebq;
    private String buildAge;
    private String houseStru;
    /**
     * saleprice, saletotal and zutotal are held as text, so ordering them as strings is lexical:
     * "120" sorts before "95" because '1' precedes '9'.
     */
    private String saleprice;
    private String saletotal;
    private String zutotal;
    private String createTime;
    private String streettop;
    private String districtname;
    private String yangtai;
    private String rrjuId;
    private String builtarea1;
    /**
     * housetitle and houseTitle likewise differ only by the case of one letter and store separate
     * values, so setHousetitle does not change what getHouseTitle returns.
     */
    private String housetitle;
    private String houseTitle;
    /**
     * hasVideo and isPanorama are int flags rather than booleans. They default to 0, and the
     * setters accept any int, with no restriction to 0 or 1.
     */
    private int hasVideo;
    private int isPanorama;
    private String url;

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    /**
     * Because the getter is named getIsPanorama, bean-style tools that derive property names from
     * getters see a property called isPanorama.
     */
    public int getIsPanorama() {
        return isPanorama;
    }

    public void setIsPanorama(int isPanorama) {
        this.isPanorama = isPanorama;
    }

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

    public String getYangtai() {
        return yangtai;
    }

    public void setYangtai(String yangtai) {
        this.yangtai = yangtai;
    }

    public String getBuiltarea1() {
        return builtarea1;
    }

    public void setBuiltarea1(String builtarea1) {
        this.builtarea1 = builtarea1;
    }

    /**
     * getDistrictname returns the lowercase-n field, while getDistrictName further down returns
     * the other one.
     */
    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    /**
     * getHouseTitle reads the capital-T field, not the housetitle value returned by getHousetitle
     * above.
     */
    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getSaletotal() {
        return saletotal;
    }

    public void setSaletotal(String saletotal) {
        this.saletotal = saletotal;
    }

    public String getZutotal() {
        return zutotal;
    }

    public void setZutotal(String zutotal) {
        this.zutotal = zutotal;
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

    public String getFloorDesc() {
        return floorDesc;
    }

    public void setFloorDesc(String floorDesc) {
        this.floorDesc = floorDesc;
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

    public String getBuildAge() {
        return buildAge;
    }

    public void setBuildAge(String buildAge) {
        this.buildAge = buildAge;
    }

    public String getHouseStru() {
        return houseStru;
    }

    public void setHouseStru(String houseStru) {
        this.houseStru = houseStru;
    }

    public String getHousebq() {
        return housebq;
    }

    public void setHousebq(String housebq) {
        this.housebq = housebq;
    }

    public String getMetrStation() {
        return metrStation;
    }

    public void setMetrStation(String metrStation) {
        this.metrStation = metrStation;
    }

    public String getMetrNear() {
        return metrNear;
    }

    public void setMetrNear(String metrNear) {
        this.metrNear = metrNear;
    }

    public String getMetrDistance() {
        return metrDistance;
    }

    public void setMetrDistance(String metrDistance) {
        this.metrDistance = metrDistance;
    }

    public String getMetrName() {
        return metrName;
    }

    public void setMetrName(String metrName) {
        this.metrName = metrName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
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

    public double getBuiltArea() {
        return builtArea;
    }

    public void setBuiltArea(double builtArea) {
        this.builtArea = builtArea;
    }

    public String getHousezx() {
        return housezx;
    }

    public void setHousezx(String housezx) {
        this.housezx = housezx;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
