/*
 * Lets a user long-press a grid cell and drag it to reorder. dispatchTouchEvent records each touch
 * point and schedules startDrag after the long-press timeout, cancelling it if the finger first
 * moves beyond the touch slop. startDrag snapshots the cell into a bitmap and has the adapter hide
 * that cell. During the drag, each cell the finger enters is swapped in through reorderItems, and
 * dispatchDraw paints the snapshot under the finger. stopDrag shows every cell again and frees the
 * snapshot. Dragging starts only when the adapter implements DragGridBaseAdapter.
 */
package com.talnelix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可长按拖动排序的网格：长按某格后它跟着手指移动，经过别的格子时让适配器交换顺序，松手放下
 */
public class DragableGridView extends GridView {

    /**
     * 支持拖动排序的适配器
     */
    public interface DragGridBaseAdapter {
        /**
         * 把 oldPosition 的条目移到 newPosition
         */
        void reorderItems(int oldPosition, int newPosition);

        /**
         * 隐藏正被拖动的格子（-1 表示都显示）
         */
        void setHideItem(int hidePosition);
    }

    private final int mTouchSlop;
    private int mDragPosition = INVALID_POSITION;
    private boolean mDragging;
    private Bitmap mDragBitmap;
    /**
     * Touch points in view coordinates, updated before each event is handled, so startDrag,
     * onDragMove and dispatchDraw all see the latest position.
     */
    private float mDownX, mDownY, mTouchX, mTouchY;
    /**
     * Where inside the cell the finger pressed, so the snapshot keeps that point under the finger
     * instead of jumping to its corner.
     */
    private float mOffsetX, mOffsetY;

    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragableGridView(Context context) {
        this(context, null);
    }

    public DragableGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragableGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTouchX = ev.getX();
        mTouchY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mTouchX;
                mDownY = mTouchY;
                // Over gaps between cells pointToPosition gives INVALID_POSITION, and no long
                // press is scheduled.
                mDragPosition = pointToPosition((int) mTouchX, (int) mTouchY);
                if (mDragPosition != INVALID_POSITION && getAdapter() instanceof DragGridBaseAdapter) {
                    postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    onDragMove();
                    // During a drag, moves are consumed here and never reach the grid, so it does
                    // not scroll.
                    return true;
                }
                if (Math.abs(mTouchX - mDownX) > mTouchSlop || Math.abs(mTouchY - mDownY) > mTouchSlop) {
                    removeCallbacks(mLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                if (mDragging) {
                    stopDrag();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag() {
        // Child views exist only for visible rows, so the adapter position is turned into a child
        // index.
        View child = getChildAt(mDragPosition - getFirstVisiblePosition());
        if (child == null || child.getWidth() <= 0 || child.getHeight() <= 0) {
            return;
        }
        mDragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        child.draw(new Canvas(mDragBitmap));
        mOffsetX = mDownX - child.getLeft();
        mOffsetY = mDownY - child.getTop();
        mDragging = true;
        // Stops parent containers from taking over the gesture during the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        // 让网格放弃这次按下（不再当成点击）
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, mTouchX, mTouchY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        // The cell's own view is hidden so that only the floating snapshot appears to move.
        dragAdapter().setHideItem(mDragPosition);
        invalidate();
    }

    private void onDragMove() {
        int position = pointToPosition((int) mTouchX, (int) mTouchY);
        if (position != INVALID_POSITION && position != mDragPosition) {
            // The hidden slot follows the item: after a move from position 2 to 5, the adapter
            // hides 5 and the next swap starts from 5.
            dragAdapter().reorderItems(mDragPosition, position);
            dragAdapter().setHideItem(position);
            mDragPosition = position;
        }
        invalidate();
    }

    private void stopDrag() {
        mDragging = false;
        dragAdapter().setHideItem(INVALID_POSITION);
        if (mDragBitmap != null) {
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
        invalidate();
    }

    private DragGridBaseAdapter dragAdapter() {
        ListAdapter adapter = getAdapter();
        // A drag begins only after the adapter passed the DragGridBaseAdapter check on press.
        return (DragGridBaseAdapter) adapter;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragging && mDragBitmap != null) {
            // Drawn after the children so the snapshot floats above them, offset so the pressed
            // point stays under the finger.
            canvas.drawBitmap(mDragBitmap, mTouchX - mOffsetX, mTouchY - mOffsetY, null);
        }
    }
}
