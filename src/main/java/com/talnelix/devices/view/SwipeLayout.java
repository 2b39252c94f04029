/*
 * Reveals a second child by scrolling the whole view horizontally: the first child slides left and
 * the second child, placed just past the right edge, comes into view. Touch handling runs only
 * after setType(true) and only when there are two children. onInterceptTouchEvent claims a mostly
 * horizontal drag past the touch slop, onTouchEvent follows the finger, and on release the view
 * animates to fully open or fully closed. The animation runs through a Scroller, which
 * computeScroll advances on each frame. Layouts registered in a shared weak set are closed when
 * another one opens or starts being dragged.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 侧滑删除布局：第一个子视图是内容，第二个子视图是右边的按钮（如取消关注），
 * setType(true) 后左滑露出按钮，滑过按钮宽度一半松手即打开，否则收回。
 * 用 addSwipeView 登记的布局同一时间只打开一个。
 */
public class SwipeLayout extends ViewGroup {

    public static final int OPEN = 0;
    public static final int CLOSE = 1;

    /**
     * Weakly keyed, so registering a layout does not keep it reachable through this set; shared by
     * all instances.
     */
    private static final Set<SwipeLayout> sSwipeViews = Collections.newSetFromMap(new WeakHashMap<>());

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * Off by default, so no touch is intercepted until setType(true).
     */
    private boolean mSwipeEnable = false;
    private float mDownX;
    private float mDownY;
    /**
     * Last x of the drag, used for step-by-step scrolling; mDownX and mDownY stay at the press
     * point for the slop test.
     */
    private float mLastX;
    private boolean mIsSwiping = false;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 登记侧滑布局，打开其中一个时收起其他的
     */
    public static void addSwipeView(SwipeLayout swipeLayout) {
        sSwipeViews.add(swipeLayout);
    }

    /**
     * 是否开启侧滑
     */
    public void setType(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Disabling also animates any open menu shut.
            SimulateScroll(CLOSE);
        }
    }

    /**
     * 模拟滑动：OPEN 打开按钮，CLOSE 收起
     */
    public void SimulateScroll(int type) {
        if (type == OPEN) {
            // Only opening closes the others; closing leaves them as they are.
            closeOthers();
        }
        // Open means scrollX equals the menu width, which brings the second child's right edge to
        // this view's right edge.
        smoothScrollTo(type == OPEN ? getMenuWidth() : 0);
    }

    private void closeOthers() {
        for (SwipeLayout other : sSwipeViews) {
            if (other != this && other.getScrollX() != 0) {
                other.smoothScrollTo(0);
            }
        }
    }

    private int getMenuWidth() {
        // Uses the measured width, so the result is 0 before the first measure pass or with a
        // single child, and opening then does not move.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    private void smoothScrollTo(int x) {
        // Stops any running animation so the new one starts from the current position. Example: at
        // scrollX 80 and heading to 0, a call with x = 160 starts a 250 ms animation of +80.
        mScroller.abortAnimation();
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Asks for another frame while the scroller is still running; the draw then calls
            // computeScroll again.
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // Only the content decides this view's size; the menu is measured afterwards against
            // the final height.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        if (getChildCount() > 1) {
            // 按钮与内容等高
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            // The content fills the view, and the menu sits from x = width to width plus its own
            // width, off screen until the view scrolls.
            getChildAt(0).layout(0, 0, width, b - t);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(width, 0, width + menu.getMeasuredWidth(), b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off or no menu, touches pass to the children untouched.
        if (!mSwipeEnable || getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsSwiping = false;
                // A new press stops any running open or close animation, so the finger takes over
                // from the current position.
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a move past the slop that is more horizontal than vertical starts a swipe,
                // so vertical drags are left to a scrolling parent;
                // requestDisallowInterceptTouchEvent then keeps the parent from taking the rest of
                // the gesture.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsSwiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    closeOthers();
                }
                break;
        }
        // Once this is true, the later events of the gesture go to onTouchEvent.
        return mIsSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // Returning true on the press keeps the rest of the gesture coming here when no
                // child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers ev.getX() and raises scrollX. Example: scrollX 40,
                // mLastX 300 and a new x of 280 give 60, which is then clamped to the range 0 to
                // the menu width.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsSwiping = false;
                // Release snaps by the halfway rule. Example: for a menu 160 wide, scrollX 81
                // opens and 80 closes, because 160 / 2 is 80 and the test is strictly greater.
                SimulateScroll(getScrollX() > getMenuWidth() / 2 ? OPEN : CLOSE);
                return true;
        }
        return true;
    }
}
