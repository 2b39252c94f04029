/*
 * Checks the deal-record screen by two routes. The first test starts the backend, opens
 * second-hand house s101 and, once its price shows, follows the "more" link through openedFrom to
 * wait for the community records; try/finally stops the backend even when a wait fails. The second
 * test needs no backend: it builds the screen from an intent carrying two records, TYPE 3 and a
 * title, then checks how the rent row and the sale row are rendered.
 */
package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivityTest;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * 成交记录：二手房详情列出小区的出售成交，点“更多”列出全部；小区详情传来的记录（TYPE 3），"我租" 行按月租显示，
 * 价格为 "0" 的成交总价打码
 */
@RunWith(RobolectricTestRunner.class)
public class RecordOfTransactionActivityTest {

    @Test
    public void secondHandDetailOpensDealRecords() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        try {
            Activity house = SecondHandHouseInfoActivityTest.open("s101");
            // Waits for the detail screen to finish loading before the "more" link is clicked.
            waitForText(house, "238万");
            Activity records = openedFrom(house);
            waitForText(records, "小区成交记录");
            waitForText(records, "176万");
            waitForText(records, "88㎡");
        } finally {
            BackendServer.stop();
        }
    }

    /** 详情页点成交记录的“更多”，打开它交给的成交记录页 */
    public static Activity openedFrom(Activity detail) {
        detail.findViewById(R.id.tv_deal_more_record).performClick();
        // The records screen is built from the intent the click started, so it gets exactly the
        // extras the detail screen passed.
        return Robolectric.buildActivity(RecordOfTransactionActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsPassedRecordsWithMaskedPrice() throws Exception {
        // Rent row: its zutotal of 3200 must show as "3200元/月".
        RecordOfTransactionModel rent = new RecordOfTransactionModel();
        rent.setStatu("我租");
        rent.setPrice("37");
        rent.setZutotal("3200");
        // Sale row with price "0": its total of 260 is not shown, and "**万" appears instead.
        RecordOfTransactionModel sale = new RecordOfTransactionModel();
        sale.setStatu("我卖");
        sale.setPrice("0");
        sale.setSaletotal("260");
        ArrayList<RecordOfTransactionModel> records = new ArrayList<>();
        records.add(rent);
        records.add(sale);
        Intent intent = new Intent().putExtra(RecordOfTransactionActivity.RECORD_OF_TRANSACTION, records)
                .putExtra(RecordOfTransactionActivity.TYPE, 3).putExtra(RecordOfTransactionActivity.TOP_TITLE, "最近成交记录");
        Activity activity = Robolectric.buildActivity(RecordOfTransactionActivity.class, intent).setup().get();
        waitForText(activity, "最近成交记录");
        waitForText(activity, "3200元/月");
        waitForText(activity, "**万");
    }
}
