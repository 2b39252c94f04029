// Stand-in for the Baidu map SDK's SDKInitializer (no map engine here): it only keeps the
// application context that BitmapDescriptorFactory.fromResource needs.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** 地图视图创建时也会记下 Context，以免测试未经 Application 启动 */
    public static void remember(Context context) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
