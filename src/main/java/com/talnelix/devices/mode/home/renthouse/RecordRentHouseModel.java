/*
 * Holds one rent-house record as a mix of strings and ints behind plain getters and setters, with
 * no validation or conversion. The int fields default to 0 and the String fields to null, so an
 * instance read before its setters run shows zero counts and no text. The emp-prefixed fields sit
 * beside the house fields in the same flat object, with no nested type.
 */
package com.talnelix.devices.mode.home.renthouse;

import java.io.Serializable;

public class RecordRentHouseModel implements Serializable {

    private String houseId;
    private String housetitle;
    private String updpic;
    /**
     * fang, ting and wei are ints, so an unset value reads 0 rather than null and cannot be told
     * apart from a real 0.
     */
    private int fang;
    private int ting;
    private int wei;
    /**
     * builtarea is text even though fang, ting and wei are ints, so area arithmetic needs parsing,
     * and Double.parseDouble throws on null or blank input.
     */
    private String builtarea;
    private String housecx;
    private String housezx;
    private String lcname;
    private String streettop;
    private String districtname;
    private String housebq;
    /**
     * saletotal, saleprice and zutotal are separate strings with no link between them; nothing
     * here keeps them in agreement, so setting one leaves the others as they were.
     */
    private String saletotal;
    private String saleprice;
    private String zutotal;
    /**
     * hasVideo and isPanorama are ints, not booleans, so a test compares numbers, as in
     * getIsPanorama() != 0, and both read 0 on a fresh instance.
     */
    private int hasVideo;
    private int isPanorama;
    /**
     * createTime is kept as text, so no time zone or format is applied or checked here.
     */
    private String createTime;
    private String empId;
    private String empname;
    private String empphone;
    /**
     * code and domain are plain strings stored as given; nothing here combines them with other
     * fields.
     */
    private String code;
    private String domain;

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

    public String getUpdpic() {
        return updpic;
    }

    public void setUpdpic(String updpic) {
        this.updpic = updpic;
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

    public String getBuiltarea() {
        return builtarea;
    }

    public void setBuiltarea(String builtarea) {
        this.builtarea = builtarea;
    }

    public String getHousecx() {
        return housecx;
    }

    public void setHousecx(String housecx) {
        this.housecx = housecx;
    }

    public String getHousezx() {
        return housezx;
    }

    public void setHousezx(String housezx) {
        this.housezx = housezx;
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

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getHousebq() {
        return housebq;
    }

    public void setHousebq(String housebq) {
        this.housebq = housebq;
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

    public String getZutotal() {
        return zutotal;
    }

    public void setZutotal(String zutotal) {
        this.zutotal = zutotal;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getEmpphone() {
        return empphone;
    }

    public void setEmpphone(String empphone) {
        this.empphone = empphone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
