/*
 * Describes one customer story: the customer name, deal date, trade type, building name, a url, a
 * creation time, praise text, and a list of AgentList entries. The outer getters and setters pass
 * values through unchanged. getPraises returns the very list that setPraises stored, so a change
 * made through either reference is seen by both. AgentList is a static nested holder with an
 * employee id, name, department, picture url, phone and imId.
 */
package com.talnelix.devices.mode.home.agent;

import java.io.Serializable;
import java.util.List;

public class TheCustomerStoryModel implements Serializable {

    private String cusName;
    /**
     * dealDate and createtime are Strings, so their format is whatever the caller sets, and
     * ordering stories by them compares text, not dates.
     */
    private String dealDate;
    private String tradeType;
    private String buildName;
    private String url;
    private String createtime;
    private String praiseDetails;
    /**
     * Null until setPraises is called, so iterate only after a null check. Serializing this model
     * also requires the list and each AgentList in it to be serializable.
     */
    private List<AgentList> praises;

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPraiseDetails() {
        return praiseDetails;
    }

    public void setPraiseDetails(String praiseDetails) {
        this.praiseDetails = praiseDetails;
    }

    public List<AgentList> getPraises() {
        return praises;
    }

    public void setPraises(List<AgentList> praises) {
        this.praises = praises;
    }

    /**
     * Being static, entries can be built without an outer instance, and being Serializable, they
     * are written along with the outer model when it is serialized.
     */
    public static class AgentList implements Serializable {

        private String emplId;
        private String emplName;
        private String deptName;
        private String url;
        private String phone;
        private String imId;

        public String getEmplId() {
            return emplId;
        }

        public void setEmplId(String emplId) {
            this.emplId = emplId;
        }

        public String getEmplName() {
            return emplName;
        }

        public void setEmplName(String emplName) {
            this.emplName = emplName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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
    }
}
