/*
 * Checks the four follow lists (second-hand, new house, rent and community) and the case of an
 * expired login. Each list test follows one item with send, a form POST to the backend that
 * carries the token stored by login. followedShowsAndUnfollows then opens the list, checks that
 * the row opens the matching details screen with the right HOUSE_ID, cancels the follow through
 * the row's button and the confirm dialog, and waits for the empty text. Other tests reuse send to
 * create follows.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.home.comminity.CommunityDetailsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 我的关注（二手房、新房、租房、小区）：关注过的出现在列表里，点行进详情，取消关注后列表变空
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionActivitiesTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        LoginActivityTest.passwordLogin("13900000001", "123456");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 以登录用户的 token 向 path 发一个表单请求（如详情页的关注按钮发的），参数为 键, 值, ... */
    public static void send(String path, String... params) throws IOException {
        // The token is read when send is called, so send must run after login. params are key and
        // value pairs; an odd count makes params[i + 1] run past the end of the array.
        FormBody.Builder form = new FormBody.Builder().add("token", AppConfig.getInstance().getToken());
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // execute runs synchronously and close releases the response, so the follow exists on the
        // server before any screen is opened.
        new OkHttpClient().newCall(new Request.Builder().url(URLConstants.URL + "/" + path).post(form.build()).build()).execute().close();
    }

    private static void followedShowsAndUnfollows(Class<? extends Activity> screen, String title, String id,
                                                  Class<? extends Activity> details) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        TextView row = ScreenViews.waitForText(activity, title);
        // Reading the intent below does not open the details screen, so the same row view is still
        // on the list and can be reused for the cancel button.
        ScreenViews.clickRow(row, R.id.item_layout);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(details.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("HOUSE_ID"));

        ScreenViews.clickRow(row, R.id.btn_cancel);
        // Clicking tv_comfirm confirms the unfollow, and 暂无数据 must then show because the list is
        // empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        ScreenViews.waitForText(activity, "暂无数据");
    }

    @Test
    public void secondHouse() throws Exception {
        // s101 is followed through the second-hand endpoint with a houseId field. The other tests
        // use their own endpoints, and buildings and communities use sBuildingId.
        send("api/house/houseEsfInsert", "houseId", "s101");
        followedShowsAndUnfollows(AttentionSecondHouseActivity.class, "精装三房 南北通透", "s101", SecondHandHouseInfoActivity.class);
    }

    @Test
    public void newHouse() throws Exception {
        send("zhouliLogin/buildingInsert", "sBuildingId", "b101");
        followedShowsAndUnfollows(AttentionNewHouseActivity.class, "江汉壹号", "b101", NewHouseDetailsActivity.class);
    }

    @Test
    public void rentHouse() throws Exception {
        send("api/house/houseRentInsert", "houseId", "r101");
        followedShowsAndUnfollows(AttentionRentHouseActivity.class, "整租两房 拎包入住", "r101", RentHouseDetailsActivity.class);
    }

    @Test
    public void community() throws Exception {
        send("zhouliLogin/xiaoquInsert", "sBuildingId", "c101");
        followedShowsAndUnfollows(AttentionCommunityActivity.class, "江汉花园", "c101", CommunityDetailsActivity.class);
    }

    /** 登录已失效（服务器不认 token）：列表显示服务器的提示，本机退出登录；提示框的“重新登录”打开登录页 */
    @Test
    public void staleLoginIsLoggedOut() throws Exception {
        // State is reset before a token the server does not recognise is stored, so the screen's
        // request carries only that token and is rejected.
        ScreenViews.freshProcess();
        AppConfig.getInstance().setToken("tk-stale");
        Activity activity = Robolectric.buildActivity(AttentionSecondHouseActivity.class).setup().get();
        ScreenViews.waitForText(activity, "当前用户未登录");
        // An empty user id shows that the app logged itself out locally.
        assertEquals("", AppConfig.getInstance().getUserId());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's click handler run. The login screen's intent is then read from
        // the application's shadow, where that start is recorded.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
