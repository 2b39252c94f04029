/*
 * Opens the building review list for building b101 against the backend. It waits for an article's
 * lead text and then its title, and taps that article's row. The captured intent must open the web
 * view screen with WEB_TYPE 1 and the article id p101 under RRJID.
 */
package com.talnelix.devices.activity.home.newhouse;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.webview.RrJuWebViewActivity;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 楼盘评测：按 HOUSE_ID 请求 info/loupanInfoList，列出评测文章的标题和导语；点一篇打开评测网页
 */
@RunWith(RobolectricTestRunner.class)
public class HouseEvaluatingActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsArticlesAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra("HOUSE_ID", "b101");
        Activity activity = Robolectric.buildActivity(HouseEvaluatingActivity.class, intent).setup().get();
        // Waiting for the lead text checks that each article's summary line is shown, not just its
        // title.
        waitForText(activity, "步行5分钟到江汉路地铁站，三房南北通透，得房率约82%。");
        // clickRow gets the title's view together with R.id.ll_item_layout, the item layout id the
        // tap is aimed at.
        clickRow(waitForText(activity, "江汉壹号测评：地铁口的精装三房"), R.id.ll_item_layout);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RrJuWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 passed to getIntExtra means a missing WEB_TYPE fails this check instead
        // of passing it.
        assertEquals(1, next.getIntExtra("WEB_TYPE", 0));
        assertEquals("p101", next.getStringExtra("RRJID"));
    }
}
