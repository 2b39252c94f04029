/*
 * Holds the code points shown on the emoji board. parse wraps text so that each emoji code point
 * gets an absolute pixel size, while other characters keep the view's size.
 */
package com.talnelix.devices.live.ui.panel;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 表情：表情面板的表情列表，以及把文字中的表情调整为与文字同样大小
 */
public class EmojiManager {
    /** 面板上的表情 */
    static final int[] EMOJI_CODES = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622,
            0x1F62D, 0x1F631, 0x1F633, 0x1F637, 0x1F644, 0x1F44D, 0x1F44F, 0x1F64F,
            0x1F4AA, 0x1F389, 0x1F339, 0x1F3E0, 0x2764, 0x1F525, 0x1F4AF};

    /**
     * @param text     输入的文字
     * @param textSize 文字大小（像素）
     */
    public static CharSequence parse(String text, float textSize) {
        SpannableString spannable = new SpannableString(text);
        int i = 0;
        // Walks the text by code point rather than by char, so a surrogate pair is tested as one
        // emoji and spanned whole. Empty text skips the loop and returns an empty span.
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            // The count is 2 for code points above 0xFFFF. For example, 0x1F600 at index 3 spans
            // indices 3 to 5.
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                // AbsoluteSizeSpan with an int takes pixels, and the size is truncated, so 42.7
                // becomes 42.
                spannable.setSpan(new AbsoluteSizeSpan((int) textSize), i, i + count,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += count;
        }
        return spannable;
    }

    private static boolean isEmoji(int codePoint) {
        // Accepts every code point from 0x1F000 up, plus the block 0x2600 to 0x27BF. The board's
        // only code below 0x1F000, 0x2764, falls in that block.
        return codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }
}
