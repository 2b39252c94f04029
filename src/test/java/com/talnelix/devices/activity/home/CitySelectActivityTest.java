/*
 * Runs city selection against the test backend. Tapping a city without a domain only shows a toast
 * and keeps the screen open. Tapping an open city loads its settings, stores its id and name in
 * AppConfig and finishes the activity.
 */
package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.ScreenViews.tapItem;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * 城市选择：未开放站点（无 domain）只提示；点开放的城市即载入其配置、保存为当前城市并关闭
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void closedCityOnlyWarnsOpenCityBecomesCurrent() throws Exception {
        Activity activity = Robolectric.buildActivity(CitySelectActivity.class, new Intent()).setup().get();
        tapItem(waitForText(activity, "西安"));
        assertEquals("该站点暂未开放", ShadowToast.getTextOfLatestToast());
        // The closed city must not finish the screen, so the second tap still reaches a live list.
        assertFalse(activity.isFinishing());

        tapItem(waitForText(activity, "北京"));
        // Loading the open city's settings finishes later, so the main looper is drained every 50
        // ms, for up to 10 seconds, until the activity is finishing.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        // The id and name are read back through AppConfig, with the activity as context, to show
        // the selection was stored and not only displayed.
        assertEquals("110100", AppConfig.getInstance().getCityId(activity));
        assertEquals("北京", AppConfig.getInstance().getCityName(activity));
    }
}
