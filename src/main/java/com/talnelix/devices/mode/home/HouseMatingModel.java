/*
 * Holds one named item with a textImage string and an int type, stored and returned as set with no
 * checks. An unset type reads as 0.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class HouseMatingModel implements Serializable {

    private String name;
    private String textImage;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextImage() {
        return textImage;
    }

    public void setTextImage(String textImage) {
        this.textImage = textImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
