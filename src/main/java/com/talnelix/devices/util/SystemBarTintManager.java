/*
 * Reads the status bar height once, when built from an Activity, and exposes it through a nested
 * config object.
 */
package com.talnelix.devices.util;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 沉浸式状态栏辅助：提供系统栏的尺寸
 */
public class SystemBarTintManager {
    private final SystemBarConfig mConfig;

    public SystemBarTintManager(Activity activity) {
        mConfig = new SystemBarConfig(activity);
    }

    public SystemBarConfig getConfig() {
        return mConfig;
    }

    public static class SystemBarConfig {
        private final int mStatusBarHeight;

        private SystemBarConfig(Activity activity) {
            Resources res = activity.getResources();
            // Looks up the platform dimen by name. A missing resource gives id 0, and the height
            // is then 0.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            mStatusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        /** 状态栏高度（像素） */
        public int getStatusBarHeight() {
            return mStatusBarHeight;
        }
    }
}
