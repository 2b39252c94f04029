/*
 * Drives the same-community listing screen and the nearby-community screen against a local backend
 * that is started before each test and stopped after it. The same-community tests pass "6,c103"
 * under KEYWORDS, wait for a known listing title, and then open the 总价 or 房型 menu. One variant
 * calls WithTheCommunityActivityTest.openSecondHandListFilters first and another skips that call,
 * so the price ranges must appear either way. The nearby-community test passes c101 under HOUSE_ID
 * and only waits for a neighbouring community's name.
 */
package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.clickable;
import static com.talnelix.devices.activity.home.ScreenViews.tapItem;
import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.activity.home.WithTheCommunityActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 一个小区周围的列表：同小区房源（"KEYWORDS" 为 "6,小区id"，“总价”列出二手房列表取到的价位）和周边小区（小区 id 在 "HOUSE_ID"）
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {

    @Before
    public void setUp() throws Exception {
        // The server is started in setUp and stopped in tearDown, so every test runs against its
        // own server instance. Its returned base URL goes into URLConstants.URL, which the
        // screens' requests use.
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void withTheCommunityHouseListsSalesOfThisCommunity() throws Exception {
        // The second-hand list filters are opened before the screen here, so this path checks the
        // screen with that step already done. withTheCommunityHouseFetchesMissingFilters covers
        // the same screen without it.
        WithTheCommunityActivityTest.openSecondHandListFilters();
        Intent intent = new Intent().putExtra("KEYWORDS", "6,c103");
        Activity activity = Robolectric.buildActivity(WithTheCommunityHouseActivity.class, intent).setup().get();
        waitForText(activity, "积玉桥  四房 一线江景");
        // Waiting for the listing before tapping 总价 makes sure the first page has loaded. The menu
        // must then offer 100-200万 as a price range.
        clickable(waitForText(activity, "总价")).performClick();
        waitForText(activity, "100-200万");
    }

    /** 还没存过筛选条件：同小区房源自己取回，“总价”里列出价位 */
    @Test
    public void withTheCommunityHouseFetchesMissingFilters() throws Exception {
        Intent intent = new Intent().putExtra("KEYWORDS", "6,c103");
        Activity activity = Robolectric.buildActivity(WithTheCommunityHouseActivity.class, intent).setup().get();
        waitForText(activity, "积玉桥  四房 一线江景");
        clickable(waitForText(activity, "总价")).performClick();
        waitForText(activity, "100-200万");
    }

    /** 同小区房源选“房型”60-90㎡：列表按选中的面积重取，168㎡ 的四房不再列出 */
    @Test
    public void withTheCommunityHouseFiltersByPickedArea() throws Exception {
        WithTheCommunityActivityTest.openSecondHandListFilters();
        Intent intent = new Intent().putExtra("KEYWORDS", "6,c103");
        Activity activity = Robolectric.buildActivity(WithTheCommunityHouseActivity.class, intent).setup().get();
        waitForText(activity, "积玉桥  四房 一线江景");
        clickable(waitForText(activity, "房型")).performClick();
        tapItem(waitForText(activity, "60-90㎡"));
        // After 60-90㎡ is picked, the 168㎡ four-room listing must disappear before the shop
        // listing is looked for, so a list that was never refetched cannot pass.
        waitForGone(activity, "积玉桥  四房 一线江景");
        waitForText(activity, "积玉桥  商铺 临街");
    }

    @Test
    public void rimCommunityListsNearbyCommunities() throws Exception {
        Intent intent = new Intent().putExtra("HOUSE_ID", "c101");
        waitForText(Robolectric.buildActivity(RimCommunityActivity.class, intent).setup().get(), "积玉桥江景苑");
    }
}
