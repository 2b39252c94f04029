/*
 * Province node that owns a mutable list of its cities; getCityList returns that same list, so
 * adding to it changes the province.
 */
package com.talnelix.devices.view.wheel.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份和它的城市
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
