/*
 * Tests rental details against a local backend. Setup logs in over HTTP directly and stores the
 * returned token and a user id in AppConfig, so no login screen is driven. The tests then open the
 * screen by house id and check the loaded title, rent, payment terms and agent. They toggle follow
 * and confirm it after a reopen, and check that the first banner page starts the panorama page.
 * They also scroll to the estate and nearby-store sections and open the deal records. An unknown
 * id shows the server's message.
 */
package com.talnelix.devices.activity.home.renthouse;

import static com.talnelix.devices.activity.home.ScreenViews.scrollToText;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalbeno.BannerView;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.RecordOfTransactionActivityTest;
import com.talnelix.devices.activity.webview.PanoramaWebViewActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 租房详情：按列表传来的 HOUSE_ID 请求 api/house/rentDetail 与 api/house/getHouseRentData，显示标题、租金、
 * 付款方式和房源的经纪人；登录后点关注，服务器记住，再打开时是实心的已关注；房源不存在时显示服务器的提示；
 * 有全景的房源第一页打开全景网页，小区介绍有楼栋总数和总户数，周边商铺列出小区附近的门店；小区的出租成交列在详情里，点“更多”列出全部
 */
@RunWith(RobolectricTestRunner.class)
public class RentHouseDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // 与登录界面成功后一样记下 token 与用户 id
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes("UTF-8"))));
        // The request is synchronous, so the token is stored before any activity is built.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(URLConstants.URL + "/login").post(new FormBody.Builder()
                .add("phone", "13900000001").add("password", md5).add("type", "1").build()).build()).execute();
        // The token is the "data" field of the JSON reply; parsing fails and setup throws if login
        // is refused.
        AppConfig.getInstance().setToken(new JSONObject(response.body().string()).getString("data"));
        AppConfig.getInstance().setUserId("u1");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsRentalAndFollowIsRemembered() throws Exception {
        Activity activity = open("r101");
        waitForText(activity, "江汉花园 整租两房 拎包入住");
        waitForText(activity, "3200元/月");
        waitForText(activity, "押一付三");
        waitForText(activity, "张明");
        waitForText(activity, activity.getString(R.string.attention_heart_null_icon)).performClick();
        waitForText(activity, activity.getString(R.string.attention_heart_icon));

        Activity again = open("r101");
        waitForText(again, "江汉花园 整租两房 拎包入住");
        waitForText(again, again.getString(R.string.attention_heart_icon));
    }

    @Test
    public void panoramaAndDealRecordsOfRental() throws Exception {
        // Only this listing is set up with a panorama, nearby stores and deal records, so all
        // three checks use it.
        Activity activity = open("r103");
        // Waiting for the rent makes sure the details, and so the banner pages, have loaded before
        // the click.
        waitForText(activity, "6300元/月");
        ((BannerView) activity.findViewById(R.id.fhd_vp)).getViewPager().getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PanoramaWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r103", next.getStringExtra("HOUSE_ID"));

        // scrollToText is used because these sections sit below the first screen of the details
        // scroll view.
        scrollToText(activity, "楼栋总数：6栋");
        scrollToText(activity, "总  户  数：1180户");
        scrollToText(activity, "积玉桥店");
        // The empty-state view must be hidden once a store is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_nearby_stores).getVisibility());

        // The records screen is reached from this details screen, so it gets its ids from what the
        // details screen passes on.
        Activity records = RecordOfTransactionActivityTest.openedFrom(activity);
        waitForText(records, "4200元/月");
        waitForText(records, "90㎡");
    }

    @Test
    public void unknownHouseShowsServerMessage() throws Exception {
        waitForText(open("r999"), "房源不存在");
    }

    private static Activity open(String houseId) {
        Intent intent = new Intent().putExtra("HOUSE_ID", houseId);
        return Robolectric.buildActivity(RentHouseDetailsActivity.class, intent).setup().get();
    }
}
