/*
 * Wraps Glide for an ImageView. error, skipMemoryCache and diskCacheStrategy accumulate in
 * mOptions through chained calls. Each load overload applies a clone of those options plus its own
 * placeholder and optional transform, then loads into this view.
 */
package com.loadiamge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载网络图片的 ImageView。error/skipMemoryCache/diskCacheStrategy 设置的选项保存在本控件上，
 * 之后每次 load 都会带上；占位图和圆角/圆形只作用于那一次 load。
 */
public class GlideImageView extends AppCompatImageView {
    /**
     * Shared settings for every later load. Only the builder methods reassign this field.
     */
    private RequestOptions mOptions = new RequestOptions();

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载失败时显示的图片
     */
    public GlideImageView error(int resId) {
        mOptions = mOptions.error(resId);
        return this;
    }

    public GlideImageView skipMemoryCache(boolean skip) {
        mOptions = mOptions.skipMemoryCache(skip);
        return this;
    }

    public GlideImageView diskCacheStrategy(DiskCacheStrategy strategy) {
        mOptions = mOptions.diskCacheStrategy(strategy);
        return this;
    }

    public void load(String url) {
        load(url, 0);
    }

    /**
     * @param placeholder 加载中显示的图片，0 表示没有
     */
    public void load(String url, int placeholder) {
        // Cloning keeps this call's placeholder out of mOptions, so a later load doesn't inherit
        // it.
        Glide.with(this).load(url).apply(mOptions.clone().placeholder(placeholder)).into(this);
    }

    /**
     * 圆角图片
     *
     * @param radius 圆角半径（dp）
     */
    public void load(String url, int placeholder, int radius) {
        // Converts dp to px, rounding to nearest: 8 dp at density 2.75 is 22 + 0.5, which becomes
        // 22 px. Math.max keeps the radius at 1 px or more, even for 0 dp.
        int px = (int) (radius * getResources().getDisplayMetrics().density + 0.5f);
        // CenterCrop runs first, so the corners are rounded on the cropped, view-shaped bitmap.
        Glide.with(this).load(url)
                .apply(mOptions.clone().placeholder(placeholder).transform(new CenterCrop(), new RoundedCorners(Math.max(1, px))))
                .into(this);
    }

    /**
     * 圆形图片（头像）
     */
    public void loadCircle(String url, int placeholder) {
        Glide.with(this).load(url).apply(mOptions.clone().placeholder(placeholder).circleCrop()).into(this);
    }
}
