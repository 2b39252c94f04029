/*
 * Serializable media item with two sources. From server JSON, the annotations map PascalCase keys
 * such as MediaID and MediaUrl onto the fields. From the local gallery, position and mUri are set
 * by hand. isPlay is a separate playback flag, and fields not supplied stay null, 0 or false.
 */
package com.talnelix.devices.mode.other;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaInfoMode implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("MediaID")
    private String mediaId;//网络上数据 媒体ID
    @SerializedName("MediaType")
    private int mediaType;//网络上数据 媒体类型

    @SerializedName("MediaUrl")
    private String mediaUrl;
    /**
     * The field name starts with a capital letter, so setMediaInfo can assign it without this.
     * because the parameter differs only in case.
     */
    @SerializedName("MediaInfo")
    private String MediaInfo;
    @SerializedName("HDImageUrl")
    private String HDImageUrl;
    @SerializedName("Width")
    private int width;
    @SerializedName("Height")
    private int height;
    @SerializedName("MediaLength")
    private long mediaLength;

    private int position;//本地gallery 数据的位置
    private Uri mUri;//本地数据 url全地址

    private boolean isPlay;

    public MediaInfoMode() {
    }

    public Uri getmUri() {
        return mUri;
    }

    public void setmUri(Uri mUri) {
        this.mUri = mUri;
    }

    /**
     * Sets only type and ID; width, height and mediaLength stay 0 and the strings stay null.
     */
    public MediaInfoMode(int mediaType, String mediaId) {
        this.mediaType = mediaType;
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Null becomes an empty string here, unlike the other string getters, so callers can call
     * string methods on the result without a null check.
     */
    public String getMediaUrl() {
        return mediaUrl == null ? "" : mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaInfo() {
        return MediaInfo;
    }

    public void setMediaInfo(String mediaInfo) {
        MediaInfo = mediaInfo;
    }

    public String getHDImageUrl() {
        return HDImageUrl;
    }

    public void setHDImageUrl(String HDImageUrl) {
        this.HDImageUrl = HDImageUrl;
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

    public long getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(long mediaLength) {
        this.mediaLength = mediaLength;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Prints the raw mediaUrl, so a missing URL shows as null here even though getMediaUrl returns
     * an empty string; position and mUri are left out.
     */
    @Override
    public String toString() {
        return "MediaInfoMode{" +
                "mediaId='" + mediaId + '\'' +
                ", mediaType=" + mediaType +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", MediaInfo='" + MediaInfo + '\'' +
                ", HDImageUrl='" + HDImageUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", mediaLength=" + mediaLength +
                ", isPlay=" + isPlay +
                '}';
    }
}
