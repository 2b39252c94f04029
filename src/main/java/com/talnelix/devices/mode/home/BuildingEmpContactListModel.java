/*
 * Carries the contact details of one staff member: an id, a name, a phone, a picture address, an
 * imId and three text fields. All are Strings that the setters store unchanged and the getters
 * return as stored. Nothing is validated, so any field may be null or empty and callers must check
 * before use.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class BuildingEmpContactListModel implements Serializable {

    private String emplid;
    private String empName;
    private String empPhone;
    private String empUrl;
    private String imId;
    /**
     * Kept as text like every other field here, so code that wants a number from it must parse it
     * and handle null or non-numeric input.
     */
    private String emplindex;
    private String scoreRemark;
    private String dkRemark;

    public String getEmplid() {
        return emplid;
    }

    public void setEmplid(String emplid) {
        this.emplid = emplid;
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

    public String getEmpUrl() {
        return empUrl;
    }

    public void setEmpUrl(String empUrl) {
        this.empUrl = empUrl;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getEmplindex() {
        return emplindex;
    }

    public void setEmplindex(String emplindex) {
        this.emplindex = emplindex;
    }

    public String getScoreRemark() {
        return scoreRemark;
    }

    public void setScoreRemark(String scoreRemark) {
        this.scoreRemark = scoreRemark;
    }

    public String getDkRemark() {
        return dkRemark;
    }

    public void setDkRemark(String dkRemark) {
        this.dkRemark = dkRemark;
    }
}
