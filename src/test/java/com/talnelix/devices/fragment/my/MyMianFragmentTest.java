/*
 * Tests the "my" tab of the main screen, with fresh process state and a local backend for each
 * test. The first test stores follows on the backend, then logs in again while the tab is shown so
 * the tab reloads the nickname and follow counts, and clicks the second-hand count. The second
 * test checks that the buy-house calculator entry works without login. The third simulates the
 * chat client being signed in elsewhere. It expects the tab to fall back to its logged-out prompt,
 * the user id to be cleared, and the login screen to show a dialog explaining the logout.
 */
package com.talnelix.devices.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.my.AttentionActivitiesTest;
import com.talnelix.devices.activity.my.AttentionSecondHouseActivity;
import com.talnelix.devices.activity.my.CalculateActivity;
import com.talnelix.devices.activity.my.LoginActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import io.rong.imlib.RongIMClient;

/**
 * “我的”标签：登录后显示昵称和各类关注数，点二手房关注数进关注的二手房；购房计算器不用登录；
 * 账号在别的设备登录时打开登录页并退出登录
 */
@RunWith(RobolectricTestRunner.class)
public class MyMianFragmentTest {

    @Before
    public void setUp() throws Exception {
        ScreenViews.freshProcess();
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void loginShowsFollowCounts() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        // The follows go to the backend before the main screen exists, so the counts shown must
        // come from a fetch.
        AttentionActivitiesTest.send("api/house/houseEsfInsert", "houseId", "s101");
        AttentionActivitiesTest.send("api/house/houseEsfInsert", "houseId", "s104");
        AttentionActivitiesTest.send("zhouliLogin/xiaoquInsert", "sBuildingId", "c103");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_my).performClick();
        // Waits until the tab's labels render, so the second login below happens while this page
        // is on screen.
        ScreenViews.waitForText(main, "二手房");
        // 在“我的”页上再登录一次：登录成功的通知让这页取回关注数
        LoginActivityTest.passwordLogin("13900000001", "123456");
        ScreenViews.waitForText(main, "小王");
        ScreenViews.waitForText(main, "小区(1)");
        ScreenViews.waitForText(main, "租房(0)");
        // Two followed houses give 二手房(2), and clicking that label must open the followed
        // second-hand houses.
        ScreenViews.waitForText(main, "二手房(2)").performClick();
        assertEquals(AttentionSecondHouseActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void calculatorOpensCalculate() {
        // No login is done here. The click alone must start the calculator screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_my).performClick();
        main.findViewById(R.id.ll_buy_house_calculator).performClick();
        assertEquals(CalculateActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kickOffByOtherClientOpensLogin() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_my).performClick();
        ScreenViews.waitForText(main, "小王");

        // Simulated chat-client event saying this account was signed in on another device.
        RongIMClient.loginOnOtherClient();
        ScreenViews.waitForText(main, "立即登录/注册");
        // The user id must be empty after the forced logout.
        assertEquals("", AppConfig.getInstance().getUserId());
        // The login screen is started through the application context, so it is read from the
        // application's queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Building the login activity from that intent is what brings up the alert dialog checked
        // next.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertEquals("您已下线，当前账号在其他设备上登录，如非本人操作，请及时修改密码",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
