/*
 * 极光推送 SDK 日志工具 cn.jpush.android.helper.Logger 的替身：写到 Android 日志。
 */
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
