/*
 * Adds an input-panel plugin that sends an AuthorizationMessage to the current conversation when
 * tapped. The message carries an empty phone, a flag of 0, and the sender's id and name, taken
 * from the cached user info when it exists. Sending is fire-and-forget: the callback ignores
 * attach, success and error. onActivityResult does nothing because no activity is started.
 */
package com.talnelix.devices.activity.RongIM.authorization;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talnelix.devices.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class AuthorizationPlugin implements IPluginModule {
    public static final String MESSAGE_TYPE = "message_type";
    public static final int REQUEST_CONTACT = 55;

    /**
     * Both fields are refreshed from the extension on each click and used to address the outgoing
     * message.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_plugin_icon_rent_house);
    }

    @Override
    public String obtainTitle(Context context) {
        return "要电话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Read on every click so the message goes to the conversation the extension is showing
        // now.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        // The cached UserInfo for the current user may be absent here; the id then comes from the
        // client and the name is left empty.
        String currentUserId = RongIMClient.getInstance().getCurrentUserId();
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(currentUserId);

        // Example: with no cached info, a user with id u1 sends id u1 and an empty name. The
        // receiver's summary then falls back to the fixed bracketed text, because that check
        // requires a non-empty name.
        AuthorizationMessage authorizationMessage = AuthorizationMessage.obtain("", 0,
                userInfo != null ? userInfo.getUserId() : currentUserId,
                userInfo != null ? userInfo.getName() : "");
        Message mMessage = Message.obtain(targetId, conversationType, authorizationMessage);

        // The string is passed as the push content, and no push data is sent.
        RongIM.getInstance().sendMessage(mMessage, "向你索取电话", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
