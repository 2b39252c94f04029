/*
 * Tests the agent shop screen against a backend, after freshProcess clears the EventBus and
 * UserUtils singletons left by earlier tests. open builds the shop with AGENT_ID and COMMENT_NUM
 * "0" and waits for the agent's name; it knows only 李娜 for e102 and 张明 for any other id, so the
 * e103 tests build the screen themselves. The tests cover the profile fields, starting a chat
 * after login, the interactive-viewing block once MainActivity has fetched the switch, and the
 * shared card picture, which is decoded from the cache file and scanned for dark pixels.
 */
package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.InitRongIMHelper;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import io.rong.imkit.ConversationActivity;

/**
 * 经纪人网店：api/employee/detail 填姓名、电话、评分与评价人数、最近 30 天成交与带看数、在售/在租套数、门店、
 * 自我介绍、热卖新房和直播回放；“发消息”先发问候再打开与经纪人的单聊；
 * 启动时取到的线上讲房开关开着时显示互动看房；分享店铺把名片存成图片发给好友
 */
@RunWith(RobolectricTestRunner.class)
public class AgentOnlineShopsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs first, so nothing in this test sees singletons tied to an earlier Application.
        ScreenViews.freshProcess();
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static Activity open(String agentId) throws InterruptedException {
        Intent intent = new Intent().putExtra("AGENT_ID", agentId).putExtra("COMMENT_NUM", "0");
        Activity activity = Robolectric.buildActivity(AgentOnlineShopsActivity.class, intent).setup().get();
        // Seeing the name means the detail reply has been applied to the screen.
        waitForText(activity, agentId.equals("e102") ? "李娜" : "张明");
        return activity;
    }

    @Test
    public void shopShowsAgentProfile() throws Exception {
        Activity activity = open("e102");
        assertTrue(texts(activity).contains("13800000102"));
        // Rating and reviewer count are combined into one text.
        assertTrue(texts(activity).contains("4.5分/23人评价"));
        assertEquals("最近30天成交", ((TextView) activity.findViewById(R.id.tv_make_a_bargain_test)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_chengjiao)).getText().toString());
        assertEquals("64", ((TextView) activity.findViewById(R.id.tv_daikan)).getText().toString());
        // Count and label share one TextView, separated by a newline.
        assertEquals("2套\n正在售卖中", ((TextView) activity.findViewById(R.id.tv_soumai)).getText().toString());
        assertEquals("2套\n正在出租中", ((TextView) activity.findViewById(R.id.tv_chuzu)).getText().toString());
        assertTrue(texts(activity).contains("积玉桥店"));
        assertTrue(texts(activity).contains("熟悉积玉桥江景楼盘，帮您挑到满意的江景房。"));
        waitForText(activity, "长江府");
        waitForText(activity, "积玉桥江景房回放");
    }

    @Test
    public void sendMessageOpensChatWithAgent() throws Exception {
        // The chat SDK is initialised with this test's Application before the login and the click.
        InitRongIMHelper.getInstance().initRongSDK(RuntimeEnvironment.getApplication());
        LoginActivityTest.passwordLogin("13900000001", "123456");
        Activity activity = open("e101");
        activity.findViewById(R.id.tv_call_message).performClick();
        // peek leaves the intent queued, so the next line still receives it.
        LoginActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
        // The chat target is the agent id with the prefix jjr_.
        assertEquals("jjr_e101", next.getStringExtra("targetId"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, next).setup().get();
        // The greeting sent before the chat opened must show in the conversation.
        waitForText(chat, "Hi，您好。我想咨询一些问题。");
    }

    @Test
    public void shopShowsInteractiveViewingWhenSwitchIsOn() throws Exception {
        // Started only so that its startup fetches the live-room switch; the wait below ends when
        // AppConfig reports the switch on.
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivityTest.waitFor(() -> AppConfig.getInstance().isRoomSwitch(RuntimeEnvironment.getApplication()));
        Intent intent = new Intent().putExtra("AGENT_ID", "e103").putExtra("COMMENT_NUM", "0");
        Activity activity = Robolectric.buildActivity(AgentOnlineShopsActivity.class, intent).setup().get();
        waitForText(activity, "王强");
        // The block is visible here because the switch is on.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_all_interactive_house).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 要真画出名片，才看得出存下的图片上有没有内容
    public void sharedShopPictureShowsTheCard() throws Exception {
        Intent intent = new Intent().putExtra("AGENT_ID", "e103").putExtra("COMMENT_NUM", "0");
        Activity activity = Robolectric.buildActivity(AgentOnlineShopsActivity.class, intent).setup().get();
        waitForText(activity, "王强");
        activity.findViewById(R.id.tv_share_shops).performClick();
        // Runs the posted work, so the share dialog exists before the test reads it.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ht_tv_img_share_friend).performClick();
        // Sharing hands the picture to a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // Uses the external cache when there is one and the internal cache otherwise, then reads
        // makemone.jpg from there.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        byte[] jpg = Files.readAllBytes(new File(dir, "makemone.jpg").toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
        int dark = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                // Counts pixels whose red component is below 0x80, that is 128 of 255.
                if (Color.red(picture.getPixel(x, y)) < 0x80) {
                    dark++;
                }
            }
        }
        // At least one such pixel is required.
        assertTrue("the shared picture is blank", dark > 0);
    }
}
