/*
 * Describes one agent entry in a list as a bean: Gson binds its six m-prefixed fields to JSON keys
 * of different names, and the other fields use their own names as keys. The score getter is the
 * only one that does more than return its field; it passes the value through
 * ToolUtils.getOneDecimal. When Gson fills an instance it writes the fields directly, so the
 * setters serve only code that builds or edits entries by hand.
 */
package com.talnelix.devices.mode.home.agent;

import com.talnelix.devices.util.ToolUtils;
import com.google.gson.annotations.SerializedName;

public class AgentListModel {
    private String emplindex;
    public String getEmplindex() {
        return emplindex;
    }

    public void setEmplindex(String emplindex) {
        this.emplindex = emplindex;
    }



    /**
     * The JSON key "url" fills mHeadUrl; renaming the field is harmless, but changing the
     * annotation value stops that key from being read.
     */
    @SerializedName("url")
    private String mHeadUrl;
    @SerializedName("emplname")
    private String mAgentName;
    @SerializedName("positionName")
    private String mAgentJob;
    /**
     * score is read as a double; if the key is missing, the field keeps 0.0.
     */
    @SerializedName("score")
    private double mAgentScore;
    /**
     * commentNum arrives as a String, not a number, so callers must parse it before doing any
     * arithmetic with it.
     */
    @SerializedName("commentNum")
    private String mPersonNumber;
    /**
     * emplbq is held as one String, not as a list.
     */
    @SerializedName("emplbq")
    private String mLabelList;
    private String rrjuId;
    private String secretKey;
    private String emplId;
    private String phone;
    /**
     * dealNum and dkNum are primitive ints, so an absent key reads 0.
     */
    private int dealNum;
    private int dkNum;
    private String areaName;
    private String districtName;


    public String getmHeadUrl() {
        return mHeadUrl;
    }

    public void setmHeadUrl(String mHeadUrl) {
        this.mHeadUrl = mHeadUrl;
    }

    public String getmAgentName() {
        return mAgentName;
    }

    public void setmAgentName(String mAgentName) {
        this.mAgentName = mAgentName;
    }

    public String getmAgentJob() {
        return mAgentJob;
    }

    public void setmAgentJob(String mAgentJob) {
        this.mAgentJob = mAgentJob;
    }

    /**
     * The stored score is not returned as is: ToolUtils.getOneDecimal gives the result, so a value
     * set through setmAgentScore may read back different.
     */
    public double getmAgentScore() {
        return ToolUtils.getOneDecimal(mAgentScore);
    }

    public void setmAgentScore(double mAgentScore) {
        this.mAgentScore = mAgentScore;
    }

    public String getmPersonNumber() {
        return mPersonNumber;
    }

    public void setmPersonNumber(String mPersonNumber) {
        this.mPersonNumber = mPersonNumber;
    }

    public String getmLabelList() {
        return mLabelList;
    }

    public void setmLabelList(String mLabelList) {
        this.mLabelList = mLabelList;
    }

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getEmplId() {
        return emplId;
    }

    public void setEmplId(String emplId) {
        this.emplId = emplId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }

    public int getDkNum() {
        return dkNum;
    }

    public void setDkNum(int dkNum) {
        this.dkNum = dkNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
