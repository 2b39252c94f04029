/*
 * Holds a title type and name plus an optional pair of icon strings; with no no-arg constructor,
 * every instance is built through one of the two constructors, both of which take a type and a
 * name.
 */
package com.talnelix.devices.mode.other;

import java.io.Serializable;

public class FiltrateTitleModel implements Serializable {

    private String mTitleType;
    private String mTitleName;
    private String mSelectTextIcon;
    private String mUnSelectTextIcon;

    /**
     * Leaves both icon fields null, so callers of getmSelectTextIcon must allow for null on
     * objects built this way.
     */
    public FiltrateTitleModel(String mTitleType, String mTitleName) {
        this.mTitleType = mTitleType;
        this.mTitleName = mTitleName;
    }

    public FiltrateTitleModel(String mTitleType, String mTitleName, String mSelectTextIcon, String mUnSelectTextIcon) {
        this.mTitleType = mTitleType;
        this.mTitleName = mTitleName;
        this.mSelectTextIcon = mSelectTextIcon;
        this.mUnSelectTextIcon = mUnSelectTextIcon;
    }

    public String getmTitleType() {
        return mTitleType;
    }

    /**
     * Accessor names keep the field's m prefix, as in getmTitleType, so renaming a field means
     * renaming its getter, setter and their callers together.
     */
    public void setmTitleType(String mTitleType) {
        this.mTitleType = mTitleType;
    }

    public String getmTitleName() {
        return mTitleName;
    }

    public void setmTitleName(String mTitleName) {
        this.mTitleName = mTitleName;
    }

    public String getmSelectTextIcon() {
        return mSelectTextIcon;
    }

    public void setmSelectTextIcon(String mSelectTextIcon) {
        this.mSelectTextIcon = mSelectTextIcon;
    }

    public String getmUnSelectTextIcon() {
        return mUnSelectTextIcon;
    }

    public void setmUnSelectTextIcon(String mUnSelectTextIcon) {
        this.mUnSelectTextIcon = mUnSelectTextIcon;
    }
}
