/*
 * Exercises the second-hand list against a local backend. One test applies an area filter that
 * narrows the list and then opens a row's details; two tests enter a custom lowest total price,
 * one as a whole number and one as a decimal. submitLowestTotalPrice waits for the first page,
 * opens the 总价 menu, uses shown to find the visible custom start field, fills it, and presses the
 * submit button of the ListSelectView that encloses that field.
 */
package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.clickable;
import static com.talnelix.devices.activity.home.ScreenViews.tapItem;
import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.view.ListSelectView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 二手房列表：打开即按当前城市加载 searchSale；“面积”筛选后只剩符合的房源，点一行进入二手房详情；
 * “总价”里只填最低价 300 得到 “300万以上”（"300-*"），列表只剩 300 万以上的房源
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
        tapItem(waitForText(activity, "60-90㎡"));
        // Waiting for the three-room listing to vanish proves the refetch finished before the row
        // is clicked. The two-room row must then launch details for s102.
        waitForGone(activity, "江汉花园 精装三房 南北通透");
        clickRow(waitForText(activity, "江汉花园 两房 近地铁"), R.id.item_layout);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s102", next.getStringExtra("HOUSE_ID"));
    }

    @Test
    public void customPriceWithoutUpperBoundNarrowsList() throws Exception {
        Activity activity = Robolectric.buildActivity(SecondHandHouseActivity.class, new Intent()).setup().get();
        // Only a lowest price of 300 is entered. The label must read 300万以上, and only listings at
        // or above that price may remain.
        submitLowestTotalPrice(activity, "300");
        waitForText(activity, "300万以上");
        waitForGone(activity, "江汉花园 精装三房 南北通透");
        waitForText(activity, "积玉桥江景苑 四房 一线江景");
    }

    /** “总价”里最低价填小数 1.5：提示“请输入有效的值”，不会闪退 */
    @Test
    public void customPriceWithDecimalShowsHint() throws Exception {
        Activity activity = Robolectric.buildActivity(SecondHandHouseActivity.class, new Intent()).setup().get();
        submitLowestTotalPrice(activity, "1.5");
        // A decimal must end in a toast rather than a crash. The latest toast is read right after
        // the submit click, with no wait.
        assertEquals("请输入有效的值", ShadowToast.getTextOfLatestToast());
    }

    /** 打开“总价”，自定义最低价填 price 后提交 */
    private static void submitLowestTotalPrice(Activity activity, String price) throws InterruptedException {
        waitForText(activity, "江汉花园 精装三房 南北通透");
        clickable(waitForText(activity, "总价")).performClick();
        // The filter panels reuse the same ids, so a plain findViewById could return a hidden
        // panel's field; shown picks the one currently displayed.
        View start = shown(activity.getWindow().getDecorView(), R.id.eet_custom_start);
        ((EditText) start).setText(price);
        // Climbs from the field through its parents until it reaches the ListSelectView that holds
        // it, so the submit button pressed belongs to the same panel as the field.
        while (!(start instanceof ListSelectView)) {
            start = (View) start.getParent();
        }
        start.findViewById(R.id.eb_submit).performClick();
    }

    /** 显示着的那个 id 控件（各筛选弹层的控件同 id） */
    private static View shown(View v, int id) {
        // Depth-first search. A view matches only when its id agrees and isShown is true, which
        // means the view and all its ancestors are visible. The first match in child order wins,
        // and null means no matching view is shown.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        // A view that is not a ViewGroup fails the instanceof check, so the loop body never runs
        // for it.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
