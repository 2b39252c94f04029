/*
 * Lazily created single instance that downloads an image through Glide and returns the absolute
 * path of the cached file.
 */
package com.talnelix.devices.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * 图片选择器的缓存引擎：返回网络图片在 Glide 磁盘缓存中的文件路径
 */
public class GlideCacheEngine implements CacheResourcesEngine {
    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            instance = new GlideCacheEngine();
        }
        return instance;
    }

    /** 需在子线程调用；取不到时返回空字符串 */
    @Override
    public String onCachePath(Context context, String url) {
        try {
            // get() blocks until Glide finishes. Any exception, including a failed download or an
            // interruption, becomes an empty string.
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file != null ? file.getAbsolutePath() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
