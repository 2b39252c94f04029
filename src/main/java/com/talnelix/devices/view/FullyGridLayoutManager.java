/*
 * Adds nothing to GridLayoutManager; it only forwards span count, orientation and reverse flag to
 * the superclass.
 */
package com.talnelix.devices.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 在 ScrollView 等可滚动布局里按全部条目高度测量的网格布局（由 GridLayoutManager 的自动测量完成）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
