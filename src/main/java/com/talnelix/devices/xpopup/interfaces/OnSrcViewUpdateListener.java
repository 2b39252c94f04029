/*
 * Gets the image viewer popup and the page position it has moved to.
 */
package com.talnelix.devices.xpopup.interfaces;

import com.talnelix.devices.xpopup.core.ImageViewerPopupView;

/**
 * 大图查看器翻页时回调，页面用 updateSrcView 告诉查看器当前页对应的原图
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
