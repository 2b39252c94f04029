/*
 * Each test runs against its own local backend, with a password login done in setUp. openFirstCase
 * reaches the schedule screen through the after-sales list, so the intent carries the bean the
 * list builds. The last test instead builds a bean by hand that holds only a case id.
 * ScreenViews.waitForText is used throughout because the screen content arrives from network
 * callbacks.
 */
package com.talnelix.devices.activity.afterSales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.my.AfterSalesListBean;
import com.talnelix.devices.view.MyRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 售后流程：从我的售后列表点进一单，看进度、交易详情，评价一步后看评价详情；别人的单子打不开
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionScheduleActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // This login runs against the server just started, so it must come after the URL is set.
        LoginActivityTest.passwordLogin("13900000001", "123456");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 售后列表点第一单时带给进度页的 intent */
    private static TransactionScheduleActivity openFirstCase() throws Exception {
        AfterSalesListActivity list = Robolectric.buildActivity(AfterSalesListActivity.class).setup().get();
        // waitForText returns the matching TextView, and clickRow clicks item_layout in that
        // view's row.
        ScreenViews.clickRow(ScreenViews.waitForText(list, "江汉花园 精装三房 南北通透"), R.id.item_layout);
        // The schedule screen is built from the intent the list actually started, not from a new
        // intent.
        return Robolectric.buildActivity(TransactionScheduleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void stepsAndParticulars() throws Exception {
        TransactionScheduleActivity activity = openFirstCase();
        // These waits check the step name, the contract number and a party's name, each shown once
        // loading is done.
        ScreenViews.waitForText(activity, "贷款审批");
        ScreenViews.waitForText(activity, "HT20261101");
        ScreenViews.waitForText(activity, "张明");
        // 手机屏上“贷款审批”这一步在“签约”下面，翻下去才见
        ((ListView) activity.findViewById(R.id.lv_ist)).setSelection(1);
        // This text appears only after the list has scrolled to the second row, as set just above.
        ScreenViews.waitForText(activity, "贷款银行：招商银行");
        // The link starts the particulars screen from the schedule activity, whose shadow holds
        // the intent.
        activity.findViewById(R.id.tv_view_details).performClick();
        TradingParticularsActivity particulars = Robolectric.buildActivity(TradingParticularsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ScreenViews.waitForText(particulars, "详情");
    }

    @Test
    public void evaluateStepThenSeeEvaluation() throws Exception {
        TransactionScheduleActivity activity = openFirstCase();
        // waitForText returns the step's evaluate button itself, and clicking it opens a dialog.
        ScreenViews.waitForText(activity, "评价").performClick();
        // getLatestDialog gives the dialog shown most recently, here the evaluation form.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MyRatingBar) dialog.findViewById(R.id.rb_overall_satisfaction)).setStar(4, true);
        ((MyRatingBar) dialog.findViewById(R.id.rb_service_attitude)).setStar(3, true);
        ((MyRatingBar) dialog.findViewById(R.id.rb_consultation_question_answers)).setStar(2, true);
        ((EditText) dialog.findViewById(R.id.et_evaluate)).setText("签约很顺利");
        // Submitting sends the three star values and the comment set above.
        dialog.findViewById(R.id.tv_submit_evaluation).performClick();

        // The step's button text changes only after the submission succeeds, so waiting for it
        // confirms the server accepted the evaluation.
        ScreenViews.waitForText(activity, "查看评价").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The details screen is addressed by the step's id, passed under "ID".
        assertEquals("p101", next.getStringExtra("ID"));
        AfterTheEvaluationDetailsActivity details = Robolectric.buildActivity(AfterTheEvaluationDetailsActivity.class, next).setup().get();
        ScreenViews.waitForText(details, "签约服务评价");
        // The details screen loads the saved evaluation and must show the comment that was
        // submitted.
        ScreenViews.waitForText(details, "签约很顺利");
        ScreenViews.waitForText(details, "满意");
        ScreenViews.waitForText(details, "热情");
        ScreenViews.waitForText(details, "是否推荐我司：愿意");
    }

    @Test
    public void otherUsersCaseShowsServerMessage() throws Exception {
        // Only the case id is set; every other field of the bean keeps its default value.
        AfterSalesListBean bean = new AfterSalesListBean();
        bean.setShlistID("sh4");
        TransactionScheduleActivity activity = Robolectric.buildActivity(TransactionScheduleActivity.class,
                new Intent().putExtra("DATA", bean)).setup().get();
        // The server's error message for a case owned by someone else must appear as text on the
        // schedule screen.
        ScreenViews.waitForText(activity, "售后单不存在");
    }
}
