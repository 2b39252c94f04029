/*
 * Pairs two text fields, test and content, with an int img. The setters store values as given, and
 * an unset img reads as 0.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class PublicInfoListModel implements Serializable {

    private String test;
    private String content;
    private int img;

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
