package com.talnelix.devices.activity.home.newhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 户型列表：BuildingHxMore 的第一组（全部）先列出；点“4室”只剩四房；点一行进户型详情，带楼盘、户型 id、居室和户型名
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
        Intent intent = new Intent().putExtra(NewHouseDetailsActivity.HOUSEID, "b101");
        Activity activity = Robolectric.buildActivity(MoreHouseTypeActivity.class, intent).setup().get();
        waitForText(activity, "3室2厅1卫");
        waitForText(activity, "4室(1)").performClick();
        waitForGone(activity, "3室2厅1卫");

        View row = (View) waitForText(activity, "410万/套").getParent();
        row.findViewById(R.id.ll_house_type_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseTypeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b101", next.getStringExtra("BUDINFG_ID"));
        assertEquals("h102", next.getStringExtra("HXID"));
        assertEquals("4", next.getStringExtra("FANG"));
        assertEquals("B户型", next.getStringExtra("HNAME"));
    }
}
