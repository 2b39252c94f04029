/*
 * Disables a TextView and counts down 60 seconds in one-second ticks, showing the seconds left,
 * then restores the given text and enables the view again.
 */
package com.talnelix.devices.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码发送成功后的 60 秒倒计时，结束后按钮恢复为原文字
 */
public class CountdownUtil {
    private static final long COUNT_DOWN_TIME = 60 * 1000;
    private final TextView mTextView;
    private final String mFinishText;

    public CountdownUtil(TextView textView, String finishText) {
        mTextView = textView;
        mFinishText = finishText;
    }

    public void onSuccess() {
        mTextView.setEnabled(false);
        new CountDownTimer(COUNT_DOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59600 ms left shows 59.
                mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                mTextView.setText(mFinishText);
                mTextView.setEnabled(true);
            }
        }.start();
    }
}
