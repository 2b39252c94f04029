package com.jalbeno.holder;

import android.content.Context;
import android.view.View;

/**
 * 视图绘制的内容和事件的实现
 *
 * @param <T> 数据类型
 */
public interface BannerViewHolder<T> {
    /**
     * 创建BannerViewHolder.View视图
     */
    View createView(Context context);

    /**
     * 更新UI视图
     */
    void onBind(Context context, int position, T data);
}
