/*
 * Serializable value holder for one grid cell: an image address, an optional video address when
 * the cell is a video cover, the image's original width and height, and an int for an overlay
 * icon. Every field is set and read through plain accessors with no checks.
 */
package com.talnelix.devices.widget;

import java.io.Serializable;

/**
 * 九宫格的一格：图片地址、视频地址（视频封面格）、图片原始宽高、叠在图片上的图标（如播放按钮）
 */
public class ImageData implements Serializable {

    private String url;
    private String videoUrl;
    /**
     * Holds zero until set; the setters accept any int, including zero or negative values.
     */
    private int realWidth;
    private int realHeight;
    private int drawableImg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getRealWidth() {
        return realWidth;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    public int getDrawableImg() {
        return drawableImg;
    }

    public void setDrawableImg(int drawableImg) {
        this.drawableImg = drawableImg;
    }
}
