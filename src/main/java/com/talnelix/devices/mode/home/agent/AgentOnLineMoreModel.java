/*
 * Groups three house lists with different types: SecondHandHouseListModel as listSale,
 * RentHouseListModel as listRent and NewHouseListModel as listBuilding. Each is null until its
 * setter runs, and each getter returns the same reference that was set.
 */
package com.talnelix.devices.mode.home.agent;

import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;

import java.util.List;

/**
 * AgentOnlineModel keeps listHouseUp and listBuildHot with the same SecondHandHouseListModel and
 * NewHouseListModel element types, so items can move between the two classes without conversion.
 */
public class AgentOnLineMoreModel {
    private List<SecondHandHouseListModel> listSale;
    private List<RentHouseListModel> listRent;
    private List<NewHouseListModel> listBuilding;

    public List<SecondHandHouseListModel> getListSale() {
        return listSale;
    }

    public void setListSale(List<SecondHandHouseListModel> listSale) {
        this.listSale = listSale;
    }

    public List<RentHouseListModel> getListRent() {
        return listRent;
    }

    public void setListRent(List<RentHouseListModel> listRent) {
        this.listRent = listRent;
    }

    public List<NewHouseListModel> getListBuilding() {
        return listBuilding;
    }

    public void setListBuilding(List<NewHouseListModel> listBuilding) {
        this.listBuilding = listBuilding;
    }
}
