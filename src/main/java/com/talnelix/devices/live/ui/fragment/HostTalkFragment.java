/*
 * Shows the live host's avatar, name and intro text and offers three actions: call the host,
 * message the host and open the host's online shop. The room model comes from the fragment
 * arguments and feeds both the views and every click action. One shared click listener dispatches
 * on the view id. The message action needs both an app login and an IM login, then sends a fixed
 * greeting as a private message and continues in the send callback, where it records the contact
 * and opens the chat.
 */
package com.talnelix.devices.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.loadiamge.GlideImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class HostTalkFragment extends BaseFragment {

    private LiveRoomModel mRoomModel;

    /**
     * Puts the room model in the arguments under the key that initView reads back.
     */
    public static HostTalkFragment newInstance(LiveRoomModel model) {

        HostTalkFragment fragment = new HostTalkFragment();
        Bundle args = new Bundle();
        args.putSerializable("LIVE_ROOM_INFO", model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentContentView(R.layout.fragment_host_talk);

        initHttp();

        initView();
    }

    private void initView() {
        // When there are no arguments the model stays null, and the toast below is shown.
        if (getArguments() != null) {
            mRoomModel = (LiveRoomModel) getArguments().getSerializable("LIVE_ROOM_INFO");

        }

        // Returning early leaves every click listener unset, so none of the actions that read the
        // room model can fire.
        if (mRoomModel == null) {
            Toast.makeText(mContext, "房间信息异常，请尝试重新进入。", Toast.LENGTH_SHORT).show();
            return;
        }

        GlideImageView tvHeadImg = (GlideImageView) findViewById(R.id.tv_host_headimg);
        TextView tvHostName = (TextView) findViewById(R.id.tv_host_name);
        ImageView ivHostPhone = (ImageView) findViewById(R.id.iv_host_phone);
        ImageView ivHostMessage = (ImageView) findViewById(R.id.iv_host_message);
        TextView tvHostTalkContent = (TextView) findViewById(R.id.tv_host_talk_content);
        tvHostTalkContent.setText(mRoomModel.getContent());
        // The avatar URL goes through ToolUtils.getPublicUrl and is loaded as a circle, with the
        // default user image resource supplied alongside it.
        tvHeadImg.loadCircle(ToolUtils.getPublicUrl(mRoomModel.getHeadUrl()), R.mipmap.default_user_image);
        tvHostName.setText(mRoomModel.getEmplName());
        ivHostPhone.setOnClickListener(clickListener);
        ivHostMessage.setOnClickListener(clickListener);
        tvHeadImg.setOnClickListener(clickListener);
    }

    private void initHttp() {

    }

    /**
     * Shared by the phone, message and avatar views, and the branch is chosen by the clicked
     * view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_host_phone: // 拨打电话
                    // Hands the room's chatroom id and the host's id, name and phone to the call
                    // dialog.
                    TestDialog.addMakingCalls(mContext, 6, mRoomModel.getChatroomId(),
                            "", mRoomModel.getEmplId(), mRoomModel.getEmplName(), mRoomModel.getEmplPhone());
                    break;
                case R.id.iv_host_message: // 发送信息
                    // Both the app login check and the IM login check must pass before anything is
                    // sent. If either fails, the click does nothing more here.
                    if (UserUtils.getInstance(mContext).userIsLogin()) {
                        if (ToolUtils.detectionRongIMLoginState(mContext)) {
                            String emplImId = mRoomModel.getEmplImId();
                            // A missing or empty IM id stops the send, because the private message
                            // needs a target.
                            if (emplImId == null || TextUtils.isEmpty(emplImId)) {
                                Toast.makeText(mContext, "当前经纪人信息错误", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String message = "Hi，您好。我想咨询一些问题。";
                            TextMessage textMsg = TextMessage.obtain(message);
                            // Sends the greeting as a private text message to the host's IM id,
                            // with a notification text for the recipient. The outcome arrives in
                            // the callback below.
                            RongIM.getInstance().sendMessage(Message.obtain(emplImId, Conversation.ConversationType.PRIVATE, textMsg), "您收到了一条新消息", null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {
                                    // The note and the contact record are written only when the
                                    // host has a phone number, since both take it.
                                    if (!TextUtils.isEmpty(mRoomModel.getEmplPhone())) {
                                        ToolUtils.sendSmallTalkNote(getActivity(), mRoomModel.getEmplPhone(),
                                                mRoomModel.getEmplId());
                                        // 添加通话记录
                                        ToolUtils.addCallCathHistory(getActivity(), 6,
                                                mRoomModel.getEmplId(), "", mRoomModel.getEmplId(), mRoomModel.getEmplName(), mRoomModel.getEmplPhone(), 1);

                                    }

                                    // The chat opens only after the greeting is sent. A failed
                                    // send opens nothing and shows a toast. An empty host name
                                    // falls back to "会话聊天".
                                    RongIM.getInstance().startPrivateChat(mContext, emplImId, TextUtils.isEmpty(mRoomModel.getEmplName()) ? "会话聊天" : mRoomModel.getEmplName());
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode e) {
                                    Toast.makeText(mContext, "消息发送失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    break;
                case R.id.tv_host_headimg: // 主播头像
                    // The avatar opens the host's online shop, keyed by the host's employee id.
                    Intent intent = new Intent(getContext(), AgentOnlineShopsActivity.class);
                    intent.putExtra("AGENT_ID", mRoomModel.getEmplId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    };
}
