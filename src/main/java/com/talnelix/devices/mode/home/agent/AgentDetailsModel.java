/*
 * Carries one agent's details as a Serializable bean of plain fields, each with a getter and a
 * setter and no logic or validation between them. Scalar fields hold strings and counts. The list
 * fields group zones as AgnetZoneVoModel, stories as AgentStoryModel and sale items as
 * AgnetHouseVoModel. Every setter stores the given reference as is, so if a caller later changes a
 * list it passed in, this object changes too.
 */
package com.talnelix.devices.mode.home.agent;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes every stored list and its elements, so those runtime objects
 * must be serializable as well; the declared List and element types alone don't ensure it.
 */
public class AgentDetailsModel implements Serializable {
    private String emplId;
    /**
     * emplindex is a String here but an int in AgentOnlineModel, so copying it from one class to
     * the other needs a parse or format step.
     */
    private String emplindex;
    /**
     * zjcjdays is likewise a String here and an int in AgentOnlineModel.
     */
    private String zjcjdays;
    /**
     * empEvalNum, hisCount and dkCount are primitive ints, so an unset count reads 0 and can't be
     * told apart from a real zero.
     */
    private int empEvalNum;
    /**
     * imId is the only field with a starting value, so String methods can be called on it before
     * it is set; every other String field here starts null and each int field starts at 0.
     */
    private String imId="";
    private String companyName;
    private String agvDay;
    private String emplname;
    private String photo;
    private String url;
    private String positionname;
    private String point;
    private String septName;
    private String phone;
    private String emplbq;
    private String rztime;
    private int hisCount;
    private int dkCount;
    private String districtNames;
    /**
     * importZoneList holds plain strings, while zoneDoneList and zoneDkList hold AgnetZoneVoModel
     * objects, so the three can't be merged without converting.
     */
    private List<String> importZoneList;
    private List<AgnetZoneVoModel> zoneDoneList;
    private List<AgnetZoneVoModel> zoneDkList;
    private String education;
    private String sign;
    private List<AgentStoryModel> storyList;
    private List<AgnetHouseVoModel> saleList;
    public String getEmplId() {
        return emplId;
    }

    public void setEmplId(String emplId) {
        this.emplId = emplId;
    }

    public String getEmplindex() {
        return emplindex;
    }

    public void setEmplindex(String emplindex) {
        this.emplindex = emplindex;
    }

    public String getZjcjdays() {
        return zjcjdays;
    }

    public void setZjcjdays(String zjcjdays) {
        this.zjcjdays = zjcjdays;
    }

    public int getEmpEvalNum() {
        return empEvalNum;
    }

    public void setEmpEvalNum(int empEvalNum) {
        this.empEvalNum = empEvalNum;
    }

    public String getImId() {
        return imId;
    }

    /**
     * Passing null here leaves imId null and removes the non-null start it had.
     */
    public void setImId(String imId) {
        this.imId = imId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * object's state.
     */
    public List<AgnetHouseVoModel> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<AgnetHouseVoModel> saleList) {
        this.saleList = saleList;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void  setCompanyName(String  companyName) {
        this.companyName = companyName;
    }


    public String getAgvDay() {
        return this.agvDay;
    }

    public void  setAgvDay(String  agvDay) {
        this.agvDay = agvDay;
    }


    public String getEmplname() {
        return this.emplname;
    }

    public void  setEmplname(String  emplname) {
        this.emplname = emplname;
    }


    public String getPhoto() {
        return this.photo;
    }

    public void  setPhoto(String  photo) {
        this.photo = photo;
    }


    public String getUrl() {
        return this.url;
    }

    public void  setUrl(String  url) {
        this.url = url;
    }


    public String getPositionname() {
        return this.positionname;
    }

    public void  setPositionname(String  positionname) {
        this.positionname = positionname;
    }


    public String getPoint() {
        return this.point;
    }

    public void  setPoint(String  point) {
        this.point = point;
    }


    public String getSeptName() {
        return this.septName;
    }

    public void  setSeptName(String  septName) {
        this.septName = septName;
    }


    public String getPhone() {
        return this.phone;
    }

    public void  setPhone(String  phone) {
        this.phone = phone;
    }


    public String getEmplbq() {
        return this.emplbq;
    }

    public void  setEmplbq(String  emplbq) {
        this.emplbq = emplbq;
    }


    public String getRztime() {
        return this.rztime;
    }

    public void  setRztime(String  rztime) {
        this.rztime = rztime;
    }


    public int getHisCount() {
        return this.hisCount;
    }

    public void  setHisCount(int  hisCount) {
        this.hisCount = hisCount;
    }


    public int getDkCount() {
        return this.dkCount;
    }

    public void  setDkCount(int  dkCount) {
        this.dkCount = dkCount;
    }


    public String getDistrictNames() {
        return this.districtNames;
    }

    public void  setDistrictNames(String  districtNames) {
        this.districtNames = districtNames;
    }


    /**
     * AgentOnlineModel types its importZoneList as List<Object>, so each element taken from there
     * must be checked as a String before it is stored here.
     */
    public List<String> getImportZoneList() {
        return this.importZoneList;
    }

    public void  setImportZoneList(List<String>  importZoneList) {
        this.importZoneList = importZoneList;
    }


    public List<AgnetZoneVoModel> getZoneDoneList() {
        return this.zoneDoneList;
    }

    public void  setZoneDoneList(List<AgnetZoneVoModel>  zoneDoneList) {
        this.zoneDoneList = zoneDoneList;
    }

    public List<AgnetZoneVoModel> getZoneDkList() {
        return this.zoneDkList;
    }

    public void  setZoneDkList(List<AgnetZoneVoModel>  zoneDkList) {
        this.zoneDkList = zoneDkList;
    }

    public String getEducation() {
        return this.education;
    }

    public void  setEducation(String  education) {
        this.education = education;
    }


    public String getSign() {
        return this.sign;
    }

    public void  setSign(String  sign) {
        this.sign = sign;
    }

    public List<AgentStoryModel> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<AgentStoryModel> storyList) {
        this.storyList = storyList;
    }
}
