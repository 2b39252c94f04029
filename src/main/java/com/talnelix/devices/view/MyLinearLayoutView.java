/*
 * Lets a LinearLayout take drag gestures away from its children while a flag, on by default, is
 * set. Taps still reach the children, since only ACTION_MOVE is intercepted.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayoutView extends LinearLayout {
    private boolean isClosSlide = true;

    public MyLinearLayoutView(Context context) {
        super(context);
    }

    public MyLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isClosSlide) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }

    /**
     * Passing false stops the interception, so children receive move events again.
     */
    public void setClosSlide(boolean closSlide) {
        isClosSlide = closSlide;
    }
}
