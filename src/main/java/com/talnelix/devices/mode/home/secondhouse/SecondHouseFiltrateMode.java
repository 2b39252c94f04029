/*
 * Holds the filter choices for a second-hand house search as string fields, each starting as ""
 * except saleSort, which starts as "0". Setters store whatever they receive, null included. Only
 * getKeywords turns a null or empty value back into "", and it writes that "" into the field as it
 * reads. toString prints every filter except keywords on one line.
 */
package com.talnelix.devices.mode.home.secondhouse;

import android.text.TextUtils;

import java.io.Serializable;

/**
 *    类描述：二手房筛选 mode
 */
public class SecondHouseFiltrateMode implements Serializable {

    /**
     * Each initializer gives a fresh instance non-null values, so its getters and toString work
     * without null checks until a setter stores null.
     */
    private String keywords = "";   // 关键字
    private String areaName = "";  // 板块
    private String districtName = "";//区域
    private String metrstation = "";//地铁线
    private String metrname = ""; // 地铁站
    private String saletotal = "";//总价
    private String builtArea = "";// 面积
    private String fang = "";// 房屋结构
    private String housecx = "";// 装修程度
    private String characteristicStr = ""; //房屋特征
    private String buildingAge = "";//房龄
    private String floorState = "";//楼层状态
    private String housezx = "";// 朝向
    private String houseUse = ""; // 房屋用途
    private String houseRight = ""; //产权性质
    /**
     * Starts at "0"; its note names "0", "1" and "2", but setSaleSort accepts any string,
     * including one outside that set.
     */
    private String saleSort = "0";     // 默认排序 0，  1， 价格升序   2 ，价格降序

    /**
     * TextUtils.isEmpty is true for null and for a length of 0, so after setKeywords(null) this
     * call stores "" back into the field and returns it; this getter therefore never returns null,
     * unlike the other getters, which hand back their field as stored.
     */
    public String getKeywords() {
        if (TextUtils.isEmpty(keywords)) {
            keywords = "";
        }
        return keywords;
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

    public String getHousecx() {
        return housecx;
    }

    public void setHousecx(String housecx) {
        this.housecx = housecx;
    }

    public String getCharacteristicStr() {
        return characteristicStr;
    }

    public void setCharacteristicStr(String characteristicStr) {
        this.characteristicStr = characteristicStr;
    }

    public String getBuildingAge() {
        return buildingAge;
    }

    public void setBuildingAge(String buildingAge) {
        this.buildingAge = buildingAge;
    }

    public String getFloorState() {
        return floorState;
    }

    public void setFloorState(String floorState) {
        this.floorState = floorState;
    }

    public String getHousezx() {
        return housezx;
    }

    public void setHousezx(String housezx) {
        this.housezx = housezx;
    }

    public String getHouseUse() {
        return houseUse;
    }

    public void setHouseUse(String houseUse) {
        this.houseUse = houseUse;
    }

    public String getHouseRight() {
        return houseRight;
    }

    public void setHouseRight(String houseRight) {
        this.houseRight = houseRight;
    }

    /**
     * Returns the stored text; callers comparing it with 0, 1 or 2 must compare strings such as
     * "1", not numbers.
     */
    public String getSaleSort() {
        return saleSort;
    }

    public void setSaleSort(String saleSort) {
        this.saleSort = saleSort;
    }


    /**
     * Joins the filters as name='value' pairs in declaration order, leaving out keywords; on a
     * fresh instance every value prints as '' except saleSort='0', and a field set to null prints
     * as 'null' through string concatenation.
     */
    @Override
    public String toString() {
        return "SecondHouseFiltrateMode{" +
                "areaName='" + areaName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", metrstation='" + metrstation + '\'' +
                ", metrname='" + metrname + '\'' +
                ", saletotal='" + saletotal + '\'' +
                ", builtArea='" + builtArea + '\'' +
                ", fang='" + fang + '\'' +
                ", housecx='" + housecx + '\'' +
                ", characteristicStr='" + characteristicStr + '\'' +
                ", buildingAge='" + buildingAge + '\'' +
                ", floorState='" + floorState + '\'' +
                ", housezx='" + housezx + '\'' +
                ", houseUse='" + houseUse + '\'' +
                ", houseRight='" + houseRight + '\'' +
                ", saleSort='" + saleSort + '\'' +
                '}';
    }
}
