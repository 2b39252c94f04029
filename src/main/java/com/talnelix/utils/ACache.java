/*
 * Disk key-value cache that stores each key in its own file, named by the key's MD5, under a
 * directory in the app cache dir. Strings, JSON objects and Serializable objects are turned into
 * bytes and written by the byte-array put. Reads go through getAsBinary and convert back,
 * returning null when the file is absent or cannot be read or parsed. Instances are shared per
 * directory path through a static map.
 */
package com.talnelix.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 键值磁盘缓存：每个 key 一个文件（文件名为 key 的 MD5），存字符串、json、字节和可序列化对象，
 * 放在应用缓存目录下的 ACache 目录
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    /**
     * Keyed by absolute directory path, giving one instance per directory.
     */
    private static final Map<String, ACache> mInstances = new HashMap<>();
    /**
     * Set on every get call; getFilePath returns null before the first call.
     */
    private static String mFilePath;

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    /**
     * Synchronized on the class so concurrent callers receive the same instance.
     */
    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        mFilePath = dir.getAbsolutePath();
        ACache cache = mInstances.get(mFilePath);
        if (cache == null) {
            cache = new ACache(dir);
            mInstances.put(mFilePath, cache);
        }
        return cache;
    }

    /** 缓存目录路径，ACache.get 之后可用 */
    public static String getFilePath() {
        return mFilePath;
    }

    public void put(String key, String value) {
        // Encoded as UTF-8, matching the decoding in getAsString.
        put(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    /**
     * If serialization fails, the error is logged and nothing is written, so any earlier value
     * stays.
     */
    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.e("ACache", e.getMessage());
            return;
        }
        put(key, bytes.toByteArray());
    }

    /**
     * Synchronized with getAsBinary and remove on this instance. FileOutputStream truncates the
     * file first, so a write error is only logged and can leave a partial file.
     */
    public synchronized void put(String key, byte[] value) {
        if (!mDir.exists()) {
            // The directory is created on first write, not in the constructor.
            mDir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value);
        } catch (IOException e) {
            Log.e("ACache", e.getMessage());
        }
    }

    /** 没有缓存时返回 null */
    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** 没有缓存或内容不是 json 对象时返回 null */
    public JSONObject getAsJSONObject(String key) {
        String text = getAsString(key);
        if (text == null) {
            return null;
        }
        try {
            // Text that is not a JSON object, such as an array, throws here and gives null.
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** 没有缓存或不能反序列化时返回 null */
    public Object getAsObject(String key) {
        byte[] data = getAsBinary(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // Any IO or class-loading failure gives null, for example on a file written by
            // put(String).
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /** 没有缓存时返回 null */
    public synchronized byte[] getAsBinary(String key) {
        File file = file(key);
        // A missing file, or a directory at that path, gives null.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file existed or deletion failed.
        return file(key).delete();
    }

    private File file(String key) {
        // Hashing turns any key into a valid file name, and equal keys map to the same file.
        return new File(mDir, com.talnelix.net.MD5.getMD5(key));
    }
}
