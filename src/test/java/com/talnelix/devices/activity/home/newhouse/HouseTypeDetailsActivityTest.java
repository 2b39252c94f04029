/*
 * Builds the layout details screen with the same extras the layout list sends, BUDINFG_ID among
 * them. It waits for the layout name, room count, price range, area and unit price from the
 * backend's reply to show.
 */
package com.talnelix.devices.activity.home.newhouse;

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
 * 户型详情：按户型列表传来的楼盘、户型 id 请求 loupan/huxingtuDetail，显示户型名、居室、总价区间、面积和单价
 */
@RunWith(RobolectricTestRunner.class)
public class HouseTypeDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsLayoutFromListExtras() throws Exception {
        // These keys have to match what the list sends: MoreHouseTypeActivityTest checks the same
        // BUDINFG_ID, HXID, FANG and HNAME on the intent the list starts.
        Intent intent = new Intent().putExtra("URL", "/upload/hx/h101.png").putExtra("FANG", "3")
                .putExtra("BUDINFG_ID", "b101").putExtra("HXID", "h101").putExtra("HNAME", "A户型");
        Activity activity = Robolectric.buildActivity(HouseTypeDetailsActivity.class, intent).setup().get();
        waitForText(activity, "A户型");
        waitForText(activity, "3室2厅1卫");
        // The range text, spaces and unit included, must match exactly as the screen writes it.
        waitForText(activity, "参考总价：300 - 320 万/套");
        waitForText(activity, "建筑面积：105㎡");
        // The figures agree with each other: 3,000,000 / 105 ≈ 28,571, so the unit price is the
        // low end of the total price spread over 105㎡.
        waitForText(activity, "建筑单价：28571元/㎡");
    }
}
