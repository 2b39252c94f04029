/*
 * Drives map-based house search in one city against the test backend, using MapViews.tapUntil to
 * hit bubbles drawn on the map. setUp stores city 420100 and its center in AppConfig before each
 * activity is built. The second-hand test taps the district, area and community bubbles in turn:
 * the first two taps must zoom to 15 and then 18, and the last must start the community list. The
 * other tests tap a new-house district bubble, and open and confirm the metro line dialog.
 */
package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.MapViews.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 地图找房（武汉）：二手房气泡从区域（江汉区）点到板块（江汉路）再点到小区（江汉花园），打开该小区的房源列表；
 * 新房气泡点区域（武昌区）打开该区域的新房列表；“地铁”列出城市的线路，确定后打开所选线路
 */
@RunWith(RobolectricTestRunner.class)
public class MapFindActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // 与选城市界面一样记下城市编码与中心
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setCityId(context, "420100");
        // The center is stored as "longitude,latitude", the reverse of the LatLng argument order.
        AppConfig.getInstance().setCityPosition(context, "114.305539,30.592849");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    // 地图够大，放大一级后下一级的气泡仍在视野内：放大到 15 级后江汉花园离区中心 384 像素，手机屏宽的地图一半只有 205
    @Config(qualifiers = "w1000dp-h2400dp")
    public void secondHandBubblesLeadToCommunityList() throws Exception {
        Activity activity = Robolectric.buildActivity(MapFindActivity.class).setup().get();
        MapView map = activity.findViewById(R.id.amf_mv);
        // 江汉区的气泡在其两个小区的中心，江汉路板块与江汉花园在江汉花园处
        tapUntil(map, new LatLng(30.60735, 114.2906), () -> map.getMap().getMapStatus().zoom == 15);
        // The area and community bubbles share the community's position. The first tap here must
        // zoom to 18, and the next one at the same point must start an activity.
        tapUntil(map, new LatLng(30.5952, 114.3071), () -> map.getMap().getMapStatus().zoom == 18);
        tapUntil(map, new LatLng(30.5952, 114.3071), () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapFindListActivity.class.getName(), next.getComponent().getClassName());
        // The list screen receives the community id c101 behind a "6," prefix, plus the community
        // name as its title.
        assertEquals("6,c101", next.getStringExtra("KEYWORDS"));
        assertEquals("江汉花园", next.getStringExtra("TITLE"));
    }

    @Test
    public void newHouseAreaBubbleOpensAreaList() throws Exception {
        // SEARCH_TYPE 2 switches the map to new-house bubbles. Here, tapping a district bubble
        // must start the district's building list directly.
        Intent intent = new Intent().putExtra(MapFindActivity.SEARCH_TYPE, 2);
        Activity activity = Robolectric.buildActivity(MapFindActivity.class, intent).setup().get();
        tapUntil(activity.findViewById(R.id.amf_mv), new LatLng(30.5607, 114.33555),
                () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapNewHouseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra(MapNewHouseActivity.AREA_ID));
        assertEquals("武昌区", next.getStringExtra(MapNewHouseActivity.AREA_NAME));
    }

    @Test
    public void metroButtonOpensPickedLine() throws Exception {
        Activity activity = Robolectric.buildActivity(MapFindActivity.class).setup().get();
        View metro = activity.findViewById(R.id.tv_metro); // 有了二手房气泡才显示
        // 回答按最近发出的请求解析，故等打开时地图的几次请求都回来了再点
        for (long start = System.currentTimeMillis(); (!metro.isShown() || System.currentTimeMillis() < start + 1500)
                && System.currentTimeMillis() < start + 10000; Thread.sleep(50)) {
            // Draining continues while the button is hidden or less than 1.5 s has passed, capped
            // at 10 s. If the button never shows, the click still runs and the dialog wait fails
            // later.
            ShadowLooper.idleMainLooper();
        }
        metro.performClick();
        // The line dialog shows up later, so the latest dialog is polled. Confirming it straight
        // away must open line m1, 地铁2号线.
        for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure_server).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MetroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("METRO_ID"));
        assertEquals("地铁2号线", next.getStringExtra("METRO_TITLE"));
    }
}
