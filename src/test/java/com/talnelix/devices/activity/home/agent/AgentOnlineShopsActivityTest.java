package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 经纪人网店：api/employee/detail 填姓名、电话、评分与评价人数、成交与带看数；启动时取到的线上讲房开关开着时显示互动看房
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

    @Test
    public void shopShowsInteractiveViewingWhenSwitchIsOn() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivityTest.waitFor(() -> AppConfig.getInstance().isRoomSwitch(RuntimeEnvironment.getApplication()));
        Intent intent = new Intent().putExtra("AGENT_ID", "e103").putExtra("COMMENT_NUM", "0");
        Activity activity = Robolectric.buildActivity(AgentOnlineShopsActivity.class, intent).setup().get();
        waitForText(activity, "王强");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_all_interactive_house).getVisibility());
    }
}
