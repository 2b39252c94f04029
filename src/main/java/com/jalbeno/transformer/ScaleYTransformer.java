/*
 * Stretches a ViewPager page vertically less as it moves off-centre: scale is 1 at position 0 and
 * falls linearly to a floor of 0.9, which also holds for pages beyond one page away.
 */
package com.jalbeno.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * y轴缩放效果
 */
public class ScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            view.setScaleY(scaleFactor);
        } else {
            view.setScaleY(MIN_SCALE);
        }
    }
}
