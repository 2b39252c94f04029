/*
 * Draws a 270-degree arc that turns once every ROUND_MS milliseconds. onDraw derives the start
 * angle from the drawing time and, while the view is visible, asks for the next frame, so the
 * animation runs itself with no timer.
 */
package com.talnelix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈的加载提示：显示时一段圆弧不停旋转
 */
public class CircleProgressBar extends View {
    private static final long ROUND_MS = 1000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3 density-independent pixels, so it looks equally thick at any screen
        // density.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xffcccccc);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Insets the square by half the stroke on each side so the stroke is not clipped. With
        // width 100, height 80 and stroke 6, size is 74, left is 13 and top is 3.
        float size = Math.min(getWidth(), getHeight()) - 2 * half;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        // Maps the time within the current round to an angle. A drawing time of 1250 ms is 250 ms
        // into a round, which gives a start angle of 90 degrees.
        float start = 360f * (getDrawingTime() % ROUND_MS) / ROUND_MS;
        canvas.drawArc(mOval, start, 270, false, mPaint);
        // 只在显示时继续转
        if (getVisibility() == VISIBLE) {
            // Once the view is hidden, no new frame is requested and the arc stops until the view
            // is drawn again.
            postInvalidateOnAnimation();
        }
    }
}
