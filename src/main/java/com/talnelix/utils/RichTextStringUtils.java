/*
 * Builds styled text piece by piece. Each append starts a new segment and records where it begins,
 * and every style call spans from that start to the current end, so a style touches only the
 * newest segment. For example getBuilder("Price: ", ctx).append("100").setBold() bolds characters
 * 7 to 10 and nothing else.
 */
package com.talnelix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * 富文本：getBuilder 开始第一段，append 开始新的一段，
 * setXxx 设置当前（最后一段）的样式，create 得到结果
 */
public class RichTextStringUtils {

    public static Builder getBuilder(CharSequence text, Context context) {
        return new Builder(text, context);
    }

    public static class Builder {

        private final Context mContext;
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * Start offset of the latest segment; it is 0 after the constructor's first append.
         */
        private int mStart;

        private Builder(CharSequence text, Context context) {
            mContext = context;
            append(text);
        }

        /** 追加一段文字，null 按空串 */
        public Builder append(CharSequence text) {
            mStart = mBuilder.length();
            mBuilder.append(text == null ? "" : text);
            return this;
        }

        /** 当前段文字颜色，参数为颜色资源 id */
        public Builder setTextColor(int colorRes) {
            return span(new ForegroundColorSpan(mContext.getResources().getColor(colorRes)));
        }

        /** 当前段字号（sp） */
        public Builder setTextSize(int sizeSp) {
            return span(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, sizeSp)));
        }

        public Builder setBold() {
            return span(new StyleSpan(Typeface.BOLD));
        }

        public Builder setUnderline() {
            return span(new UnderlineSpan());
        }

        /**
         * Returns the live builder, not a copy, so later append or style calls also change the
         * text already returned.
         */
        public SpannableStringBuilder create() {
            return mBuilder;
        }

        private Builder span(Object what) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from spreading over text that is appended
            // later.
            mBuilder.setSpan(what, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
