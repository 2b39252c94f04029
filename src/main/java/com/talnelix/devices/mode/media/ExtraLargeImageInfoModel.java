/*
 * Wraps an image URL with an optional int id or String mediaId; every constructor sets imageUrl,
 * and the one chosen decides which identifier is filled.
 */
package com.talnelix.devices.mode.media;

import java.io.Serializable;

/**
 * 大图浏览的图片
 */
public class ExtraLargeImageInfoModel implements Serializable {

    private int id;
    private String mediaId;
    private String imageUrl;

    public ExtraLargeImageInfoModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Overloads resolve by argument type: new ExtraLargeImageInfoModel("7", url) sets mediaId "7"
     * and leaves id 0, while passing 7 selects the int constructor and leaves mediaId null.
     */
    public ExtraLargeImageInfoModel(String mediaId, String imageUrl) {
        this.mediaId = mediaId;
        this.imageUrl = imageUrl;
    }

    public ExtraLargeImageInfoModel(int id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
