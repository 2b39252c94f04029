/*
 * Renders a View into a JPEG in the app's cache. layoutView gives a view that is not on screen a
 * fixed size, and viewSaveToImage then draws its current bounds onto white and writes the file.
 */
package com.talnelix.devices.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把布局绘制成图片（分享名片等）
 */
public class ImageUtils {

    /** 按给定宽高测量并布局 view，使其在未显示时也能绘制 */
    public static void layoutView(View view, int width, int height) {
        view.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** 把 view 保存为 jpg，返回文件路径；失败返回空字符串 */
    public static String viewSaveToImage(View view, String name) {
        Context context = view.getContext();
        // Bitmap.createBitmap rejects zero sizes, so a view that has not been laid out still
        // produces a 1 by 1 image.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha channel, so this white fill decides what transparent areas become.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            return "";
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
