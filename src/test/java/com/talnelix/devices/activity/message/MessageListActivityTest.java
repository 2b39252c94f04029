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
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** “二手房源动态”：列出二手房消息（新的在前、带状态角标），点一条进该房源详情。 */
    @Test
    public void listsSecondHandMessagesNewestFirstAndOpensHouse() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra(MessageListActivity.TITLE, "二手房源动态").putExtra(MessageListActivity.TYPE, 2);
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        List<View> rows = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 5000; rows.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            rows.clear();
            collect(activity.getWindow().getDecorView(), R.id.item_layout, rows);
        }
        assertEquals("二手房源动态", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("两房", ((TextView) rows.get(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已成交", ((TextView) rows.get(0).findViewById(R.id.tv_start)).getText().toString());
        assertEquals("2室1厅 | 89㎡", ((TextView) rows.get(0).findViewById(R.id.tv_content)).getText().toString());
        rows.get(0).findViewById(R.id.item_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s102", next.getStringExtra("HOUSE_ID"));

        // 手机屏上一次只见一两行：像用户一样往下翻，按先后记下每行的房型面积
        RecyclerView list = activity.findViewById(R.id.lv_second_hand_house_filtrate);
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            rows.clear();
            collect(activity.getWindow().getDecorView(), R.id.item_layout, rows);
            for (View row : rows) {
                String content = ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
                if (!contents.contains(content)) {
                    contents.add(content);
                }
            }
            list.scrollBy(0, 200);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("2室1厅 | 89㎡", "3室2厅 | 118㎡", "3室1厅 | 102㎡"), contents);
    }

    /** 列表行：含 item_layout 的那一行的根视图 */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add((View) view.getParent());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
