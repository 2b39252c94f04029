/*
 * Starts the on-sale screen for one community with KEYWORDS "6,c103" against the backend, and
 * waits for the sale listing title expected for that community.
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
 * 同小区在售：带 "6,小区id" 由 searchSale 只列该小区的在售房源
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityOnSaleActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsSalesOfThisCommunity() throws Exception {
        // The value has the same comma-joined shape as in the in-rent test, but with c103, so a
        // different listing is expected.
        Intent intent = new Intent().putExtra("KEYWORDS", "6,c103");
        waitForText(Robolectric.buildActivity(CommunityOnSaleActivity.class, intent).setup().get(), "积玉桥  四房 一线江景");
    }
}
