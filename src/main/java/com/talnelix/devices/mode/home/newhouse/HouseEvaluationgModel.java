/*
 * Wraps a single list of BuildEvaluatModel entries; the getter returns the stored list itself, so
 * changes a caller makes are visible here.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.util.List;

public class HouseEvaluationgModel {

    private List<BuildEvaluatModel> loupanInfoList;

    public List<BuildEvaluatModel> getLoupanInfoList() {
        return loupanInfoList;
    }

    public void setLoupanInfoList(List<BuildEvaluatModel> loupanInfoList) {
        this.loupanInfoList = loupanInfoList;
    }



}
