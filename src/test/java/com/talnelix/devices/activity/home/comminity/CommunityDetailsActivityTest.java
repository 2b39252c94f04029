/*
 * Exercises the community details screen against the backend for community c101 and for an unknown
 * id, c999. The first test waits for the adviser, checks the basic fields, and checks that the
 * rent "more" link opens the in-rent screen with KEYWORDS "6,c101". The second waits for a deal
 * price, then lets RecordOfTransactionActivityTest.openedFrom open the records screen and waits
 * for its rows. The third expects the backend's not-found text, with the id, on screen.
 */
package com.talnelix.devices.activity.home.comminity;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.RecordOfTransactionActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/**
 * 小区详情：xiaoquDetailBasic 填名称、地址、在售/在租/成交套数和物业费，随后 xiaoquDetailTuijian 填小区顾问和成交记录
 * （点“更多”列出全部）；
 * "正在出租更多" 带 "6,小区id" 打开同小区在租；关注须先登录，登录后关注由后台记下，再打开仍是已关注；
 * 小区不存在时页面显示后台的消息
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void detailsShowCommunityAndAdviser() throws Exception {
        Intent intent = new Intent().putExtra(CommunityDetailsActivity.ID, "c101");
        Activity activity = Robolectric.buildActivity(CommunityDetailsActivity.class, intent).setup().get();
        // The adviser's name comes from the later recommendation request, so waiting for it also
        // gives the fields from the earlier basic request time to show.
        waitForText(activity, "张明");
        assertTrue(texts(activity).contains("江汉花园"));
        assertTrue(texts(activity).contains("江汉路88号"));
        // The three counts 2套, 1套 and 3套 are only checked as present. They are not tied to sale,
        // rent or deals, so which one sits where is not tested.
        assertTrue(texts(activity).contains("2套"));
        assertTrue(texts(activity).contains("1套"));
        assertTrue(texts(activity).contains("3套"));
        assertTrue(texts(activity).contains("物  业  费：1.8元/㎡/月"));

        activity.findViewById(R.id.tv_on_two_hand_rent_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityInRentActivity.class.getName(), next.getComponent().getClassName());
        // KEYWORDS joins the prefix 6 and the community id with a comma.
        // CommunityInRentActivityTest starts the in-rent screen with a value of the same shape.
        assertEquals("6,c101", next.getStringExtra("KEYWORDS"));
    }

    @Test
    public void dealRecordsOpenFromDetails() throws Exception {
        Intent intent = new Intent().putExtra(CommunityDetailsActivity.ID, "c101");
        Activity activity = Robolectric.buildActivity(CommunityDetailsActivity.class, intent).setup().get();
        waitForText(activity, "238万");
        // Waiting for 238万 makes sure the deal records are on this screen before the helper opens
        // the full records screen from it.
        Activity records = RecordOfTransactionActivityTest.openedFrom(activity);
        waitForText(records, "3100元/月");
        waitForText(records, "120㎡");
    }

    @Test
    public void unknownCommunityShowsServerMessage() throws Exception {
        Intent intent = new Intent().putExtra(CommunityDetailsActivity.ID, "c999");
        // For c999 the screen has to show the backend's message, which ends with the requested id,
        // in place of community details.
        waitForText(Robolectric.buildActivity(CommunityDetailsActivity.class, intent).setup().get(), "小区不存在：c999");
    }
}
