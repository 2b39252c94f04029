/*
 * Drives the contract lookup screen: an ID-card number is typed and the submit view clicked, then
 * the test waits either for the contract list or for the server's error toast. setUp starts the
 * backend, clears recorded toasts and builds a fresh activity for each test. login must therefore
 * run after setUp, and every toast check sees only toasts raised in its own test.
 */
package com.talnelix.devices.activity.contract;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContractLoginActivityTest {
    private ContractLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // Clearing recorded toasts lets the later waits on getTextOfLatestToast start from no
        // toast at all.
        ShadowToast.reset();
        activity = Robolectric.buildActivity(ContractLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Fills the ID-card field and clicks the submit view. The lookup answers later, so callers
     * wait for its result afterwards.
     */
    private void login(String idCard) {
        ((EditText) activity.findViewById(R.id.et_contract_id_card)).setText(idCard);
        activity.findViewById(R.id.tv_contract_login).performClick();
    }

    /** 输入签约身份证号：列出他签的两份合同（甲方或乙方），一行的收据、补充协议、合同各进自己的页面 */
    @Test
    public void idCardListsItsContracts() throws Exception {
        login("42010219900202567X");
        // Both contract rows must appear. The first row is kept and used for all three taps below,
        // and each tap pops one started intent in turn.
        TextView row = waitForText(activity, "合同编号：DZHT20261101");
        waitForText(activity, "合同编号：DZHT20261205");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_contract_login).getVisibility());

        // Each tap on the same row must open a different screen, and every one carries the row's
        // contract id c1: receipts, then supplemental agreements, then the PDF preview with TYPE 1
        // for a contract.
        clickRow(row, R.id.tv_receipt_of_information);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractReceiptActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("ContractId"));
        clickRow(row, R.id.tv_supplemental_agreement);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccessoryContractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("ContractId"));
        clickRow(row, R.id.ll_item);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewPdfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("ID"));
        assertEquals(1, next.getIntExtra("TYPE", 0));
    }

    /** 没有合同的身份证号：提示服务端的消息，输入仍在，按钮可再点 */
    @Test
    public void unknownIdCardStaysOnInput() throws Exception {
        login("110101199003070011");
        // A failed lookup reports only through a toast, so waitFor polls until one has been shown.
        LoginActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未查询到该身份证号签署的合同", ShadowToast.getTextOfLatestToast());
        // After a failure, the input panel stays visible and the button is enabled again for a
        // retry. The list stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_contract_login).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_contract_login).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.sl_contract_list).getVisibility());
    }
}
