/*
 * Draws five stars and keeps one clamped float rating. Each star is drawn in the empty colour,
 * then redrawn in the fill colour, clipped to the part of the rating that falls on it. Touches map
 * the x position to a whole star count and go through setRatingInternal. That method clamps the
 * value, skips unchanged values, redraws and calls onRatingChanged. Subclasses can override that
 * hook and isUserEditable.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条：5 颗星，分数可带小数（按比例填充）。
 * 设置了 OnRatingBarChangeListener 的评分条可以点击或滑动选择整颗星，否则只用于显示。
 */
public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private float mRating;
    private float mStarSpacing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private OnRatingBarChangeListener mListener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStarSpacing = dp(4);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setRating(float rating) {
        setRatingInternal(rating, false);
    }

    public float getRating() {
        return mRating;
    }

    protected void setRatingInternal(float rating, boolean fromUser) {
        // Example: 6.2 becomes 5 and -1 becomes 0.
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        // A repeated value returns here, so neither a redraw nor the callback runs. This is what
        // happens while a finger moves within the same star.
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        invalidate();
        onRatingChanged(rating, fromUser);
    }

    /** 分数改变后回调 */
    protected void onRatingChanged(float rating, boolean fromUser) {
        if (mListener != null) {
            mListener.onRatingChanged(this, rating, fromUser);
        }
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * 星星的圆角，unit 为 TypedValue 的单位（如 COMPLEX_UNIT_DIP）
     */
    public void setStarCornerRadius(float radius, int unit) {
        float px = TypedValue.applyDimension(unit, radius, getResources().getDisplayMetrics());
        // A zero or negative radius removes the effect, leaving sharp star points.
        mPaint.setPathEffect(px > 0 ? new CornerPathEffect(px) : null);
        invalidate();
    }

    /** 用户能否选择分数 */
    protected boolean isUserEditable() {
        return mListener != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float starSize = dp(18);
        // Example at density 2: stars are 36px and gaps 8px, giving 36*5 + 8*4 = 212px wide and
        // 36px tall before padding. resolveSize lets an exact parent spec override these values.
        int width = (int) (starSize * NUM_STARS + mStarSpacing * (NUM_STARS - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float getStarSize() {
        // The star size is the smaller of the per-star share of the width after gaps and the inner
        // height, so stars stay square and fit. If the view is too small, the size becomes 0.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - mStarSpacing * (NUM_STARS - 1)) / NUM_STARS;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getStarSize();
        // This centres the row vertically when the inner height exceeds the star size.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (size + mStarSpacing);
            buildStar(left, top, size);
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
            // Example: rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left fraction of the star's box fills the star from left to
                // right.
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(FILL_COLOR);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /** 五角星路径 */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // Inner points at 40% of the outer radius set the depth of the notches.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart alternate between the outer and inner radius. They start
            // at -90, which is straight up because screen y grows downward.
            double angle = Math.toRadians(-90 + k * 36);
            float radius = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not editable, or is disabled, gets only the plain View touch handling.
        if (!isUserEditable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star plus its gap is one step, and the ceiling picks the star under the
                // finger. Example: with 36px stars and 8px gaps, x = 50 gives 50/44 ≈ 1.14, which
                // rounds up to 2. A touch at or left of the first star still yields 1. Values past
                // the last star are clamped to 5 by setRatingInternal.
                int star = Math.max(1, (int) Math.ceil(x / (getStarSize() + mStarSpacing)));
                setRatingInternal(star, true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The touch is consumed here, so performClick is called on release to keep
                    // click listeners and accessibility working.
                    performClick();
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed as well, so the rest of the gesture
                // stays with this view.
                return true;
        }
    }
}
