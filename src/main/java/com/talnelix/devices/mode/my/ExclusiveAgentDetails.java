/*
 * Holds one agent detail record as thirteen strings behind plain getters and setters. Every field
 * is text, including the count-named and point values, and each reads null until its setter runs.
 */
package com.talnelix.devices.mode.my;

import java.io.Serializable;

public class ExclusiveAgentDetails implements Serializable {

    /**
     * rrjuId and empId are two separate identifiers; nothing here links or checks them against
     * each other.
     */
    private String rrjuId;
    private String empId;
    private String emplName;
    private String empUrl;
    private String positionName;
    private String deptName;
    /**
     * phone is stored as given, with no format or length check, so spaces or a leading plus pass
     * through unchanged.
     */
    private String phone;
    private String imId;
    private String code;
    private String emplbq;
    /**
     * hisCount and nearCount are strings, so adding them needs parsing; "3" + "4" concatenates to
     * "34" rather than summing to 7.
     */
    private String hisCount;
    private String nearCount;
    /**
     * point is text as well, so comparing two values as strings orders "9" above "10"; parse
     * before comparing.
     */
    private String point;

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmplName() {
        return emplName;
    }

    public void setEmplName(String emplName) {
        this.emplName = emplName;
    }

    public String getEmpUrl() {
        return empUrl;
    }

    public void setEmpUrl(String empUrl) {
        this.empUrl = empUrl;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmplbq() {
        return emplbq;
    }

    public void setEmplbq(String emplbq) {
        this.emplbq = emplbq;
    }

    public String getHisCount() {
        return hisCount;
    }

    public void setHisCount(String hisCount) {
        this.hisCount = hisCount;
    }

    public String getNearCount() {
        return nearCount;
    }

    public void setNearCount(String nearCount) {
        this.nearCount = nearCount;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
