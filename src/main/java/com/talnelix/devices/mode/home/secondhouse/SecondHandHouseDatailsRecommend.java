/*
 * Gathers the recommendation data shown with a second-hand house detail. This covers several lists
 * of record, listing and agent models, a nested OptimizationAgentModel, two remark strings and two
 * int values. It has no logic: each getter returns the stored reference without copying. Every
 * object field stays null until its setter runs, and both ints read as 0.
 */
package com.talnelix.devices.mode.home.secondhouse;

import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;
import com.talnelix.devices.mode.home.TakeLookAtRecordModel;

import java.util.List;

/**
 * 二手房 详情 推荐列表
 */
public class SecondHandHouseDatailsRecommend {
    /**
     * cjRemarkNothing and cjRemark are separate Strings. Nothing in this class chooses between
     * them, so the caller decides which one to use.
     */
    private String cjRemarkNothing;
    private String cjRemark;
    /**
     * 最近成交 天
     * -1 没有时间
     */
    private int zjcjdays;
    private List<TakeLookAtRecordModel> dkRecordResult;
    private List<RecordOfTransactionModel> saleComList; //成交相关列表
    private List<RecordOfTransactionModel> buildCjList;//小区成交列表
    /**
     * Several lists use types nested in SecondHandHouseDatails, so changes to those nested classes
     * change what this model can hold.
     */
    private List<SecondHandHouseDatails.BestHostListBean> retList;
    private List<SecondHandHouseDatails.BuildingExtendToSolrVo> sameList;
   private List<SecondHandHouseDatails.HouseHxtMeVo> hxList; //户型列表
    private List<SecondHandHouseDatails.HouseToUserVo> houseusernewList;
    /**
     * Holds an OptimizationAgentModel, which in turn carries two agent lists. Reaching an agent
     * therefore takes two null checks: one on yxJrr itself and one on the list inside it.
     */
    private OptimizationAgentModel yxJrr;
    private List<EmployeeVoBean> empList;
    /**
     * An int that reads as 0 when it has not been set.
     */
    private int isBest;

    public OptimizationAgentModel getYxJrr() {
        return yxJrr;
    }

    public void setYxJrr(OptimizationAgentModel yxJrr) {
        this.yxJrr = yxJrr;
    }

    public String getCjRemarkNothing() {
        return cjRemarkNothing;
    }

    public void setCjRemarkNothing(String cjRemarkNothing) {
        this.cjRemarkNothing = cjRemarkNothing;
    }

    public String getCjRemark() {
        return cjRemark;
    }

    public void setCjRemark(String cjRemark) {
        this.cjRemark = cjRemark;
    }

    /**
     * Returns an int, so an instance never given a value yields 0, not the -1 described above. 0
     * and -1 need separate handling when choosing what to display.
     */
    public int getZjcjdays() {
        return zjcjdays;
    }

    public void setZjcjdays(int zjcjdays) {
        this.zjcjdays = zjcjdays;
    }

    public List<RecordOfTransactionModel> getBuildCjList() {
        return buildCjList;
    }

    public void setBuildCjList(List<RecordOfTransactionModel> buildCjList) {
        this.buildCjList = buildCjList;
    }

    public List<EmployeeVoBean> getEmpList() {
        return empList;
    }

    public void setEmpList(List<EmployeeVoBean> empList) {
        this.empList = empList;
    }

    public List<SecondHandHouseDatails.HouseHxtMeVo> getHxList() {
        return hxList;
    }

    public void setHxList(List<SecondHandHouseDatails.HouseHxtMeVo> hxList) {
        this.hxList = hxList;
    }

    public List<SecondHandHouseDatails.HouseToUserVo> getHouseusernewList() {
        return houseusernewList;
    }

    public void setHouseusernewList(List<SecondHandHouseDatails.HouseToUserVo> houseusernewList) {
        this.houseusernewList = houseusernewList;
    }

    public int getIsBest() {
        return isBest;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public List<SecondHandHouseDatails.BuildingExtendToSolrVo> getSameList() {
        return sameList;
    }

    public void setSameList(List<SecondHandHouseDatails.BuildingExtendToSolrVo> sameList) {
        this.sameList = sameList;
    }

    public List<RecordOfTransactionModel> getSaleComList() {
        return saleComList;
    }

    public void setSaleComList(List<RecordOfTransactionModel> saleComList) {
        this.saleComList = saleComList;
    }

    public List<SecondHandHouseDatails.BestHostListBean> getRetList() {
        return retList;
    }

    public void setRetList(List<SecondHandHouseDatails.BestHostListBean> retList) {
        this.retList = retList;
    }

    public List<TakeLookAtRecordModel> getDkRecordResult() {
        return dkRecordResult;
    }

    public void setDkRecordResult(List<TakeLookAtRecordModel> dkRecordResult) {
        this.dkRecordResult = dkRecordResult;
    }
}
