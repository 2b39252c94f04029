package com.talnelix.devices.live.ui;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.live.model.LiveRoomModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 直播间：“主播”页是主播名片，“动态”页是主播的动态，“推荐”页是主播的房源，点一套进房源详情
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void showTab(LiveRoomActivity activity, String title) {
        ViewPager pager = activity.findViewById(R.id.vp_message_address_book);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i);
            }
        }
    }

    @Test
    public void showsHostPostsAndHouses() throws Exception {
        // 与直播列表（回放页）的行传来的房间一样
        String body = new OkHttpClient().newCall(new Request.Builder().url(URLConstants.URL + "/moreLives")
                .post(new FormBody.Builder().add("type", "2").add("pageNo", "1").add("pageSize", "10").build()).build())
                .execute().body().string();
        JsonObject row = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        Intent intent = new Intent().putExtra("LIVE_ROOM_INFO", new Gson().fromJson(row, LiveRoomModel.class));
        LiveRoomActivity activity = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        waitForText(activity, "李娜");
        assertTrue(texts(activity).contains("一线江景四房"));

        showTab(activity, "动态");
        waitForText(activity, "积玉桥一线江景，欢迎咨询");
        showTab(activity, "推荐");
        waitForText(activity, "积玉桥江景苑 四房 一线江景");
        clickRow(waitForText(activity, "唐家墩小区 一房 总价低"), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s103", next.getStringExtra("HOUSE_ID"));
    }
}
