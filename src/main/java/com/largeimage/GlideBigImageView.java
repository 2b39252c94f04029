/*
 * Shows a very tall image without ever holding it as one bitmap. load downloads the original file
 * through Glide, and showFile cuts the file into horizontal strips with BitmapRegionDecoder. Each
 * strip is decoded with a power-of-two sample and added as an ImageView to a vertical LinearLayout
 * inside this ScrollView. Progress goes through ProgressManager, which holds the listener by URL
 * from before the request starts until the target finishes, fails or is cleared. mTarget keeps the
 * current request so that a new load first cancels the old one.
 */
package com.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.loadiamge.progress.OnProgressListener;
import com.loadiamge.progress.ProgressManager;

import java.io.File;
import java.io.IOException;

/**
 * 特大长图：用 Glide 下载原图文件，再按控件宽度分段解码成多张图片竖着排，上下滚动查看，避免整张位图超出纹理和内存限制
 */
public class GlideBigImageView extends ScrollView {
    /** 每段在屏幕上最多占的高度（像素） */
    private static final int STRIP_MAX_HEIGHT = 2048;
    /**
     * The scroll view's sole child. It holds the placeholder first and then the decoded strips,
     * and it is emptied at the start of every load.
     */
    private final LinearLayout mContainer;
    private CustomTarget<File> mTarget;

    public GlideBigImageView(Context context) {
        this(context, null);
    }

    public GlideBigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideBigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param placeholder 下载完成前显示的图片
     * @param listener    下载进度；下载结束（成功或失败）时以 isComplete=true 回调
     */
    public void load(final String url, int placeholder, final OnProgressListener listener) {
        mContainer.removeAllViews();
        if (placeholder != 0) {
            ImageView holder = new ImageView(getContext());
            holder.setImageResource(placeholder);
            mContainer.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Clearing the previous target cancels its download, and its onLoadCleared drops that
        // URL's listener, so the old result no longer reaches this view.
        if (mTarget != null) {
            Glide.with(this).clear(mTarget);
        }
        // Registered before the request starts, because the interceptor only wraps response bodies
        // for URLs already in the map.
        ProgressManager.addListener(url, listener);
        mTarget = Glide.with(this).download(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                ProgressManager.removeListener(url);
                boolean shown = showFile(resource);
                // A file that can't be opened as an image ends as complete at 0%. A shown file
                // ends at 100%, with the file length given as both the bytes read and the total.
                if (listener != null && !shown) {
                    listener.onProgress(true, 0, 0, 0);
                } else if (listener != null) {
                    long length = resource.length();
                    listener.onProgress(true, 100, length, length);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ProgressManager.removeListener(url);
                if (listener != null) {
                    listener.onProgress(true, 0, 0, 0);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                ProgressManager.removeListener(url);
            }
        });
    }

    /** 文件读不成图时返回 false */
    private boolean showFile(File file) {
        BitmapRegionDecoder decoder = null;
        try {
            decoder = BitmapRegionDecoder.newInstance(file.getAbsolutePath(), false);
            int imageWidth = decoder.getWidth();
            int imageHeight = decoder.getHeight();
            // Before layout the view is 0 wide, so the screen width is used instead.
            int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            if (imageWidth <= 0 || imageHeight <= 0) {
                return true;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample while the decoded width would still be at least the view width,
            // so a strip is never decoded narrower than it is shown. For example, 4320 px into
            // 1080: 2160 and 1080 both pass and 540 does not, which gives inSampleSize 4.
            while (imageWidth / (options.inSampleSize * 2) >= viewWidth) {
                options.inSampleSize *= 2;
            }
            // Scale maps source rows to on-screen pixels. At 1080/4320 = 0.25, each strip covers
            // 2048 / 0.25 = 8192 source rows and shows as 2048 px.
            float scale = (float) viewWidth / imageWidth;
            // 每段原图高度：缩放到屏幕后不超过 STRIP_MAX_HEIGHT
            int stripHeight = Math.max(1, (int) (STRIP_MAX_HEIGHT / scale));
            mContainer.removeAllViews();
            // A 20000-row image at that size gives strips starting at 0, 8192 and 16384. The last
            // strip covers 3616 rows and shows 904 px tall.
            for (int top = 0; top < imageHeight; top += stripHeight) {
                int bottom = Math.min(imageHeight, top + stripHeight);
                // Each region spans the full source width. The sample shrinks it, and FIT_XY with
                // the computed height stretches it to exactly the strip's share of the view.
                Bitmap strip = decoder.decodeRegion(new Rect(0, top, imageWidth, bottom), options);
                if (strip == null) {
                    continue;
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(strip);
                mContainer.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, Math.round((bottom - top) * scale))));
            }
            return true;
        } catch (IOException e) {
            // newInstance throws before the container is emptied, so the placeholder stays and
            // load reports completion at 0%.
            e.printStackTrace();
            return false;
        } finally {
            if (decoder != null) {
                // Recycling in finally frees the decoder on every path, including the early
                // returns.
                decoder.recycle();
            }
        }
    }
}
