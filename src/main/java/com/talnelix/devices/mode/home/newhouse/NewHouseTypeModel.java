/*
 * Top level of a two-level structure: one string plus a list of NewHouseTypeMode groups, each with
 * its own title and HuxingListModel list. Both fields start as null.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;
import java.util.List;

public class NewHouseTypeModel implements Serializable {
    private String cityMianji;
    private List<NewHouseTypeMode> huxing;

    public String getCityMianji() {
        return cityMianji;
    }

    public void setCityMianji(String cityMianji) {
        this.cityMianji = cityMianji;
    }

    public List<NewHouseTypeMode> getHuxing() {
        return huxing;
    }

    /**
     * Stores the list of groups by reference, without copying it.
     */
    public void setHuxing(List<NewHouseTypeMode> huxing) {
        this.huxing = huxing;
    }
}
