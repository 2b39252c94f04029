// Stand-in for Umeng analytics' MobclickAgent: the served SDK fails bytecode verification under
// Robolectric. Analytics is not rebuilt; page and session events are kept in process (a log the
// start harness can read), nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    public enum EScenarioType { E_UM_NORMAL }

    /** Events in the order they were reported, e.g. "pageStart:首页". */
    public static final List<String> EVENTS = new ArrayList<>();

    public static void setScenarioType(Context context, EScenarioType type) {
        EVENTS.add("scenario:" + type);
    }

    public static void onPageStart(String page) {
        EVENTS.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        EVENTS.add("pageEnd:" + page);
    }

    public static void onResume(Context context) {
        EVENTS.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        EVENTS.add("pause:" + context.getClass().getSimpleName());
    }

    public static void reportError(Context context, String error) {
        EVENTS.add("error:" + error);
    }
}
