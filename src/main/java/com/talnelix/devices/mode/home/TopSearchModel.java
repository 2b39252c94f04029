/*
 * Wraps a single title String, stored and returned unchanged, which stays null until set.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class TopSearchModel implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
