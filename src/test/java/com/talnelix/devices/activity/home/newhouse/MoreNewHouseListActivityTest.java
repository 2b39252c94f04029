/*
 * Checks the review list for one building against a local backend. The test logs in, then opens
 * the list with a list type of 0 and a building id. Once reviews load, it compares where two
 * review texts sit among the screen's texts to confirm the newest comes first. It then checks that
 * the comment button starts the editor and passes the same building id along.
 */
package com.talnelix.devices.activity.home.newhouse;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 用户点评：按详情传来的 HOUSE_ID 请求 BuildingDpMore，新的点评在前，显示用户名和内容；登录后点“点评”进编辑页
 */
@RunWith(RobolectricTestRunner.class)
public class MoreNewHouseListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts its own backend and points the app's base URL at the address it
        // returns, so every request the activity makes goes to that server.
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test means the next test's start gets a new server.
        BackendServer.stop();
    }

    @Test
    public void listsReviewsNewestFirstAndOpensEditor() throws Exception {
        // Logging in first matters because the comment button's target is checked here for a
        // logged-in user.
        LoginActivityTest.passwordLogin("13900000001", "123456");
        Intent intent = new Intent().putExtra(NewHouseDetailsActivity.MLISTTYPE, 0).putExtra(NewHouseDetailsActivity.HOUSEID, "b101");
        Activity activity = Robolectric.buildActivity(MoreNewHouseListActivity.class, intent).setup().get();
        waitForText(activity, "离地铁很近，样板间做工不错");
        // A smaller index among the collected screen texts means the review is drawn earlier, so
        // this holds only if the newer review is listed above the older one.
        assertTrue(texts(activity).indexOf("周边配套在完善，性价比高") < texts(activity).indexOf("离地铁很近，样板间做工不错"));
        assertTrue(texts(activity).contains("置业顾问张明"));

        activity.findViewById(R.id.tv_publish_comment).performClick();
        // The intent is read back without running the editor; only its target class and extras are
        // checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseComentEditActiviy.class.getName(), next.getComponent().getClassName());
        assertEquals("b101", next.getStringExtra(NewHouseDetailsActivity.HOUSEID));
    }
}
