/*
 * Holds every filter option list for house search in one object: areas; price, size, layout, age
 * and agent-tag lists; grouped extra-option lists for list and map screens; and four hot-search
 * lists. Three label types are used: LabelClassifyModel for areas, LabelClassifySubModel for the
 * extra-option groups and LabelThreeSubModel for the flat lists. Each field is its own list with
 * no shared state, and a list left out of the data stays null, so each screen checks the list it
 * reads. Because the class is Serializable, every label type and TopSearchModel must be
 * Serializable too for a filled object to serialize.
 */
package com.talnelix.devices.mode.home;

import com.talnelix.devices.mode.other.LabelClassifyModel;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部筛选条件（getConditionInFoV2 接口的 data）
 */
public class AllFiltrateModel implements Serializable {

    /**
     * Areas are the only list of LabelClassifyModel.
     */
    private ArrayList<LabelClassifyModel> displayNameFrAppVoList;// 区域
    /**
     * The second-hand total and the rent are separate lists of the same type; choosing one by
     * house kind is left to the caller.
     */
    private ArrayList<LabelThreeSubModel> houseSaleTotalAppVoList;// 二手房总价
    private ArrayList<LabelThreeSubModel> houseBuiltAreaAppVoList;// 面积
    private ArrayList<LabelThreeSubModel> houseFangAppVoList;// 二手房房型
    /**
     * The extra-option lists come in pairs: houseMoreAppVoList and newBuildMoreConditionList for
     * list screens, mapHouseMoreAppVoList and mapNewBuildMoreConditionList for the map. All four
     * are independent, so a change to one does not reach its pair.
     */
    private ArrayList<LabelClassifySubModel> houseMoreAppVoList;// 二手房更多
    private ArrayList<LabelThreeSubModel> houseZuTotalAppVoList;// 租金
    private ArrayList<LabelThreeSubModel> buildZzSalePriceAppVoList;// 单价
    /**
     * New-house total price is kept apart from houseSaleTotalAppVoList, although both use
     * LabelThreeSubModel.
     */
    private ArrayList<LabelThreeSubModel> buildTotalpriceAppVoList;// 新房总价
    private ArrayList<LabelThreeSubModel> buildFangAppVoList;// 新房房型
    private ArrayList<LabelThreeSubModel> buildHouseClassesAppVoList;// 楼龄
    private ArrayList<LabelClassifySubModel> newBuildMoreConditionList;// 新房更多
    /**
     * Agent tag options share the LabelThreeSubModel type with the house lists.
     */
    private ArrayList<LabelThreeSubModel> emplbqConditionAppVoList;// 经纪人标签
    private ArrayList<LabelClassifySubModel> mapHouseMoreAppVoList;// 地图二手房更多
    private ArrayList<LabelClassifySubModel> mapNewBuildMoreConditionList;// 地图新房更多
    /**
     * One hot-search list per prefix (esf, zf, xf, xq). These are declared as List rather than
     * ArrayList, unlike the filter fields, so any List implementation can be set.
     */
    private List<TopSearchModel> esfHotSearch;
    private List<TopSearchModel> zfHotSearch;
    private List<TopSearchModel> xfHotSearch;
    /**
     * No defaults exist for any list, so hot-search data left out of the response stays null.
     */
    private List<TopSearchModel> xqHotSearch;

    /**
     * Getters return the stored ArrayList itself; adding or removing options through it changes
     * this model.
     */
    public ArrayList<LabelClassifyModel> getDisplayNameFrAppVoList() {
        return displayNameFrAppVoList;
    }

    /**
     * Setters take ArrayList, not List, so a caller holding another List type must first copy it
     * into an ArrayList.
     */
    public void setDisplayNameFrAppVoList(ArrayList<LabelClassifyModel> displayNameFrAppVoList) {
        this.displayNameFrAppVoList = displayNameFrAppVoList;
    }

    public ArrayList<LabelThreeSubModel> getHouseSaleTotalAppVoList() {
        return houseSaleTotalAppVoList;
    }

    public void setHouseSaleTotalAppVoList(ArrayList<LabelThreeSubModel> houseSaleTotalAppVoList) {
        this.houseSaleTotalAppVoList = houseSaleTotalAppVoList;
    }

    public ArrayList<LabelThreeSubModel> getHouseBuiltAreaAppVoList() {
        return houseBuiltAreaAppVoList;
    }

    public void setHouseBuiltAreaAppVoList(ArrayList<LabelThreeSubModel> houseBuiltAreaAppVoList) {
        this.houseBuiltAreaAppVoList = houseBuiltAreaAppVoList;
    }

