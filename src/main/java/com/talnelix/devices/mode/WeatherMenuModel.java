/*
 * Pairs a greeting title with a Drawable icon. Drawable is not Serializable, so this class is not
 * either and lives only in memory.
 */
package com.talnelix.devices.mode;

import android.graphics.drawable.Drawable;

/**
 * 动态里的天气欢迎语和图标（由 WeatherUtils 生成，不参与序列化）
 */
public class WeatherMenuModel {

    private String title;
    /**
     * Holds the Drawable itself, not an int resource id.
     */
    private Drawable iocnId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIocnId() {
        return iocnId;
    }

    public void setIocnId(Drawable iocnId) {
        this.iocnId = iocnId;
    }
}
