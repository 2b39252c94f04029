/*
 * Holds the filter and sort choices for an agent search as five String fields, with getters,
 * setters and a toString that prints all five.
 */
package com.talnelix.devices.mode.home.agent;

import java.io.Serializable;

/**
 * Every field starts non-null, so a fresh instance can be read or printed without null checks; a
 * setter given null still stores null.
 */
public class AgentFiltrateMode implements Serializable {

    /**
     * 关键字
     */
    private String keywords = "";
    /**
     * 区域名称
     */
    private String areaName = "";
    /**
     * 板块
     */
    private String districtName = "";
    /**
     * 筛选
     */
    private String emplbq = "";
    /**
     * 排序  默认 0
     */
    private String employeeSort = "0";

    public String getKeywords() {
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

    public String getEmplbq() {
        return emplbq;
    }

    public void setEmplbq(String emplbq) {
        this.emplbq = emplbq;
    }

    public String getEmployeeSort() {
        return employeeSort;
    }

    public void setEmployeeSort(String employeeSort) {
        this.employeeSort = employeeSort;
    }

    /**
     * Wraps each value in single quotes, so an empty filter prints as '' and a null one as 'null',
     * and the two can be told apart in logs.
     */
    @Override
    public String toString() {
        return "AgentFiltrateMode{" +
                "keywords='" + keywords + '\'' +
                ", areaName='" + areaName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", emplbq='" + emplbq + '\'' +
                ", employeeSort='" + employeeSort + '\'' +
                '}';
    }
}
