/*
 * Runs the live room chat: it joins the room's chatroom, shows incoming messages in a list, and
 * lets a logged-in user type and send text. Incoming chatroom events reach handleMessage through
 * the Handler registered with ChatroomKit. The EventBus subscription reacts to a login by updating
 * the input area and joining again. onCreate registers with EventBus and ChatroomKit and onDestroy
 * removes both, so the two registrations are balanced over the fragment's life.
 */
package com.talnelix.devices.live.ui.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.live.ChatroomKit;
import com.talnelix.devices.live.LiveRoomInputBoxDialog;
import com.talnelix.devices.live.LiveRoomInputPopupWindow;
import com.talnelix.devices.live.message.ChatroomBarrage;
import com.talnelix.devices.live.message.ChatroomGift;
import com.talnelix.devices.live.message.ChatroomWelcome;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.live.ui.adapter.ChatListAdapter;
import com.talnelix.devices.live.ui.danmu.DanmuEntity;
import com.talnelix.devices.live.ui.panel.LoginPanel;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.util.ToolUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveInteractionFragment extends BaseFragment implements Handler.Callback {

    private LoginPanel mLoginPanel;
    private ListView mChatListview;
    private ChatListAdapter chatListAdapter;
    private String mSendMessage;
    private LinearLayout mButtomLayout;
    private LiveRoomInputBoxDialog commentInputBoxDialog;
    /**
     * Created with this fragment as its callback, so every message it receives goes to
     * handleMessage.
     */
    private Handler handler = new Handler(this);
    private LiveRoomModel mRoomModel;
    private Activity mActivity;


    public static LiveInteractionFragment newInstance(LiveRoomModel model) {

        LiveInteractionFragment fragment = new LiveInteractionFragment();
        Bundle args = new Bundle();
        args.putSerializable("LIVE_ROOM_INFO", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentContentView(R.layout.fragment_live_interaction);
        EventBus.getDefault().register(this);
        mActivity = getActivity();
        initView();
    }

    private void initView() {
        // The handler is registered before the room-model check, so it stays registered even when
        // this method returns early, and onDestroy removes it in either case.
        ChatroomKit.addEventHandler(handler);
        mRoomModel = (LiveRoomModel) getArguments().getSerializable("LIVE_ROOM_INFO");
        if (mRoomModel == null) {
            Toast.makeText(mActivity, "房间信息异常，请尝试重新进入。", Toast.LENGTH_SHORT).show();
            return;
        }
        mChatListview = (ListView) findViewById(R.id.chat_listview);
        mButtomLayout = (LinearLayout) findViewById(R.id.ll_buttom_layout);
        mLoginPanel = (LoginPanel) findViewById(R.id.login_panel);
        // The login panel starts hidden, and isLoginAndCanInput below then sets the real
        // visibility.
        mLoginPanel.setVisibility(View.GONE);

        // Called here at start and again after each login event.
        joinChatRoom(mRoomModel.getChatroomId());

        // Chooses between the login panel and the input bar by whether a user id is stored.
        isLoginAndCanInput();
        chatListAdapter = new ChatListAdapter(mContext);
        mChatListview.setAdapter(chatListAdapter);

        // Tapping the bottom bar opens the input dialog with an empty hint.
        mButtomLayout.setOnClickListener(v -> {
            showInputBoxDialog("");
        });
    }

    /**
     * Receives the text typed in the input dialog, keeps a copy and sends it to the chatroom as a
     * plain text message.
     */
    private LiveRoomInputBoxDialog.OnPublicInputBoxClickListener inputBoxClickListener = (message) -> {
        mSendMessage = message;
        ChatroomKit.sendMessage(TextMessage.obtain(message));
    };

    private LiveRoomInputPopupWindow.OnPublicInputBoxClickListener inputBoxClickListeners = (message) -> {
        mSendMessage = message;

        ChatroomKit.sendMessage(TextMessage.obtain(message));
        ChatroomBarrage barrage = new ChatroomBarrage();
        barrage.setContent(mSendMessage);
        ChatroomKit.sendMessage(barrage);
    };

    private void showInputBoxDialog(String hint) {
        commentInputBoxDialog = new LiveRoomInputBoxDialog(mContext, inputBoxClickListener);
        // The keyboard-state flag is set true when the dialog shows and cleared on dismissal,
        // however the dialog closes.
        commentInputBoxDialog.setOnDismissListener(dialog -> AppConfig.getInstance().setKeyState(false));
        commentInputBoxDialog.show();
        AppConfig.getInstance().setKeyState(true);
        commentInputBoxDialog.setHint(hint);
        Log.e("live_debug", "弹出Dialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ChatroomKit.removeEventHandler(handler);
    }

    private void joinChatRoom(String roomid) {
        // Each successful join sends a welcome with the IM nickname. Join errors are shown to the user.
        ChatroomKit.joinChatRoom(roomid, 30, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatroomWelcome welcome = new ChatroomWelcome();
                welcome.setUserName(AppConfig.getInstance().getImNickName());
                ChatroomKit.sendMessage(welcome);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(mContext, "加入聊天室失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    int counter = 0;

    @Override
    public boolean handleMessage(Message msg) {
        // What 0 and 1 both carry an IM Message in obj and take the same path.
        switch (msg.what) {
            case 0:
            case 1:

                MessageContent content = ((io.rong.imlib.model.Message) msg.obj).getContent();
                // Barrage content is made into a danmaku entity with the current user's avatar and
                // IM nickname instead of being added to the chat list.
                if (content instanceof ChatroomBarrage) {
                    ChatroomBarrage barrage = (ChatroomBarrage) content;
                    DanmuEntity danmaku = new DanmuEntity();
                    danmaku.setContent(barrage.getContent());
                    danmaku.setPortrait(Uri.parse(ToolUtils.getPublicUrl(AppConfig.getInstance().getUserHeadUrl())));
                    danmaku.setName(AppConfig.getInstance().getImNickName());
                    danmaku.setType(barrage.getType());
                } else if (!(content instanceof ChatroomGift)) {
                    chatListAdapter.addMessage((io.rong

                            .imlib.model.Message) msg.obj);
                }
                break;
            case -1: // 发送失败
                Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
        // Runs after every case, unknown ones included, so the list redraws on each event.
        chatListAdapter.notifyDataSetChanged();
        // Returning false lets the Handler's own handleMessage run as well.
        return false;

    }

    /**
     * Returns true and shows the input bar when a user id is stored, and otherwise shows the login
     * panel. Both views must already have been looked up.
     */
    public boolean isLoginAndCanInput() {
        if (!TextUtils.isEmpty(AppConfig.getInstance().getUserId())) {
            mLoginPanel.setVisibility(View.GONE);
            mButtomLayout.setVisibility(View.VISIBLE);
            return true;
        } else {
            mLoginPanel.setVisibility(View.VISIBLE);
            mButtomLayout.setVisibility(View.GONE);
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventEntity eventBus) {
        // On a login event the input area is refreshed and the chatroom joined again under the new
        // login.
        if (eventBus.getType() == 112) { // 用户登录
            isLoginAndCanInput();
            joinChatRoom(mRoomModel.getChatroomId());
        }
    }

}
