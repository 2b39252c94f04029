/*
 * Lays out up to nine image cells in a grid whose column count, cell size and gap come from a
 * GridLayoutHelper. setData trims the list to nine, adds or removes ImageCell children from the
 * end to match, binds each cell and requests a new layout. onMeasure and onLayout both take the
 * column count from the same helper and data size, so they stay consistent. A tap on a cell
 * reports its index and the cell to whichever listener is set at that moment.
 */
package com.talnelix.devices.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多 9 张，按 GridLayoutHelper 的列数、格子宽高和间距排列，点击某格回调它的位置和格子
 */
public class NineImageView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    public interface OnItemClickListener {
        void onItemClick(int position, ImageCell imageCell);
    }

    private final List<ImageData> mDataList = new ArrayList<>();
    private GridLayoutHelper mLayoutHelper;
    /**
     * Passed to each cell only by the next setData; changing it alone does not rebind existing
     * cells.
     */
    private boolean mLoadGif = false;
    private OnItemClickListener mOnItemClickListener;

    public NineImageView(Context context) {
        super(context);
    }

    public NineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否播放 GIF 动图
     */
    public NineImageView loadGif(boolean loadGif) {
        mLoadGif = loadGif;
        return this;
    }

    public void setData(List<ImageData> dataList, GridLayoutHelper layoutHelper) {
        mDataList.clear();
        if (dataList != null) {
            // Keeps only the first MAX_COUNT items: for 12 items, min(12, 9) = 9, so items 0 to 8
            // are kept.
            mDataList.addAll(dataList.subList(0, Math.min(dataList.size(), MAX_COUNT)));
        }
        mLayoutHelper = layoutHelper;
        // 复用已有的格子，多的移除，少的补上
        while (getChildCount() > mDataList.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < mDataList.size()) {
            ImageCell cell = new ImageCell(getContext());
            // Fixed when the cell is created; cells are only removed from and added at the end, so
            // child i always keeps position i.
            final int position = getChildCount();
            // The listener field is read at click time, so setOnItemClickListener works whether it
            // is called before or after setData.
            cell.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, (ImageCell) v);
                }
            });
            addView(cell);
        }
        for (int i = 0; i < mDataList.size(); i++) {
            ((ImageCell) getChildAt(i)).setData(mDataList.get(i), mLoadGif);
        }
        // The child count or the helper may have changed, so size and positions must be
        // recomputed.
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Never more columns than items: span 3 with 2 items gives 2 columns. Zero when no helper is
     * set or the list is empty, and both measure and layout treat that as nothing to place.
     */
    private int getColumns() {
        return mLayoutHelper == null ? 0 : Math.min(mLayoutHelper.getSpanCount(), mDataList.size());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int columns = getColumns();
        if (columns <= 0) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        // Ceiling division: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows.
        int rows = (mDataList.size() + columns - 1) / columns;
        int cellWidth = mLayoutHelper.getCellWidth();
        int cellHeight = mLayoutHelper.getCellHeight();
        int margin = mLayoutHelper.getMargin();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // Gaps fall only between cells: 3 columns of 100 px with margin 10 give 3*100 + 2*10 = 320
        // px, plus padding.
        int width = columns * cellWidth + (columns - 1) * margin + getPaddingLeft() + getPaddingRight();
        int height = rows * cellHeight + (rows - 1) * margin + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumns();
        if (columns <= 0) {
            return;
        }
        int cellWidth = mLayoutHelper.getCellWidth();
        int cellHeight = mLayoutHelper.getCellHeight();
        int margin = mLayoutHelper.getMargin();
        for (int i = 0; i < getChildCount(); i++) {
            // Row-major placement: with 3 columns, child 4 sits in column 1 of row 1, at
            // paddingLeft + cellWidth + margin.
            int left = getPaddingLeft() + (i % columns) * (cellWidth + margin);
            int top = getPaddingTop() + (i / columns) * (cellHeight + margin);
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
