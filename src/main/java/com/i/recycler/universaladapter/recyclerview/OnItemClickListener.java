/*
 * Receives clicks and long clicks on list rows together with the row's data item; onItemLongClick
 * returns whether the long click was consumed.
 */
package com.i.recycler.universaladapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击/长按；position 是条目在 RecyclerView 里的位置（IRecyclerView 前面有刷新头和头部两行）
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
