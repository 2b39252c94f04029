/*
 * Forwards debug, info and error messages to android.util.Log under the caller's tag;
 * String.valueOf turns a null message into the text "null".
 */
package com.talnelix.utils;

/**
 * 日志输出，统一经由 android.util.Log
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
