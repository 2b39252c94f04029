/*
 * Carries the search filters for a rental listing query: keywords, area, district, metro line and
 * station, rent range, room layout, rental kind and a sort choice. Each field starts as an empty
 * string except LeaseSort, which starts as "0", so a fresh instance means no filter with the
 * default sort. Values are plain text; nothing here parses or checks them, and the setters accept
 * null.
 */
package com.talnelix.devices.mode.home.renthouse;

import java.io.Serializable;

public class RentHouseFiltrateMode implements Serializable {

    /**
     * Starts empty rather than null, so an unset keyword reads back as an empty string unless a
     * setter stores null.
     */
    private String keywords = "";

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * 城区
     */
    private String areaName = "";
    /**
     * 板块ID
     */
    private String districtName = "";
    /**
     * 地铁线 多个编号用英文逗号隔开
     */
    private String metrstation = "";
    /**
     * 地铁站 多个编号用英文逗号隔开
     */
    private String metrname = "";
    /**
     * 租金 多个参数用英文逗号隔开例如：2000元及以下
     * 2000元以内
     * 2000-4000元
     * 4000-6000元
     * 6000元以上
     * 不限
     */
    private String zutotal = "";
    /**
     * 房型
     */
    private String fang = "";
    /**
     * 租住类型 合租 整租
     */
    private String cZType = "";
    /**
     * 排序，发布时间降序
     * 排序，均价降序
     * 排序，均价升序
     */
    private String LeaseSort="0";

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

    public String getMetrstation() {
        return metrstation;
    }

    public void setMetrstation(String metrstation) {
        this.metrstation = metrstation;
    }

    public String getMetrname() {
        return metrname;
    }

    public void setMetrname(String metrname) {
        this.metrname = metrname;
    }

    public String getZutotal() {
        return zutotal;
    }

    public void setZutotal(String zutotal) {
        this.zutotal = zutotal;
    }

    /**
     * fang is text here, while RentHouseListModel stores fang as an int; neither class converts
     * between the two.
     */
    public String getFang() {
        return fang;
    }

    public void setFang(String fang) {
        this.fang = fang;
    }

    public String getcZType() {
        return cZType;
    }

    public void setcZType(String cZType) {
        this.cZType = cZType;
    }

    public String getLeaseSort() {
        return LeaseSort;
    }

    public void setLeaseSort(String leaseSort) {
        // No this. prefix is needed because the parameter name differs in case from the field
        // LeaseSort.
        LeaseSort = leaseSort;
    }

    @Override
    public String toString() {
        // Prints all nine fields with their values in single quotes, so an unset filter shows as
        // '' and a null one as 'null'.
        return "RentHouseFiltrateMode{" +
                "keywords='" + keywords + '\'' +
                ", areaName='" + areaName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", metrstation='" + metrstation + '\'' +
                ", metrname='" + metrname + '\'' +
                ", zutotal='" + zutotal + '\'' +
                ", fang='" + fang + '\'' +
                ", cZType='" + cZType + '\'' +
                ", LeaseSort='" + LeaseSort + '\'' +
                '}';
    }
}
