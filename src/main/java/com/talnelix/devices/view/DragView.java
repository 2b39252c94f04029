/*
 * Turns an image view into a draggable icon confined to bounds the page supplies. On each press it
 * clears the drag flag, records the raw touch point and calls SelectUtils.getData with this view.
 * Once movement passes the touch slop, each move shifts the view by the raw-coordinate delta,
 * clamped to the bounds. Every event is still passed to the superclass, so a click also fires
 * after a drag.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.talnelix.devices.util.SelectUtils;

/**
 * 可拖动的悬浮图标。按下时先回调 SelectUtils（页面在这里用 setScreenWidthHeight 设置拖动范围），
 * 拖动范围是上边界 top 以下、宽高为 width × height 的区域。
 * 拖动结束时同样会产生点击，点击里用 isDrag 区分是不是拖动。
 */
public class DragView extends AppCompatImageView {

    private SelectUtils mSelectUtils;
    private int mTop;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mLastRawX;
    private float mLastRawY;
    private float mDownRawX;
    private float mDownRawY;
    private boolean isDrag = false;
    /**
     * This is the minimum travel before a press counts as a drag. Finger jitter below it leaves
     * the press as a plain tap.
     */
    private final int mTouchSlop;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSelectUtils(SelectUtils selectUtils) {
        mSelectUtils = selectUtils;
    }

    /**
     * 拖动范围：top 上边界，width、height 所在区域的宽高
     */
    public void setScreenWidthHeight(int top, int width, int height) {
        mTop = top;
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                // Raw screen coordinates are used because the event's own x and y are relative to
                // this view, which moves during the drag.
                mDownRawX = mLastRawX = event.getRawX();
                mDownRawY = mLastRawY = event.getRawY();
                if (mSelectUtils != null) {
                    mSelectUtils.getData(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, not from the last move, so several
                // small moves add up until they pass the slop.
                if (!isDrag && Math.hypot(event.getRawX() - mDownRawX, event.getRawY() - mDownRawY) > mTouchSlop) {
                    isDrag = true;
                }
                // Nothing moves until positive bounds are set. Example: with width 1080 and a
                // 120px-wide view, x is clamped to 0..960, and y is clamped between mTop and the
                // height minus the view height.
                if (isDrag && mScreenWidth > 0 && mScreenHeight > 0) {
                    float x = getX() + event.getRawX() - mLastRawX;
                    float y = getY() + event.getRawY() - mLastRawY;
                    setX(Math.max(0, Math.min(x, mScreenWidth - getWidth())));
                    setY(Math.max(mTop, Math.min(y, mScreenHeight - getHeight())));
                }
                // The last point is updated even before dragging starts, so the first dragging
                // move applies only the delta since the previous event.
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                break;
        }
        return super.onTouchEvent(event);
    }
}
