/*
 * Callback that a list calls once a pull-to-refresh is released.
 */
package com.i.recycler;

/**
 * 下拉刷新回调：松手时刷新头已拉过触发高度才会调用
 */
public interface OnRefreshListener {
    void onRefresh();
}
