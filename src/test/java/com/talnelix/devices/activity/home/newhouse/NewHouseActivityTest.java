package com.talnelix.devices.activity.home.newhouse;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
 * 新房列表：打开即按当前城市加载 searchNewBuild，行显示楼盘名；点一行进入楼盘详情
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listShowsCityBuildingsAndOpensDetails() throws Exception {
        Activity activity = Robolectric.buildActivity(NewHouseActivity.class, new Intent()).setup().get();
        clickRow(waitForText(activity, "江汉壹号"), R.id.item_layout);
        assertTrue(texts(activity).contains("28500元/m²"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b101", next.getStringExtra(NewHouseActivity.HOUSE_ID));
    }
}
