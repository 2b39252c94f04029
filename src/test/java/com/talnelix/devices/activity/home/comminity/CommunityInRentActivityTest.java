/*
 * Starts the in-rent screen for one community with KEYWORDS "6,c102" against the backend, and
 * waits for that community's shared-room rental title to appear.
 */
package com.talnelix.devices.activity.home.comminity;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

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
 * 同小区在租：带 "6,小区id" 由 searchLease 只列该小区的在租房源
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityInRentActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsRentalsOfThisCommunity() throws Exception {
        // The value has the same prefix-comma-id shape as the one the details screen's rent "more"
        // link sends, here for c102.
        Intent intent = new Intent().putExtra("KEYWORDS", "6,c102");
        waitForText(Robolectric.buildActivity(CommunityInRentActivity.class, intent).setup().get(), "唐家墩小区 合租单间");
    }
}
