/*
 * Carries the filter choices for a map-based house search as mutable Strings. Every field starts
 * non-null: tipType as "1" and the rest as empty strings, so a fresh instance can be read or
 * concatenated without null checks. The setters accept any value, including null, and store it
 * unchanged, which can undo that guarantee.
 */
package com.talnelix.devices.mode.home.secondhouse;

import java.io.Serializable;

/**
 * 地图找房筛选
 */

public class MapFiltrateMode implements Serializable{

    /**
     * The only field with a non-empty default. Setting it to an empty string or null removes that
     * default for this instance.
     */
    private String tipType = "1";
    /**
     * 坐标 x
     */
    private String first = "";
    /**
     * 坐标 y
     */
    private String second = "";
    /**
     * 总价 saletotal
     */
    private String saletotal = "";
    /**
     * 面积 builtArea
     */
    private String builtArea = "";
    /**
     * 室 fang
     */
    private String fang = "";
    /**
     * 物业类型 propertyType
     */
    private String propertyType = "";
    /**
     * room 厅
     */
    private String room = "";
    /**
     * 特色 characteristic
     */
    private String characteristic = "";
    /**
     * 是否在售 sellOut
     */
    private String sellOut = "";
    /**
     * 是否有总价 totalPrice
     */
    private String totalPrice = "";



    public String getTipType() {
        return tipType;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getSaletotal() {
        return saletotal;
    }

    public void setSaletotal(String saletotal) {
        this.saletotal = saletotal;
    }

    public String getBuiltArea() {
        return builtArea;
    }

    public void setBuiltArea(String builtArea) {
        this.builtArea = builtArea;
    }

    public String getFang() {
        return fang;
    }

    public void setFang(String fang) {
        this.fang = fang;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getSellOut() {
        return sellOut;
    }

    public void setSellOut(String sellOut) {
        this.sellOut = sellOut;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Reports only tipType, first, second, saletotal, builtArea and fang. Values set in
     * propertyType, room, characteristic, sellOut and totalPrice never appear in this string, so
     * it cannot be used to compare two full filter states.
     */
    @Override
    public String toString() {
        return "MapFiltrateMode{" +
                "tipType='" + tipType + '\'' +
                ", first='" + first + '\'' +
                ", second='" + second + '\'' +
                ", saletotal='" + saletotal + '\'' +
                ", builtArea='" + builtArea + '\'' +
                ", fang='" + fang + '\'' +
                '}';
    }
}
