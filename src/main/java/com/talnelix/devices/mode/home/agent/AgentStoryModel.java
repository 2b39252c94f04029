/*
 * Wraps one url String, stored and returned unchanged, which stays null until setUrl is called.
 */
package com.talnelix.devices.mode.home.agent;

import java.io.Serializable;

public class AgentStoryModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
