/*
 * Groups one page of rental listing results: a total kept as text, a single RentHouseListModel and
 * a list of them. Each field stays null until its setter runs.
 */
package com.talnelix.devices.mode.home.renthouse;

import java.util.List;

public class RentHouseListGatherModel {

    /**
     * Stored as a String, so it must be parsed before use as a number.
     */
    private String total;
    private RentHouseListModel house;
    private List<RentHouseListModel> houseList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public RentHouseListModel getHouse() {
        return house;
    }

    public void setHouse(RentHouseListModel house) {
        this.house = house;
    }

    public List<RentHouseListModel> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<RentHouseListModel> houseList) {
        this.houseList = houseList;
    }
}
