package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 带看小区：searchSale 的二手房替换开始时的十个空行
 */
@RunWith(RobolectricTestRunner.class)
public class WithTheCommunityActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsSecondHandHouses() throws Exception {
        waitForText(Robolectric.buildActivity(WithTheCommunityActivity.class).setup().get(), "江汉路  精装三房 南北通透");
    }
}
