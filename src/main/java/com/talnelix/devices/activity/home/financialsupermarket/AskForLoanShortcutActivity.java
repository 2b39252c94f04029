/*
 * Collects a quick loan request made up of only a name, a phone and an amount. The submit button
 * runs submitData, which validates the three fields and sends them as a string map through
 * HomePageManages.getShortcut. initHttp runs before initView so the manager and its callback exist
 * before any tap. On success the callback toasts, posts EventEntity(200) on the default EventBus
 * and finishes; on failure it toasts the returned object.
 */
package com.talnelix.devices.activity.home.financialsupermarket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public class AskForLoanShortcutActivity extends BaseActivity {

    private TextView mTvNowApplyLoan;
    private ScrollView mSvAskForLoanHouse;
    private LinearLayout mLlInputMyNameLayout;
    private EditText mEtInputMyName;
    private LinearLayout mLlInputLoanMoneyLayout;
    private EditText mEtInputLoanMoney;
    private LinearLayout mLlInputMyPhoneLayout;
    private EditText mEtInputMyPhone;

    /**
     * Created once in initHttp and bound to this activity and requestCallback; submitData calls it
     * without a null check.
     */
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private CircleProgressDialog circleProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_loan_shortcut);
        initHttp();
        initView();
    }

    private void initView(){
        setBackIcon();
        setTitle("我要贷款");

        mTvNowApplyLoan = findViewById(R.id.tv_now_apply_loan);
        mSvAskForLoanHouse = findViewById(R.id.sv_ask_for_loan_house);
        mLlInputMyNameLayout = findViewById(R.id.ll_input_my_name_layout);
        mEtInputMyName = findViewById(R.id.et_input_my_name);
        mLlInputLoanMoneyLayout = findViewById(R.id.ll_input_loan_money_layout);
        mEtInputLoanMoney = findViewById(R.id.et_input_loan_money);
        mLlInputMyPhoneLayout = findViewById(R.id.ll_input_my_phone_layout);
        mEtInputMyPhone  = findViewById(R.id.et_input_my_phone);

        mTvNowApplyLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    private void submitData(){
        // Concatenating with "" turns each Editable into a String snapshot of the text at tap
        // time.
        String myName = "" + mEtInputMyName.getText();
        String myPhone = "" + mEtInputMyPhone.getText();
        String loanMoney = "" + mEtInputLoanMoney.getText();

        // Fields are checked in the order name, phone, amount, which differs from the order they
        // are read above; the first failure shows its toast and stops.
        if(TextUtils.isEmpty(myName)){
            ToastUtil.showToast(this, "请输入申请人姓名");
            return;
        }
        // Length alone decides: 10 characters are rejected, and 11 or more pass.
        if(TextUtils.isEmpty(myPhone) || myPhone.length() < 11){
            ToastUtil.showToast(this, "请输入申请人正确联系电话");
            return;
        }
        if(TextUtils.isEmpty(loanMoney)){
            ToastUtil.showToast(this, "请输入申请金额");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("name", myName);
        map.put("phone", myPhone);
        // The amount is sent under the key "price" as the raw typed text, with no number parsing.
        map.put("price", loanMoney);
        homepgaeManages.getShortcut(map);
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
