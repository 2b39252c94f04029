/*
 * Crops a region from a bitmap after scaling the source to the region's width, drawing through one
 * matrix onto a new ARGB bitmap of the region's size.
 */
package com.talnelix.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 图片处理
 */
public class BitmapUtils {

    /**
     * 把原图等比缩放到 rect 的宽度后，取出 rect 所在的部分；超出原图的区域透明
     */
    public static Bitmap dividePart(Bitmap source, Rect rect) {
        Bitmap part = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        // With a source 2000 wide and a rect 500 wide the scale is 0.25; rect.left and rect.top
        // then offset in scaled pixels.
        float scale = (float) rect.width() / source.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(-rect.left, -rect.top);
        new Canvas(part).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return part;
    }
}