    public ArrayList<LabelThreeSubModel> getHouseFangAppVoList() {
        return houseFangAppVoList;
    }

    public void setHouseFangAppVoList(ArrayList<LabelThreeSubModel> houseFangAppVoList) {
        this.houseFangAppVoList = houseFangAppVoList;
    }

    public ArrayList<LabelClassifySubModel> getHouseMoreAppVoList() {
        return houseMoreAppVoList;
    }

    public void setHouseMoreAppVoList(ArrayList<LabelClassifySubModel> houseMoreAppVoList) {
        this.houseMoreAppVoList = houseMoreAppVoList;
    }

    public ArrayList<LabelThreeSubModel> getHouseZuTotalAppVoList() {
        return houseZuTotalAppVoList;
    }

    public void setHouseZuTotalAppVoList(ArrayList<LabelThreeSubModel> houseZuTotalAppVoList) {
        this.houseZuTotalAppVoList = houseZuTotalAppVoList;
    }

    public ArrayList<LabelThreeSubModel> getBuildZzSalePriceAppVoList() {
        return buildZzSalePriceAppVoList;
    }

    public void setBuildZzSalePriceAppVoList(ArrayList<LabelThreeSubModel> buildZzSalePriceAppVoList) {
        this.buildZzSalePriceAppVoList = buildZzSalePriceAppVoList;
    }

    public ArrayList<LabelThreeSubModel> getBuildTotalpriceAppVoList() {
        return buildTotalpriceAppVoList;
    }

    public void setBuildTotalpriceAppVoList(ArrayList<LabelThreeSubModel> buildTotalpriceAppVoList) {
        this.buildTotalpriceAppVoList = buildTotalpriceAppVoList;
    }

    public ArrayList<LabelThreeSubModel> getBuildFangAppVoList() {
        return buildFangAppVoList;
    }

    public void setBuildFangAppVoList(ArrayList<LabelThreeSubModel> buildFangAppVoList) {
        this.buildFangAppVoList = buildFangAppVoList;
    }

    public ArrayList<LabelThreeSubModel> getBuildHouseClassesAppVoList() {
        return buildHouseClassesAppVoList;
    }

    public void setBuildHouseClassesAppVoList(ArrayList<LabelThreeSubModel> buildHouseClassesAppVoList) {
        this.buildHouseClassesAppVoList = buildHouseClassesAppVoList;
    }

    public ArrayList<LabelClassifySubModel> getNewBuildMoreConditionList() {
        return newBuildMoreConditionList;
    }

    public void setNewBuildMoreConditionList(ArrayList<LabelClassifySubModel> newBuildMoreConditionList) {
        this.newBuildMoreConditionList = newBuildMoreConditionList;
    }

    public ArrayList<LabelThreeSubModel> getEmplbqConditionAppVoList() {
        return emplbqConditionAppVoList;
    }

    public void setEmplbqConditionAppVoList(ArrayList<LabelThreeSubModel> emplbqConditionAppVoList) {
        this.emplbqConditionAppVoList = emplbqConditionAppVoList;
    }

    public ArrayList<LabelClassifySubModel> getMapHouseMoreAppVoList() {
        return mapHouseMoreAppVoList;
    }

    public void setMapHouseMoreAppVoList(ArrayList<LabelClassifySubModel> mapHouseMoreAppVoList) {
        this.mapHouseMoreAppVoList = mapHouseMoreAppVoList;
    }

    public ArrayList<LabelClassifySubModel> getMapNewBuildMoreConditionList() {
        return mapNewBuildMoreConditionList;
    }

    public void setMapNewBuildMoreConditionList(ArrayList<LabelClassifySubModel> mapNewBuildMoreConditionList) {
        this.mapNewBuildMoreConditionList = mapNewBuildMoreConditionList;
    }

    public List<TopSearchModel> getEsfHotSearch() {
        return esfHotSearch;
    }

    public void setEsfHotSearch(List<TopSearchModel> esfHotSearch) {
        this.esfHotSearch = esfHotSearch;
    }

    public List<TopSearchModel> getZfHotSearch() {
        return zfHotSearch;
    }

    public void setZfHotSearch(List<TopSearchModel> zfHotSearch) {
        this.zfHotSearch = zfHotSearch;
    }

    public List<TopSearchModel> getXfHotSearch() {
        return xfHotSearch;
    }

    public void setXfHotSearch(List<TopSearchModel> xfHotSearch) {
        this.xfHotSearch = xfHotSearch;
    }

    public List<TopSearchModel> getXqHotSearch() {
        return xqHotSearch;
    }

    public void setXqHotSearch(List<TopSearchModel> xqHotSearch) {
        this.xqHotSearch = xqHotSearch;
    }
}
