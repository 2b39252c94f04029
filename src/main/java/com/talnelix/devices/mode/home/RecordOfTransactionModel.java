/*
 * Holds one transaction record as Serializable fields, mostly Strings plus three ints, behind
 * getters and setters that store and return values unchanged. Several names appear twice with
 * different capitalization: saleTotal and saletotal, builtArea and builtarea, zuTotal and zutotal.
 * Each is a separate field with its own accessors, so writing one leaves the other as it was.
 * Prices, areas and floors are kept as text, so the object does no arithmetic and readers must
 * parse them.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class RecordOfTransactionModel implements Serializable{
    /**
     * Separate from saletotal further down: getSaleTotal and getSaletotal read different fields,
     * and a record filled under one name leaves the other null.
     */
    private String saleTotal;
    private String houseId;
    /**
     * builtarea below is its own field, so use the accessor that matches the name used when the
     * record was filled.
     */
    private String builtArea;
    /**
     * zuTotal and zutotal are two fields, so setZuTotal does not update what getZutotal returns.
     */
    private String zuTotal;
    private String zutotal;
    private String statu;
    private String dealTime;
    private String saletotal ;
    private String builtarea;
    /**
     * Primitive int like ting and fang, so it reads 0 when unset, where the String fields read
     * null; a zero here cannot be told apart from a missing value.
     */
    private  int wei;
    private String houseUrl;
    private int ting;//户型厅
    private int fang;//户型房
    private String floorDesc;
    private String floor;//当前楼层 例如 16 楼 16
    private String floorCount;// 总楼层 例如 18  18
    private String direction;//楼房朝向 
    private String fixType;//装修类型
    private  String community;
   private String area;//面积
   private String createTime;
    /**
     * Kept as a String alongside area, so any per-area arithmetic must parse both and handle null
     * or non-numeric text.
     */
    private String price;//单价
    /**
     * Like the other fields it has no default and reads null until setResource runs.
     */
    private String resource;

    public String getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(String saleTotal) {
        this.saleTotal = saleTotal;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getBuiltArea() {
        return builtArea;
    }

    public void setBuiltArea(String builtArea) {
        this.builtArea = builtArea;
    }

    public String getZuTotal() {
        return zuTotal;
    }

    public void setZuTotal(String zuTotal) {
        this.zuTotal = zuTotal;
    }

    public String getZutotal() {
        return zutotal;
    }

    public void setZutotal(String zutotal) {
        this.zutotal = zutotal;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getSaletotal() {
        return saletotal;
    }

    public void setSaletotal(String saletotal) {
        this.saletotal = saletotal;
    }

    public String getBuiltarea() {
        return builtarea;
    }

    public void setBuiltarea(String builtarea) {
        this.builtarea = builtarea;
    }

    public int getWei() {
        return wei;
    }

    public void setWei(int wei) {
        this.wei = wei;
    }

    public String getHouseUrl() {
        return houseUrl;
    }

    public void setHouseUrl(String houseUrl) {
        this.houseUrl = houseUrl;
    }

    public int getTing() {
        return ting;
    }

    public void setTing(int ting) {
        this.ting = ting;
    }

    public int getFang() {
        return fang;
    }

    public void setFang(int fang) {
        this.fang = fang;
    }

    public String getFloorDesc() {
        return floorDesc;
    }

    public void setFloorDesc(String floorDesc) {
        this.floorDesc = floorDesc;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(String floorCount) {
        this.floorCount = floorCount;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFixType() {
        return fixType;
    }

    public void setFixType(String fixType) {
        this.fixType = fixType;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
