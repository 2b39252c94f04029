/*
 * Groups two lists of OptimizationAgentListModel, list and zsList. Each is stored and returned by
 * reference without copying, and each stays null until its setter runs.
 */
package com.talnelix.devices.mode.home.secondhouse;

import java.util.List;

/**
 * 优选经纪人列表
 */

public class OptimizationAgentModel {

    private List<OptimizationAgentListModel>list;
    private  List<OptimizationAgentListModel>zsList;

    public List<OptimizationAgentListModel> getList() {
        return list;
    }

    public void setList(List<OptimizationAgentListModel> list) {
        this.list = list;
    }

    public List<OptimizationAgentListModel> getZsList() {
        return zsList;
    }

    public void setZsList(List<OptimizationAgentListModel> zsList) {
        this.zsList = zsList;
    }


}
