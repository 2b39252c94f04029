/*
 * Pairs a hint string with a content string, each stored and returned unchanged and null until
 * set.
 */
package com.talnelix.devices.mode.my;

import java.io.Serializable;

public class FlowInfoBean implements Serializable {

    private String hint;
    private String content;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
