/*
 * Holds five Strings in one Serializable object, read and written through plain getters and
 * setters.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class TakeLookAtRecordModel implements Serializable{
    /**
     * Dates and counts here are text, not Date or int, so sorting or adding them needs parsing,
     * and unset fields read null.
     */
    private String dkDate;
    private String dkUrl;
    private String dkName;
    private String dkCount;
    private String dkPhone;
    public String getDkDate() {
        return dkDate;
    }

    public void setDkDate(String dkDate) {
        this.dkDate = dkDate;
    }

    public String getDkUrl() {
        return dkUrl;
    }

    public void setDkUrl(String dkUrl) {
        this.dkUrl = dkUrl;
    }

    public String getDkName() {
        return dkName;
    }

    public void setDkName(String dkName) {
        this.dkName = dkName;
    }

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
    }

    public String getDkPhone() {
        return dkPhone;
    }

    public void setDkPhone(String dkPhone) {
        this.dkPhone = dkPhone;
    }
}
