/*
 * Walks the loan flow from the loan list, through the choice screen, into each of three forms,
 * submits against the backend and checks the list afterwards. setUp resets process state, starts
 * the backend, logs in and builds the list, waiting for its empty-state text. open clicks the
 * list's apply button, builds the choice screen from the captured intent, picks a form, builds it
 * and types in the shared name and phone. submitShows taps submit, waits for that same list
 * instance to show the new loan's title, and expects the form to be finishing. The last test ticks
 * no condition and expects a toast, with the form left open.
 */
package com.talnelix.devices.activity.home.financialsupermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的贷款申请 → 我要贷款 → 房产抵押 / 车辆抵押 / 无房无车：提交后表单关闭，列表收到刷新事件后
 * 显示这条申请和它所填的小区与面积、车牌、所选条件；无房无车一项条件都没选时不提交
 */
@RunWith(RobolectricTestRunner.class)
public class AskForLoanFormsTest {

    /**
     * Built once per test in setUp and kept for the whole test. A submitted loan can only reach it
     * through the list's own refresh, never through a rebuild.
     */
    private FinancialSupermarketActivity list;

    @Before
    public void setUp() throws Exception {
        ScreenViews.freshProcess();
        URLConstants.URL = BackendServer.start(0);
        LoginActivityTest.passwordLogin("13900000001", "123456");
        list = Robolectric.buildActivity(FinancialSupermarketActivity.class).setup().get();
        // The list is built after logging in, and waiting for 暂无数据 confirms it starts empty. Any
        // title seen on it later must therefore come from the form just submitted.
        ScreenViews.waitForText(list, "暂无数据");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 列表的“我要贷款”→ 选 choice，打开它发出的表单，填好姓名电话 */
    private Activity open(int choice, Class<? extends Activity> form) {
        list.findViewById(R.id.tv_apply_loan).performClick();
        // The choice screen is built from the intent the apply button started, so any extras the
        // list passes along are kept.
        IAskForLoanActivity choose = Robolectric.buildActivity(IAskForLoanActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        choose.findViewById(choice).performClick();
        Intent next = shadowOf(choose).getNextStartedActivity();
        // Checks that the choice id opened the expected form class before any fields are typed
        // into it.
        assertEquals(form.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(form, next).setup().get();
        // Name and phone are the same on every form, so open fills them in and each test types
        // only the fields of its own form.
        type(activity, R.id.et_input_my_name, "王五");
        type(activity, R.id.et_input_my_phone, "13900000001");
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void submitShows(Activity form, String title) throws InterruptedException {
        form.findViewById(R.id.tv_now_apply_loan).performClick();
        // The wait is on the list, not the form, which proves the submit reached the list. For
        // example, the title 房产抵押贷款 金科城 89㎡ joins the loan kind with the community and area typed
        // into the form.
        ScreenViews.waitForText(list, title);
        // After a successful submit the form must have called finish; isFinishing reports that.
        assertTrue(form.isFinishing());
    }

    @Test
    public void houseLoan() throws Exception {
        Activity form = open(R.id.ll_i_have_house, AskForLoanHouseActivity.class);
        type(form, R.id.et_input_house_name, "金科城");
        type(form, R.id.et_input_address_select, "重庆市重庆市九龙坡区");
        type(form, R.id.et_input_address_details, "杨家坪 8 号");
        type(form, R.id.et_input_covered_area, "89");
        type(form, R.id.et_input_moth_money, "3000");
        submitShows(form, "房产抵押贷款 金科城 89㎡");
    }

    @Test
    public void carLoan() throws Exception {
        Activity form = open(R.id.ll_i_have_car, AskForLoanCarActivity.class);
        // The purchase time field opens a dialog when clicked. Pressing the dialog's positive
        // button sets a value without typing one.
        form.findViewById(R.id.et_input_buy_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the dialog click posted to the main looper, so it has finished before the
        // other fields are filled and the form is submitted.
        ShadowLooper.idleMainLooper();
        type(form, R.id.et_input_buy_money, "12");
        type(form, R.id.et_input_road_haul, "3");
        type(form, R.id.et_input_car_number, "渝A12345");
        // Of all the car fields, the expected title carries only the plate number 渝A12345.
        submitShows(form, "车辆抵押贷款 渝A12345");
    }

    @Test
    public void noHouseNoCarLoan() throws Exception {
        Activity form = open(R.id.ll_i_not_have_house_and_car, AskForLoanNoHouseAdnCarActivity.class);
        // Ticking social security is the single condition given here, and it appears at the end of
        // the expected title as 社保.
        form.findViewById(R.id.cb_i_have_social_security).performClick();
        submitShows(form, "无房无车贷款 社保");
    }

    @Test
    public void noConditionIsNotSent() {
        Activity form = open(R.id.ll_i_not_have_house_and_car, AskForLoanNoHouseAdnCarActivity.class);
        // With no condition ticked, the submit has to stop inside the form: the toast asks for at
        // least one condition, and the form must stay open.
        form.findViewById(R.id.tv_now_apply_loan).performClick();

        assertEquals("请至少选择一项满足条件", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
