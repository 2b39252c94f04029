/*
 * Opens the new-house list for district 102 (武昌区) the way the map screen does. It taps the first
 * building and checks that NewHouseDetailsActivity starts with that building's id. It then scrolls
 * to reach the second building of the same district.
 */
package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 地图区域新房列表：地图上点的区域（武昌区）加载 map/newDistrictGetBuild，只列该区域的楼盘；点一行进入楼盘详情
 */
@RunWith(RobolectricTestRunner.class)
public class MapNewHouseActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsAreaBuildingsAndOpensDetails() throws Exception {
        // AREA_ID and AREA_NAME are the keys MapFindActivityTest asserts on the intent from a
        // district bubble, so this test starts where that one stops.
        Intent intent = new Intent().putExtra(MapNewHouseActivity.AREA_NAME, "武昌区").putExtra(MapNewHouseActivity.AREA_ID, "102");
        Activity activity = Robolectric.buildActivity(MapNewHouseActivity.class, intent).setup().get();
        clickRow(waitForText(activity, "长江府"), R.id.item_layout);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The building id travels under the key NewHouseActivity.HOUSE_ID, and 长江府 must carry
        // b102.
        assertEquals("b102", next.getStringExtra(NewHouseActivity.HOUSE_ID));

        // 手机屏上第二个楼盘在第一行下面，往下翻才见
        ((RecyclerView) activity.findViewById(R.id.irv_my_list)).scrollBy(0, 600);
        // The second building in this district must appear after scrolling, while 江汉壹号 must not
        // appear at all, showing the list is limited to the tapped area.
        waitForText(activity, "中南商务中心");
        assertFalse(texts(activity).contains("江汉壹号"));
    }
}
