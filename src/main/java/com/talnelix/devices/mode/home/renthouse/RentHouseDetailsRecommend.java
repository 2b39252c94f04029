/*
 * Holds the extra data shown beside one rental listing: deal records for the building and for past
 * deals, staff contacts, viewing records, similar listings as RentHouseListModel rows, comments
 * and one agent entry. It has no logic of its own; a caller fills it through the setters and reads
 * it back through the getters. Each list field starts as null and zjcjdays starts at 0, so a
 * reader sees null, not an empty list, for any part that was never set.
 */
package com.talnelix.devices.mode.home.renthouse;

import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;
import com.talnelix.devices.mode.home.TakeLookAtRecordModel;
import com.talnelix.devices.mode.home.secondhouse.OptimizationAgentModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;

import java.util.List;

public class RentHouseDetailsRecommend {

    /**
     * 相关楼盘成交整租
     */
    private List<RecordOfTransactionModel> buildCjList;
    /**
     * 同楼的对接业务专员
     */
    private List<EmployeeVoBean> empList;
    private List<TakeLookAtRecordModel> serchHouseList;
    /**
     * 历史成交楼盘推荐整租
     */
    private List<RecordOfTransactionModel> rentComunityList;
    /**
     * 相似房源推荐
     */
    private List<RentHouseListModel> likeList;
    /**
     * Comment rows reuse the nested HouseToUserVo type from the second-hand house details model
     * rather than a rental-specific type.
     */
    private List<SecondHandHouseDatails.HouseToUserVo> commentList;
    /**
     * 这个楼盘成交出租的宅数量(整租专用)
     */
    private int zjcjdays;

    /**
     * 为空代表没有评论
     */
    private String cjRemark;
    /**
     * Kept apart from cjRemark and read and written only through its own accessors; nothing in
     * this class links the two values.
     */
    private String cjRemarkNothing;

    /**
     * A single agent entry, unlike the list-valued fields around it; it stays null unless setYxJrr
     * is called.
     */
    private OptimizationAgentModel yxJrr;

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

    public int getZjcjdays() {
        return zjcjdays;
    }

    public void setZjcjdays(int zjcjdays) {
        this.zjcjdays = zjcjdays;
    }

    /**
     * Getters hand back the stored list itself, not a copy, so a caller that adds to or clears a
     * returned list changes this object as well.
     */
    public List<SecondHandHouseDatails.HouseToUserVo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<SecondHandHouseDatails.HouseToUserVo> commentList) {
        this.commentList = commentList;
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

    public List<TakeLookAtRecordModel> getSerchHouseList() {
        return serchHouseList;
    }

    public void setSerchHouseList(List<TakeLookAtRecordModel> serchHouseList) {
        this.serchHouseList = serchHouseList;
    }

    public List<RecordOfTransactionModel> getRentComunityList() {
        return rentComunityList;
    }

    public void setRentComunityList(List<RecordOfTransactionModel> rentComunityList) {
        this.rentComunityList = rentComunityList;
    }

    public List<RentHouseListModel> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<RentHouseListModel> likeList) {
        this.likeList = likeList;
    }
}
