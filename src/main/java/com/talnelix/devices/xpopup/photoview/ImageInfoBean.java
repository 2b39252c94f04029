/*
 * Holds two URL strings, set only by the constructor and read through getters; being Serializable
 * with only String fields, it can be put into an Intent or Bundle extra.
 */
package com.talnelix.devices.xpopup.photoview;

import java.io.Serializable;

/**
 * 大图查看的一项：图片地址，是视频时还有视频地址（图片为视频封面）
 */
public class ImageInfoBean implements Serializable {

    private String imageUrl;
    private String videoUrl;

    public ImageInfoBean(String imageUrl, String videoUrl) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
