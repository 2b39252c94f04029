/*
 * Writes a debug-level message through Log under the fixed tag "LogUtils".
 */
package com.talnelix.utils;

/**
 * 调试日志
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    /** 输出调试信息 */
    public static void showTest(String msg) {
        Log.d(TAG, msg);
    }
}
