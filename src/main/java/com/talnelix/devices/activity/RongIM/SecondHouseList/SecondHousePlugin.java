/*
 * Adds a second-hand house button to the chat input panel. onClick remembers the current activity,
 * conversation type and target ID, then opens the followed-house list for a result.
 * onActivityResult reads the chosen house from the returned extras, builds a SecondHouseMessage
 * with the current user as sender, and sends it to the remembered target. onClick must therefore
 * run first. Send outcomes are ignored.
 */
package com.talnelix.devices.activity.RongIM.SecondHouseList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.AttentionSecondHouseActivity;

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
 * 二手房插件
 */
public class SecondHousePlugin implements IPluginModule{

    public static final String MESSAGE_TYPE = "message_type";
    /**
     * Request code checked in onActivityResult to recognise the list screen's reply.
     */
    private static final int REQUEST_CONTACT = 56;

    private Activity context;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_plugin_icon_second_house);
    }

    @Override
    public String obtainTitle(Context context) {
        return "二手房";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

        // These fields carry the conversation over to onActivityResult, which reads targetId and
        // conversationType after the list screen returns.
        context = currentFragment.getActivity();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Intent in = new Intent(context, AttentionSecondHouseActivity.class);
        in.putExtra(MESSAGE_TYPE, true);
        // Starting through the extension routes the result back to this plugin's onActivityResult;
        // the input panel is then collapsed.
        extension.startActivityForPluginResult(in, REQUEST_CONTACT, this);
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks, other request codes and a null Intent send nothing.
        if(requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK && data != null){

            String mHouseId = data.getStringExtra("HOUSE_ID");
            String mHouseImage = data.getStringExtra("HOUSE_IMAGE");
            // The title is read under the key spelled exactly HOUST_TITLe, so the returning screen
            // must put it under that spelling.
            String mHouseTitle = data.getStringExtra("HOUST_TITLe");
            String mHouseProperty = data.getStringExtra("HOUSE_PROPERTY");
            String mHousePrice = data.getStringExtra("HOUSE_PRICE");
            String mHouseType = data.getStringExtra("HOUSE_TYPE");

            String mCode = data.getStringExtra("HOUSE_CODE");
            String mDomain = data.getStringExtra("HOUSE_DOMAIN");

            // 获取当前用户信息
            UserInfo myUserInfo = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().getCurrentUserId());
            // If the current user's info is not cached, the sender ID and name are both sent as
            // empty strings.
            String mName = "";
            if(myUserInfo != null) {
                mName = myUserInfo.getName();
            }

            SecondHouseMessage contactMessage = SecondHouseMessage.obtain(mHouseId , mHouseTitle , mHouseImage ,mHouseProperty ,mHousePrice ,
                    mHouseType , myUserInfo == null ? "" : myUserInfo.getUserId() , mName , mCode , mDomain);
            // The localised template is formatted with the sender name twice, once directly and
            // once from the message, and passed as the push text.
            String contentString = String.format(RongContext.getInstance().getResources().getString(R.string.rc_recommend_clause_to_me), mName , contactMessage.getSendUserName());
            // All three callbacks are empty, so a failed send is neither reported nor retried
            // here.
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, contactMessage), contentString, null, new IRongCallback.ISendMessageCallback() {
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
