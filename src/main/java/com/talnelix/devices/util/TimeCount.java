/*
 * CountDownTimer subclass tied to one TextView. The caller must call start(), and the optional
 * SelectUtils callback runs at the end with null.
 */
package com.talnelix.devices.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复并回调
 */
public class TimeCount extends CountDownTimer {
    private final TextView mTextView;
    private final SelectUtils mSelectUtils;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, SelectUtils selectUtils) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mSelectUtils = selectUtils;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Applied again on every tick, so until the first tick the view keeps whatever clickable
        // state it had.
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        if (mSelectUtils != null) {
            mSelectUtils.getData(null);
        }
    }
}
