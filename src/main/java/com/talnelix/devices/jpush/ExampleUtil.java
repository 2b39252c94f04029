/*
 * Checks whether a string may be used as a JPush tag or alias.
 */
package com.talnelix.devices.jpush;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 极光推送的标签/别名校验
 */
public class ExampleUtil {
    /** 标签和别名只能由汉字、字母、数字、下划线和 !@#$&*+=.| 组成 */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // Null or empty input fails before the regex runs, and the anchored pattern then requires
        // every character to be allowed.
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }
}
