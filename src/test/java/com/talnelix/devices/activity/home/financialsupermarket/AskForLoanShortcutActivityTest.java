/*
 * Checks the quick-loan form reached from the loan choice screen. setUp starts the backend, logs
 * in, builds the choice screen without extras, clicks the quick-loan entry, builds the form from
 * the captured intent and types in name and phone. One test enters an amount of 20, submits, waits
 * for the form to finish, then builds a fresh loan list and reads the title of its first row. The
 * other test submits without an amount and expects a toast, with the form left open.
 */
package com.talnelix.devices.activity.home.financialsupermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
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

/**
 * 我要贷款 → 快速贷款：提交后关闭，“我的贷款申请”里出现这条和它的金额；未填金额时不提交
 */
@RunWith(RobolectricTestRunner.class)
public class AskForLoanShortcutActivityTest {

    /**
     * Built anew in setUp for each test, already holding name and phone, so each test only adds or
     * leaves out the amount.
     */
    private AskForLoanShortcutActivity activity;

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        LoginActivityTest.passwordLogin("13900000001", "123456");
        IAskForLoanActivity choose = Robolectric.buildActivity(IAskForLoanActivity.class).setup().get();
        choose.findViewById(R.id.ll_i_have_shortcut).performClick();
        Intent next = shadowOf(choose).getNextStartedActivity();
        // Checks that the quick-loan entry opens the quick-loan form before the form is built from
        // that intent.
        assertEquals(AskForLoanShortcutActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(AskForLoanShortcutActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_my_name)).setText("王五");
        ((EditText) activity.findViewById(R.id.et_input_my_phone)).setText("13900000001");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void appliesAndShowsInMyLoans() throws Exception {
        ((EditText) activity.findViewById(R.id.et_input_loan_money)).setText("20");
        activity.findViewById(R.id.tv_now_apply_loan).performClick();
        LoginActivityTest.waitFor(activity::isFinishing);
        // Asserting after the wait turns a form that never finished into an explicit test failure.
        assertTrue(activity.isFinishing());

        // A new list is built here instead of reusing one, so it loads the loans from the backend,
        // including the one just sent.
        FinancialSupermarketActivity list = Robolectric.buildActivity(FinancialSupermarketActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv_finance_supermarket_list);
        // Rows arrive only after the list is built, so the test waits for at least one row before
        // reading row 0.
        LoginActivityTest.waitFor(() -> lv.getAdapter().getCount() > 0);
        // Calling getView with a null convertView inflates row 0 directly, so its title can be
        // read without laying out the ListView. The amount 20 typed earlier shows as 20万元.
        TextView title = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_fsm_title);
        assertEquals("快速贷款 20万元", title.getText().toString());
    }

    @Test
    public void missingAmountIsNotSent() {
        // No amount has been typed, so the form must refuse before anything is sent, show 请输入申请金额
        // and stay open.
        activity.findViewById(R.id.tv_now_apply_loan).performClick();

        assertEquals("请输入申请金额", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
