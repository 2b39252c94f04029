/*
 * Holds one agent entry as a plain bean with getters and setters and no logic, and
 * OptimizationAgentModel keeps lists of these. Unlike AttentionSecondHouseModel, it does not
 * implement Serializable.
 */
package com.talnelix.devices.mode.home.secondhouse;

public class OptimizationAgentListModel {

    /**
     * emplid
     * emplname
     * type : ta
     * emplindex : 1
     * phone
     * imId
     * url
     * count : 0
     * cjCount : 0
     * desc : 该房源位于黄埔元岗小区[刷卡,精装,地铁,朝西,名校,绿化好], 面积91平米, 报价35.2万 ,适合喜欢该房源相关特征的朋友,可以尽快实地考察.
     */
    private String emplid;
    private String emplname;
    private String type;
    /**
     * emplindex is an int and reads as 0 when unset. count and cjCount below are Strings that stay
     * null, so callers need different empty checks for the two kinds of field.
     */
    private int emplindex;
    private String phone;
    private String imId;
    private String url;
    private String count;
    private String cjCount;
    private String desc;
   /**
    * Score and count of people are Strings, not numbers. Code that averages or compares them must
    * parse them and handle null.
    */
   private    String  empEvalPoint   ;//分数
   private    String  empEvalNum ;//人数


    public String getEmplid() {
        return emplid;
    }

    public void setEmplid(String emplid) {
        this.emplid = emplid;
    }

    public String getEmplname() {
        return emplname;
    }

    public void setEmplname(String emplname) {
        this.emplname = emplname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getEmplindex() {
        return emplindex;
    }

    public void setEmplindex(int emplindex) {
        this.emplindex = emplindex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCjCount() {
        return cjCount;
    }

    public void setCjCount(String cjCount) {
        this.cjCount = cjCount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEmpEvalPoint() {
        return empEvalPoint;
    }

    public void setEmpEvalPoint(String empEvalPoint) {
        this.empEvalPoint = empEvalPoint;
    }

    public String getEmpEvalNum() {
        return empEvalNum;
    }

    public void setEmpEvalNum(String empEvalNum) {
        this.empEvalNum = empEvalNum;
    }


}
