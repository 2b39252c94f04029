/*
 * Pairs an id with the xlmc text in a serializable holder; both fields stay null until their
 * setters run and are returned exactly as stored.
 */
package com.talnelix.devices.mode.home.map;

import java.io.Serializable;

public class SubwayLineModel implements Serializable {

    private String rrjuId;
    private String xlmc;// 线路名称

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getXlmc() {
        return xlmc;
    }

    public void setXlmc(String xlmc) {
        this.xlmc = xlmc;
    }
}
