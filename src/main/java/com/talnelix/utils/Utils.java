/*
 * Small helpers: setting up the storage root through PathUtils, API-level and version-name checks,
 * the network type as a number, a character count in which ASCII counts half, and a check for a
 * SQLite table.
 */
package com.talnelix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 初始化：应用文件放在外部存储的 appName 目录下
     */
    public static void initialize(Context context, String appName) {
        // Must run before any PathUtils getter; an IllegalStateException from an uncreatable
        // folder passes through to the caller.
        PathUtils.getInstance().initialize(context, appName);
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** 应用版本名，取不到时返回 "" */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 网络状态：0 无网络，1 WIFI，2 其他网络 */
    public static int checkNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * 按微博规则计算字数：汉字等非 ASCII 字符算 1 个，两个 ASCII 字符算 1 个，不足 1 个按 1 个计
     */
    public static int calculateWeiboLength(CharSequence text) {
        double len = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each char below 128 adds 0.5 and every other char adds 1, so "ab" plus one Chinese
            // character gives 2, a single "a" rounds up to 1, and empty text gives 0. A character
            // outside the BMP is two chars and counts as 2.
            len += text.charAt(i) < 128 ? 0.5 : 1;
        }
        return (int) Math.ceil(len);
    }

    /** 数据库中是否存在该表 */
    public static boolean tableIsExist(SQLiteDatabase db, String tableName) {
        // Binds the name as a query argument, and the finally block closes the cursor even if
        // reading fails.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
