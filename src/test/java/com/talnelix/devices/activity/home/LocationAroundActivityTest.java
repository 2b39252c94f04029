/*
 * Covers the map of places around a house and its list counterpart. Both are opened with a
 * category type and the house coordinates as string extras, PX for longitude and PY for latitude.
 * The map test taps the school marker near the house until the school's name shows. The list test
 * checks the first entry, then switches the category tab.
 */
package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.MapViews.tapUntil;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.talnelix.devices.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 位置及周边：详情页周边栏“学校”传来的坐标（江汉花园）附近的学校标在地图上，点江汉区实验小学显示其名称、地址和距离；
 * 周边列表页（MapPoiDetailsActivity）按传来的分类列出附近地点，换分类标签重新列出
 */
@RunWith(RobolectricTestRunner.class)
public class LocationAroundActivityTest {

    @Test
    public void tappedSchoolShowsItsDetails() throws Exception {
        Intent intent = new Intent().putExtra("type", 2).putExtra("PX", "114.3071").putExtra("PY", "30.5952")
                .putExtra("address", "江汉路88号");
        Activity activity = Robolectric.buildActivity(LocationAroundActivity.class, intent).setup().get();
        // The tap point is the school's own position, which MapViews nudges above the marker
        // anchor. The address and distance checked next must belong to that same school.
        tapUntil(activity.findViewById(R.id.amf_mv), new LatLng(30.596849, 114.309039),
                () -> texts(activity).contains("江汉区实验小学"));
        waitForText(activity, "友谊路12号");
        waitForText(activity, "约260m");
    }

    @Test
    public void poiDetailsListsNearbyPlacesOfPickedTab() throws Exception {
        // 应用里没有打开这一页的地方：附加项同周边栏打开 LocationAroundActivity 时一样（type 0 为公交）
        Intent intent = new Intent().putExtra("type", 0).putExtra("PX", "114.3071").putExtra("PY", "30.5952");
        Activity activity = Robolectric.buildActivity(MapPoiDetailsActivity.class, intent).setup().get();
        waitForText(activity, "1.江汉路公交站");
        // Clicking the tab text must reload the list for that category, which is numbered again
        // from 1.
        waitForText(activity, "地铁").performClick();
        waitForText(activity, "1.江汉路(地铁站)");
    }
}
