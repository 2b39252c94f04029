/*
 * Builds the X and Y scale animators that grow a view from a start factor to full size; the caller
 * sets the duration and starts them.
 */
package com.i.recycler.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 列表项首次出现时从一半大小放大到原大小
 */
public class ScaleInAnimation {
    private static final float DEFAULT_SCALE_FROM = .5f;
    /**
     * Start scale; 0.5 by default.
     */
    private final float mFrom;

    public ScaleInAnimation() {
        this(DEFAULT_SCALE_FROM);
    }

    public ScaleInAnimation(float from) {
        mFrom = from;
    }

    public Animator[] getAnimators(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f);
        return new Animator[]{scaleX, scaleY};
    }
}
