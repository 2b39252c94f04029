/*
 * Checks against the local backend that the agent shop list screen shows agent e102's sale listing
 * when opened with type "1" and its rental listing with type "2". It also checks that the two TA
 * screens show the same listings from the agent id alone. Each test starts the backend first and
 * stops it afterwards.
 */
package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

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
 * 网店 "搜卖"/"搜租"：api/employee/getGoodHousePages 只列该经纪人的在售（type 1）或在租（type 2）房源；
 * "TA的在售房源"/"TA的出租房源" 列的是同样的房源
 */
@RunWith(RobolectricTestRunner.class)
public class AgentOnlineShopsTuiJianActivityTest {

    @Before
    public void setUp() throws Exception {
        // The returned address becomes the shared static base URL, so it has to be set before any
        // activity is built and sends its request.
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsOnlyThisAgentsSaleAndRentHouses() throws Exception {
        Intent sale = new Intent().putExtra("AGENT_ID", "e102").putExtra("type", "1");
        waitForText(Robolectric.buildActivity(AgentOnlineShopsTuiJianActivity.class, sale).setup().get(), "唐家墩  一房 总价低");
        // Only the type extra changes from "1" to "2" for the same agent, so a different expected
        // title shows that type picks the sale or the rental list.
        Intent rent = new Intent().putExtra("AGENT_ID", "e102").putExtra("type", "2");
        waitForText(Robolectric.buildActivity(AgentOnlineShopsTuiJianActivity.class, rent).setup().get(), "唐家墩小区 合租单间");
    }

    @Test
    public void taScreensListThisAgentsSaleAndRentHouses() throws Exception {
        // This intent has no type extra: each TA screen is expected to pick sale or rent on its
        // own, so one intent serves both screens.
        Intent intent = new Intent().putExtra("AGENT_ID", "e102");
        waitForText(Robolectric.buildActivity(TaOnSellHouseActivity.class, intent).setup().get(), "唐家墩  一房 总价低");
        waitForText(Robolectric.buildActivity(TaOnRentHouseActivity.class, intent).setup().get(), "唐家墩小区 合租单间");
    }
}
