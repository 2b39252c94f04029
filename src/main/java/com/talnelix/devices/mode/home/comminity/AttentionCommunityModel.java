/*
 * Describes one community entry: a build id and name, a picture url, area and district names, a
 * build age, sale and ret counts, a sale price, a code and a domain. Every field is a String
 * passed through a plain getter and setter, so nothing is parsed, checked or derived here.
 */
package com.talnelix.devices.mode.home.comminity;

import java.io.Serializable;

public class AttentionCommunityModel implements Serializable {

    private String buildId;
    private String buildName;
    private String url;
    private String areaname;
    private String districtname;
    /**
     * buildage, saleCount, retCount and salePrice are held as text, so a caller doing maths or
     * sorting must parse them first, because text order puts "100" before "20".
     */
    private String buildage;
    private String saleCount;
    private String retCount;
    private String salePrice;
    /**
     * code and domain are independent fields, so setting one leaves the other as it was, including
     * null.
     */
    private String code;
    private String domain;

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getBuildage() {
        return buildage;
    }

    public void setBuildage(String buildage) {
        this.buildage = buildage;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getRetCount() {
        return retCount;
    }

    public void setRetCount(String retCount) {
        this.retCount = retCount;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
