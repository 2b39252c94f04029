/*
 * Loads the customer story screen from the backend and collects all shown texts once the story by
 * 陈女士 appears. Order is checked through positions in that list: 王先生's story must come before
 * 陈女士's, and 张明 before 李娜. The deal time, deal type and building labels must appear as whole
 * strings, prefix included.
 */
package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 客户故事：新的在前，每个故事显示成交时间、交易类别、楼盘和受赞扬的经纪人
 */
@RunWith(RobolectricTestRunner.class)
public class TheCustomerStoryActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsStoriesNewestFirstWithPraisedAgents() throws Exception {
        Activity activity = Robolectric.buildActivity(TheCustomerStoryActivity.class).setup().get();
        waitForText(activity, "陈女士");
        // The texts are collected once, after the wait, so every check below reads the same
        // snapshot of the screen.
        List<String> texts = texts(activity);
        assertTrue(texts.indexOf("王先生") < texts.indexOf("陈女士"));
        assertTrue(texts.contains("成交时间：2026-11-20"));
        assertTrue(texts.contains("交易类别：租赁"));
        assertTrue(texts.contains("楼盘名称：积玉桥江景苑"));
        // The whole text list is the failure message, so a wrong order prints everything that was
        // shown.
        assertTrue(texts.toString(), texts.indexOf("张明") < texts.indexOf("李娜"));
        assertTrue(texts.contains("王强"));
    }
}
