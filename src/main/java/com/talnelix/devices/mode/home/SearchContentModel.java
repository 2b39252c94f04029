/*
 * Holds one search-result entry as Serializable String fields, behind getters and setters that
 * store and return them unchanged. This includes values that look numeric or boolean, such as
 * buildCount, isNew and score. The sample in the comment below shows several fields as null, and
 * nothing here supplies defaults, so any getter can return null. HistorySaveModel keeps these
 * entries in its history list.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class SearchContentModel implements Serializable {
    /**
     * buildPrice : ¥62048/㎡
     * buildCount : 26
     * buildType : 在售
     * isNew : null
     * tipType : null
     * id : 35135
     * type : house
     * position : 高碑店
     * buildIds : null
     * dataId : 1132
     * key : 高碑店(在售)
     * score : null
     * distance : null
     * quanping : gbd
     * shouping : gbd
     * msgList : [12]
     * saleCount : null
     * rentCount : null
     * chengjiaoCount : null
     */


    private String id;
    /**
     * The sample value carries a currency sign and a unit, so this field is text and needs parsing
     * before any numeric use.
     */
    private String buildPrice;
    private String buildCount;
    private String type;
    private String buildType;
    /**
     * A String, not a boolean, so tests against it must compare text and handle null, which the
     * sample shows.
     */
    private String isNew;
    private String position;
    /**
     * Independent of id; the sample gives them different values, 35135 and 1132, so the two must
     * not be swapped.
     */
    private String dataId;
    private String key;
    private String quanping;
    private String shouping;
    /**
     * A single String, while the sample shows a bracketed list; any list structure inside must be
     * read out by the caller.
     */
    private String msgList;
    private String saleCount;
    private String rentCount;
    /**
     * Like saleCount and rentCount, a count kept as text that may be null, as in the sample, so it
     * must be parsed before arithmetic.
     */
    private String chengjiaoCount;
    private String tipType;
    private String buildIds;
    private String score;
    /**
     * Like score, a String that is null in the sample.
     */
    private String distance;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getQuanping() {
        return quanping;
    }

    public void setQuanping(String quanping) {
        this.quanping = quanping;
    }

    public String getShouping() {
        return shouping;
    }

    public void setShouping(String shouping) {
        this.shouping = shouping;
    }

    public String getMsgList() {
        return msgList;
    }

    public void setMsgList(String msgList) {
        this.msgList = msgList;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getRentCount() {
        return rentCount;
    }

    public void setRentCount(String rentCount) {
        this.rentCount = rentCount;
    }

    public String getChengjiaoCount() {
        return chengjiaoCount;
    }

    public void setChengjiaoCount(String chengjiaoCount) {
        this.chengjiaoCount = chengjiaoCount;
    }

    public String getTipType() {
        return tipType;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public String getBuildCount() {
        return buildCount;
    }

    public void setBuildCount(String buildCount) {
        this.buildCount = buildCount;
    }

    public String getBuildPrice() {
        return buildPrice;
    }

    public void setBuildPrice(String buildPrice) {
        this.buildPrice = buildPrice;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBuildIds() {
        return buildIds;
    }

    public void setBuildIds(String buildIds) {
        this.buildIds = buildIds;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
