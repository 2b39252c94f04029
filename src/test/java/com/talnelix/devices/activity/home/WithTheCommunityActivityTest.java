/*
 * Tests the price filter on the community-viewing screen against a backend started for each test.
 * The filter options come either from first opening the second-hand list
 * (openSecondHandListFilters), which fetches them by city, or from this screen fetching them
 * itself when none were saved. Each test waits for a listing, opens 价格, picks 100-200万 and waits
 * for the listing 江汉路 精装三房 南北通透 to vanish.
 */
package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.ScreenViews.clickable;
import static com.talnelix.devices.activity.home.ScreenViews.tapItem;
import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 带看小区：searchSale 的二手房替换开始时的十个空行；二手房列表取到的筛选条件在这里的“价格”里可选，
 * 选 100-200万 后只剩这个价位的房源
 */
@RunWith(RobolectricTestRunner.class)
public class WithTheCommunityActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsSecondHandHousesAndPriceRangeNarrowsThem() throws Exception {
        // Runs before the screen is built, so the filters it fetched already exist when the screen
        // starts.
        openSecondHandListFilters();
        Activity activity = Robolectric.buildActivity(WithTheCommunityActivity.class).setup().get();
        waitForText(activity, "江汉路  精装三房 南北通透");
        // The label is found by its text, and clickable climbs to the tab that handles the click.
        clickable(waitForText(activity, "价格")).performClick();
        tapItem(waitForText(activity, "100-200万"));
        // Waiting for the old row to disappear first makes sure the next check reads the refreshed
        // list.
        waitForGone(activity, "江汉路  精装三房 南北通透");
        waitForText(activity, "江汉路  两房 近地铁");
    }

    /** 没存过筛选条件时本页自己取回：标签可点，“价格”里列出价位 */
    @Test
    public void filtersFetchedHereWhenNoneAreSaved() throws Exception {
        Activity activity = Robolectric.buildActivity(WithTheCommunityActivity.class).setup().get();
        waitForText(activity, "江汉路  精装三房 南北通透");
        // The tab is the label's parent; it stays disabled until the filters arrive, so the test
        // waits for isEnabled before clicking.
        View priceTab = (View) waitForText(activity, "价格").getParent();
        LoginActivityTest.waitFor(priceTab::isEnabled);
        assertTrue(priceTab.isEnabled());
        priceTab.performClick();
        tapItem(waitForText(activity, "100-200万"));
        waitForGone(activity, "江汉路  精装三房 南北通透");
    }

    /** 像用户一样先打开二手房列表，它按城市取回筛选条件，“总价”里列出价位 */
    public static void openSecondHandListFilters() throws Exception {
        Activity list = Robolectric.buildActivity(SecondHandHouseActivity.class).setup().get();
        // Opening 总价 and seeing 100-200万 shows that the filters were fetched.
        clickable(waitForText(list, "总价")).performClick();
        waitForText(list, "100-200万");
    }
}
