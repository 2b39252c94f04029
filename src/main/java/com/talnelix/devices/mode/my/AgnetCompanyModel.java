/*
 * Pairs a companyName with a secretKey string; both stay null until set, and the setters store
 * values without checks.
 */
package com.talnelix.devices.mode.my;

import java.io.Serializable;

public class AgnetCompanyModel implements Serializable {

    private String companyName;
    private String secretKey;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
