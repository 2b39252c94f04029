/*
 * Cover image of a video: its URL plus width and height. The sizes are ints that stay 0 until set,
 * so any width-to-height ratio must guard against a zero height.
 */
package com.talnelix.devices.mode.agentplaza;

import java.io.Serializable;

public class VideoCoverInfoModel implements Serializable {

    private String imgUrl;
    private int width;
    private int height;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
