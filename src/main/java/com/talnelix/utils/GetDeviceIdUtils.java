/*
 * Keeps a device ID in a file in a .devices folder on external storage when it is mounted, or in
 * the app's files dir otherwise; a second file in the same folder holds another ID that is only
 * read. One instance, built from the application context, fixes the folder at first use.
 * getDeviceId always makes and stores a fresh random ID, while readDeviceID returns the stored
 * one, or an empty string when there is none.
 */
package com.talnelix.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备ID：保存在外部存储的 .devices 目录，卸载重装后仍可读回；
 * 经纪人端在同一目录写入的设备ID由 readAgentDeviceID 读取
 */
public class GetDeviceIdUtils {

    private static final String DEVICES_DIR = ".devices";
    private static final String DEVICE_FILE = "deviceId";
    private static final String AGENT_DEVICE_FILE = "agentDeviceId";

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static GetDeviceIdUtils m_instance;
    private final File mDir;

    private GetDeviceIdUtils(Context context) {
        // Storage state is checked once, at construction; later mount changes do not move the
        // folder.
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        mDir = new File(base, DEVICES_DIR);
    }

    public static synchronized GetDeviceIdUtils getInstance(Context context) {
        if (m_instance == null) {
            // Keeps only the application context, so the static instance holds no Activity.
            m_instance = new GetDeviceIdUtils(context.getApplicationContext());
        }
        return m_instance;
    }

    /** 读取保存的设备ID，没有时返回 "" */
    public String readDeviceID() {
        return read(DEVICE_FILE);
    }

    /** 读取经纪人端保存的设备ID，没有时返回 "" */
    public String readAgentDeviceID() {
        return read(AGENT_DEVICE_FILE);
    }

    /** 保存设备ID，覆盖原有的 */
    public void saveDeviceID(String deviceId) {
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        // Overwrites the file; a write error is only logged and may leave no ID or a partial one.
        try (OutputStream out = new FileOutputStream(new File(mDir, DEVICE_FILE))) {
            out.write(deviceId.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("GetDeviceIdUtils", e.getMessage());
        }
    }

    /** 生成新的设备ID并保存 */
    public String getDeviceId() {
        // 32 hex characters: a random UUID with its hyphens removed.
        String deviceId = UUID.randomUUID().toString().replace("-", "");
        saveDeviceID(deviceId);
        return deviceId;
    }

    private String read(String name) {
        File file = new File(mDir, name);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the file length; the loop repeats because a single read may return fewer
            // bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int len;
            while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            // Only the bytes actually read are decoded, and trim drops surrounding whitespace such
            // as a trailing newline.
            return new String(data, 0, off, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
