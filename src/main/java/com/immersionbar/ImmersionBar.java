/*
 * Chainable builder that records only the system-bar options a caller sets and applies them to one
 * activity's window in init(). It sets the light-status-bar flag when dark font was requested and
 * the platform supports it, and a navigation bar color when a non-zero color resource was given.
 * Static helpers read the platform's bar heights by resource name and push a title bar below the
 * status bar.
 */
package com.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * 状态栏/导航栏设置：ImmersionBar.with(activity).xxx().init() 只应用本次链式调用里设置过的项
 */
public class ImmersionBar {
    private final Activity mActivity;
    /**
     * Boxed so that null means not set, which leaves the current flag untouched.
     */
    private Boolean mStatusBarDarkFont;
    /**
     * 0 means not set, and init then leaves the navigation bar color alone.
     */
    private int mNavigationBarColorRes;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * 状态栏文字和图标是否用深色（Android 6.0 起支持）
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mStatusBarDarkFont = darkFont;
        return this;
    }

    /**
     * @param colorRes 导航栏颜色资源 id
     */
    public ImmersionBar navigationBarColor(int colorRes) {
        mNavigationBarColorRes = colorRes;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        if (mStatusBarDarkFont != null && isSupportStatusBarDarkFont()) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is toggled; other system UI flags are kept.
            flags = mStatusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        if (mNavigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColorRes));
        }
    }

    public static boolean isSupportStatusBarDarkFont() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (Android 6.0).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 系统导航栏高度（像素），没有时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    /**
     * 内容延伸到状态栏下时，让标题栏下移一个状态栏高度：加高并加上顶部内边距
     */
    public static void setTitleBar(Activity activity, View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = systemDimen(activity, "status_bar_height");
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height is enlarged; MATCH_PARENT and WRAP_CONTENT are negative, so
        // those views rely on the padding alone.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        // Calling this twice on one view adds the status bar height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which gives a height of
        // 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
