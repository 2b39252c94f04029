/*
 * Holds fixed grid values: the four numbers are set at construction and only read back, and
 * nothing here checks them for zero or negative values.
 */
package com.talnelix.devices.widget;

/**
 * 九宫格的排列：列数、每格宽高、格间距（像素）
 */
public class GridLayoutHelper {

    private final int spanCount;
    private final int cellWidth;
    private final int cellHeight;
    private final int margin;

    public GridLayoutHelper(int spanCount, int cellWidth, int cellHeight, int margin) {
        this.spanCount = spanCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.margin = margin;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getMargin() {
        return margin;
    }
}
