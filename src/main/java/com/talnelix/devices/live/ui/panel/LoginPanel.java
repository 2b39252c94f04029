/*
 * Shows one white prompt line, centred vertically, in place of the input bar, and opens the login
 * screen when the panel is tapped.
 */
package com.talnelix.devices.live.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 未登录时代替输入栏显示：点击去登录
 */
public class LoginPanel extends LinearLayout {
    private static final String LOGIN_ACTIVITY = "com.talnelix.devices.activity.my.LoginActivity";

    public LoginPanel(Context context) {
        this(context, null);
    }

    public LoginPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvLogin = new TextView(context);
        tvLogin.setText("登录后参与互动");
        tvLogin.setTextColor(Color.WHITE);
        tvLogin.setTextSize(14);
        // 10 dp converted to pixels, so at density 3.0 the text gets 30 px of padding on every
        // side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        tvLogin.setPadding(padding, padding, padding, padding);
        addView(tvLogin);
        // The listener is on the whole panel, so taps on the text or its padding both open the
        // login activity, resolved by class name within this context's package.
        setOnClickListener(v -> getContext().startActivity(new Intent().setClassName(getContext(), LOGIN_ACTIVITY)));
    }
}
