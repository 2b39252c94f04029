package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.devices.mode.home.RecordOfTransactionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * 成交记录：小区详情传来的记录（TYPE 3），"我租" 行按月租显示，价格为 "0" 的成交总价打码
 */
@RunWith(RobolectricTestRunner.class)
public class RecordOfTransactionActivityTest {

    @Test
    public void showsPassedRecordsWithMaskedPrice() throws Exception {
        RecordOfTransactionModel rent = new RecordOfTransactionModel();
        rent.setStatu("我租");
        rent.setPrice("37");
        rent.setZutotal("3200");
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
