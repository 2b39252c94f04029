/*
 * Holds one pair of label and content strings. Both are set together through the constructor and
 * can be replaced later through their setters.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;

public class ShowBuildingInfoModel implements Serializable {
    private String mLableName;
    private String mContent;

    /**
     * This is the only constructor, so both values must be supplied at creation. Either argument
     * may be null and is stored as given.
     */
    public ShowBuildingInfoModel(String mLableName, String mContent) {
        this.mLableName = mLableName;
        this.mContent = mContent;
    }

    public String getmLableName() {
        return mLableName;
    }

    public void setmLableName(String mLableName) {
        this.mLableName = mLableName;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    /**
     * Builds a debug string that quotes both values. A null field appears as null inside the
     * quotes, for example ShowBuildingInfoModel{mLableName='null', mContent='x'}.
     */
    @Override
    public String toString() {
        return "ShowBuildingInfoModel{" +
                "mLableName='" + mLableName + '\'' +
                ", mContent='" + mContent + '\'' +
                '}';
    }
}
