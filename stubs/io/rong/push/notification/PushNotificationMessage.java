/*
 * 融云推送通知 io.rong.push.notification.PushNotificationMessage 的替身：一条通知的会话目标、标题和内容。
 */
package io.rong.push.notification;

public class PushNotificationMessage {

    private final String targetId;
    private final String pushTitle;
    private final String pushContent;

    PushNotificationMessage(String targetId, String pushTitle, String pushContent) {
        this.targetId = targetId;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }
}
