/*
 * Drives the second-hand house detail screen for house s104 against a local backend that is
 * started fresh for each test and stopped after it. Each test builds the activity and waits until
 * the price text 460万 is shown, so the detail data has arrived. It then sets the calculator's
 * inputs and reads back either the result texts or the latest toast. The helper pick opens an
 * option's dialog and clicks one row of its list, and text reads a TextView by id.
 */
package com.talnelix.devices.fragment.home;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 二手房详情里的房贷计算器：按房源总价（460 万，评估价预填九成）在选了贷款比例 50%、年限 20 年后算出首付和月供
 */
@RunWith(RobolectricTestRunner.class)
public class MortgageCalculatorFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port. The returned base address replaces
        // URLConstants.URL so the app's requests reach this server.
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void computesLoanForHousePrice() throws Exception {
        Intent intent = new Intent().putExtra("HOUSE_ID", "s104");
        Activity activity = Robolectric.buildActivity(SecondHandHouseInfoActivity.class, intent).setup().get();
        // Blocks until the price is on screen. Without this wait the calculator would run before
        // the house data is loaded.
        waitForText(activity, "460万");
        // Zero-based row 4 of the loan-proportion list, which the results below expect to be 50%.
        pick(activity, R.id.mv_loan_proportion, 4);
        // Row 19 of the term list, which the results below take as 20 years, or 240 months.
        pick(activity, R.id.mv_loan_term, 19);
        activity.findViewById(R.id.ac_ksjs_bt).performClick();

        // 贷款 414 × 50% = 207 万，首付 460 − 207；240 个月、4.9%
        assertEquals("首付总计：253.00 万元", text(activity, R.id.tv_down_payment_in_total));
        assertEquals("月供(等额本息)：13546.99 元", text(activity, R.id.tv_principal_and_interest));
        // Equal principal gives 2,070,000 / 240 = 8625 of principal plus first-month interest of
        // 2,070,000 × 0.049 / 12 = 8452.5, for a total of 17077.50.
        assertEquals("月供(等额本金)：17077.50 元", text(activity, R.id.tv_principal));
        // The remaining principal drops by 8625 each month, so interest falls by 8625 × 0.049 / 12
        // = 35.21875, shown as 35.22.
        assertEquals("首月后每月递减约35.22元", text(activity, R.id.tv_the_monthly_decline));
    }

    /** 成交价只填了小数点就点计算：提示填写成交价，结果不变 */
    @Test
    public void loneDecimalPointAsPriceIsRefused() throws Exception {
        Intent intent = new Intent().putExtra("HOUSE_ID", "s104");
        Activity activity = Robolectric.buildActivity(SecondHandHouseInfoActivity.class, intent).setup().get();
        waitForText(activity, "460万");
        ((EditText) activity.findViewById(R.id.et_the_total_price)).setText(".");
        // A lone decimal point is non-empty text but not a usable number, so the click must be
        // refused rather than computed.
        activity.findViewById(R.id.ac_ksjs_bt).performClick();

        assertEquals("请填写成交价", ShadowToast.getTextOfLatestToast());
    }

    /** 点选项打开 TestDialog 的列表，点第 row 行 */
    private static void pick(Activity activity, int item, int row) {
        activity.findViewById(item).performClick();
        // The list sits in the most recently shown dialog, so this lookup must run right after the
        // click that opened it.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        // The item click is fired with a null view. The row position is what selects the option.
        list.performItemClick(null, row, 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
