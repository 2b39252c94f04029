/*
 * Drives the new-building list against a local backend. The first test waits for the first
 * building row and checks its price and area texts. It then scrolls the list to reach the second
 * building, whose residential price is 0, and checks that the shown price and area come from that
 * building's other fields. Last, it clicks the first row and checks that the details screen gets
 * the building id. The second test picks the office type in the "more" filter and checks that the
 * list is replaced by buildings of that type only.
 */
package com.talnelix.devices.activity.home.newhouse;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.clickable;
import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
 * 新房列表：打开即按当前城市加载 searchNewBuild，行显示楼盘名、均价（住宅价为 0 时为商业价）和面积段；点一行进入楼盘详情
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listShowsCityBuildingsAndOpensDetails() throws Exception {
        Activity activity = Robolectric.buildActivity(NewHouseActivity.class, new Intent()).setup().get();
        // waitForText returns the matching view, which is a text view inside the row and not the
        // row itself.
        View row = waitForText(activity, "江汉壹号");
        assertTrue(texts(activity).contains("28500元/m²"));
        assertTrue(texts(activity).contains("在售：105-143㎡"));
        // Climbing parents until the parent is the RecyclerView stops at the item root, the only
        // view whose parent is the list.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        // Rows outside the viewport are not bound, so the second building's texts exist only after
        // this scroll.
        list.scrollToPosition(3); // 往下翻到第二个楼盘长江府（住宅价为 0；前两行为刷新头和头部）
        waitForText(activity, "35000元/m²");
        waitForText(activity, "待售：140-220㎡");
        // Scrolling back re-binds the first building so waitForText can find it and clickRow can
        // hit its item layout.
        list.scrollToPosition(0);
        clickRow(waitForText(activity, "江汉壹号"), R.id.item_layout);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with NewHouseActivity.HOUSE_ID, the key the list uses when it starts
        // details.
        assertEquals("b101", next.getStringExtra(NewHouseActivity.HOUSE_ID));
    }

    @Test
    public void moreFilterByTypeListsOnlyThatType() throws Exception {
        Activity activity = Robolectric.buildActivity(NewHouseActivity.class, new Intent()).setup().get();
        waitForText(activity, "江汉壹号");
        // The "more" label may sit in a non-clickable child, so clickable finds the view that
        // actually takes the click.
        clickable(waitForText(activity, "更多")).performClick();
        waitForText(activity, "写字楼").performClick();
        // Nothing is filtered until confirm; waitForGone then checks that the earlier result is
        // gone, not just that the new one was added.
        activity.findViewById(R.id.tv_confirm).performClick();

        waitForText(activity, "中南商务中心");
        waitForGone(activity, "江汉壹号");
    }
}
