/*
 * Checks three of the logged-in user's own lists against a local backend: entrusted houses, online
 * listings and viewing history. setUp logs in and keeps the finished login activity, which
 * seeHouseRecord reuses as the context for recording history. Data is seeded either by direct HTTP
 * calls or through app code. Each screen is then read with ScreenViews.waitForText until the
 * expected row text appears.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.PublishHouseSourceActivity;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.util.ToolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的委托、我的线上房源、看房记录：都是登录用户自己的
 */
@RunWith(RobolectricTestRunner.class)
public class MyHousesActivitiesTest {

    /**
     * The login activity from setUp, used later only as a Context after it has finished.
     */
    private Activity login;

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        login = LoginActivityTest.passwordLogin("13900000001", "123456");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 委托出租的房子出现在我的委托里；点“委托出租”去发布页（type 2） */
    @Test
    public void myEntrust() throws Exception {
        // Seeds an entrust record for the logged-in phone through the API before the list screen
        // loads it. dealType 2 with a rent price is expected to show as a monthly rent row
        // labelled for renting out.
        AttentionActivitiesTest.send("api/entrust/add", "phone", "13900000001", "dealType", "2",
                "buildName", "唐家墩小区", "rentPrice", "2800");
        MyEntrustActivity activity = Robolectric.buildActivity(MyEntrustActivity.class).setup().get();
        ScreenViews.waitForText(activity, "2800元/月");
        ScreenViews.waitForText(activity, "出租");
        // The rent-out button is checked through the next started intent, its target class and its
        // type extra of 2, without launching the publish page.
        activity.findViewById(R.id.tv_rent_out).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishHouseSourceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    /** 线上房源：出售、出租的都列出；改写业主自荐后列表显示新的自荐 */
    @Test
    public void onlineHousesAndOwnerDesc() throws Exception {
        MyPopUpOnlineHouseActivity activity = Robolectric.buildActivity(MyPopUpOnlineHouseActivity.class).setup().get();
        ScreenViews.waitForText(activity, "整租一房");
        ScreenViews.waitForText(activity, "2100元/月");
        ScreenViews.waitForText(activity, "188万");
        ScreenViews.waitForText(activity, "满五唯一，税费低");
        // clickRow presses the description control inside the row with that title; the edit dialog
        // it opens is then taken as the latest dialog.
        ScreenViews.clickRow(ScreenViews.waitForText(activity, "三房 满五唯一"), R.id.tv_buy_some_description);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pop_up_online)).setText("学区房，随时看房");
        dialog.findViewById(R.id.tv_submit).performClick();
        ScreenViews.waitForText(activity, "学区房，随时看房");
    }

    /** 打开过的二手房、租房详情记在看房记录的两个标签里，点售房的一行进二手房详情 */
    @Test
    public void seeHouseRecord() throws Exception {
        // Type 1 is recorded for the sale house and type 2 for the rental, and the wait below
        // expects the server to list them under history type 2 and type 1 respectively.
        ToolUtils.addBrowsingHistory(login, 1, "s101");
        ToolUtils.addBrowsingHistory(login, 2, "r101");
        // 浏览记录在后台线程发出：等服务器记下两条再打开看房记录
        LoginActivityTest.waitFor(() -> history("2").contains("s101") && history("1").contains("r101"));
        SeeHouseRecordActivity activity = Robolectric.buildActivity(SeeHouseRecordActivity.class).setup().get();
        ScreenViews.waitForText(activity, "江汉花园 整租两房 拎包入住");
        // Clicking the sale row's item layout starts the second-hand detail page, with that
        // house's id passed as HOUSE_ID.
        ScreenViews.clickRow(ScreenViews.waitForText(activity, "精装三房 南北通透"), R.id.item_layout);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s101", next.getStringExtra("HOUSE_ID"));
    }

    /**
     * Posts the history-list query straight to the backend with the current token and returns the
     * raw body. On an I/O failure it returns an empty string, so the wait keeps polling instead of
     * throwing.
     */
    private static String history(String type) {
        FormBody form = new FormBody.Builder().add("token", AppConfig.getInstance().getToken()).add("type", type)
                .add("pageNo", "1").add("pageSize", "10").build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(URLConstants.URL + "/zhouliLogin/historyListPage").post(form).build()).execute()) {
            // try-with-resources closes the response once its body has been read.
            return response.body().string();
        } catch (IOException e) {
            return "";
        }
    }
}
