/*
 * Mutable Serializable holder for one file record: eight String fields, two long fields and one
 * int, each with a plain getter and setter. No method checks, derives or links any of these
 * values, so every rule about them is left to the callers.
 */
package com.talnelix.devices.mode.other;

import java.io.Serializable;

public class OffLineFileModel implements Serializable {

    private String id;
    private String name;
    private String readName;
    private String type;
    private String path;
    private String downloadUrl;
    private String thumbnail;
    /**
     * Held as free text, with no parsing and no format check.
     */
    private String downLoadDate;
    /**
     * Defaults to 0, as endIndex does, and nothing keeps startIndex at or below endIndex.
     */
    private long startIndex;
    private long endIndex;
    /**
     * No range check and no link to the two indices, so whatever the setter receives is stored.
     */
    private int progressInt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReadName() {
        return readName;
    }

    public void setReadName(String readName) {
        this.readName = readName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDownLoadDate() {
        return downLoadDate;
    }

    public void setDownLoadDate(String downLoadDate) {
        this.downLoadDate = downLoadDate;
    }

    public long getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public long getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(long endIndex) {
        this.endIndex = endIndex;
    }

    public int getProgressInt() {
        return progressInt;
    }

    public void setProgressInt(int progressInt) {
        this.progressInt = progressInt;
    }
}
