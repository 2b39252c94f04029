/*
 * Holds four strings for one station entry, each stored and returned as given with no parsing or
 * checks.
 */
package com.talnelix.devices.mode.home.map;

import java.io.Serializable;

public class SubwayStationModel implements Serializable {

    private String dataId;
    private String key;
    private String position;
    /**
     * saleCount is text, so numeric use needs parsing, and Integer.parseInt throws on null or on
     * text such as "12.5".
     */
    private String saleCount;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }
}
