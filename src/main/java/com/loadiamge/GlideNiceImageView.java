/*
 * Rounds all four corners of a GlideImageView by clipping everything it draws to a
 * rounded-rectangle path, which is rebuilt whenever the size changes.
 */
package com.loadiamge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 四角圆角的 GlideImageView：图片和背景都裁成圆角矩形
 */
public class GlideNiceImageView extends GlideImageView {
    private static final float CORNER_DP = 4f;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public GlideNiceImageView(Context context) {
        super(context);
    }

    public GlideNiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideNiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A fixed 4 dp radius in pixels, for example 12 px at density 3.
        float radius = CORNER_DP * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw rather than onDraw also cuts the background. Saving and restoring keeps
        // the clip out of the rest of the parent's canvas.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
