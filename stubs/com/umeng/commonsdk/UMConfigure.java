// Stand-in for Umeng's common SDK set-up (UMConfigure): the served SDK fails bytecode
// verification under Robolectric. Analytics is not rebuilt; init only records the app key.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }
}
