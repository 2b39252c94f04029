/*
 * One agent dynamic post: post and author ids, author name and pictures, post and house type with
 * an optional house id, text fields, a time string, images or a video with its cover, and two
 * lists of LikeListModel entries. Every value is a plain property with no checks or defaults.
 * Lists and nested objects stay null until set, and getters return the same instances, not copies.
 * Since the class is Serializable, ImageData, VideoCoverInfoModel and LikeListModel must be too
 * for a filled post to serialize.
 */
package com.talnelix.devices.mode.agentplaza;

import com.talnelix.devices.widget.ImageData;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人动态
 */
public class MyDetailsModel implements Serializable {

    private String jjrDynamicId;
    private String emplId;
    private String emplName;
    private String headUrl;
    private String faceUrl;
    /**
     * type and houseType are ints that stay 0 until set; no codes are defined in this class.
     */
    private int type;
    private int houseType;
    private String houseId;
    private String title;
    private String describe;
    private String address;
    private String weather;
    /**
     * The time is display text; nothing here parses it.
     */
    private String addTimeStr;
    /**
     * dianzan is held as a string, not a count, so it must be parsed before any arithmetic.
     */
    private String dianzan;
    /**
     * Images use ImageData, while the video cover uses VideoCoverInfoModel, which adds width and
     * height to its URL.
     */
    private List<ImageData> imgUrls;
    private String videoUrl;
    /**
     * Despite the accessor name this holds a cover object, not a URL string; the link is read from
     * its getImgUrl.
     */
    private VideoCoverInfoModel videoImgUrl;
    /**
     * upList and disList share the LikeListModel type, so the list an entry sits in, not its
     * class, tells them apart; within an entry, type 3 marks a reply.
     */
    private List<LikeListModel> upList;
    private List<LikeListModel> disList;

    public String getJjrDynamicId() {
        return jjrDynamicId;
    }

    public void setJjrDynamicId(String jjrDynamicId) {
        this.jjrDynamicId = jjrDynamicId;
    }

    public String getEmplId() {
        return emplId;
    }

    public void setEmplId(String emplId) {
        this.emplId = emplId;
    }

    public String getEmplName() {
        return emplName;
    }

    public void setEmplName(String emplName) {
        this.emplName = emplName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public String getDianzan() {
        return dianzan;
    }

    public void setDianzan(String dianzan) {
        this.dianzan = dianzan;
    }

    public List<ImageData> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<ImageData> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public VideoCoverInfoModel getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(VideoCoverInfoModel videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public List<LikeListModel> getUpList() {
        return upList;
    }

    public void setUpList(List<LikeListModel> upList) {
        this.upList = upList;
    }

    public List<LikeListModel> getDisList() {
        return disList;
    }

    public void setDisList(List<LikeListModel> disList) {
        this.disList = disList;
    }
}
