/*
 * Static helpers that share one cached icon Typeface loaded from assets, along with a scan for
 * non-text characters and a builder that colours keywords. initialize stores the application
 * context that the no-argument getFontFace depends on; called before initialize, getFontFace
 * returns Typeface.DEFAULT.
 */
package com.talnelix.devices.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 应用通用工具：图标字体、表情检查、关键字高亮
 */
public class DJLUtils {
    /** 图标字体，放在 assets 下 */
    private static final String FONT_ASSET = "iconfont.ttf";
    private static Context mContext;
    private static Typeface mFontFace;

    public static void initialize(Context context) {
        mContext = context.getApplicationContext();
    }

    /** 图标字体；initialize 之后可用 */
    public static Typeface getFontFace() {
        return getFontFace(mContext);
    }

    public static Typeface getFontFace(Context context) {
        // Loads the font once and caches it. A failed load returns the default without caching
        // anything, so the next call tries again.
        if (mFontFace == null && context != null) {
            try {
                mFontFace = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
            } catch (RuntimeException e) {
                return Typeface.DEFAULT;
            }
        }
        return mFontFace != null ? mFontFace : Typeface.DEFAULT;
    }

    /** 是否含有表情等非文字字符 */
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // The check runs on each UTF-16 char, so any character outside the BMP is caught by
            // its surrogate halves. For example, U+1F600 gives true and U+2600 does not.
            if (!isNotEmojiCharacter(c)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isNotEmojiCharacter(char c) {
        return (c == 0x0) || (c == 0x9) || (c == 0xA) || (c == 0xD)
                || ((c >= 0x20) && (c <= 0xD7FF))
                || ((c >= 0xE000) && (c <= 0xFFFD));
    }

    /** 把 text 中所有的 key 标成 color 色 */
    public static SpannableStringBuilder getSpannableStringBuilder(String text, String key, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return builder;
        }
        int index = text.indexOf(key);
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches never overlap: key aa in text aaa
            // colours only the first two characters.
            index = text.indexOf(key, index + key.length());
        }
        return builder;
    }
}
