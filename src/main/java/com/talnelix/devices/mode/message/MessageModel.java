/*
 * Holds three strings, a title, a textImg and a textColor, with plain accessors that keep each
 * value as given; textColor is neither parsed nor checked.
 */
package com.talnelix.devices.mode.message;

import java.io.Serializable;

public class MessageModel implements Serializable {

    private String title;
    private String textImg;
    private String textColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextImg() {
        return textImg;
    }

    public void setTextImg(String textImg) {
        this.textImg = textImg;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
