/*
 * Describes one recommended house: an id, a picture address, a name, a house type, an area and
 * money as Strings, plus int hasVideo and isPanorama fields. Setters store values unchanged and
 * getters return them, so any formatting of area or money is whatever the caller supplied.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class InfoCrosswiseRecommendModel implements Serializable {

    private String id;
    private String url;
    private String name;
    private String houseType;
    private String area;
    private String money;
    /**
     * These are ints rather than booleans, so any value can be stored. Readers decide what each
     * value means, and an unset field reads as 0.
     */
    private int hasVideo;
    private int isPanorama;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getIsPanorama() {
        return isPanorama;
    }

    public void setIsPanorama(int isPanorama) {
        this.isPanorama = isPanorama;
    }
}
