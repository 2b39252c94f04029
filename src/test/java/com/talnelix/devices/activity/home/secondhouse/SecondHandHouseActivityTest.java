package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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
 * 二手房列表：打开即按当前城市加载 searchSale；“面积”筛选后只剩符合的房源，点一行进入二手房详情
 */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void areaFilterNarrowsListAndRowOpensDetails() throws Exception {
        Activity activity = Robolectric.buildActivity(SecondHandHouseActivity.class, new Intent()).setup().get();
        waitForText(activity, "江汉花园 精装三房 南北通透");
        clickable(waitForText(activity, "面积")).performClick();
        View option = waitForText(activity, "60-90㎡");
        while (!(option.getParent() instanceof ListView)) {
            option = (View) option.getParent();
        }
        ListView list = (ListView) option.getParent();
        list.performItemClick(option, list.getPositionForView(option), 0);
        waitForGone(activity, "江汉花园 精装三房 南北通透");
        clickRow(waitForText(activity, "江汉花园 两房 近地铁"), R.id.item_layout);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s102", next.getStringExtra("HOUSE_ID"));
    }

    private static View clickable(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }
}
