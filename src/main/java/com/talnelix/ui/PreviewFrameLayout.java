/*
 * FrameLayout whose height follows its measured width and a width-to-height ratio, forced as an
 * exact height spec in onMeasure; without a positive ratio, or with an unspecified width, it
 * measures like a plain FrameLayout.
 */
package com.talnelix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按给定宽高比确定高度的 FrameLayout：宽度照布局给定，高度 = 宽度 / 宽高比
 */
public class PreviewFrameLayout extends FrameLayout {
    private double mAspectRatio;

    public PreviewFrameLayout(Context context) {
        super(context);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param ratio 宽 / 高，不大于 0 时不限制
     */
    public void setAspectRatio(double ratio) {
        // Only a changed ratio triggers a new layout pass.
        if (mAspectRatio != ratio) {
            mAspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width has no usable size to derive a height from.
        if (mAspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rounds to the nearest pixel: width 1080 at a ratio of 4/3 gives 810.
            int height = (int) (width / mAspectRatio + 0.5);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
