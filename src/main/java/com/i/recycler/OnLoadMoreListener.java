package com.i.recycler;

import android.view.View;

/**
 * 加载更多回调：列表停在底部且加载更多脚不是 THE_END 时调用
 *
 * @param loadMoreView 加载更多脚视图
 */
public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
