/*
 * Exercises the chat and host tabs of a room that is live, reached the way a user reaches it. The
 * live list is built and its live row clicked, the started intent is used to build the room
 * screen, and openLiveRoom then switches to a tab chosen by title. setUp resets the process,
 * starts the backend and initialises the chat SDK, which the login helper later connects. Messages
 * from other viewers are injected into room live101 with
 * RongIMClient.sendToChatRoomFromOtherClient. One test injects a message after the room is
 * destroyed and checks that the chat list does not grow.
 */
package com.talnelix.devices.live.ui.fragment;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.my.LoginActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.InitRongIMHelper;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.live.ui.LivePlayBackActivity;
import com.talnelix.devices.live.ui.LiveRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * 直播中的房间：“互动”页登录用户发的话出现在聊天列表里，后进来的观众看到之前的话，别的观众发的话随即出现；
 * 未登录时显示登录提示；
 * “主播”页的私信按钮打开与主播的单聊（先发出问候），头像打开主播的网店
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    @Before
    public void setUp() throws Exception {
        ScreenViews.freshProcess();
        URLConstants.URL = BackendServer.start(0);
        // 与应用启动时一样初始化聊天（聊天室消息类型），之后登录页连上聊天
        InitRongIMHelper.getInstance().initRongSDK(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 从直播列表点正在直播的房间进去，切到 tab 页 */
    private static LiveRoomActivity openLiveRoom(String tab) throws InterruptedException {
        Activity list = Robolectric.buildActivity(LivePlayBackActivity.class).setup().get();
        clickRow(waitForText(list, "江汉壹号 样板间直播"), R.id.ll_live_item_layout);
        // Builds the room from the exact intent the list started, so it carries the same room
        // model.
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewPager pager = room.findViewById(R.id.vp_message_address_book);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (tab.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i);
            }
        }
        return room;
    }

    @Test
    public void loggedInUserChatsInRoom() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        LiveRoomActivity room = openLiveRoom("互动");
        // The welcome line shows the logged-in user joined the room's chat under the nickname 小王.
        waitForText(room, "欢迎 小王 进入直播间");

        room.findViewById(R.id.ll_buttom_layout).performClick();
        // The input box is a dialog, so it is taken as the latest dialog shown after the click.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_editor)).setText("这套还有吗");
        input.findViewById(R.id.input_send).performClick();
        // A sent message is shown as the sender's nickname, a full-width colon, then the text.
        waitForText(room, "小王：这套还有吗");

        // 另一位观众登录后进来，看到房间里之前的话；再有人发话，随即出现在他的聊天列表里
        LoginActivityTest.passwordLogin("13900000002", "654321");
        // A new room screen for the second user, which must load the earlier message from the
        // room.
        LiveRoomActivity second = openLiveRoom("互动");
        waitForText(second, "小王：这套还有吗");
        TextMessage other = TextMessage.obtain("周末能看房吗");
        // The sender info attached to the message supplies the name 李先生 shown in the expected
        // line.
        other.setUserInfo(new UserInfo("user_u9", "李先生", null));
        // live101 is the chat room the live row leads to, so the message reaches the second user's
        // open room.
        RongIMClient.sendToChatRoomFromOtherClient("live101", other);
        waitForText(second, "李先生：周末能看房吗");
    }

    /** 离开直播间后，聊天室里别人的话不再送到已关掉的“互动”页 */
    @Test
    public void closedRoomGetsNoMoreChat() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        Activity list = Robolectric.buildActivity(LivePlayBackActivity.class).setup().get();
        clickRow(waitForText(list, "江汉壹号 样板间直播"), R.id.ll_live_item_layout);
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        ((ViewPager) controller.get().findViewById(R.id.vp_message_address_book)).setCurrentItem(1);
        waitForText(controller.get(), "欢迎 小王 进入直播间");
        ListView chat = controller.get().findViewById(R.id.chat_listview);
        // The number of chat rows shown before the room is closed.
        int shown = chat.getAdapter().getCount();

        // Takes the room through pause, stop and destroy before another viewer speaks.
        controller.pause().stop().destroy();
        RongIMClient.sendToChatRoomFromOtherClient("live101", TextMessage.obtain("还在吗"));
        // Gives any delivered message the chance to reach the list before it is counted.
        ShadowLooper.idleMainLooper();
        // An unchanged count means the message was not added after the room closed.
        assertEquals(shown, chat.getAdapter().getCount());
    }

    @Test
    public void notLoggedInShowsLoginPrompt() throws Exception {
        LiveRoomActivity room = openLiveRoom("互动");
        // With no login, the chat tab shows this prompt, and its panel is the click target below.
        waitForText(room, "登录后参与互动");
        room.findViewById(R.id.login_panel).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hostChatButtonOpensPrivateChat() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        LiveRoomActivity room = openLiveRoom("主播");
        room.findViewById(R.id.iv_host_message).performClick();
        // The chat screen is started later rather than at the click, so the test polls until an
        // intent is queued.
        LoginActivityTest.waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, next).setup().get();
        waitForText(chat, "张明");
        // The greeting is sent when the conversation opens, so it must appear in the chat.
        waitForText(chat, "Hi，您好。我想咨询一些问题。");
    }

    @Test
    public void hostHeadOpensShop() throws Exception {
        LiveRoomActivity room = openLiveRoom("主播");
        room.findViewById(R.id.tv_host_headimg).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(AgentOnlineShopsActivity.class.getName(), next.getComponent().getClassName());
        // The host of the live room is agent e101, whose id is passed to the shop screen.
        assertEquals("e101", next.getStringExtra("AGENT_ID"));
    }
}
