/*
 * Holds one keyword search suggestion: a few top-level Strings plus a nested BuildNameInfoBean
 * with further detail, all reached only through plain getters and setters. buildNameInfo is null
 * until it is set, so callers reading its fields must check it first. In the sample block below,
 * keywords and keyword carry different values, and the class keeps them as two independent fields.
 */
package com.talnelix.devices.mode.home.secondhouse;

/**
 * 二手房首页 搜索关键字
 */
public class SearchKeywordsInfo {

    /**
     * buildNameInfo : {"adreess1","buildname","dealAverage","employeeOldBuildId","employeeOldBuildName","employeeOldBuildPhone","employeeOldBuildUrl","rrjuId","emplindex"}
     * buildName : 敬俊花园
     * keywords : 敬
     * keyword : 敬俊
     * type : 4
     */

    private BuildNameInfoBean buildNameInfo;
    private String buildName;
    private String keywords;
    private String keyword;
    /**
     * type is a String, so comparing it with a value such as the sample 4 needs string equality;
     * == would compare object identity.
     */
    private String type;

    public BuildNameInfoBean getBuildNameInfo() {
        return buildNameInfo;
    }

    public void setBuildNameInfo(BuildNameInfoBean buildNameInfo) {
        this.buildNameInfo = buildNameInfo;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A static nested class, so it can be created without an outer SearchKeywordsInfo. Every one
     * of its nine fields is a String, including emplindex, which OptimizationAgentListModel keeps
     * as an int.
     */
    public static class BuildNameInfoBean {
        /**
         * adreess1
         * buildname : 敬俊花园
         * dealAverage :
         * employeeOldBuildId
         * employeeOldBuildName
         * employeeOldBuildPhone
         * employeeOldBuildUrl
         * rrjuId
         * emplindex :
         */

        private String adreess1;
        private String buildname;
        private String dealAverage;
        private String employeeOldBuildId;
        private String employeeOldBuildName;
        private String employeeOldBuildPhone;
        private String employeeOldBuildUrl;
        private String rrjuId;
        private String emplindex;

        /**
         * Returns emplindex as a String, or null when unset. It has to be converted before
         * comparing it with the int emplindex of OptimizationAgentListModel.
         */
        public String getEmplindex() {
            return emplindex;
        }

        public void setEmplindex(String emplindex) {
            this.emplindex = emplindex;
        }

        public String getRrjuId() {
            return rrjuId;
        }

        public void setRrjuId(String rrjuId) {
            this.rrjuId = rrjuId;
        }

        public String getDealAverage() {
            return dealAverage;
        }

        public void setDealAverage(String dealAverage) {
            this.dealAverage = dealAverage;
        }

        public String getAdreess1() {
            return adreess1;
        }

        public void setAdreess1(String adreess1) {
            this.adreess1 = adreess1;
        }

        public String getBuildname() {
            return buildname;
        }

        public void setBuildname(String buildname) {
            this.buildname = buildname;
        }

        public String getEmployeeOldBuildName() {
            return employeeOldBuildName;
        }

        public void setEmployeeOldBuildName(String employeeOldBuildName) {
            this.employeeOldBuildName = employeeOldBuildName;
        }

        public String getEmployeeOldBuildPhone() {
            return employeeOldBuildPhone;
        }

        public void setEmployeeOldBuildPhone(String employeeOldBuildPhone) {
            this.employeeOldBuildPhone = employeeOldBuildPhone;
        }

        public String getEmployeeOldBuildUrl() {
            return employeeOldBuildUrl;
        }

        public void setEmployeeOldBuildUrl(String employeeOldBuildUrl) {
            this.employeeOldBuildUrl = employeeOldBuildUrl;
        }

        public String getEmployeeOldBuildId() {
            return employeeOldBuildId;
        }

        public void setEmployeeOldBuildId(String employeeOldBuildId) {
            this.employeeOldBuildId = employeeOldBuildId;
        }
    }
}
