/*
 * Models one row of a city selection list: an int type and contentType, a title, and a list of
 * CityInfoModel entries. The getter returns the same list reference that the setter received.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;
import java.util.List;

public class CitySelectListTwoModel implements Serializable {

    private int type;// 1 为标题
    private int contentType;
    private String title;
    /**
     * Left null until setCityList is called, so readers must check for null before iterating.
     */
    private List<CityInfoModel> cityList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CityInfoModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfoModel> cityList) {
        this.cityList = cityList;
    }
}
