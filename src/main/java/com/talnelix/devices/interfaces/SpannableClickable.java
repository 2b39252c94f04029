/*
 * Abstract clickable span that draws its text in the constructor's color with no underline, while
 * subclasses provide onClick.
 */
package com.talnelix.devices.interfaces;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击的文字片段：使用指定颜色、无下划线，点击由子类处理
 */
public abstract class SpannableClickable extends ClickableSpan {
    private final int textColor;

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base styling runs first, so the color and no-underline settings that follow take
        // effect.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
