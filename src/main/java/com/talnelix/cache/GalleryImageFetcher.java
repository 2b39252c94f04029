/*
 * Loads downscaled local images into ImageViews. A cached bitmap is shown at once. Otherwise the
 * view is cleared, the file is decoded on a ThreadPoolUtils worker, and the result is cached and
 * posted back to the main thread. The view's tag holds the latest requested path, so results for
 * older requests are dropped. Nothing is cached until addImageCache has been called.
 */
package com.talnelix.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.talnelix.utils.ThreadPoolUtils;

/**
 * 本地图片缩略图加载：在后台按目标尺寸采样解码，放入 ImageCache，再在主线程显示
 */
public class GalleryImageFetcher {

    private final int mImageWidth;
    private final int mImageHeight;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageCache mImageCache;

    public GalleryImageFetcher(Context context, int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
    }

    public void addImageCache(Context context, ImageCache.ImageCacheParams cacheParams) {
        mImageCache = new ImageCache(cacheParams);
    }

    /** 显示 path 的缩略图；列表复用 ImageView 时只显示最后一次请求的图片 */
    public void loadImage(final String path, final ImageView imageView) {
        imageView.setTag(path);
        Bitmap cached = mImageCache == null ? null : mImageCache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(null);
        ThreadPoolUtils.execute(() -> {
            final Bitmap bitmap = decode(path);
            if (bitmap == null) {
                // On decode failure the view stays cleared.
                return;
            }
            if (mImageCache != null) {
                mImageCache.put(path, bitmap);
            }
            mHandler.post(() -> {
                // A recycled view has been retagged with a newer path by now, so this bitmap is
                // skipped, though it stays cached.
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles only while both sides would stay at or above the target. 4000×3000 for 200×200
        // stops at 8 (500×375), because 16 would make the height 187.
        while (options.outWidth / (sample * 2) >= mImageWidth && options.outHeight / (sample * 2) >= mImageHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
