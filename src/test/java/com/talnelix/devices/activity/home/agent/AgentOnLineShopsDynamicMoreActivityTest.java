/*
 * Follows an agent's posts from the shop to the full list. The shop for e101 shows a post,
 * tv_dongtai starts the list screen with the same AGENT_ID, and that screen is built from the
 * started intent. Order is checked by position in the tree-ordered text list, with the newer
 * timestamp before the older, and the text 积玉桥一线江景，欢迎咨询 must be absent. Tapping the house post
 * must open DynamicDetailsActivity with jjrDynamicId d201.
 */
package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.agentplaza.DynamicDetailsActivity;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 经纪人全部动态：网店显示经纪人的动态，点“更多动态”列出他的全部动态（新的在前），点一条进动态详情
 */
@RunWith(RobolectricTestRunner.class)
public class AgentOnLineShopsDynamicMoreActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void shopOpensAllPostsOfTheAgent() throws Exception {
        Activity shop = Robolectric.buildActivity(AgentOnlineShopsActivity.class,
                new Intent().putExtra("AGENT_ID", "e101")).setup().get();
        // Waits for the shop's data before clicking through.
        waitForText(shop, "#看房日记#今天带客户看了江汉花园两房，采光很好");
        shop.findViewById(R.id.tv_dongtai).performClick();
        Intent more = shadowOf(shop).getNextStartedActivity();
        assertEquals("e101", more.getStringExtra("AGENT_ID"));

        Activity activity = Robolectric.buildActivity(AgentOnLineShopsDynamicMoreActivity.class, more).setup().get();
        TextView house = waitForText(activity, "江汉花园 精装三房 南北通透");
        List<String> texts = texts(activity);
        // texts lists views in tree order, so a smaller index means higher on the screen.
        assertTrue(texts.indexOf("2026-12-14 17:30") < texts.indexOf("2026-12-11 09:00"));
        assertTrue(texts.contains("#看房日记#今天带客户看了江汉花园两房，采光很好"));
        assertFalse(texts.contains("积玉桥一线江景，欢迎咨询"));
        // Clicks the cp_ll_dynamic view inside the row that holds the house text.
        clickRow(house, R.id.cp_ll_dynamic);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d201", next.getStringExtra("jjrDynamicId"));
    }
}
