/*
 * Collects a loan application for applicants without car or house collateral. Five checkboxes mark
 * the qualifications the applicant holds. The submit button runs submitData, which requires at
 * least one ticked box, a name and a phone of 11 or more characters. It then sends each box as a
 * "1" or "0" string through HomePageManages.getNoCarNoRoom. initHttp runs before initView so the
 * manager exists before any tap. On success the callback toasts, posts EventEntity(200) on the
 * default EventBus and finishes; on failure it toasts the returned object.
 */
package com.talnelix.devices.activity.home.financialsupermarket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.CircleProgressDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AskForLoanNoHouseAdnCarActivity extends BaseActivity {

    private TextView mTvNowApplyLoan;
    private CheckBox mCbIHaveSocialSecurity;
    private CheckBox mCbIHaveSalaryCard;
    private CheckBox mCbIHaveAccumulationFund;
    private CheckBox mCbCivilServant;
    private CheckBox mCbCredit;
    private TextView mTvIHaveSocialSecurity;
    private TextView mTvIHaveSalaryCard;
    private TextView mTvIHaveAccumulationFund;
    private TextView mTvCivilServant;
    private TextView mTvCredit;
    private EditText mEtInputMyName;
    private EditText mEtInputMyPhone;

    /**
     * Created once in initHttp and bound to this activity and requestCallback; submitData uses it
     * without a null check.
     */
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private CircleProgressDialog circleProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_loan_no_car_and_house);
        initHttp();
        initView();
    }

    private void initView(){
        setBackIcon();
        setTitle("我要贷款");

        mTvNowApplyLoan = findViewById(R.id.tv_now_apply_loan);
        mCbIHaveSocialSecurity = findViewById(R.id.cb_i_have_social_security);
        mCbIHaveSalaryCard = findViewById(R.id.cb_i_have_salary_card);
        mCbIHaveAccumulationFund = findViewById(R.id.cb_i_have_accumulation_fund);
        mCbCivilServant = findViewById(R.id.cb_civil_servant);
        mCbCredit = findViewById(R.id.cb_credit);
        mTvIHaveSocialSecurity = findViewById(R.id.tv_i_have_social_security);
        mTvIHaveSalaryCard = findViewById(R.id.tv_i_have_salary_card);
        mTvIHaveAccumulationFund = findViewById(R.id.tv_i_have_accumulation_fund);
        mTvCivilServant = findViewById(R.id.tv_civil_servant);
        mTvCredit = findViewById(R.id.tv_credit);
        mEtInputMyName = findViewById(R.id.et_input_my_name);
        mEtInputMyPhone  = findViewById(R.id.et_input_my_phone);

        mTvNowApplyLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    private void submitData(){
        String myName = "" +mEtInputMyName.getText();
        String myPhone = "" + mEtInputMyPhone.getText();
        // Each checkbox becomes 1 when checked and 0 otherwise. The pairing is: civil servant to
        // isGwy, credit to isOtherDk, accumulation fund to isGjj, salary card to isDk, and social
        // security to isSb.
        int isGwy = mCbCivilServant.isChecked() ? 1 : 0;
        int isOtherDk = mCbCredit.isChecked() ? 1 : 0;
        int isGjj = mCbIHaveAccumulationFund.isChecked() ? 1 : 0;
        int isDk = mCbIHaveSalaryCard.isChecked() ? 1 : 0;
        int isSb = mCbIHaveSocialSecurity.isChecked() ? 1 : 0;

        // Rejects only when all five flags are 0. For example, with just the salary-card box
        // ticked, isDk is 1 and the check passes.
        if(isSb != 1 && isDk != 1 && isGjj != 1 && isGwy != 1 && isOtherDk != 1){
            ToastUtil.showToast(this, "请至少选择一项满足条件");
            return;
        }

        // Name and phone are checked only after the checkbox rule, so with no box ticked the user
        // sees the checkbox toast first, even if the name is empty.
        if(TextUtils.isEmpty(myName)){
            ToastUtil.showToast(this, "请输入申请人姓名");
            return;
        }
        // Length alone decides: 10 characters are rejected, and 11 or more pass.
        if(TextUtils.isEmpty(myPhone) || myPhone.length() < 11){
            ToastUtil.showToast(this, "请输入申请人正确联系电话");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("name", myName);
        map.put("phone", myPhone);
        // Unchecked boxes are still sent with "0" rather than left out of the map, so all five
        // keys are always present.
        map.put("isSb", "" + isSb);
        map.put("isDk", "" + isDk);
        map.put("isGjj", "" + isGjj);
        map.put("isGwy", "" + isGwy);
        map.put("isOtherDk", "" + isOtherDk);
        homepgaeManages.getNoCarNoRoom(map);
    }

    public void showProgress() {
        // Keeps a single dialog instance; one that is already showing is dismissed before
        // showDialog brings it up again.
        if ( circleProgressDialog == null ) {
            circleProgressDialog = new CircleProgressDialog(this);
        }
        if ( circleProgressDialog.isShowing() ) {
            circleProgressDialog.dismiss();
        }
        circleProgressDialog.showDialog();
    }

    private void initHttp(){
        requestCallback = new OnHttpRequestCallback() {

            @Override
            public void onSuccess(String taskName, Object bean) {
                // Posts EventEntity(200) on the default bus for its subscribers, then finishes the
                // activity.
                toast("申请成功");
                EventEntity eventEntity = new EventEntity(200);
                EventBus.getDefault().post(eventEntity);
                finish();
            }

            @Override
            public void onFailure(String taskName, Object bean) {
                // String concatenation shows a null bean as "null" instead of throwing.
                toast(bean + "");
            }

            @Override
            public void onProgress(String taskName, int progresss) {

            }
        };

        // Keeps one manager per activity, while initlize is still re-run with the current
        // callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }
}
