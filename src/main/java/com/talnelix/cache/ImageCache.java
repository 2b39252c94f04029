/*
 * A memory-only LRU cache of bitmaps keyed by path. Its limit, in kilobytes, is a fraction of the
 * heap limit taken from the params.
 */
package com.talnelix.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，大小为可用内存的一定比例
 */
public class ImageCache {

    private final LruCache<String, Bitmap> mMemoryCache;

    ImageCache(ImageCacheParams params) {
        // For example, a 256 MB heap limit and the default 0.25 give 262144 × 0.25 = 65536 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 * params.memCacheSizePercent);
        mMemoryCache = new LruCache<String, Bitmap>(Math.max(1, maxKb)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counts in kilobytes to match the limit, with at least 1 per entry so tiny
                // bitmaps still count toward eviction.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    Bitmap get(String key) {
        return mMemoryCache.get(key);
    }

    void put(String key, Bitmap bitmap) {
        mMemoryCache.put(key, bitmap);
    }

    /** 缓存参数 */
    public static class ImageCacheParams {

        float memCacheSizePercent = 0.25f;

        /** uniqueName 为缓存名称，只做内存缓存时不使用 */
        public ImageCacheParams(Context context, String uniqueName) {
        }

        /** 内存缓存占可用内存的比例 */
        public void setMemCacheSizePercent(float percent) {
            memCacheSizePercent = percent;
        }
    }
}
