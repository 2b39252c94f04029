/*
 * RelativeLayout that clips its children's drawing to a rounded rectangle with four separately set
 * corner radii; dispatchDraw rebuilds the path from the radii array at the current size on every
 * draw.
 */
package com.talnelix.ui.RCLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可分别设置四个角圆角的 RelativeLayout：子控件按圆角矩形裁剪，未设置的角保持直角
 */
public class RCRelativeLayout extends RelativeLayout {
    /** 左上、右上、右下、左下，每个角 x/y 两个值（像素） */
    private final float[] mRadii = new float[8];
    /**
     * Reused across draws so no Path or RectF is allocated per frame.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopLeftRadius(int radius) {
        setRadius(0, radius);
    }

    public void setTopRightRadius(int radius) {
        setRadius(1, radius);
    }

    public void setBottomRightRadius(int radius) {
        setRadius(2, radius);
    }

    public void setBottomLeftRadius(int radius) {
        setRadius(3, radius);
    }

    /**
     * Corner 0-3 fills the x/y pair at indices 2*corner and 2*corner+1 with the same value, giving
     * a circular corner; invalidate redraws with the new clip.
     */
    private void setRadius(int corner, int radius) {
        mRadii[corner * 2] = radius;
        mRadii[corner * 2 + 1] = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt on each draw so the clip always matches the current size.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        // Saving before the clip and restoring after it confines the clip to the children's
        // drawing.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
