/*
 * Adds a "新房" button to the chat input panel that shares a new house into the open conversation. A
 * click stores the activity, conversation type and target id in fields, opens
 * AttentionNewHouseActivity with a flag extra, and collapses the panel. When that activity returns
 * RESULT_OK under this plugin's request code, the house fields from its result extras are combined
 * with the current user's id and name into a NewHouseMessage. That message is sent to the stored
 * conversation. onActivityResult relies on onClick having run first on the same instance, since it
 * reads the fields onClick set.
 */
package com.talnelix.devices.activity.RongIM.NewHouseList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.AttentionNewHouseActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 新房消息按钮
 */
public class NewHouseListPlugin implements IPluginModule {

    /**
     * Public extra key. onClick puts true under it in the intent that opens the house list.
     */
    public static final String MESSAGE_TYPE = "message_type";
    /**
     * Request code checked in onActivityResult, so only the result of this plugin's own launch
     * triggers a send.
     */
    private static final int REQUEST_CONTACT = 55;
    /**
     * These three fields are overwritten on every click and carry the conversation from onClick to
     * the later onActivityResult.
     */
    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public NewHouseListPlugin() {
    }

    //设置按钮图标
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_plugin_icon_new_house);
    }

    //设置按钮名称
    @Override
    public String obtainTitle(Context context) {
        return "新房";
    }

    //按钮点击事件：打开关注的新房列表以选择要发送的新房
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        context = currentFragment.getActivity();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Intent intent = new Intent(context, AttentionNewHouseActivity.class);
        intent.putExtra(MESSAGE_TYPE, true);
        // Starting through the extension routes the activity result back to this plugin's
        // onActivityResult.
        extension.startActivityForPluginResult(intent, REQUEST_CONTACT, this);
        // 收起插件面板
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or one for another request code, is ignored and nothing is sent.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            // Extras are read under the exact key strings written here, including "HOUST_TITLe". A
            // key that is absent yields null, and the message keeps that null.
            String houseId = data.getStringExtra("HOUSE_ID");
            String houseImage = data.getStringExtra("HOUSE_IMAGE");
            String houseTitel = data.getStringExtra("HOUST_TITLe");
            String houseProfrty = data.getStringExtra("HOUSE_PROPERTY");
            String housePrice = data.getStringExtra("HOUSE_PRICE");
            String houseType = data.getStringExtra("HOUSE_TYPE");
            String houseCode = data.getStringExtra("HOUSE_CODE");
            String houseDomain = data.getStringExtra("HOUSE_DOMAIN");
            // If the user cache has no entry for the current user, the sender id and name become
            // empty strings rather than null.
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().getCurrentUserId());
            String sendUserName = user == null ? "" : user.getName();
            String sendUserId = user == null ? "" : user.getUserId();
            // Arguments follow obtain's order, where the title comes before the image.
            NewHouseMessage newHouseMessage = NewHouseMessage.obtain(houseId, houseTitel, houseImage, houseProfrty, housePrice, houseType, sendUserId, sendUserName, houseCode, houseDomain);
            // The push text formats rc_recommend_clause_to_me with the sender name as both of the
            // first two arguments, because the message holds the same name. For example, a name
            // "A" fills both %s slots with "A".
            String pushContent = String.format(RongContext.getInstance().getResources().getString(R.string.rc_recommend_clause_to_me), sendUserName, newHouseMessage.getSendUserName());
            // All three send callbacks are empty, so nothing happens on attach, success or error.
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, newHouseMessage),
                    pushContent, null, new IRongCallback.ISendMessageCallback() {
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
    }
}
