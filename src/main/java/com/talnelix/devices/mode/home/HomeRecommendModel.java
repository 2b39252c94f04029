/*
 * Bundles a city string with three lists of different element types, SecondHandHouseListModel,
 * NewHouseListModel and RentHouseListModel, in one Serializable object. The lists are independent
 * of each other and of cityMianji. Each list is stored and returned by reference and reads null
 * until its setter runs.
 */
package com.talnelix.devices.mode.home;

import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;

import java.io.Serializable;
import java.util.List;

public  class HomeRecommendModel implements Serializable {
    /**
     * cityMianji : 北京
     * houseLikeList : []
     * buildingLikeList : []
     * rentLikeList : []
     */

    private String cityMianji;
    /**
     * Each list keeps its own element type, so entries cannot move between the three lists without
     * conversion; readers must handle both an empty list, as in the sample above, and an unset
     * null one.
     */
    private List<SecondHandHouseListModel> houseLikeList;
    private List<NewHouseListModel> buildingLikeList;
    private List<RentHouseListModel> rentLikeList;

    public String getCityMianji() {
        return cityMianji;
    }

    public void setCityMianji(String cityMianji) {
        this.cityMianji = cityMianji;
    }

    public List<SecondHandHouseListModel> getHouseLikeList() {
        return houseLikeList;
    }

    public void setHouseLikeList(List<SecondHandHouseListModel> houseLikeList) {
        this.houseLikeList = houseLikeList;
    }

    public List<NewHouseListModel> getBuildingLikeList() {
        return buildingLikeList;
    }

    public void setBuildingLikeList(List<NewHouseListModel> buildingLikeList) {
        this.buildingLikeList = buildingLikeList;
    }

    public List<RentHouseListModel> getRentLikeList() {
        return rentLikeList;
    }

    public void setRentLikeList(List<RentHouseListModel> rentLikeList) {
        this.rentLikeList = rentLikeList;
    }
}
