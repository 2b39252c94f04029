/*
 * Holds one media record of ten fields with plain accessors: eight Strings and the ints imgtype
 * and imgorder. It is Serializable with a runtime-derived version UID, and toString renders a
 * one-line summary of the fields.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;

public class BuildingPhotoAlbumModel implements Serializable {

    private String rrjuId;
    private String standardBuildId;
    /**
     * videoUrl is independent of url; setting one leaves the other unchanged.
     */
    private String videoUrl;
    /**
     * imgtype and imgorder default to 0 when never set, so a 0 cannot be told apart from a missing
     * value, and sorting by imgorder puts unset rows first.
     */
    private int imgtype;
    private String billid;
    private int imgorder;
    private String imgclass;
    private String url;
    private String creater;
    private String createtime;

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getStandardBuildId() {
        return standardBuildId;
    }

    public void setStandardBuildId(String standardBuildId) {
        this.standardBuildId = standardBuildId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getImgtype() {
        return imgtype;
    }

    public void setImgtype(int imgtype) {
        this.imgtype = imgtype;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public int getImgorder() {
        return imgorder;
    }

    public void setImgorder(int imgorder) {
        this.imgorder = imgorder;
    }

    public String getImgclass() {
        return imgclass;
    }

    public void setImgclass(String imgclass) {
        this.imgclass = imgclass;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Prints nine of the ten fields and leaves out videoUrl, so two records that differ only in
     * that field print the same. Int fields print bare (imgtype=0), while String fields print
     * quoted, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "BuildingPhotoAlbumModel{" +
                "rrjuId='" + rrjuId + '\'' +
                ", standardBuildId='" + standardBuildId + '\'' +
                ", imgtype=" + imgtype +
                ", billid='" + billid + '\'' +
                ", imgorder=" + imgorder +
                ", imgclass='" + imgclass + '\'' +
                ", url='" + url + '\'' +
                ", creater='" + creater + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }

}
