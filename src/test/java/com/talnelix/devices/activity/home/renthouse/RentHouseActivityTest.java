/*
 * Opens the rental list with no extras against a local backend. It waits for a listing from the
 * current city, clicks its row and checks the rent text. It also checks that a listing from
 * another city is absent. Finally it checks that rental details were started with that listing's
 * id.
 */
package com.talnelix.devices.activity.home.renthouse;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * 租房列表：打开即按当前城市加载 searchLease，行显示标题与租金；点一行进入租房详情
 */
@RunWith(RobolectricTestRunner.class)
public class RentHouseActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listShowsCityRentalsAndOpensDetails() throws Exception {
        Activity activity = Robolectric.buildActivity(RentHouseActivity.class, new Intent()).setup().get();
        // The click happens as soon as the row appears; the text checks after it still see the
        // list because a started activity is only recorded, not shown.
        clickRow(waitForText(activity, "江汉花园 整租两房 拎包入住"), R.id.item_layout);
        assertTrue(texts(activity).contains("3200元/月"));
        // This title is a listing elsewhere on the backend, so its absence shows the request was
        // limited to the current city.
        assertFalse(texts(activity).contains("望京花园 整租两房"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentHouseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Rental details take a plain "HOUSE_ID" string key rather than a constant.
        assertEquals("r101", next.getStringExtra("HOUSE_ID"));
    }
}
