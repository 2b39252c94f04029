/*
 * Collects search filter criteria as Serializable strings that start as empty text, except
 * newBuildSort, which starts as "0". Callers set criteria one by one and read them back. Only
 * getKeywords normalises its value, turning null or empty into "". Every other field is returned
 * exactly as set, so a setter passed null makes the matching getter return null.
 */
package com.talnelix.devices.mode.home.newhouse;

import android.text.TextUtils;

import java.io.Serializable;

/**
 *</p>
 *
 * 描       述: 新房选择
 */
public class NewHouseFiltrateMode implements Serializable{

    private String keywords = ""; //搜索关键字 搜索内容
    private String areaName = ""; //区域内容显示
    private String areaId = "";  //区域id

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * totalPrice is declared further down; Java allows accessors before the field, and its ""
     * initializer still runs when the object is constructed.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    private String districtName = ""; //板块内容显示
    private String metrstation = ""; //地铁
    private String metrname = "";  //地铁站
    private String zzsaleprice = ""; //价格
    private String room = ""; //户型
    private String openTime = ""; //开盘时间
    private String propertyType = ""; //物业类型
    private String sellOut = ""; //销售状态
    private String characteristic = ""; //室内特征
    /**
     * The default "0" differs from the empty string the other criteria start with, so a fresh
     * filter already carries a sort value; to return to that fresh state, reset this to "0", not
     * to "".
     */
    private String newBuildSort = "0"; //排序
    private String totalPrice = "";

    public String getKeywords() {
        // TextUtils.isEmpty is true for null or a length of 0, so null and "" both give ""; a
        // blank such as " " has length 1 and comes back unchanged.
        return TextUtils.isEmpty(keywords)?"":keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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

    public String getMetrstation() {
        return metrstation;
    }

    public void setMetrstation(String metrstation) {
        this.metrstation = metrstation;
    }

    public String getMetrname() {
        return metrname;
    }

    public void setMetrname(String metrname) {
        this.metrname = metrname;
    }

    public String getZzsaleprice() {
        return zzsaleprice;
    }

    public void setZzsaleprice(String zzsaleprice) {
        this.zzsaleprice = zzsaleprice;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getSellOut() {
        return sellOut;
    }

    public void setSellOut(String sellOut) {
        this.sellOut = sellOut;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getNewBuildSort() {
        return newBuildSort;
    }

    public void setNewBuildSort(String newBuildSort) {
        this.newBuildSort = newBuildSort;
    }

    @Override
    public String toString() {
        // areaId and totalPrice are left out of this string, so it does not show every criterion;
        // a null field prints as 'null' inside the quotes.
        return "NewHouseFiltrateMode{" +
                "keywords='" + keywords + '\'' +
                ", areaName='" + areaName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", metrstation='" + metrstation + '\'' +
                ", metrname='" + metrname + '\'' +
                ", zzsaleprice='" + zzsaleprice + '\'' +
                ", room='" + room + '\'' +
                ", openTime='" + openTime + '\'' +
                ", propertyType='" + propertyType + '\'' +
                ", sellOut='" + sellOut + '\'' +
                ", characteristic='" + characteristic + '\'' +
                ", newBuildSort='" + newBuildSort + '\'' +
                '}';
    }
}
