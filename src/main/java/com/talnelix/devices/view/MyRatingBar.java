/*
 * Makes editing follow the clickable flag instead of whether a change listener is set, and reports
 * whole-star ratings through its own listener. User touches reach the listener through
 * onRatingChanged; setStar can report changes made in code.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 评价用的整星评分条：点击选择 1 到 5 颗星，setClickable(false) 后只显示
 */
public class MyRatingBar extends SimpleRatingBar {

    public interface OnRatingListener {
        void onRating(MyRatingBar ratingBar, int rating);
    }

    private OnRatingListener mOnRatingListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar starts clickable, so it is editable by default even with no listener.
        setClickable(true);
    }

    public void setOnRatingListener(OnRatingListener listener) {
        mOnRatingListener = listener;
    }

    /**
     * 设置星数，notify 为 true 时同时回调 OnRatingListener
     */
    public void setStar(int star, boolean notify) {
        setRating(star);
        if (notify && mOnRatingListener != null) {
            // getRating is reported rather than star, so the value is already clamped, for example
            // 7 arrives as 5. setRating reports with fromUser false, so this is the only callback
            // for that change.
            mOnRatingListener.onRating(this, (int) getRating());
        }
    }

    @Override
    protected boolean isUserEditable() {
        return isClickable();
    }

    @Override
    protected void onRatingChanged(float rating, boolean fromUser) {
        super.onRatingChanged(rating, fromUser);
        if (fromUser && mOnRatingListener != null) {
            mOnRatingListener.onRating(this, (int) rating);
        }
    }
}
