/*
 * Holds four lists that setters fill and getters read back: one of AgnetDynamicVoModel items and
 * three of AgnetHouseVoModel items, which share one element type but are kept apart as dealList,
 * choicenessList and otherList.
 */
package com.talnelix.devices.mode.home.agent;

import java.util.List;

public class AgentDatailsMore {

    /**
     * AgentOnlineModel has fields with these same four names, but typed List<Object>, so values
     * moved between the two classes need a cast per element.
     */
    private List<AgnetDynamicVoModel> dynamicList;
    private List<AgnetHouseVoModel> dealList;
    private List<AgnetHouseVoModel> choicenessList;
    private List<AgnetHouseVoModel> otherList;
    public List<AgnetDynamicVoModel> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<AgnetDynamicVoModel> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public List<AgnetHouseVoModel> getDealList() {
        return dealList;
    }

    public void setDealList(List<AgnetHouseVoModel> dealList) {
        this.dealList = dealList;
    }

    public List<AgnetHouseVoModel> getChoicenessList() {
        return choicenessList;
    }

    public void setChoicenessList(List<AgnetHouseVoModel> choicenessList) {
        this.choicenessList = choicenessList;
    }

    public List<AgnetHouseVoModel> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<AgnetHouseVoModel> otherList) {
        this.otherList = otherList;
    }
}
