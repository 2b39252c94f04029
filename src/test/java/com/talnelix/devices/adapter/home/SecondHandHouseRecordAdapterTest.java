/*
 * Builds a single row from SecondHandHouseRecordAdapter for one house, then checks the row's text
 * and what a click on it starts. Each call to row() makes a fresh adapter, using the shared
 * activity as its context, so intents started by the click can be read from that activity's
 * shadow.
 */
package com.talnelix.devices.adapter.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * 二手房记录行：显示房源的标题和总价，点一行按房源 id 打开详情
 */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseRecordAdapterTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own activity
     * and its own record of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View row() {
        SecondHandHouseListModel house = new SecondHandHouseListModel();
        house.setHouseid("s104");
        house.setRrjuId("r104");
        house.setHousetitle("积玉桥江景苑 四房 一线江景");
        house.setSaletotal("460");
        SecondHandHouseRecordAdapter adapter = new SecondHandHouseRecordAdapter(activity);
        adapter.addAllItem(Collections.singletonList(house));
        // Passing a null convertView makes the adapter build a new row rather than reuse one.
        return adapter.getView(0, null, null);
    }

    @Test
    public void rowShowsTheHouse() {
        View row = row();
        // The full title "积玉桥江景苑 四房 一线江景" is expected to show as "四房 一线江景", without the part
        // before the first space.
        assertEquals("四房 一线江景", ((TextView) row.findViewById(R.id.tv_house_name)).getText().toString());
        // The sale total "460" is expected to show with "万" appended.
        assertEquals("460万", ((TextView) row.findViewById(R.id.tv_hosue_all_money)).getText().toString());
    }

    @Test
    public void tapOpensTheHouseById() {
        row().findViewById(R.id.item_layout).performClick();
        // The click must pass the house id "s104", not the other id "r104", as HOUSE_ID.
        assertEquals("s104", shadowOf(activity).getNextStartedActivity().getStringExtra("HOUSE_ID"));
    }
}
