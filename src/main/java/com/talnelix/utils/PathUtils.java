/*
 * Keeps one shared instance that knows an app-named root folder on external storage and hands out
 * absolute paths of subfolders under it, creating each folder when it is asked for.
 * Utils.initialize must run first, because it sets the root and the app name that every getter
 * reads. copyfile copies a single file and reports the outcome as a message meant for the user
 * instead of throwing.
 */
package com.talnelix.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用的文件目录：外部存储下以应用名命名的根目录，Utils.initialize 时设定
 */
public class PathUtils {

    private static PathUtils m_instance;

    private String m_sAppName;
    private File m_fRoot;

    public static synchronized PathUtils getInstance() {
        if (m_instance == null) {
            m_instance = new PathUtils();
        }
        return m_instance;
    }

    /**
     * Package-private so setup goes through Utils.initialize; throws IllegalStateException when
     * the root is missing and cannot be created, so later getters can rely on it.
     */
    void initialize(Context context, String appName) {
        m_sAppName = appName;
        m_fRoot = new File(Environment.getExternalStorageDirectory(), appName);
        if (!m_fRoot.exists() && !m_fRoot.mkdirs()) {
            throw new IllegalStateException("cannot create " + m_fRoot);
        }
    }

    /**
     * A nested name such as "AppFiles/contract" also creates the folders in between; a failed
     * mkdirs is ignored and the path is returned anyway.
     */
    private String dir(String name) {
        File dir = new File(m_fRoot, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** 下载目录 */
    public String getFYDownloadPath() {
        return dir("download");
    }

    /** 图片缓存目录 */
    public String getFYImagePath() {
        return dir("image");
    }

    /** 临时文件目录 */
    public String getFYTempPath() {
        return dir("temp");
    }

    /** 合同文件目录 */
    public String getM_sFYContract() {
        return dir("AppFiles/contract");
    }

    /** 日志目录 */
    String getFYLogPath() {
        return dir("log");
    }

    /** 保存到相册的图片目录 */
    public File getPhotoDir() {
        // Lives under the shared Pictures folder rather than the app root, so the gallery can find
        // it.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), m_sAppName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 复制文件，成功后通知媒体库；rewrite 为 false 时已存在的目标文件不覆盖
     *
     * @return 给用户的提示
     */
    public String copyfile(Context context, File fromFile, File toFile, boolean rewrite) {
        if (fromFile == null || !fromFile.isFile()) {
            return "图片不存在";
        }
        // When the target exists and rewrite is false, the same success text is returned and
        // nothing is copied.
        if (toFile.exists() && !rewrite) {
            return "图片已保存至" + toFile.getAbsolutePath();
        }
        // FileOutputStream truncates an existing target; try-with-resources closes both streams
        // even when a read or write fails.
        try (InputStream in = new FileInputStream(fromFile); OutputStream out = new FileOutputStream(toFile)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            return "保存失败";
        }
        // Reached only after a complete copy, so the media store hears about the file only once it
        // is whole.
        MediaScannerConnection.scanFile(context, new String[]{toFile.getAbsolutePath()}, null, null);
        return "图片已保存至" + toFile.getAbsolutePath();
    }
}
