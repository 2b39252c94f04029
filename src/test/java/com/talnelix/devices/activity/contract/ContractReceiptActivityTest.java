/*
 * Checks the receipt list of contract c1: a receipt row appears with its number and amount, and
 * tapping it starts PreviewPdfActivity with receipt id rc1 and TYPE 2.
 */
package com.talnelix.devices.activity.contract;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContractReceiptActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 合同的收据：列出收据，点一张进收据预览（TYPE 2） */
    @Test
    public void listsReceiptsAndOpensPreview() throws Exception {
        ContractReceiptActivity activity = Robolectric.buildActivity(ContractReceiptActivity.class,
                new Intent().putExtra("ContractId", "c1")).setup().get();
        // waitForText returns the text view of the receipt number once it is on screen. clickRow
        // is handed that view and the ll_item id to click.
        clickRow(waitForText(activity, "收据编号：SJ20261102"), R.id.ll_item);
        // The amount is checked as on-screen text, with the full-width ￥ sign and no thousands
        // separator.
        assertTrue(texts(activity).contains("收款金额：￥50000"));
        // TYPE 2 marks a receipt for the preview, distinct from 1 for a contract and 3 for an
        // agreement.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewPdfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rc1", next.getStringExtra("ID"));
        assertEquals(2, next.getIntExtra("TYPE", 0));
    }
}
