/*
 * Hooks an image viewer relies on: draw an item into an ImageView, turn an item into a File, and
 * react to a tap on a video item.
 */
package com.talnelix.devices.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import com.talnelix.devices.xpopup.photoview.ImageInfoBean;

import java.io.File;

/**
 * 大图查看器的图片加载：显示图片、取图片文件、点击视频
 */
public interface XPopupImageLoader {

    void loadImage(int position, ImageInfoBean uri, ImageView imageView);

    File getImageFile(Context context, ImageInfoBean uri);

    void videoOnClick(ImageInfoBean uri, ImageView imageView);
}
