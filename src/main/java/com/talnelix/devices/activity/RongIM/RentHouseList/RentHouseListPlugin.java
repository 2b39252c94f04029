/*
 * Adds a rent-house entry to the chat input extension. A click remembers the conversation and
 * opens the rent-house list screen for a result. When that screen returns RESULT_OK, the chosen
 * house's fields are read from the result intent and wrapped in a RentHouseMessage with the
 * current user as sender. The message is then sent into the remembered conversation. onClick must
 * run before onActivityResult, because the latter relies on the targetId and conversationType that
 * onClick stores.
 */
package com.talnelix.devices.activity.RongIM.RentHouseList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.AttentionRentHouseActivity;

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
 *
 * 自定义 plugin
 * 租房列表
 */

public class RentHouseListPlugin implements IPluginModule {

    /**
     * 传给房源列表界面的参数名，用于区分跳转来源
     */
    public static final String MESSAGE_TYPE = "message_type";

    /**
     * Request code passed to startActivityForPluginResult; onActivityResult ignores any result
     * whose code differs.
     */
    private static final int REQUEST_CONTACT = 55;

    /**
     * Set on each click and read when the result arrives, so the message goes to the conversation
     * that was open when the plugin was clicked.
     */
    private String targetId;
    private Context context;
    private Conversation.ConversationType conversationType;

    public RentHouseListPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_plugin_icon_rent_house);
    }

    @Override
    public String obtainTitle(Context context) {
        return "租房";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        context = currentFragment.getActivity();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Intent intent = new Intent(context, AttentionRentHouseActivity.class);
        //用来区分跳转不同目的界面
        intent.putExtra(MESSAGE_TYPE, true);
        // Routing the start through the extension with this plugin is what delivers the result to
        // onActivityResult below; the input panel is then collapsed.
        extension.startActivityForPluginResult(intent, REQUEST_CONTACT, this);
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CONTACT) {
            // A cancelled or failed pick sends nothing, and the intent is read only after
            // RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {

                String mHouseId = intent.getStringExtra("HOUSE_ID");
                String mHouseImage = intent.getStringExtra("HOUSE_IMAGE");
                String mHouseTitle = intent.getStringExtra("HOUST_TITLe");
                String mHouseProperty = intent.getStringExtra("HOUSE_PROPERTY");
                String mHousePrice = intent.getStringExtra("HOUSE_PRICE");
                String mType = intent.getStringExtra("HOUSE_TYPE");
                String mCode = intent.getStringExtra("HOUSE_CODE");
                String mDomain = intent.getStringExtra("HOUSE_DOMAIN");

                //获取当前用户信息
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().getCurrentUserId());//获取本地数据库中对应的数据
                // Without a cached user record, name and id fall back to empty strings rather than
                // null, so encode still writes both keys.
                String sendUserName;
                if (userInfo == null) {
                    sendUserName = "";
                } else {
                    sendUserName = userInfo.getName();
                }
                String sendUserId = userInfo == null ? "" : userInfo.getUserId();

                RentHouseMessage houseMessage = RentHouseMessage.obtain(mHouseId, mHouseTitle, mHouseImage, mHouseProperty, mHousePrice, mType, sendUserId, sendUserName, mCode, mDomain);
                // The push text comes from a format resource filled with the sender name; both
                // format arguments hold that same name, since houseMessage was built from
                // sendUserName.
                String pushContent = String.format(RongContext.getInstance().getResources().getString(R.string.rc_recommend_clause_to_me), sendUserName, houseMessage.getSendUserName());
                //会话输入界面对应的 targetId, ConversationType
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, houseMessage), pushContent, null, new IRongCallback.ISendMessageCallback() {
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
                return;
            }
        }

    }
}
