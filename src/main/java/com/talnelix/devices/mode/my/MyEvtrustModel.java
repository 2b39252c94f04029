/*
 * Holds one record as ten strings, including a dealType code, several name fields and two prices.
 * Values are stored as given with no parsing, so both prices can be set at once whatever dealType
 * holds.
 */
package com.talnelix.devices.mode.my;

import java.io.Serializable;

public class MyEvtrustModel implements Serializable {

    /**
     * dealType is a String, so Integer.valueOf(1).equals(getDealType()) is always false;
     * "1".equals(getDealType()) matches the text and also handles a null field.
     */
    private String dealType;// 1 出售 2 出租
    private String createTime;
    private String buildName;
    private String areaName;
    private String districtName;
    private String dongzuoName;
    private String danyuanName;
    private String fanghaoName;
    /**
     * Nothing ties salePrice or rentPrice to dealType, so a record may carry either, both or
     * neither.
     */
    private String salePrice;
    private String rentPrice;

    public String getDealType() {
        return dealType;
    }

    /**
     * Accepts any text, so values outside the codes noted on the field are stored unchanged.
     */
    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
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

    public String getDongzuoName() {
        return dongzuoName;
    }

    public void setDongzuoName(String dongzuoName) {
        this.dongzuoName = dongzuoName;
    }

    public String getDanyuanName() {
        return danyuanName;
    }

    public void setDanyuanName(String danyuanName) {
        this.danyuanName = danyuanName;
    }

    public String getFanghaoName() {
        return fanghaoName;
    }

    public void setFanghaoName(String fanghaoName) {
        this.fanghaoName = fanghaoName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }
}
