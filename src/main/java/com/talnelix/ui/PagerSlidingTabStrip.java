/*
 * Horizontally scrolling tab bar for a ViewPager. setViewPager builds one equal-weight TextView
 * per page from the adapter's titles and registers a page listener. A tap on a tab sets the
 * pager's current item. Page-selected events recolor the tabs and scroll the strip to center the
 * chosen tab. Scroll events store the page position and offset, which onDraw uses to slide a 2dp
 * underline between neighbouring tabs.
 */
package com.talnelix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：每页一个标题（取 PagerAdapter.getPageTitle），点标题切页，选中页标题下有一条随滑动移动的指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_NORMAL = 0xff666666;
    private static final int COLOR_SELECTED = 0xff3da2ff;
    /**
     * Holds only the tab TextViews; it is the scroll view's single child.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private ViewPager mPager;
    /**
     * Page index and fraction (0 to 1) toward the next page from the latest scroll event; onDraw
     * reads both.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to the strip's width when the tabs are narrower, so the equal
        // weights fill the whole bar.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; clearing this flag lets the indicator be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Indicator thickness of 2dp in pixels, e.g. 6px at density 3.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Call only after the pager has an adapter, or this throws. Each call rebuilds the tabs and
     * registers a further listener on the pager.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stores the position and offset on every scroll frame; invalidate makes onDraw
                // move the underline.
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
                View tab = mTabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centers the tab in the strip. For example, a tab at left 300 with width 100,
                    // in a strip 400 wide, scrolls to 300 - (400 - 100) / 2 = 150.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the page triggers onPageSelected, which recolors the tabs and
                    // scrolls the strip.
                    mPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the container width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the underline and the colors on the pager's current page.
        mCurrentPosition = pager.getCurrentItem();
        updateTabColors(mCurrentPosition);
        invalidate();
    }

    /**
     * Casts every child to TextView, so the container must hold only the tabs built in
     * setViewPager.
     */
    private void updateTabColors(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        // No tab at this position, for example before setViewPager, draws no indicator.
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // The last tab has no next child, so the underline stays on it.
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // 滑动中指示线从当前标题向下一个标题插值移动
        if (next != null && mCurrentOffset > 0f) {
            // If the current tab spans 0-100, the next spans 100-250 and the offset is 0.5, then
            // left is 50 and right is 175.
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        int height = getHeight();
        // Bar along the strip's bottom edge, mIndicatorHeight pixels tall.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
