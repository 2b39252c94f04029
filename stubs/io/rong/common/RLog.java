/*
 * 融云 SDK 日志工具 io.rong.common.RLog 的替身：写到 Android 日志。
 */
package io.rong.common;

import android.util.Log;

public class RLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
