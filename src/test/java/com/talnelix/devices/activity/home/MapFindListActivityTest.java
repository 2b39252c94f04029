/*
 * Opens the community house list the way the map screen does, with a "6,c101" keyword, a title and
 * three preset filters. It then checks that only the matching two-room listing from that community
 * is shown.
 */
package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.other.LabelThreeSubModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * 地图小区房源列表：按地图传来的小区关键字 "6,小区id" 与预设条件（总价、面积、房型）加载 searchSale，
 * 只列该小区合条件的房源（江汉花园二室 172 万，无三室 245 万、别的小区 95 万）
 */
@RunWith(RobolectricTestRunner.class)
public class MapFindListActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsCommunityHousesWithMapPresets() throws Exception {
        // The presets go in as FILTRSTE_MODE, in the order total price, area, room type. Empty
        // codes with 不限 leave price and area open, and code 2 limits the list to two rooms.
        ArrayList<LabelThreeSubModel> presets = new ArrayList<>();
        presets.add(new LabelThreeSubModel("", "不限"));
        presets.add(new LabelThreeSubModel("", "不限"));
        presets.add(new LabelThreeSubModel("2", "二室"));
        Intent intent = new Intent().putExtra("KEYWORDS", "6,c101").putExtra("TITLE", "江汉花园")
                .putExtra("FILTRSTE_MODE", presets);
        Activity activity = Robolectric.buildActivity(MapFindListActivity.class, intent).setup().get();
        waitForText(activity, "172万");
        waitForText(activity, "二室");
        // Both missing prices must stay absent: 245万 shows the room filter was applied, and 95万
        // shows the community keyword was applied.
        assertFalse(texts(activity).contains("245万"));
        assertFalse(texts(activity).contains("95万"));
    }
}
