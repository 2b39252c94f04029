/*
 * Chat message row that inflates the shared system-message layout once in the constructor.
 * Whenever content is bound, it ignores both the message content and the extra string and shows a
 * fixed red notice that the user has been muted by an administrator.
 */
package com.talnelix.devices.live.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.live.messageview.BaseMsgView;

import io.rong.imlib.model.MessageContent;

public class BanWarnView extends BaseMsgView {
    private TextView tvInfo;
    public BanWarnView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
        tvInfo = findViewById(R.id.tv_system_info);


    }

    @Override
    public void setContent(MessageContent content, String extra) {
        tvInfo.setText("系统消息  已被管理员禁言");
        tvInfo.setTextColor(getResources().getColor(R.color.red));
    }
}
