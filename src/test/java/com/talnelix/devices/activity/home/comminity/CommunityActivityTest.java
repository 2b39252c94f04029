/*
 * Opens the community list with the keyword 唐家墩, as the search page would, and taps the first row
 * of results. The non-matching community 江汉花园 must be gone from the list. The captured intent must
 * target the details screen with that row's id c102 under HOUSE_ID.
 */
package com.talnelix.devices.activity.home.comminity;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
 * 小区列表：搜索页带来的关键字只留匹配的小区；点一行进入小区详情
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void keywordListsMatchingCommunityAndOpensDetails() throws Exception {
        Intent intent = new Intent().putExtra("KEYWORDS", "唐家墩").putExtra("SELECT_TITLE", "唐家墩");
        Activity activity = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();
        // Waiting for the matching community first makes sure the list has loaded before clickRow
        // is handed its view along with 0.
        clickRow(waitForText(activity, "唐家墩小区"), 0);
        // The list screen can still be read after the click, because Robolectric only records the
        // started activity and never replaces this one.
        assertFalse(texts(activity).contains("江汉花园"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The id comes from the clicked row, c102 for 唐家墩小区, and the details screen receives it
        // under the key HOUSE_ID.
        assertEquals("c102", next.getStringExtra("HOUSE_ID"));
    }
}
