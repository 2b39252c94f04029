/*
 * Holder for one barrage entry with setters only. Fields that are never set stay null, or 0 for
 * type.
 */
package com.talnelix.devices.live.ui.danmu;

import android.net.Uri;

/**
 * 一条弹幕：内容、发送者头像和名称、弹幕类型
 */
public class DanmuEntity {
    private String content;
    private Uri portrait;
    private String name;
    private int type;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPortrait(Uri portrait) {
        this.portrait = portrait;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
