/*
 * Pairs a title string with a list of HuxingListModel entries. NewHouseTypeModel holds a list of
 * these objects, which gives a two-level grouping of titled lists.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;
import java.util.List;

public class NewHouseTypeMode implements Serializable {
    private String huxingTitle;
    private List<HuxingListModel> huxingList;

    public String getHuxingTitle() {
        return huxingTitle;
    }

    public void setHuxingTitle(String huxingTitle) {
        this.huxingTitle = huxingTitle;
    }

    public List<HuxingListModel> getHuxingList() {
        return huxingList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through here.
     */
    public void setHuxingList(List<HuxingListModel> huxingList) {
        this.huxingList = huxingList;
    }
}
