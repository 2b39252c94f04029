/*
 * Fallback row that shows only the sender name followed by a fixed not-supported notice.
 */
package com.talnelix.devices.live.messageview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import io.rong.imlib.model.MessageContent;

/**
 * 没有注册显示方式的消息
 */
public class UnknownMsgView extends BaseMsgView {
    private final TextView tvInfo;

    public UnknownMsgView(Context context) {
        super(context);
        tvInfo = new TextView(context);
        tvInfo.setTextColor(Color.WHITE);
        tvInfo.setTextSize(14);
        addView(tvInfo);
    }

    @Override
    public void setContent(MessageContent content, String extra) {
        // The content argument is not read, so any message type can be passed in.
        tvInfo.setText(extra + "：暂不支持此消息");
    }
}
