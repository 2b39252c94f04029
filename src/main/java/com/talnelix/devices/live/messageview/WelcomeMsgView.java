/*
 * Row for welcome messages: one highlight-colored line greeting the name passed as extra.
 */
package com.talnelix.devices.live.messageview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import io.rong.imlib.model.MessageContent;

/**
 * 欢迎消息：某某进入直播间
 */
public class WelcomeMsgView extends BaseMsgView {
    private final TextView tvInfo;

    public WelcomeMsgView(Context context) {
        super(context);
        tvInfo = new TextView(context);
        tvInfo.setTextColor(Color.parseColor("#F8E71C"));
        tvInfo.setTextSize(14);
        addView(tvInfo);
    }

    @Override
    public void setContent(MessageContent content, String extra) {
        // Only extra is used; the content, including any ChatroomWelcome userName, is not read, so
        // the caller decides which name appears.
        tvInfo.setText("欢迎 " + extra + " 进入直播间");
    }
}
