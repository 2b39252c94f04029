/*
 * Holds a url and a duration, both Strings. The duration is text, so a caller that needs a number
 * must parse it and handle null.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class LauncherDataModel implements Serializable {

    private String url;
    private String duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
