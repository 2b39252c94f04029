/*
 * 融云 SDK 消息 io.rong.imlib.model.Message 的替身：会话类型、目标 id、消息内容和方向；类型名取自内容类的 @MessageTag。
 */
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

public class Message {

    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    private final String targetId;
    private final Conversation.ConversationType conversationType;
    private MessageContent content;

    private Message(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.content = content;
    }

    /**
     * 本地新建的消息都是发出的消息。
     */
    public static Message obtain(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        return new Message(targetId, conversationType, content);
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    /**
     * This stub always returns SEND, even for messages delivered through the receive listener,
     * unlike the SDK, where received messages report RECEIVE.
     */
    public MessageDirection getMessageDirection() {
        return MessageDirection.SEND;
    }

    public String getObjectName() {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }
}
