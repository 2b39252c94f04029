/*
 * 融云 IM 客户端 io.rong.imlib.RongIMClient 的替身：进程内的登录与聊天服务。
 * connect 对非空 token 成功（token 中 '@' 之前的部分就是用户 id，没有 '@' 时整个 token 就是用户 id），
 * 发出的消息先经 Parcel、再经内容类自己的 encode()/byte[] 构造方法走一遍，按当前用户和会话保存在内存里；
 * 聊天室的消息不分用户存在各聊天室里：加入时经接收监听收到最近 defMessageCount 条，之后收到别的客户端发来的
 * （由 sendToChatRoomFromOtherClient 驱动）；同一用户在别的设备登录由 loginOnOtherClient 驱动。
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private Context context;
    private String currentUserId;
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveListener;
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final Map<String, List<Message>> conversations = new HashMap<>();
    /** 聊天室 id -> 其中的全部消息（服务器一方，所有客户端共用） */
    private final Map<String, List<Message>> chatRooms = new HashMap<>();
    /** 本机已加入的聊天室 */
    private final Set<String> joinedRooms = new HashSet<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * appKey is ignored in this stub, so any key works; the real client uses it to identify the
     * app to the server.
     */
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

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    /**
     * 同一用户在另一台设备上登录：本机连接被踢下线，连接状态监听收到 KICKED_OFFLINE_BY_OTHER_CLIENT。
     */
    public static void loginOnOtherClient() {
        post(() -> {
            if (INSTANCE.currentUserId != null) {
                INSTANCE.currentUserId = null;
                INSTANCE.joinedRooms.clear();
                INSTANCE.changeStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            }
        });
    }

    /**
     * 别的客户端（如聊天室里的另一位观众）发到聊天室的消息：与本机发的一样编码解码后存进聊天室，
     * 本机在这个聊天室里时经接收监听收到它。
     */
    public static void sendToChatRoomFromOtherClient(final String chatRoomId, MessageContent content) throws Exception {
        final Message message = Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, transfer(content));
        synchronized (INSTANCE) {
            INSTANCE.roomMessages(chatRoomId).add(message);
        }
        post(() -> {
            if (INSTANCE.joinedRooms.contains(chatRoomId)) {
                INSTANCE.receive(message);
            }
        });
    }

    public static void connect(final String token, final ConnectCallback callback) {
        // Unlike the real SDK, which checks the token with the server and gets the user id back
        // from it, this stub never rejects a non-empty token.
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
        joinedRooms.clear();
        if (currentUserId != null) {
            currentUserId = null;
            changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    /**
     * 加入后收到聊天室里最近 defMessageCount 条消息（不大于 0 时不收）。
     */
    public void joinChatRoom(final String chatRoomId, final int defMessageCount, final OperationCallback callback) {
        final boolean connected = currentUserId != null;
        post(() -> {
            if (connected) {
                List<Message> history;
                synchronized (this) {
                    joinedRooms.add(chatRoomId);
                    List<Message> all = roomMessages(chatRoomId);
                    history = new ArrayList<>(all.subList(Math.max(0, all.size() - Math.max(0, defMessageCount)), all.size()));
                }
                callback.onSuccess();
                for (Message message : history) {
                    receive(message);
                }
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
                    if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                        roomMessages(message.getTargetId()).add(message);
                    } else {
                        String key = key(message.getConversationType(), message.getTargetId());
                        List<Message> list = conversations.get(key);
                        if (list == null) {
                            list = new ArrayList<>();
                            conversations.put(key, list);
                        }
                        list.add(message);
                    }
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

    private List<Message> roomMessages(String chatRoomId) {
        List<Message> list = chatRooms.get(chatRoomId);
        if (list == null) {
            list = new ArrayList<>();
            chatRooms.put(chatRoomId, list);
        }
        return list;
    }

    private void receive(Message message) {
        if (receiveListener != null) {
            // left is always 0 here, even while joinChatRoom is still delivering its history in a
            // loop; in the SDK it counts the messages still to come in the current batch.
            receiveListener.onReceived(message, 0);
        }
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

    public interface OnReceiveMessageListener {

        boolean onReceived(Message message, int left);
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
