/*
 * Sums the byte sizes of four cache-related directories recursively and formats the total as KB,
 * MB or GB.
 */
package com.talnelix.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计
 */
public class CheckSDSize {

    /**
     * 应用缓存大小：内部与外部缓存目录，以及临时、图片目录，如 "2.35MB"
     */
    public static String getCacheFileSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts it as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir())
                + getFolderSize(new File(PathUtils.getInstance().getFYTempPath()))
                + getFolderSize(new File(PathUtils.getInstance().getFYImagePath()));
        return formatSize(size);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an IO error, and such a folder counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // For 2,464,153 bytes: 2406.4 KB is not below 1024, so the result is "2.35MB"; sizes under
        // 1 MB show whole KB.
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.0fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024);
    }
}
