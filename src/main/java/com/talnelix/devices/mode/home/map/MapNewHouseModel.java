/*
 * Holds one map record as eighteen String fields, each reached through a plain getter and setter
 * with no logic between them. Every field starts as null, and each setter stores its argument
 * exactly as given, with no trimming, parsing or null check. Counts, prices and distances
 * therefore arrive and leave as text, and any arithmetic happens in the caller.
 * MapSecondHandHouseModel declares the same eighteen field names, but the two types share no
 * supertype, so moving data between them needs a field-by-field copy.
 */
package com.talnelix.devices.mode.home.map;

/**
 * No equals or hashCode override exists, so two instances with identical field values are still
 * distinct keys in a set or map.
 */
public class MapNewHouseModel {
    private String id;
    private String dataId;
    private String key;
    private String position;
    private String msgList;
    private String saleCount;
    private String rentCount;
    private String tipType;
    private String buildCount;
    private String buildType;
    private String isNew;
    private String quanping;
    private String shouping;
    private String chengjiaoCount;
    private String buildPrice;
    private String score;
    /**
     * Held as text like the other fields; sorting records by it needs parsing first, since String
     * comparison puts "10" before "9".
     */
    private String distance;

    /**
     * Held as a single String; whatever structure the value carries is not parsed or split here.
     */
    private String buildIds;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
