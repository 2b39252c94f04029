/*
 * Checks that the sideways-swiping list uses the filter handed to it. A SecondHouseFiltrateMode
 * with built area 60-90 is passed under FiltrateMode. The screen must show 1/2 as its position and
 * the card fields of the two-room listing, and it must not show the three-room listing that the
 * area filter excludes.
 */
package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseFiltrateMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 横滑二手房列表：沿用列表页传来的筛选条件请求 searchSale2，标题显示 "1/总数"，卡片显示面积、单价、套内、楼层和现状
 */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseCrossSlipActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void keepsCallersFilter() throws Exception {
        SecondHouseFiltrateMode filtrate = new SecondHouseFiltrateMode();
        filtrate.setBuiltArea("60-90");
        Intent intent = new Intent().putExtra("FiltrateMode", filtrate);
        Activity activity = Robolectric.buildActivity(SecondHandHouseCrossSlipActivity.class, intent).setup().get();
        // 1/2 reads as the first of two results, so the filtered request returned two listings.
        waitForText(activity, "1/2");
        waitForText(activity, "江汉花园 两房 近地铁");
        waitForText(activity, "86/㎡");
        waitForText(activity, "20000元/m²");
        waitForText(activity, "70m²");
        waitForText(activity, "低楼层(共18层)");
        waitForText(activity, "出租中");
        // This runs after the waits have passed, when the first card has loaded. The excluded
        // title must be absent from every text currently on the screen.
        assertFalse(texts(activity).contains("江汉花园 精装三房 南北通透"));
    }
}
