/*
 * Groups four strings for one picture entry, a picName plus three url-named fields, stored and
 * returned as given with no checks.
 */
package com.talnelix.devices.mode.home.secondhouse;

import java.io.Serializable;

public class HousePicVo implements Serializable {

    private String picName;
    /**
     * No URL parsing or format check happens in the setters, so a malformed or empty value is
     * returned unchanged by the getters.
     */
    private String url;
    private String videoUrl;
    private String panoramaPictureUrl;

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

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

    public String getPanoramaPictureUrl() {
        return panoramaPictureUrl;
    }

    public void setPanoramaPictureUrl(String panoramaPictureUrl) {
        this.panoramaPictureUrl = panoramaPictureUrl;
    }
}
