/*
 * Builder that holds a Context and returns ready-made popup views. Nothing appears until the
 * caller calls show() on the returned view. asCustom returns its argument unchanged, while
 * asCenterList and asImageViewer construct their popups with the builder's context.
 */
package com.talnelix.devices.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.talnelix.devices.xpopup.core.BasePopupView;
import com.talnelix.devices.xpopup.core.CenterListPopupView;
import com.talnelix.devices.xpopup.core.ImageViewerPopupView;
import com.talnelix.devices.xpopup.interfaces.OnSelectListener;
import com.talnelix.devices.xpopup.interfaces.OnSrcViewUpdateListener;
import com.talnelix.devices.xpopup.interfaces.XPopupImageLoader;
import com.talnelix.devices.xpopup.photoview.ImageInfoBean;

import java.util.List;

/**
 * 弹窗入口：new XPopup.Builder(context).asXxx(...).show()
 */
public class XPopup {

    public static class Builder {
        /**
         * Context for the popups made by asCenterList and asImageViewer; their show() does nothing
         * unless this context unwraps to an Activity.
         */
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** 自定义弹窗 */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }

        /** 居中列表，title 为 null 时没有标题 */
        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return new CenterListPopupView(context, title, data, selectListener);
        }

        /** 大图查看，从 position 开始 */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<ImageInfoBean> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            return new ImageViewerPopupView(context, srcView, position, urls, srcViewUpdateListener, imageLoader);
        }
    }
}
