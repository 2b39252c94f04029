/*
 * Row view for TextMessage content: one white TextView that shows the sender name in a highlight
 * color, followed by the message text.
 */
package com.talnelix.devices.live.messageview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * 文字消息：发送者名称 + 内容
 */
public class TextMsgView extends BaseMsgView {
    private final TextView tvInfo;

    public TextMsgView(Context context) {
        super(context);
        tvInfo = new TextView(context);
        tvInfo.setTextColor(Color.WHITE);
        tvInfo.setTextSize(14);
        addView(tvInfo);
    }

    @Override
    public void setContent(MessageContent content, String extra) {
        // Because of string concatenation, a null extra shows as the text null followed by the
        // colon.
        String name = extra + "：";
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        // The span ends at the colon, so the appended message keeps the view's white color.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F8E71C")), 0, name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The content must be a TextMessage, which ChatroomKit maps to this view. Any other type
        // throws ClassCastException here.
        builder.append(((TextMessage) content).getContent());
        tvInfo.setText(builder);
    }
}
