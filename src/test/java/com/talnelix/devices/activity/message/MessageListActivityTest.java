/*
 * Checks the message list screen for second-hand and new-house updates after a password login in
 * setUp. Each test first follows houses or a building through AttentionActivitiesTest.send. open
 * then builds MessageListActivity with a title and a type and polls until the requested number of
 * rows exist. rows and collect find rows by walking the view tree for item_layout and taking each
 * match's parent, so the tests can read the titles, status badges, sizes and prices that are on
 * screen.
 */
package com.talnelix.devices.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.activity.my.AttentionActivitiesTest;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // The follow requests that each test sends later carry the token this login stores.
        LoginActivityTest.passwordLogin("13900000001", "123456");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static MessageListActivity open(String title, int type, int count) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra(MessageListActivity.TITLE, title).putExtra(MessageListActivity.TYPE, type);
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        // Polls every 50 ms for up to 5 seconds, idling the main looper each round so that posted
        // results reach the list. If the count is never reached, the activity is returned anyway
        // and the assertions that follow report the shortfall.
        for (long end = System.currentTimeMillis() + 5000; rows(activity).size() < count && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** “二手房源动态”：列出我关注的二手房的消息（新的在前、带状态角标，房子取自房源的当前数据），点一条进该房源详情。 */
    @Test
    public void listsSecondHandMessagesNewestFirstAndOpensHouse() throws Exception {
        for (String house : new String[]{"s101", "s102", "s103"}) {
            AttentionActivitiesTest.send("api/house/houseEsfInsert", "houseId", house);
        }
        // Type 2 is paired with the second-hand title. Waiting for a single row is enough, because
        // only the first row is checked directly and the rest are gathered by scrolling below.
        MessageListActivity activity = open("二手房源动态", 2, 1);
        List<View> rows = rows(activity);
        assertEquals("二手房源动态", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        // The first row is the newest message; its two-room house is s102, which the click below
        // must open.
        assertEquals("两房", ((TextView) rows.get(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已成交", ((TextView) rows.get(0).findViewById(R.id.tv_start)).getText().toString());
        assertEquals("2室1厅 | 86㎡", ((TextView) rows.get(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("172万", ((TextView) rows.get(0).findViewById(R.id.tv_all_money)).getText().toString());
        rows.get(0).findViewById(R.id.item_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s102", next.getStringExtra("HOUSE_ID"));

        // 手机屏上一次只见一两行：像用户一样往下翻，按先后记下每行的房型面积
        RecyclerView list = activity.findViewById(R.id.lv_second_hand_house_filtrate);
        List<String> contents = new ArrayList<>();
        // Twenty scrolls of 200 pixels each, recording each content text only the first time it
        // appears, so rows that stay visible across scrolls are not counted twice. The recorded
        // order must list all three followed houses newest first.
        for (int i = 0; i < 20; i++) {
            for (View row : rows(activity)) {
                String content = ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
                if (!contents.contains(content)) {
                    contents.add(content);
                }
            }
            list.scrollBy(0, 200);
            // Idling after each scroll lets the RecyclerView lay out and bind the rows that moved
            // into view before they are read.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("2室1厅 | 86㎡", "3室2厅 | 118㎡", "1室1厅 | 52㎡"), contents);
    }

    /** “新房动态”：只有我关注的楼盘，用它在 store 里的名称和价格 */
    @Test
    public void newHouseMessagesNameTheFollowedBuilding() throws Exception {
        AttentionActivitiesTest.send("zhouliLogin/buildingInsert", "sBuildingId", "b102");
        // Type 1 is paired with the new-house title. Exactly one row must appear, because only
        // b102 was followed.
        MessageListActivity activity = open("新房动态", 1, 1);
        List<View> rows = rows(activity);
        assertEquals(1, rows.size());
        assertEquals("长江府", ((TextView) rows.get(0).findViewById(R.id.tv_xf_title)).getText().toString());
        assertEquals("新盘调价", ((TextView) rows.get(0).findViewById(R.id.tv_start)).getText().toString());
        assertEquals("价格待定", ((TextView) rows.get(0).findViewById(R.id.tv_all_money)).getText().toString());
    }

    private static List<View> rows(MessageListActivity activity) {
        List<View> rows = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.item_layout, rows);
        return rows;
    }

    /** 列表行：含 item_layout 的那一行的根视图 */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            // The parent of item_layout is returned as the row, so findViewById on it can reach
            // item_layout and anything else the row holds.
            out.add((View) view.getParent());
        }
        // Recursion continues below a match, so an item_layout nested inside another one would add
        // another row.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
