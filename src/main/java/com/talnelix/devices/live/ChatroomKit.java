/*
 * Keeps process-wide chatroom state in static fields: the sending user, the joined room id, the
 * registered Handlers and a content-to-view map. init must run first to register the message
 * types, fill the view map and install the receive listener. joinChatRoom records the room only
 * after the join succeeds, and both sendMessage and the listener use that id. handleEvent passes
 * every send result and every matching incoming message to all registered Handlers as an
 * android.os.Message.
 */
package com.talnelix.devices.live;

import android.content.Context;
import android.os.Handler;

import com.talnelix.devices.live.message.ChatroomBarrage;
import com.talnelix.devices.live.message.ChatroomGift;
import com.talnelix.devices.live.message.ChatroomWelcome;
import com.talnelix.devices.live.messageview.BaseMsgView;
import com.talnelix.devices.live.messageview.TextMsgView;
import com.talnelix.devices.live.messageview.WelcomeMsgView;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播间聊天室：加入聊天室、以当前用户身份发消息，收下所在聊天室里别人的消息，并通知给注册的 Handler。
 * Handler 收到的 what：0 发送成功，1 收到消息，-1 发送失败；obj 为 io.rong Message。
 */
public class ChatroomKit {
    public static final int MESSAGE_SENT = 0;
    public static final int MESSAGE_ARRIVED = 1;
    public static final int MESSAGE_SEND_ERROR = -1;

    private static UserInfo currentUser;
    /**
     * Set only by a successful join. Before then it is null, so incoming messages match nothing
     * and sends pass a null target id.
     */
    private static String currentRoomId;
    /**
     * Guarded by the class lock through the synchronized add, remove and handleEvent methods.
     */
    private static final List<Handler> eventHandlers = new ArrayList<>();
    /**
     * Filled only in init. ChatroomBarrage and ChatroomGift are registered as message types but
     * have no entry here, so lookups for them return null.
     */
    private static final HashMap<Class<? extends MessageContent>, Class<? extends BaseMsgView>> messageViews = new HashMap<>();

    public static void init(Context context) {
        RongIMClient.registerMessageType(TextMessage.class);
        RongIMClient.registerMessageType(ChatroomWelcome.class);
        RongIMClient.registerMessageType(ChatroomBarrage.class);
        RongIMClient.registerMessageType(ChatroomGift.class);
        messageViews.put(TextMessage.class, TextMsgView.class);
        messageViews.put(ChatroomWelcome.class, WelcomeMsgView.class);
        // 加入时聊天室里已有的消息和之后别人发的消息
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM && message.getTargetId().equals(currentRoomId)) {
                handleEvent(MESSAGE_ARRIVED, message);
            }
            return false;
        });
    }

    /** 发消息时附带的用户信息 */
    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    /**
     * Adding the same Handler twice has no effect, so it receives each event once.
     */
    public static synchronized void addEventHandler(Handler handler) {
        if (!eventHandlers.contains(handler)) {
            eventHandlers.add(handler);
        }
    }

    public static synchronized void removeEventHandler(Handler handler) {
        eventHandlers.remove(handler);
    }

    /** 消息内容对应的显示方式，没有注册时返回 null */
    public static Class<? extends BaseMsgView> getRegisterMessageView(Class<? extends MessageContent> msgContentClass) {
        return messageViews.get(msgContentClass);
    }

    public static void joinChatRoom(final String roomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Assigned before the caller is told, so a send from inside the success callback
                // already targets the new room. A failed join keeps the previous room id.
                currentRoomId = roomId;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /** 在当前聊天室里发消息 */
    public static void sendMessage(MessageContent content) {
        // Without a current user, the content goes out with whatever user info it already carries.
        if (currentUser != null) {
            content.setUserInfo(currentUser);
        }
        Message msg = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, content);
        RongIMClient.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                handleEvent(MESSAGE_SENT, message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Failures go out the same way as successes, with what set to MESSAGE_SEND_ERROR
                // and the failed message as obj.
                handleEvent(MESSAGE_SEND_ERROR, message);
            }
        });
    }

    /**
     * Synchronized with add and remove, so the list cannot change during the loop. Each Handler
     * gets its own Message from obtainMessage, because one android Message can sit in only one
     * queue.
     */
    private static synchronized void handleEvent(int what, Object obj) {
        for (Handler handler : eventHandlers) {
            android.os.Message m = handler.obtainMessage(what, obj);
            handler.sendMessage(m);
        }
    }
}
