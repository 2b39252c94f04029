/*
 * Carries one record as plain String, int and double fields behind getters and setters, and can be
 * serialized as a whole. Only getEmpEvalPoint does more than return its field: it passes the
 * stored value through ToolUtils.getOneDecimal, so reading it gives that method's result rather
 * than the raw field.
 */
package com.talnelix.devices.mode.home;

import com.talnelix.devices.util.ToolUtils;

import java.io.Serializable;

public class EmployeeVoBean implements Serializable {
    // 员工Id
    private String emplid;
    private String emplbq;
    private String dkNum;

    private String empUrl;
    private String rrjuId;

    //经纪人名称
    private String empName;
    /**
     * Primitive int, so it reads 0 when never set, unlike the String fields, which read null.
     */
    private int emplindex;
    private String secretKeyName;
    //经纪人联系方式
    private String empPhone;
    //经纪人从业口碑
    private double empEvalPoint;
    //评价数量
    private int empEvalNum;
    private String imId;
    //成交套数
    private String hisSaleCount;
    //经纪人查看人数
    private String empLookCount;


    public int getEmplindex() {
        return emplindex;
    }

    public void setEmplindex(int emplindex) {
        this.emplindex = emplindex;
    }

    public String getEmplid() {
        return emplid;
    }

    public void setEmplid(String emplid) {
        this.emplid = emplid;
    }

    public String getEmplbq() {
        return emplbq;
    }

    public void setEmplbq(String emplbq) {
        this.emplbq = emplbq;
    }

    public String getEmpLookCount() {
        return empLookCount;
    }

    public void setEmpLookCount(String empLookCount) {
        this.empLookCount = empLookCount;
    }

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getEmpUrl() {
        return empUrl;
    }

    public void setEmpUrl(String empUrl) {
        this.empUrl = empUrl;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpPhone() {
        return empPhone;
    }

    public void setEmpPhone(String empPhone) {
        this.empPhone = empPhone;
    }

    /**
     * Returns ToolUtils.getOneDecimal applied to empEvalPoint, while the setter stores its
     * argument unchanged, so any reshaping of the value lives in that helper, not here; an unset
     * field passes 0.0 to it.
     */
    public double getEmpEvalPoint() {
        return ToolUtils.getOneDecimal(empEvalPoint);
    }

    public void setEmpEvalPoint(double empEvalPoint) {
        this.empEvalPoint = empEvalPoint;
    }

    public int getEmpEvalNum() {
        return empEvalNum;
    }

    public void setEmpEvalNum(int empEvalNum) {
        this.empEvalNum = empEvalNum;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    /**
     * Counts such as this one and empLookCount are kept as Strings, so the object does no
     * arithmetic; callers that need a number must parse it and deal with null or non-numeric text.
     */
    public String getHisSaleCount() {
        return hisSaleCount;
    }

    public void setHisSaleCount(String hisSaleCount) {
        this.hisSaleCount = hisSaleCount;
    }

    public String getDkNum() {
        return dkNum;
    }

    public void setDkNum(String dkNum) {
        this.dkNum = dkNum;
    }

    public String getSecretKeyName() {
        return secretKeyName;
    }

    public void setSecretKeyName(String secretKeyName) {
        this.secretKeyName = secretKeyName;
    }
}
