/*
 * Checks that the supplemental-agreement list for contract c1 loads from the test backend, and
 * that tapping an agreement row starts PreviewPdfActivity with the agreement id ad1 and TYPE 3.
 * Setup and teardown give every test its own running BackendServer.
 */
package com.talnelix.devices.activity.contract;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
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
public class AccessoryContractActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 合同的补充协议：列出协议，点一份进协议预览（TYPE 3） */
    @Test
    public void listsAgreementsAndOpensPreview() throws Exception {
        // setup() runs the lifecycle through resume, so the list request for ContractId c1 is
        // already sent when the wait below begins.
        AccessoryContractActivity activity = Robolectric.buildActivity(AccessoryContractActivity.class,
                new Intent().putExtra("ContractId", "c1")).setup().get();
        clickRow(waitForText(activity, "合同编号：BC20261110"), R.id.ll_item);
        // getNextStartedActivity pops the intent the tap recorded. TYPE 3 marks an agreement for
        // the preview, against 1 for a contract and 2 for a receipt in the sibling tests.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewPdfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ad1", next.getStringExtra("ID"));
        assertEquals(3, next.getIntExtra("TYPE", 0));
    }
}
