/*
 * Collects the values for one house listing submission: deal type, standard building id, the
 * building, dongzuo, danyuan and fanghao names, rent and sale prices, customer name, phone, code
 * and city id, all as Strings. Each setter stores its argument unchanged. Nothing here checks that
 * required fields are present or that prices are numeric, so any such checks fall to the code that
 * fills or sends the object.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

/**
 * 发布房源的提交内容
 */
public class IssueHouseModel implements Serializable {

    private String dealType;
    private String standardBuildId;
    private String buildName;
    private String dongzuoName;
    private String danyuanName;
    private String fanghaoName;
    /**
     * rentPrice and salePrice have no link to dealType, so both can be set at once and this class
     * keeps both.
     */
    private String rentPrice;
    private String salePrice;
    private String customerName;
    /**
     * Java serialization writes phone and code along with every other field, because no field here
     * is marked transient.
     */
    private String phone;
    private String code;
    private String cityId;

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getStandardBuildId() {
        return standardBuildId;
    }

    public void setStandardBuildId(String standardBuildId) {
        this.standardBuildId = standardBuildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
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

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
