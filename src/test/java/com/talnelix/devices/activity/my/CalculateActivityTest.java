/*
 * Exercises the mortgage calculator without a backend. Filling in the total price fills in the
 * loan amount, and the compute button passes the amount, term and rate to the result screen. A
 * loan above the allowed share is refused with a toast, and a custom rate made of only a decimal
 * point is refused while its dialog stays open. The result screen is built from the forwarded
 * intent, so the amount, month count and monthly payment it shows are checked against the same
 * values.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talnelix.devices.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 房贷计算器：按房价总额算出贷款额并打开结果页；贷款超出比例时拒绝；结果页显示月供
 */
@RunWith(RobolectricTestRunner.class)
public class CalculateActivityTest {

    @Test
    public void calculatesLoanFromPriceAndShowsResult() {
        CalculateActivity activity = Robolectric.buildActivity(CalculateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_the_total_price)).setText("150");
        // A price of 150 yields a loan of 105, which is 70% of the price. The value appears as
        // soon as the text is set, without any click.
        assertEquals("105", ((EditText) activity.findViewById(R.id.et_total_lending)).getText().toString());
        activity.findViewById(R.id.ac_ksjs_bt).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(105, next.getIntExtra("totalLending", 0));
        // The forwarded defaults are a 30-year term and a 4.9 rate; the result screen shows 30
        // years as 360 months.
        assertEquals(30, next.getIntExtra("loanTerm", 0));
        assertEquals(4.9, next.getDoubleExtra("loanRate", 0), 1e-9);

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        assertEquals("105万元", ((TextView) result.findViewById(R.id.cv_loans_money)).getText().toString());
        assertEquals("360月", ((TextView) result.findViewById(R.id.ac_dkys_jg_tv)).getText().toString());
        // 105万、30年、4.9%：等额本息月供约 5572.63 元
        assertEquals("约5572.63元", ((TextView) result.findViewById(R.id.ac_syhk_jg_tv)).getText().toString());
    }

    @Test
    public void loanAboveProportionIsRefused() {
        CalculateActivity activity = Robolectric.buildActivity(CalculateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_the_total_price)).setText("100");
        ((EditText) activity.findViewById(R.id.et_total_lending)).setText("71");
        activity.findViewById(R.id.ac_ksjs_bt).performClick();

        assertEquals("超出贷款总额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** 自定义利率只填了小数点：提示后留在利率框里，不关闭 */
    @Test
    public void loneDecimalPointAsCustomRateIsRefused() {
        CalculateActivity activity = Robolectric.buildActivity(CalculateActivity.class).setup().get();
        activity.findViewById(R.id.mv_loan_rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_interest_rate)).setText(".");
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals("请输入自定义利率", ShadowToast.getTextOfLatestToast());
        // Keeping the dialog open leaves the typed text in place so it can be corrected.
        assertTrue(dialog.isShowing());
    }
}
