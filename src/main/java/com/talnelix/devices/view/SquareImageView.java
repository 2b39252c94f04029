/*
 * Image view that passes its width constraint into the height as well, so both sides are measured
 * under the same rule.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.util.AttributeSet;

import com.loadiamge.GlideImageView;

/**
 * 正方形图片：高度跟随宽度
 */
public class SquareImageView extends GlideImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the parent class measures the height
        // under the same mode and size as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
