/*
 * Pairs label text with a selected flag that starts false, so a new label is unselected until
 * setSelect(true) runs.
 */
package com.talnelix.devices.mode.my;

import java.io.Serializable;

public class EvaluationLabelModel implements Serializable {

    private String content;
    private boolean isSelect;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
