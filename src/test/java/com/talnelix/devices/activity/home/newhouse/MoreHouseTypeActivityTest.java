/*
 * Drives the layout list for building b101 against the backend. The first test waits for a
 * three-room layout from the default group, clicks the 4室(1) tab and waits for that row to
 * disappear. It then taps the remaining row's layout area and checks the details intent for
 * building, layout id, room count and name. The second test taps the panorama icon on layout h101
 * and checks the panorama web view intent, then scrolls to the four-room row and expects its icon
 * to be hidden.
 */
package com.talnelix.devices.activity.home.newhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.scrollToText;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.webview.PanoramaWebViewActivity;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 户型列表：BuildingHxMore 的第一组（全部）先列出；点“4室”只剩四房；点一行进户型详情，带楼盘、户型 id、居室和户型名；
 * 有全景的户型（isQj）显示全景图标，点它打开该户型的全景网页
 */
@RunWith(RobolectricTestRunner.class)
public class MoreHouseTypeActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void tabsFilterLayoutsAndRowOpensDetail() throws Exception {
        // The building id goes under the constant NewHouseDetailsActivity.HOUSEID, which is the
        // key the list screen receives it by.
        Intent intent = new Intent().putExtra(NewHouseDetailsActivity.HOUSEID, "b101");
        Activity activity = Robolectric.buildActivity(MoreHouseTypeActivity.class, intent).setup().get();
        waitForText(activity, "3室2厅1卫");
        // waitForText returns the tab's own view, so the tab is clicked directly; the (1) means
        // the four-room group holds one layout.
        waitForText(activity, "4室(1)").performClick();
        // Waiting for the three-room row to go away confirms the filter has been applied before
        // any row is tapped.
        waitForGone(activity, "3室2厅1卫");

        // The layout area is looked up within the price text's parent, so the tap lands on that
        // row and not on the first matching view on screen.
        View row = (View) waitForText(activity, "410万/套").getParent();
        row.findViewById(R.id.ll_house_type_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseTypeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b101", next.getStringExtra("BUDINFG_ID"));
        assertEquals("h102", next.getStringExtra("HXID"));
        // FANG carries the room count as the string "4" for layout h102.
        assertEquals("4", next.getStringExtra("FANG"));
        assertEquals("B户型", next.getStringExtra("HNAME"));
    }

    @Test
    public void panoramaLayoutOpensVrView() throws Exception {
        Intent intent = new Intent().putExtra(NewHouseDetailsActivity.HOUSEID, "b101");
        Activity activity = Robolectric.buildActivity(MoreHouseTypeActivity.class, intent).setup().get();
        // The 300 - 320万/套 row is layout h101, the one with a panorama.
        View a = (View) waitForText(activity, "300 - 320万/套").getParent();
        a.findViewById(R.id.giv_house_type_panorama).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PanoramaWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b101", next.getStringExtra("HOUSE_ID"));
        assertEquals("h101", next.getStringExtra("HOUSE_HX_ID"));
        // The four-room row is reached by scrolling, because it is not waited for before this
        // point.
        View b = (View) scrollToText(activity, "410万/套").getParent();
        // Layout h102 has no panorama, so its icon must be GONE, not merely invisible.
        assertEquals(View.GONE, b.findViewById(R.id.giv_house_type_panorama).getVisibility());
    }
}
