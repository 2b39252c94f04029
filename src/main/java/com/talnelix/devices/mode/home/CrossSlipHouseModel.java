/*
 * Describes one house entry: an id, a picture address, a name, content text, three int counts
 * named fang, ting and wei, an area, a price, and two int flags for video and panorama. Getters
 * and setters pass values through unchanged, and no field is checked or derived from another.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class CrossSlipHouseModel implements Serializable {

    private String id;
    private String url;
    private String name;
    private String content;
    /**
     * fang, ting and wei are ints, so a missing value reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int fang;
    private int ting;
    private int wei;
    /**
     * Area and price are Strings, so any unit or formatting travels with the text, and callers
     * must parse it before doing arithmetic.
     */
    private String builtarea;
    private String buildPrice;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFang() {
        return fang;
    }

    public void setFang(int fang) {
        this.fang = fang;
    }

    public int getTing() {
        return ting;
    }

    public void setTing(int ting) {
        this.ting = ting;
    }

    public int getWei() {
        return wei;
    }

    public void setWei(int wei) {
        this.wei = wei;
    }

    public String getBuiltarea() {
        return builtarea;
    }

    public void setBuiltarea(String builtarea) {
        this.builtarea = builtarea;
    }

    public String getBuildPrice() {
        return buildPrice;
    }

    public void setBuildPrice(String buildPrice) {
        this.buildPrice = buildPrice;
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
