/*
 * Tests two agent screens against a backend started for each test. The details screen for e102
 * shows the 30-day deal count; its second ViewPager page is then scrolled until a sale listing and
 * a rent listing appear, and clicking the rent row must start RentHouseDetailsActivity with
 * HOUSE_ID r102. AgentMoreActivity for e101 with TYPE 2 fills its ListView asynchronously, and its
 * first row is rendered through the adapter and checked field by field.
 */
package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.scrollToText;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 经纪人详情（AgentDetailsActivity，由 AGENT_ID 打开）：最近 30 天成交，“房源”页列出他在售和在租的房源，点一套进详情；
 * 更多在售房源（AgentMoreActivity，由 emplId 和列表类型 TYPE 打开）列出他在售的房源
 */
@RunWith(RobolectricTestRunner.class)
public class AgentDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void housesTabListsAgentHouses() throws Exception {
        Activity activity = Robolectric.buildActivity(AgentDetailsActivity.class, new Intent().putExtra("AGENT_ID", "e102")).setup().get();
        // The agent's name shows once the detail request has answered, so the header fields below
        // are already filled.
        waitForText(activity, "李娜");
        assertEquals("最近30天成交", ((TextView) activity.findViewById(R.id.tv_history_test)).getText().toString());
        assertEquals("1 套", ((TextView) activity.findViewById(R.id.tv_agent_history)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.vp_agent_details)).setCurrentItem(1);
        // Page index 1 is the houses page; scrollToText moves every scrollable area down 200 px
        // per round until the listing shows.
        scrollToText(activity, "积玉桥江景苑 四房 一线江景");
        // The rows live in a RecyclerView, which clickRow needs; id 0 clicks the whole row.
        clickRow(scrollToText(activity, "唐家墩小区 合租单间"), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentHouseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r102", next.getStringExtra("HOUSE_ID"));
        // The click only records the started intent, so this activity is still on screen and can
        // be scrolled further.
        scrollToText(activity, "6500元/月");
    }

    @Test
    public void moreListsAgentSales() throws Exception {
        Intent intent = new Intent().putExtra("emplId", "e101").putExtra(AgentMoreActivity.TYPE, 2);
        Activity activity = Robolectric.buildActivity(AgentMoreActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_agent_more);
        LoginActivityTest.waitFor(() -> list.getAdapter().getCount() > 0);
        // After waiting for a non-empty adapter, the test requires exactly two sales.
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, so its fields can be read without
        // laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("精装三房 南北通透", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("245万", ((TextView) row.findViewById(R.id.tv_all_money)).getText().toString());
        // The expected text includes the trailing separator.
        assertEquals("3室2厅1卫 | 118㎡ | 精装 | 中层 | ", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }
}
