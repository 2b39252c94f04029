package com.talnelix.devices.live.messageview;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

/**
 * 直播间聊天列表的一行，按消息内容类型由 ChatroomKit 注册对应的子类
 */
public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    /**
     * @param content 消息内容
     * @param extra   发送者名称
     */
    public abstract void setContent(MessageContent content, String extra);
}
