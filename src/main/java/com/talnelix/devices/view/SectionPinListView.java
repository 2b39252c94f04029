/*
 * After the normal children are drawn, draws a copy of the current section's header row over the
 * top of the list. This happens only when the adapter is a SectionPinAdapter. dispatchDraw finds
 * the header of the first visible row by scanning back with isSection, gets that view from the
 * adapter and lays it out at the list width. It shifts the copy up as the next header row reaches
 * it. The cached view and its position are cleared when the adapter or data changes.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talnelix.devices.adapter.SectionPinAdapter;

/**
 * 分组标题吸顶的列表：适配器是 SectionPinAdapter 时，当前可见的第一行所在分组的标题行画在列表顶部，
 * 下一个分组的标题滑上来时把它顶出去。
 */
public class SectionPinListView extends ListView {

    private SectionPinAdapter mSectionAdapter;
    private View mPinnedView;
    /**
     * This is the adapter position mPinnedView was built for; -1 forces a rebind on the next draw.
     */
    private int mPinnedPosition = -1;

    public SectionPinListView(Context context) {
        super(context);
    }

    public SectionPinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionPinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mSectionAdapter = adapter instanceof SectionPinAdapter ? (SectionPinAdapter) adapter : null;
        mPinnedView = null;
        mPinnedPosition = -1;
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // Data changes can move sections, so the cached position is dropped. The next draw rebinds
        // the header, reusing mPinnedView as the convertView.
        mPinnedPosition = -1;
    }

    /** position 所在分组的标题行，没有返回 -1 */
    private int findSection(int position) {
        // This scans back toward 0 on every draw, so its cost grows with the distance from the
        // last header.
        for (int i = position; i >= 0; i--) {
            if (mSectionAdapter.isSection(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSectionAdapter == null || getChildCount() == 0) {
            return;
        }
        // Header views are subtracted so the index matches adapter positions. While a list header
        // is the first visible row, first is negative and nothing is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= mSectionAdapter.getCount()) {
            return;
        }
        int section = findSection(first);
        if (section < 0) {
            return;
        }
        // 第一行就是标题且没被滚出时不用再画
        if (section == first && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        if (section != mPinnedPosition || mPinnedView == null) {
            mPinnedView = mSectionAdapter.getView(section, mPinnedView, this);
            mPinnedPosition = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width is exact at the inner list width, and the height is unspecified so the header
        // takes its natural height.
        mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mPinnedView.layout(0, 0, width, mPinnedView.getMeasuredHeight());
        int offset = 0;
        // 下一个分组标题顶上来
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position < mSectionAdapter.getCount() && mSectionAdapter.isSection(position)) {
                int top = getChildAt(i).getTop();
                // Only the first header below row 0 is checked. Example: a 40px header, no padding
                // and the next header's top at 25 give an offset of -15, so the pinned copy is
                // drawn 15px higher and appears pushed out.
                if (top < mPinnedView.getMeasuredHeight() + getPaddingTop()) {
                    offset = top - mPinnedView.getMeasuredHeight() - getPaddingTop();
                }
                break;
            }
        }
        canvas.save();
        // The translation adds the padding because the view was laid out at 0,0. save and restore
        // keep the shift from affecting later drawing.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedView.draw(canvas);
        canvas.restore();
    }
}
