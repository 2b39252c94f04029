/*
 * Image view for one grid cell that center-crops a picture loaded by Glide and can draw a centered
 * icon over it. setData stores the item, resolves the icon resource, adds the public image prefix
 * from AppConfig to relative URLs, and starts the load with a placeholder. onDraw then paints the
 * icon on top of whatever the image view drew.
 */
package com.talnelix.devices.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;

/**
 * 九宫格里的一张图：用 Glide 加载图片（loadGif 为 false 时 GIF 只显示第一帧），
 * 有 drawableImg 时在图片中间叠画这个图标（视频的播放按钮）
 */
public class ImageCell extends AppCompatImageView {

    private ImageData mData;
    /**
     * Null when the item's icon resource id is 0.
     */
    private Drawable mOverlay;

    public ImageCell(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public ImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public ImageData getData() {
        return mData;
    }

    public void setData(ImageData data, boolean loadGif) {
        mData = data;
        mOverlay = data.getDrawableImg() != 0 ? ContextCompat.getDrawable(getContext(), data.getDrawableImg()) : null;
        // 相对地址加上公共图片域名，与大图查看一致
        String url = data.getUrl();
        if (!TextUtils.isEmpty(url) && !(url.contains("http://") || url.contains("https://"))) {
            url = AppConfig.getInstance().getPublicImageURL() + url;
        }
        if (loadGif) {
            Glide.with(this).load(url).placeholder(R.drawable.default_load_image).into(this);
        } else {
            // asBitmap decodes a GIF as a still image of its first frame.
            Glide.with(this).asBitmap().load(url).placeholder(R.drawable.default_load_image).into(this);
        }
        // Redraws so a new or removed overlay shows even before the image load finishes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOverlay != null) {
            // The icon is at most a third of the shorter side and never larger than its own larger
            // intrinsic dimension. Example: a 300x240 cell with a 96x96 icon gives min(80, 96) =
            // 80, placed at (110, 80).
            int size = Math.min(Math.min(getWidth(), getHeight()) / 3,
                    Math.max(mOverlay.getIntrinsicWidth(), mOverlay.getIntrinsicHeight()));
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            mOverlay.setBounds(left, top, left + size, top + size);
            mOverlay.draw(canvas);
        }
    }
}
