/*
 * Holds one comment's text, a media type, three int scores and a list of MediaInfoMode items as a
 * Serializable bean with plain accessors and a toString that prints every field.
 */
package com.talnelix.devices.mode.home.newhouse;

import com.talnelix.devices.mode.other.MediaInfoMode;

import java.io.Serializable;
import java.util.List;

public class NewHouseCommentModel implements Serializable{

    private int mediaType;
    private String content;
    /**
     * The scores are ints defaulting to 0, so an unrated category and a zero score look the same;
     * the setters enforce no range.
     */
    private int assorScore; //配套
    private int trafficScore; //交通
    private int afforestScore; //绿化
    private List<MediaInfoMode> mediaLists;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAssorScore() {
        return assorScore;
    }

    public void setAssorScore(int assorScore) {
        this.assorScore = assorScore;
    }

    public int getTrafficScore() {
        return trafficScore;
    }

    public void setTrafficScore(int trafficScore) {
        this.trafficScore = trafficScore;
    }

    public int getAfforestScore() {
        return afforestScore;
    }

    public void setAfforestScore(int afforestScore) {
        this.afforestScore = afforestScore;
    }

    public List<MediaInfoMode> getMediaLists() {
        return mediaLists;
    }

    public void setMediaLists(List<MediaInfoMode> mediaLists) {
        this.mediaLists = mediaLists;
    }

    @Override
    public String toString() {
        // mediaLists is printed through the list's own toString and shows as null when unset;
        // content is wrapped in single quotes, so a null content prints as 'null'.
        return "NewHouseCommentModel{" +
                "mediaType=" + mediaType +
                ", content='" + content + '\'' +
                ", assorScore=" + assorScore +
                ", trafficScore=" + trafficScore +
                ", afforestScore=" + afforestScore +
                ", mediaLists=" + mediaLists +
                '}';
    }
}
