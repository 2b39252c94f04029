/*
 * Carries one followed-listing row as thirty fields, all String except the Integer isnew, each
 * with a direct getter and setter. Setters store arguments unchanged and getters return them
 * unchanged, so nulls, blanks and unparsed numbers pass straight through. Two spellings need care:
 * the buildType field is reached only through getBulidType and setBulidType, and buildname and
 * buildName are distinct fields that are read and written separately. toString builds a one-line
 * dump of twenty-three of the fields.
 */
package com.talnelix.devices.mode.home.newhouse;

/**
 * No equals or hashCode is defined, so two rows with the same values are not merged when added to
 * a set.
 */
public class AttentionNewHouseListModel {
    private String rrjuId;
    private String buildId;
    private String standardBuildId;
    private String standardBuildName;
    private String userId;
    private String dId;
    private String buildType;
    /**
     * isnew is an Integer, so it can be null; assigning getIsnew() to an int unboxes it and throws
     * NullPointerException when it is unset.
     */
    private Integer isnew;
    private String code;
    private String buildname;
    /**
     * opentime and createTime are kept as text in whatever format they arrive in. Nothing here
     * parses them, so sorting by them compares characters, not dates.
     */
    private String opentime;
    private String zzsaleprice;
    private String zzprice;
    private String sysaleprice;
    private String syprice;
    private String salearea2;
    private String salearea1;
    private String adreess1;
    private String adreess2;
    private String buildbq;
    private String picRrjuId;
    private String url;
    private String createTime;
    private String metrstation;
    private String metrnear;
    private String metrdistance;
    private String metrname;
    private String domain;
    private String areaDesc;
    /**
     * Separate from the buildname field above: setBuildName never changes buildname, and toString
     * prints only buildname, so a value set here does not appear in the dump.
     */
    private String buildName;

    /**
     * Exposes the buildType field under the bean property name bulidType. Anything that binds by
     * property name, such as a reflection-based mapper, must use that spelling to reach this
     * value.
     */
    public String getBulidType() {
        return buildType;
    }

    /**
     * Writes the same buildType field that getBulidType reads; no method named getBuildType or
     * setBuildType exists in this class.
     */
    public void setBulidType(String buildType) {
        this.buildType = buildType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getStandardBuildId() {
        return standardBuildId;
    }

    public void setStandardBuildId(String standardBuildId) {
        this.standardBuildId = standardBuildId;
    }

    public String getStandardBuildName() {
        return standardBuildName;
    }

    public void setStandardBuildName(String standardBuildName) {
        this.standardBuildName = standardBuildName;
    }

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getdId() {
        return dId;
    }

    public void setdId(String dId) {
        this.dId = dId;
    }

    public Integer getIsnew() {
        return isnew;
    }

    public void setIsnew(Integer isnew) {
        this.isnew = isnew;
    }

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getZzsaleprice() {
        return zzsaleprice;
    }

    public void setZzsaleprice(String zzsaleprice) {
        this.zzsaleprice = zzsaleprice;
    }

    public String getZzprice() {
        return zzprice;
    }

    public void setZzprice(String zzprice) {
        this.zzprice = zzprice;
    }

    public String getSysaleprice() {
        return sysaleprice;
    }

    public void setSysaleprice(String sysaleprice) {
        this.sysaleprice = sysaleprice;
    }

    public String getSyprice() {
        return syprice;
    }

    public void setSyprice(String syprice) {
        this.syprice = syprice;
    }

    public String getSalearea2() {
        return salearea2;
    }

    public void setSalearea2(String salearea2) {
        this.salearea2 = salearea2;
    }

    public String getSalearea1() {
        return salearea1;
    }

    public void setSalearea1(String salearea1) {
        this.salearea1 = salearea1;
    }

    public String getAdreess1() {
        return adreess1;
    }

    public void setAdreess1(String adreess1) {
        this.adreess1 = adreess1;
    }

    public String getAdreess2() {
        return adreess2;
    }

    public void setAdreess2(String adreess2) {
        this.adreess2 = adreess2;
    }

    public String getBuildbq() {
        return buildbq;
    }

    public void setBuildbq(String buildbq) {
        this.buildbq = buildbq;
    }

    public String getPicRrjuId() {
        return picRrjuId;
    }

    public void setPicRrjuId(String picRrjuId) {
        this.picRrjuId = picRrjuId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMetrstation() {
        return metrstation;
    }

    public void setMetrstation(String metrstation) {
        this.metrstation = metrstation;
    }

    public String getMetrnear() {
        return metrnear;
    }

    public void setMetrnear(String metrnear) {
        this.metrnear = metrnear;
    }

    public String getMetrdistance() {
        return metrdistance;
    }

    public void setMetrdistance(String metrdistance) {
        this.metrdistance = metrdistance;
    }

    public String getMetrname() {
        return metrname;
    }

    public void setMetrname(String metrname) {
        this.metrname = metrname;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }


    /**
     * Concatenates field values into one line. Null fields print as the text null, and quoted
     * fields show it inside quotes, e.g. an unset rrjuId gives rrjuId='null'. buildId,
     * standardBuildId, standardBuildName, buildType, code, areaDesc and buildName are left out, so
     * two rows that differ only in those fields print identically.
     */
    @Override
    public String toString() {
        // isnew is appended without quotes, so an unset value prints as isnew=null and a set one
        // as, for example, isnew=1.
        return "AttentionNewHouseListModel{" +
                "rrjuId='" + rrjuId + '\'' +
                ", userId='" + userId + '\'' +
                ", dId='" + dId + '\'' +
                ", isnew=" + isnew +
                ", buildname='" + buildname + '\'' +
                ", opentime='" + opentime + '\'' +
                ", zzsaleprice='" + zzsaleprice + '\'' +
                ", zzprice='" + zzprice + '\'' +
                ", sysaleprice='" + sysaleprice + '\'' +
                ", syprice='" + syprice + '\'' +
                ", salearea2='" + salearea2 + '\'' +
                ", salearea1='" + salearea1 + '\'' +
                ", adreess1='" + adreess1 + '\'' +
                ", adreess2='" + adreess2 + '\'' +
                ", buildbq='" + buildbq + '\'' +
                ", picRrjuId='" + picRrjuId + '\'' +
                ", url='" + url + '\'' +
                ", createTime='" + createTime + '\'' +
                ", metrstation='" + metrstation + '\'' +
                ", metrnear='" + metrnear + '\'' +
                ", metrdistance='" + metrdistance + '\'' +
                ", metrname='" + metrname + '\'' +
                ", domain='" + domain + '\'' +
                '}';
    }
}
