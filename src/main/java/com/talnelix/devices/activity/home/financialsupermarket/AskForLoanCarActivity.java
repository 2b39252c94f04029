/*
 * Collects a car-backed loan application. A date dialog fills in the purchase time, and the submit
 * button runs submitData, which checks six fields in a fixed order. If all six pass, submitData
 * packs them into a string map for HomePageManages.getCarMortgage. onCreate calls initHttp before
 * initView, so the manager and its callback exist before any click can reach submitData. On
 * success the callback toasts, posts an EventEntity(200) on the default EventBus and finishes the
 * activity; on failure it toasts whatever object came back.
 */
package com.talnelix.devices.activity.home.financialsupermarket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.CircleProgressDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.utils.DateTimeUtils;
import com.talnelix.utils.SysAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AskForLoanCarActivity extends BaseActivity {

    private TextView mTvNowApplyLoan;
    private EditText mEtInputBuyTime;
    private EditText mEtInputBuyMoney;
    private EditText mEtInputRoadHaul;
    private EditText mEtInputCarNumber;
    private EditText mEtInputMyName;
    private EditText mEtInputMyPhone;

    /**
     * Created once in initHttp and bound there to this activity and requestCallback; submitData
     * calls it without a null check, so initHttp must have run first.
     */
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    /**
     * Built on the first showProgress call and reused on later calls.
     */
    private CircleProgressDialog circleProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_loan_car);
        initHttp();
        initView();
    }

    private void initView(){
        setBackIcon();
        setTitle("我要贷款");

        mTvNowApplyLoan = findViewById(R.id.tv_now_apply_loan);
        mEtInputBuyTime = findViewById(R.id.et_input_buy_time);
        mEtInputBuyMoney = findViewById(R.id.et_input_buy_money);
        mEtInputRoadHaul = findViewById(R.id.et_input_road_haul);
        mEtInputCarNumber = findViewById(R.id.et_input_car_number);
        mEtInputMyName = findViewById(R.id.et_input_my_name);
        mEtInputMyPhone = findViewById(R.id.et_input_my_phone);

        //购买时间选择
        mEtInputBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts on today's date from DateTimeUtils. Only the confirm button
                // has a listener, which writes the chosen text straight into the field, so
                // cancelling leaves the previous value in place.
                SysAlertDialog.showAlertDateTimeDialog(AskForLoanCarActivity.this, "选购买时间",
                        DateTimeUtils.getCurrentDate(), "确定", new SysAlertDialog.OnDialogTextClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, String time) {
                                mEtInputBuyTime.setText(time);
                            }
                        }, "取消", null, false);
            }
        });

        //提交申请点击事件
        mTvNowApplyLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    private void submitData(){
        // Concatenating with "" turns each Editable into a String snapshot, so the checks and the
        // map both see the text as it was at tap time.
        String buyTime = "" + mEtInputBuyTime.getText();
        String buyMoney = "" + mEtInputBuyMoney.getText();
        String roadHaul = "" + mEtInputRoadHaul.getText();
        String carNumber = "" + mEtInputCarNumber.getText();
        String myName = "" + mEtInputMyName.getText();
        String myPhone = "" + mEtInputMyPhone.getText();

        // Checks stop at the first empty field and show only that field's toast. The order here is
        // time, price, mileage, name, phone, plate, which differs from the order the views are
        // looked up in initView, where the plate comes before the name.
        if(TextUtils.isEmpty(buyTime)){
            ToastUtil.showToast(this, "请输入购买时间");
            return;
        }
        if(TextUtils.isEmpty(buyMoney)){
            ToastUtil.showToast(this, "请选择购买价格");
            return;
        }
        if(TextUtils.isEmpty(roadHaul)){
            ToastUtil.showToast(this, "请输入行驶里程");
            return;
        }
        if(TextUtils.isEmpty(myName)){
            ToastUtil.showToast(this, "请输入姓名");
            return;
        }
        // Length alone decides here: a 10-character entry is rejected, and anything of 11
        // characters or more passes.
        if(TextUtils.isEmpty(myPhone) || myPhone.length() < 11){
            ToastUtil.showToast(this, "请输入正确联系电话");
            return;
        }
        if(TextUtils.isEmpty(carNumber)){
            ToastUtil.showToast(this, "请输入车牌号");
            return;
        }

        // All values are the raw field text, so price and mileage go out exactly as typed, with no
        // number parsing.
        Map<String, String> map = new HashMap<>();
        map.put("name", myName);
        map.put("phone", myPhone);
        map.put("carBuyTime", buyTime);
        map.put("carBuyNakedPrice", buyMoney);
        map.put("carMileage", roadHaul);
        map.put("carCard", carNumber);
        homepgaeManages.getCarMortgage(map);
    }

    public void showProgress() {
        // Keeps a single dialog instance; if it is already showing it is dismissed first, so
        // showDialog brings it up again instead of opening a second one.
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
                toast("申请成功");
                // Subscribers on the default bus receive this EventEntity(200); finish comes after
                // the post, so the form closes only once the event has been handed to the bus.
                EventEntity eventEntity = new EventEntity(200);
                EventBus.getDefault().post(eventEntity);
                finish();
            }

            @Override
            public void onFailure(String taskName, Object bean) {
                // String concatenation turns a null bean into the text "null" instead of throwing.
                toast(bean + "");
            }

            @Override
            public void onProgress(String taskName, int progresss) {

            }
        };

        // The guard keeps one manager for the life of the activity, but initlize still runs every
        // time with the current callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

}
