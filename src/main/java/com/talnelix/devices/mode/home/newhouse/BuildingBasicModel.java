/*
 * Holds the basic record for one building as string fields plus one list of strings, each behind a
 * plain getter and setter. Nothing is converted or validated, so numeric-looking values such as
 * commentNum stay as text, and the list is kept by reference. Every field reads null until set.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the runtime computes one from the class
 * shape; adding or removing any of these fields makes previously serialized instances fail to
 * load.
 */
public class BuildingBasicModel implements Serializable {

    private String areaid;
    private String buildname;
    private String bulidType;
    private String adreess1;
    private String px;
    private String py;
    private String posturl;
    private String wytype;
    private String buildbq;
    private String zzsaletype;
    private String zzsaleprice;
    private String sysaleprice;
    private String kfsname;
    private String openTime;
    private String roomTime;
    private String metrname;
    private String metrdistance;
    /**
     * commentNum is text, so a count must be parsed before arithmetic; Integer.parseInt(null)
     * throws, so an unset value needs a check first.
     */
    private String commentNum;
    /**
     * isFollow is a String, not a boolean, so Boolean.parseBoolean(getIsFollow()) is true only for
     * the text "true" in any case, and "1" gives false.
     */
    private String isFollow;
    /**
     * Serializing this object also serializes the list, which fails with NotSerializableException
     * if the list's runtime type is not serializable; ArrayList is serializable.
     */
    private List<String> coreDescList;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public String getBulidType() {
        return bulidType;
    }

    public void setBulidType(String bulidType) {
        this.bulidType = bulidType;
    }

    public String getAdreess1() {
        return adreess1;
    }

    public void setAdreess1(String adreess1) {
        this.adreess1 = adreess1;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getPosturl() {
        return posturl;
    }

    public void setPosturl(String posturl) {
        this.posturl = posturl;
    }

    public String getWytype() {
        return wytype;
    }

    public void setWytype(String wytype) {
        this.wytype = wytype;
    }

    public String getBuildbq() {
        return buildbq;
    }

    public void setBuildbq(String buildbq) {
        this.buildbq = buildbq;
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

    public String getKfsname() {
        return kfsname;
    }

    public void setKfsname(String kfsname) {
        this.kfsname = kfsname;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getRoomTime() {
        return roomTime;
    }

    public void setRoomTime(String roomTime) {
        this.roomTime = roomTime;
    }

    public String getMetrname() {
        return metrname;
    }

    public void setMetrname(String metrname) {
        this.metrname = metrname;
    }

    public String getMetrdistance() {
        return metrdistance;
    }

    public void setMetrdistance(String metrdistance) {
        this.metrdistance = metrdistance;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's add or remove changes this model's
     * contents; null until setCoreDescList runs.
     */
    public List<String> getCoreDescList() {
        return coreDescList;
    }

    /**
     * Keeps the caller's reference, so later edits the caller makes to that list show through
     * getCoreDescList.
     */
    public void setCoreDescList(List<String> coreDescList) {
        this.coreDescList = coreDescList;
    }
}
