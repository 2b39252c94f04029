/*
 * 融云 IM 客户端 io.rong.imlib.RongIMClient 的替身：进程内的登录与聊天服务。
 * connect 对非空 token 成功（token 中 '@' 之前的部分就是用户 id，没有 '@' 时整个 token 就是用户 id），
 * 发出的消息先经 Parcel、再经内容类自己的 encode()/byte[] 构造方法走一遍，按当前用户和会话保存在内存里；
 * 同一用户在别的设备登录由 loginOnOtherClient 驱动。
 * 回调都在主线程稍后执行。
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private Context context;
    private String currentUserId;
    private ConnectionStatusListener statusListener;
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final Map<String, List<Message>> conversations = new HashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        synchronized (INSTANCE) {
            INSTANCE.messageTypes.put(tag.value(), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    /**
     * 同一用户在另一台设备上登录：本机连接被踢下线，连接状态监听收到 KICKED_OFFLINE_BY_OTHER_CLIENT。
     */
    public static void loginOnOtherClient() {
        post(() -> {
            if (INSTANCE.currentUserId != null) {
                INSTANCE.currentUserId = null;
                INSTANCE.changeStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            }
        });
    }

    public static void connect(final String token, final ConnectCallback callback) {
        final String userId = TextUtils.isEmpty(token) ? null : token.split("@", 2)[0];
        if (INSTANCE.context == null || TextUtils.isEmpty(userId)) {
            final ConnectionErrorCode code = INSTANCE.context == null ? ConnectionErrorCode.CLIENT_NOT_INIT : ConnectionErrorCode.TOKEN_INCORRECT;
            post(() -> callback.onError(code));
            return;
        }
        INSTANCE.changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        post(() -> {
            INSTANCE.currentUserId = userId;
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            INSTANCE.changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(userId);
        });
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        if (currentUserId != null) {
            currentUserId = null;
            changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, final OperationCallback callback) {
        final boolean connected = currentUserId != null;
        post(() -> {
            if (connected) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
        });
    }

    /**
     * 附上发送者、经过编码解码后把消息存进会话；未连接或类型未注册时回调 onError。
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            callback.onAttached(message);
        }
        ErrorCode error = null;
        MessageContent content = message.getContent();
        synchronized (this) {
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (messageTypes.get(message.getObjectName()) != content.getClass()) {
                error = ErrorCode.MESSAGE_TYPE_NOT_REGISTERED;
            } else {
                try {
                    message.setContent(transfer(content));
                    String key = key(message.getConversationType(), message.getTargetId());
                    List<Message> list = conversations.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        conversations.put(key, list);
                    }
                    list.add(message);
                } catch (Exception e) {
                    error = ErrorCode.MESSAGE_ENCODE_FAILED;
                }
            }
        }
        if (callback == null) {
            return;
        }
        final ErrorCode code = error;
        post(() -> {
            if (code == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, code);
            }
        });
    }

    /**
     * 当前用户与某会话的全部消息，按发送先后排列。
     */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = conversations.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    private String key(Conversation.ConversationType type, String targetId) {
        return currentUserId + "/" + type + "/" + targetId;
    }

    /**
     * 像跨进程和上网那样：内容先写入 Parcel 再读出，再 encode() 并用 byte[] 构造方法还原。
     */
    private static MessageContent transfer(MessageContent content) throws Exception {
        Parcel parcel = Parcel.obtain();
        MessageContent copy;
        try {
            parcel.writeParcelable(content, 0);
            parcel.setDataPosition(0);
            copy = parcel.readParcelable(content.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
        return content.getClass().getConstructor(byte[].class).newInstance((Object) copy.encode());
    }

    private void changeStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTING,
            CONNECTED,
            DISCONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public enum ConnectionErrorCode {
        CLIENT_NOT_INIT(1),
        TOKEN_INCORRECT(2);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
        NOT_CONNECTED,
        MESSAGE_TYPE_NOT_REGISTERED,
        MESSAGE_ENCODE_FAILED
    }
}
