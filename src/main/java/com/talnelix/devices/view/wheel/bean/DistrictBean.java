/*
 * Leaf entry of the region tree that holds only a district name.
 */
package com.talnelix.devices.view.wheel.bean;

/**
 * 区县
 */
public class DistrictBean {

    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
