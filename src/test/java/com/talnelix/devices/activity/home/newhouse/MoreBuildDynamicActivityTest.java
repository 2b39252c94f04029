/*
 * Opens the building news list for b101 against the backend, and waits in turn for two news
 * titles, one date and one full news body. This shows that the title, date and content fields of
 * the news items each reach the screen.
 */
package com.talnelix.devices.activity.home.newhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 楼盘动态：按 HOUSE_ID 请求 BuildingDtMore，列出动态的标题、日期和内容
 */
@RunWith(RobolectricTestRunner.class)
public class MoreBuildDynamicActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsBuildingNews() throws Exception {
        Intent intent = new Intent().putExtra("HOUSE_ID", "b101");
        Activity activity = Robolectric.buildActivity(MoreBuildDynamicActivity.class, intent).setup().get();
        waitForText(activity, "样板间开放");
        // The date is matched as the exact string displayed, so any change in how it is formatted
        // would fail here.
        waitForText(activity, "2026-12-06");
        waitForText(activity, "3号楼取得预售证");
        // The body is expected in full, from the building name to the room types.
        waitForText(activity, "江汉壹号3号楼取得预售许可证，共计168套，户型为105-143㎡三至四房。");
    }
}
