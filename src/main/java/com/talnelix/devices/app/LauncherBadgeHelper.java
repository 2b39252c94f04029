/*
 * Clears the app icon badge by broadcasting the badge-count action with the count and the launch
 * activity's package and class names, for launchers that listen for that action.
 */
package com.talnelix.devices.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：通过桌面的角标广播设置未读数
 */
public class LauncherBadgeHelper {

    /** 清除角标 */
    public static void resetBadgeCount(Context context) {
        setBadgeCount(context, 0);
    }

    private static void setBadgeCount(Context context, int count) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch activity there is no component to name, so nothing is sent.
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return;
        }
        ComponentName component = launchIntent.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
