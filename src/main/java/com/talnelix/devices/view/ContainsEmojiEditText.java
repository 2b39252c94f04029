/*
 * Removes characters classed as emoji from every edit while keeping the rest of the typed or
 * pasted text. Each constructor adds one extra InputFilter after any filters already set. That
 * filter walks the inserted text by code point and checks each one with isEmoji. It then either
 * lets the edit through unchanged or returns a copy without the matched code points and shows a
 * short toast.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不能输入表情的输入框：输入或粘贴的内容里的表情字符被去掉，其余文字照常保留
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilter();
    }

    private void initFilter() {
        // 保留布局里设置的过滤器（如最大长度），追加表情过滤
        InputFilter[] old = getFilters();
        // The old filters are copied in first so that limits such as a maximum length keep running
        // before the emoji filter. Replacing the array outright would drop them.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    /** 表情符号、杂项符号、变体选择符和零宽连接符 */
    static boolean isEmoji(int codePoint) {
        // The ranges are inclusive and are tested on whole code points, so a surrogate pair is
        // matched once rather than as two halves.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
                || codePoint == 0x200D || codePoint == 0x20E3;
    }

    private class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // kept stays null until the first emoji, so input with none allocates nothing. At that
            // point kept is seeded with everything from start up to the emoji.
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                // codePointAt joins a surrogate pair into one value, and charCount returns 2 for
                // it, so i always steps over whole characters. Example: "a", then a two-char
                // emoji, then "b" gives steps of 1, 2 and 1, and kept becomes "ab".
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + count);
                }
                i += count;
            }
            if (kept == null) {
                return null;  //没有表情，原样接受
            }
            // The returned text replaces the inserted range. An empty builder, which is what an
            // insert made only of emoji produces, rejects the insert entirely.
            Toast.makeText(getContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
            return kept;
        }
    }
}
