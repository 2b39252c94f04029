/*
 * Carries one record of three strings, an id, a build name and an area name, through plain
 * accessors that store and return each value unchanged.
 */
package com.talnelix.devices.mode.home.comminity;

import java.io.Serializable;

public class CommunityNameListModel implements Serializable {

    private String rrjuId;
    private String buildName;
    private String areaName;

    /**
     * Returns null until setRrjuId runs, since nothing gives the field a default.
     */
    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
