/*
 * Subclasses the RongCloud push receiver to take its notification arrival and click callbacks.
 * Both overrides ignore the context, push type and message and just return false, so whatever the
 * SDK does with a callback left unhandled is left to it.
 */
package com.talnelix.devices.receiver;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class IMPushNotificationReceiver extends PushMessageReceiver {
    public static final String ACTION = "IMPushNotificationReceiver";
    public static final String PUSH_OPEN_TYPE = "PushOpenType";
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
