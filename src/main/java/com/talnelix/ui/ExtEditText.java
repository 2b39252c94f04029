/*
 * An AppCompat edit text with two additions: a listener that sees each key event before the input
 * method does, and a getter that returns phone input with spaces and hyphens removed.
 */
package com.talnelix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：可在输入法之前拿到按键（如返回键关闭输入弹框），并取出去掉空格的手机号
 */
public class ExtEditText extends AppCompatEditText {

    /**
     * 输入法处理按键之前的回调
     */
    public interface OndispatchKeyEventPreIme {
        void dispatchKeyEventPreIme(KeyEvent event);
    }

    private OndispatchKeyEventPreIme mDispatchKeyEventPreIme;

    public ExtEditText(Context context) {
        super(context);
    }

    public ExtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDispatchKeyEventPreIme(OndispatchKeyEventPreIme listener) {
        mDispatchKeyEventPreIme = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (mDispatchKeyEventPreIme != null) {
            mDispatchKeyEventPreIme.dispatchKeyEventPreIme(event);
        }
        // The listener only observes the event, which still goes through normal pre-IME handling,
        // and that handling's result is returned.
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * 输入的手机号，去掉其中的空格和分隔符
     */
    public String getPhoneText() {
        // Removes whitespace and hyphens, so "123 4567-890" becomes "1234567890"; null text yields
        // an empty string.
        return getText() == null ? "" : getText().toString().replaceAll("[\\s-]", "");
    }
}
