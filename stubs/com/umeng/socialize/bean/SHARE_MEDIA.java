/*
 * 友盟分享 SDK 平台枚举 com.umeng.socialize.bean.SHARE_MEDIA 的替身：应用用到的分享平台。
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
