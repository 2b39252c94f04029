/*
 * Wraps Glide to load a URL into an ImageView with one shared set of request options, reached
 * through getInstance. The options start with disk caching off and the default load image as both
 * placeholder and error image. Each chained setter changes that same options object in place and
 * returns this. Settings therefore persist for every later loadImage on the instance, not just the
 * next one. loadImage applies the options with animation turned off, on a request built from the
 * view's context.
 */
package com.talnelix.devices.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talnelix.devices.R;

public class GlideLoaderUtils {
    /**
     * Created lazily on the first getInstance call; the public constructor can still make separate
     * instances, each with its own options.
     */
    private static GlideLoaderUtils instance;
    private RequestOptions options;

    private int defaultImageRes = R.drawable.default_load_image;
    private int errorImageRes = R.drawable.default_load_image;

    public static GlideLoaderUtils getInstance() {
        if (null == instance) {
            instance = new GlideLoaderUtils();
        }
        return instance;
    }

    public GlideLoaderUtils() {
        // 设置默认图片、缓存等设置
        options = new RequestOptions()
                // 禁用磁盘缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                // 设置图片加载状态时的图片
                .placeholder(defaultImageRes)
                // 设置图片加载失败时的图片
                .error(errorImageRes);
    }

    // 获取RequestOptions对象
    private RequestOptions getOptions() {
        if (null == options) {
            options = new RequestOptions();
        }
        return options;
    }

    // 设置加载状态时的占位图片
    public GlideLoaderUtils placeholder(int placeholderRes) {
        getOptions().placeholder(placeholderRes);
        return this;
    }
    // 设置加载失败时的图片
    public GlideLoaderUtils error(int errorRes) {
        getOptions().error(errorRes);
        return this;
    }
    // 设置中间裁剪
    public GlideLoaderUtils centerCrop() {
        getOptions().centerCrop();
        return this;
    }
    // 设置使图像变合适
    public GlideLoaderUtils fitCenter() {
        getOptions().fitCenter();
        return this;
    }
    // 设置居中显示，不超出View的边界
    public GlideLoaderUtils centerInside() {
        getOptions().centerInside();
        return this;
    }
    // 将图片转换为圆形
    public GlideLoaderUtils circleCrop() {
        getOptions().circleCrop();
        return this;
    }
    // 应用自定义变换，并跳过内存缓存
    public GlideLoaderUtils transform(Transformation<Bitmap> transformation) {
        // Also turns off the memory cache, and like the other setters this stays in effect for
        // later loads through the same options.
        getOptions().skipMemoryCache(true).transform(transformation);
        return this;
    }
    /** 设置不进行磁盘缓存
     * DiskCacheStrategy.NONE ： 不进行磁盘缓存
     */
    public GlideLoaderUtils diskCacheStrategy() {
        getOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        return this;
    }

    public void loadImage(String urlString, ImageView ivImage) {
        Glide.with(ivImage.getContext()).load(urlString).apply(getOptions().dontAnimate()).into(ivImage);
    }
}
