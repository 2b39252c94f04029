/*
 * 融云 SDK 会话模型 io.rong.imlib.model.Conversation 的替身：会话类型（单聊、聊天室）。
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE,
        CHATROOM
    }
}
