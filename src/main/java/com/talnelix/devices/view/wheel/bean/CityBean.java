/*
 * City node that owns a mutable list of its districts; getCityList returns that same list, so
 * callers fill the city through it.
 */
package com.talnelix.devices.view.wheel.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市和它的区县
 */
public class CityBean {

    private String name;
    private List<DistrictBean> cityList = new ArrayList<>();

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }
}
