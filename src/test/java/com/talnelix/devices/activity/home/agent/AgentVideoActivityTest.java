/*
 * Opens agent e101's shop and waits for the agent's name, which shows the shop data has arrived.
 * It then taps the video icon and checks that the captured intent targets AgentVideoActivity. The
 * video screen is built from that same intent, and the test expects its title to count two videos
 * and its pager adapter to hold one page per video.
 */
package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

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
 * 经纪人视频：网店的视频图标把经纪人的视频作为一组“视频”传来，每个视频一页
 */
@RunWith(RobolectricTestRunner.class)
public class AgentVideoActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void shopVideoIconOpensOnePagePerVideo() throws Exception {
        Intent shop = new Intent().putExtra("AGENT_ID", "e101").putExtra("COMMENT_NUM", "0");
        Activity activity = Robolectric.buildActivity(AgentOnlineShopsActivity.class, shop).setup().get();
        waitForText(activity, "张明");
        activity.findViewById(R.id.iv_video_display).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Comparing class names catches the icon opening some other screen before the pager checks
        // run on it.
        assertEquals(AgentVideoActivity.class.getName(), intent.getComponent().getClassName());
        AgentVideoActivity videos = Robolectric.buildActivity(AgentVideoActivity.class, intent).setup().get();
        // The count in the title and the adapter count on the next line must agree: 视频(2) goes
        // with two pages.
        assertTrue(texts(videos).contains("视频(2)"));
        assertEquals(2, ((ViewPager) videos.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
