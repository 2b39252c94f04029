/*
 * 友盟分享 SDK 图片 com.umeng.socialize.media.UMImage 的替身：网络图片地址或资源 id。
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
