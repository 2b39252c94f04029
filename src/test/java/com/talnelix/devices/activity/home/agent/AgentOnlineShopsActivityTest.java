package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
 * 经纪人网店：api/employee/detail 填姓名、电话、评分与评价人数、成交与带看数
 */
@RunWith(RobolectricTestRunner.class)
public class AgentOnlineShopsActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void shopShowsAgentProfile() throws Exception {
        Intent intent = new Intent().putExtra("AGENT_ID", "e103").putExtra("COMMENT_NUM", "0");
        Activity activity = Robolectric.buildActivity(AgentOnlineShopsActivity.class, intent).setup().get();
        waitForText(activity, "王强");
        assertTrue(texts(activity).contains("13800000103"));
        assertTrue(texts(activity).toString(), texts(activity).contains("58"));
        assertTrue(texts(activity).contains("210"));
        assertTrue(texts(activity).contains("4.9分/88人评价"));
    }
}
