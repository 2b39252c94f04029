/*
 * Static readers of display size in pixels, taken from a Context's resources, an Activity window's
 * real display metrics, or the WindowManager's default display.
 */
package com.talnelix.devices.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕可用高度（像素），不含导航栏 */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 屏幕实际高度（像素），包含状态栏和导航栏 */
    public static int getFullScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the whole panel, so this value can exceed getScreenHeight when
        // system bars take up space.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** {宽, 高}（像素） */
    public static float[] aspectRatio(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Returns the two pixel sizes as floats without dividing them.
        return new float[]{metrics.widthPixels, metrics.heightPixels};
    }
}
