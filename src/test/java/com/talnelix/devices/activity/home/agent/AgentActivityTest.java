package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
 * 找经纪人：输入姓名即按名字重查 searchEmployee；点一行进入经纪人网店
 */
@RunWith(RobolectricTestRunner.class)
public class AgentActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void typingNameFiltersAgentsAndOpensShop() throws Exception {
        Activity activity = Robolectric.buildActivity(AgentActivity.class, new Intent()).setup().get();
        waitForText(activity, "张明");
        ((EditText) activity.findViewById(R.id.et_agent_name)).setText("王强");
        waitForGone(activity, "张明");
        clickRow(waitForText(activity, "王强"), 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentOnlineShopsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e103", next.getStringExtra("AGENT_ID"));
    }
}
