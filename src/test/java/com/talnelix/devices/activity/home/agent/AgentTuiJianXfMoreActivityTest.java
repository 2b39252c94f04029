/*
 * Opens agent e101's shop screen and waits for a nearby new building to appear, then taps its
 * "more" link. It builds the started screen from the captured intent. The test checks that the
 * agent id is passed on, and that the more list shows the same building but not 长江府.
 */
package com.talnelix.devices.activity.home.agent;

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
 * 网店的新房推荐（dealType 4 的 listBuilding）和“热卖新房”更多：经纪人所在片区的新房
 */
@RunWith(RobolectricTestRunner.class)
public class AgentTuiJianXfMoreActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void shopNewHouseMoreListsAreaBuildings() throws Exception {
        // The shop screen gets its agent from AGENT_ID, and COMMENT_NUM is passed as the string
        // "0". The later assertion checks that the same agent id is forwarded.
        Intent shop = new Intent().putExtra("AGENT_ID", "e101").putExtra("COMMENT_NUM", "0");
        Activity activity = Robolectric.buildActivity(AgentOnlineShopsActivity.class, shop).setup().get();
        waitForText(activity, "江汉壹号");
        activity.findViewById(R.id.tv_remaixinfang_more).performClick();
        // Robolectric records the intent that the click tried to start instead of launching it.
        // Building the more screen from that intent means the real forwarded extras are what get
        // tested.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("e101", intent.getStringExtra("AGENT_ID"));
        Activity more = Robolectric.buildActivity(AgentTuiJianXfMoreActivity.class, intent).setup().get();
        waitForText(more, "江汉壹号");
        // The missing building is what shows the list is narrowed to the agent's area and is not
        // the full building list.
        assertTrue(!texts(more).contains("长江府"));
    }
}
