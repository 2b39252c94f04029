/*
 * Keeps chat messages in the order they were added and shows each one as a message view. The view
 * class comes from ChatroomKit's registry, keyed by the class of the message content. getView
 * reuses the recycled view only when it is exactly that class; otherwise it builds a new one by
 * reflection, or an UnknownMsgView when no class is registered. A display name is then chosen and
 * passed to the view with the content.
 */
package com.talnelix.devices.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.live.ChatroomKit;
import com.talnelix.devices.live.message.ChatroomWelcome;
import com.talnelix.devices.live.messageview.BaseMsgView;
import com.talnelix.devices.live.messageview.UnknownMsgView;

import io.rong.imlib.model.Message;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ChatListAdapter extends BaseAdapter{
    private ArrayList<Message> msgList;
    private Context context;
    public ChatListAdapter(Context context) {
        super();
        msgList = new ArrayList<Message>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        BaseMsgView baseMsgView;

        if (convertView == null) {
            baseMsgView = null;
        } else {
            // The cast assumes every recycled row came from this adapter, so it is always a
            // BaseMsgView.
            baseMsgView = (BaseMsgView) convertView;
        }

        Message message = msgList.get(position);
        Class<? extends BaseMsgView> msgViewClass = ChatroomKit.getRegisterMessageView(message.getContent().getClass());
        if (msgViewClass == null) {
            baseMsgView = new UnknownMsgView(parent.getContext());
        } else if (baseMsgView == null || baseMsgView.getClass() != msgViewClass) {
            try {
                // Each registered view class needs a public constructor that takes a single
                // Context, and any reflection failure comes out as a RuntimeException with a fixed
                // message.
                Constructor<?> ctor = msgViewClass.getConstructor(Context.class);
                baseMsgView = (BaseMsgView) ctor.newInstance(parent.getContext());
            } catch (Exception e) {
                throw new RuntimeException("baseMsgView newInstance failed.");
            }
        }

        // This default name stays in place when none of the checks below finds a name.
        String userName = "游客";

        // Welcome messages are recognised by object name rather than by content class, and their
        // content is then cast to ChatroomWelcome.
        if(message.getObjectName().equals("RC:Chatroom:Welcome")) {//欢迎消息
            ChatroomWelcome welcomeMsg = (ChatroomWelcome) message.getContent();
            if(welcomeMsg != null) {
                userName = welcomeMsg.getUserName();
            }
        } else {
            // The name from the content's user info is used only when both the user info and its
            // name are non-null.
            if(message != null && message.getContent().getUserInfo() != null
                    && message.getContent().getUserInfo().getName() != null) {
                userName = message.getContent().getUserInfo().getName();
            }
        }
        baseMsgView.setContent(message.getContent(), userName);

        return baseMsgView;
    }



    /**
     * Messages are appended to the end, and no observers are notified here, so the caller must
     * refresh the list.
     */
    public void addMessage(Message message) {
        msgList.add(message);
    }

    class ViewHolder {
        /**
         * 显示用户信息的 TextView
         */
        TextView tvInfo;
    }

}
