/*
 * Pairs a data id and a vType string with a URL, all as plain strings with no checks.
 */
package com.talnelix.devices.mode.contract;

import java.io.Serializable;

public class ContractDetailsModel implements Serializable {

    private String dataId;
    private String vType;
    private String url;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    /**
     * The accessors getvType and setvType keep the field's lowercase v after get and set.
     */
    public String getvType() {
        return vType;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
