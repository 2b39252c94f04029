/*
 * Drives the metro-line map for line m1, with city id, name and center stored in AppConfig before
 * each activity is built. One test taps a station bubble so the map zooms to 18, then taps the
 * community beside the station to open its house list. The other test checks that the map opens at
 * zoom 12 and that the locate button moves it to zoom 17.
 */
package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.MapViews.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 地铁找房：地图找房选的线路（地铁2号线）的站点气泡，点积玉桥站放大到站旁的小区，点积玉桥江景苑打开该小区的房源列表
 */
@RunWith(RobolectricTestRunner.class)
public class MetroActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // 与选城市界面一样记下城市
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setCityId(context, "420100");
        AppConfig.getInstance().setCityName(context, "武汉");
        AppConfig.getInstance().setCityPosition(context, "114.305539,30.592849");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void stationBubbleLeadsToCommunityList() throws Exception {
        // METRO_ID and METRO_TITLE carry the values MapFindActivityTest expects from the line
        // dialog, so this test starts where that one ends.
        Intent intent = new Intent().putExtra(MetroActivity.METRO_ID, "m1").putExtra(MetroActivity.METRO_TITLE, "地铁2号线");
        Activity activity = Robolectric.buildActivity(MetroActivity.class, intent).setup().get();
        MapView map = activity.findViewById(R.id.amf_mv);
        tapUntil(map, new LatLng(30.580849, 114.336539), () -> map.getMap().getMapStatus().zoom == 18);
        // After the zoom, a tap just north-west of the station must reach the community marker and
        // start the list with c103.
        tapUntil(map, new LatLng(30.5811, 114.3359), () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapFindListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6,c103", next.getStringExtra("KEYWORDS"));
        assertEquals("积玉桥江景苑", next.getStringExtra("TITLE"));
    }

    /** 打开后再点“定位”，地图移到定位点并放大到 17 级 */
    @Test
    public void locateButtonMovesMapToFix() throws Exception {
        Intent intent = new Intent().putExtra(MetroActivity.METRO_ID, "m1").putExtra(MetroActivity.METRO_TITLE, "地铁2号线");
        Activity activity = Robolectric.buildActivity(MetroActivity.class, intent).setup().get();
        MapView map = activity.findViewById(R.id.amf_mv);
        // The starting zoom is checked first, so a later 17 can only come from the locate action.
        assertEquals(12f, map.getMap().getMapStatus().zoom, 0f);
        activity.findViewById(R.id.amf_dw_tv).performClick();
        // The locate result arrives later, so waitFor polls until the zoom reaches 17.
        LoginActivityTest.waitFor(() -> map.getMap().getMapStatus().zoom == 17);
        assertEquals(17f, map.getMap().getMapStatus().zoom, 0f);
    }
}
