/*
 * Opens agent reviews for one house against a local backend and waits for the reviewer, the score
 * line and both review texts loaded from the server.
 */
package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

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
 * 经纪人点评：按 HOUSE_ID 请求 api/house/getJrrOrderList，列出点评这套房的经纪人、评分和点评
 */
@RunWith(RobolectricTestRunner.class)
public class AgentCommentActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsAgentsCommentsOnHouse() throws Exception {
        // BUILD_ID is passed along with HOUSE_ID, though the server request described above is
        // keyed by the house id.
        Intent intent = new Intent().putExtra("HOUSE_ID", "s101").putExtra("BUILD_ID", "c101");
        Activity activity = Robolectric.buildActivity(AgentCommentActivity.class, intent).setup().get();
        waitForText(activity, "王强");
        waitForText(activity, "4.9分/88人评价");
        waitForText(activity, "小区靠近江汉路地铁站，周边配套成熟。");
        waitForText(activity, "业主诚心出售，南北通透，楼层适中，随时可以看房。");
    }
}
