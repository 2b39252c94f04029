/*
 * Groups secondary data for a building into one serializable bean: a single string plus six lists,
 * each with a different model type. Each accessor only reads or replaces its field. Lists are
 * stored and returned by reference without copying, and every field stays null until its setter
 * runs.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;
import java.util.List;

public class NewHouseOtherInfoModel implements Serializable {
    /**
     * Kept as a String, with no parsing or validation done here.
     */
    private String cityMianji;
    private List<BuildEvaluatModel> loupanInfoList;
    private List<BuildingDongzuoModel> dongzuoList;
    private List<NewHouseListModel> tuijianList;
    private List<BuildingDongtaiModel> dongtaiList;
    private List<BuildCommentModel> dianpingList;
    /**
     * Uses the same HuxingListModel element type as NewHouseTypeMode's huxingList, so entries from
     * one list can be placed in the other.
     */
    private List<HuxingListModel> huxingList;

    public String getCityMianji() {
        return cityMianji;
    }

    public void setCityMianji(String cityMianji) {
        this.cityMianji = cityMianji;
    }

    public List<BuildEvaluatModel> getLoupanInfoList() {
        return loupanInfoList;
    }

    public void setLoupanInfoList(List<BuildEvaluatModel> loupanInfoList) {
        this.loupanInfoList = loupanInfoList;
    }

    public List<BuildingDongzuoModel> getDongzuoList() {
        return dongzuoList;
    }

    public void setDongzuoList(List<BuildingDongzuoModel> dongzuoList) {
        this.dongzuoList = dongzuoList;
    }

    public List<NewHouseListModel> getTuijianList() {
        return tuijianList;
    }

    public void setTuijianList(List<NewHouseListModel> tuijianList) {
        this.tuijianList = tuijianList;
    }

    public List<BuildingDongtaiModel> getDongtaiList() {
        return dongtaiList;
    }

    public void setDongtaiList(List<BuildingDongtaiModel> dongtaiList) {
        this.dongtaiList = dongtaiList;
    }

    public List<BuildCommentModel> getDianpingList() {
        return dianpingList;
    }

    public void setDianpingList(List<BuildCommentModel> dianpingList) {
        this.dianpingList = dianpingList;
    }

    public List<HuxingListModel> getHuxingList() {
        return huxingList;
    }

    public void setHuxingList(List<HuxingListModel> huxingList) {
        this.huxingList = huxingList;
    }
}
