/*
 * Holds one message-list entry as a flat record: an int msgType plus fourteen strings. Every
 * accessor stores or returns the value unchanged, so a null or empty string given to a setter
 * reaches the caller as is.
 */
package com.talnelix.devices.mode.message;

import java.io.Serializable;

public class MessageListModel implements Serializable {

    /**
     * msgType reads 0 before setMsgType runs, so 0 cannot be told apart from an unset value, and
     * branching code sees the same result for both.
     */
    private int msgType;
    private String createTime;
    private String houseStatus;
    private String houseRight;
    private String houseId;
    /**
     * standardBuildingId and standardBuilding are separate fields with no tie, so setting one does
     * not update the other.
     */
    private String standardBuildingId;
    private String standardBuilding;
    private String cover;
    private String title;
    /**
     * labels is one String, not a list, so this class holds a single text value for it and does no
     * splitting.
     */
    private String labels;
    private String address;
    private String houseConfig;
    private String area;
    /**
     * totalPrice and unitPrice are independent text values; nothing here derives one from the
     * other with area, so they can disagree.
     */
    private String totalPrice;
    private String unitPrice;

    public int getMsgType() {
        return msgType;
    }

    /**
     * Stores the int as given, so negative or unknown codes are accepted.
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getHouseRight() {
        return houseRight;
    }

    public void setHouseRight(String houseRight) {
        this.houseRight = houseRight;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getStandardBuildingId() {
        return standardBuildingId;
    }

    public void setStandardBuildingId(String standardBuildingId) {
        this.standardBuildingId = standardBuildingId;
    }

    public String getStandardBuilding() {
        return standardBuilding;
    }

    public void setStandardBuilding(String standardBuilding) {
        this.standardBuilding = standardBuilding;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouseConfig() {
        return houseConfig;
    }

    public void setHouseConfig(String houseConfig) {
        this.houseConfig = houseConfig;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
