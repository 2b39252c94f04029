/*
 * Records one dynamic entry: a type, rrjuId, time, building name, shi, ting, area, price and
 * count. All are held as Strings with plain getters and setters, and no value is derived from
 * another.
 */
package com.talnelix.devices.mode.home.agent;

import java.io.Serializable;

public class AgnetDynamicVoModel implements Serializable {

    /**
     * type is a String, not an int, so comparisons must use equals with "1" or "2"; == on strings
     * checks identity and can fail for equal text.
     */
    private String type;// 1 带看 2 成交
    private String rrjuId;
    private String dyTime;
    private String buildName;
    private String shi;
    private String ting;
    private String area;
    private String price;
    /**
     * count is text as well, so parse it with a guard before doing arithmetic on it.
     */
    private String count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getDyTime() {
        return dyTime;
    }

    public void setDyTime(String dyTime) {
        this.dyTime = dyTime;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getTing() {
        return ting;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
