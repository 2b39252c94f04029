/*
 * Resolves the absolute path of the shared public DCIM directory on external storage.
 */
package com.talnelix.gallery;

import android.os.Environment;

/**
 * 媒体库路径
 */
public class ImageManager {

    /** 相机目录 DCIM 的绝对路径 */
    public static String generateDCIM() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }
}
