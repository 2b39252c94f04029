/*
 * Full-screen black image viewer built on a ViewPager over a copy of the given list. Each page is
 * an ImageView filled by the XPopupImageLoader. Pages whose item has a video address also get a
 * centred play icon that forwards to videoOnClick, while a tap on the image dismisses the viewer.
 * The source thumbnail is hidden in onShow and restored in onDismiss. On each page change the
 * OnSrcViewUpdateListener receives the new position, so the caller can swap the thumbnail through
 * updateSrcView.
 */
package com.talnelix.devices.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnelix.devices.xpopup.interfaces.OnSrcViewUpdateListener;
import com.talnelix.devices.xpopup.interfaces.XPopupImageLoader;
import com.talnelix.devices.xpopup.photoview.ImageInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏大图查看：左右翻页，图片由 XPopupImageLoader 加载；视频项中间有播放按钮，点击交给 videoOnClick，
 * 点图片收起。查看期间原图（updateSrcView 设置）隐藏，收起后恢复。
 */
public class ImageViewerPopupView extends BasePopupView {

    /**
     * Filled from the caller's list in the constructor; adding to or removing from the caller's
     * list afterwards does not change the pager.
     */
    private final List<ImageInfoBean> mUrls = new ArrayList<>();
    private final int mStartPosition;
    private final OnSrcViewUpdateListener mSrcViewUpdateListener;
    private final XPopupImageLoader mImageLoader;
    /**
     * Thumbnail hidden while the viewer is shown; it is replaced through updateSrcView as the
     * pages change.
     */
    private ImageView mSrcView;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<ImageInfoBean> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        mSrcView = srcView;
        mStartPosition = position;
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mSrcViewUpdateListener = srcViewUpdateListener;
        mImageLoader = imageLoader;
        setBackgroundColor(Color.BLACK);
    }

    /**
     * 当前页对应的原图
     */
    public void updateSrcView(ImageView srcView) {
        // Makes the previous thumbnail visible again before switching, unless the same view is
        // passed in.
        if (mSrcView != null && mSrcView != srcView) {
            mSrcView.setVisibility(VISIBLE);
        }
        mSrcView = srcView;
        // Hides the new thumbnail only while the viewer is attached; before the first show, onShow
        // hides it instead.
        if (mSrcView != null && isShow()) {
            mSrcView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void initPopupContent() {
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the page view itself, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(getContext());
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(imageView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageInfoBean bean = mUrls.get(position);
                if (mImageLoader != null) {
                    mImageLoader.loadImage(position, bean, imageView);
                }
                imageView.setOnClickListener(v -> dismiss());
                // A non-empty video address marks the item as a video cover and adds the play
                // button on top of the image.
                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    ImageView play = new ImageView(getContext());
                    play.setImageResource(android.R.drawable.ic_media_play);
                    play.setOnClickListener(v -> {
                        if (mImageLoader != null) {
                            // Receives the item and its image view; the loader decides how the
                            // video is played.
                            mImageLoader.videoOnClick(bean, imageView);
                        }
                    });
                    page.addView(play, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set before the page-change listener is added, so opening at the start page does not call
        // onSrcViewUpdate.
        pager.setCurrentItem(mStartPosition);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mSrcViewUpdateListener != null) {
                    mSrcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onShow() {
        if (mSrcView != null) {
            mSrcView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDismiss() {
        if (mSrcView != null) {
            mSrcView.setVisibility(VISIBLE);
        }
    }
}
