package com.jalbeno.holder;

/**
 * 布局创建类
 *
 * @param <VH> 视图持有者类型
 */
public interface BannerHolderCreator<VH extends BannerViewHolder> {

    /**
     * Supplies a BannerViewHolder, which creates the page view and binds its data.
     */
    VH createViewHolder();

}
