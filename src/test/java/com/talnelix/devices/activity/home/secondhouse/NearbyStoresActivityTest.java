/*
 * Checks that the stores shown on a second-hand detail page are handed on to the nearby-stores
 * screen. The detail page for s101 is opened through SecondHandHouseInfoActivityTest.open. Once a
 * store name shows, tapping ll_nearby_stores records an intent, and that intent is used to build
 * NearbyStoresActivity.
 */
package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
 * 附近门店：二手房详情列出小区 3 公里内的门店，点“附近门店”列出详情传来的全部门店（名称与地址）
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoresActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsStoresFromDetails() throws Exception {
        Activity house = SecondHandHouseInfoActivityTest.open("s101");
        waitForText(house, "江汉路店");
        house.findViewById(R.id.ll_nearby_stores).performClick();
        // Building the screen from the intent the detail page started keeps that intent's extras,
        // so the store name and address have to come from what the details passed on.
        Activity activity = Robolectric.buildActivity(NearbyStoresActivity.class,
                shadowOf(house).getNextStartedActivity()).setup().get();
        waitForText(activity, "江汉路店");
        waitForText(activity, "解放大道1000号");
    }
}
