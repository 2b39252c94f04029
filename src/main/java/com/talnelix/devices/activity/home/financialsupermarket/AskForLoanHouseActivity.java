/*
 * Collects a house-backed loan application. The region field opens a province/city/district wheel
 * picker, and the chosen names are written back into the field as text. The submit button runs
 * submitData, which checks seven fields and sends them as a string map through
 * HomePageManages.getHouseMortgage. One onClick serves both clickable views by switching on the
 * view id. initHttp runs before initView so the manager and its callback exist before any tap. On
 * success the callback toasts, posts EventEntity(200) on the default EventBus and closes the
 * activity; on failure it toasts the returned object.
 */
package com.talnelix.devices.activity.home.financialsupermarket;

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
import com.talnelix.devices.view.wheel.Interface.OnCityItemClickListener;
import com.talnelix.devices.view.wheel.bean.CityBean;
import com.talnelix.devices.view.wheel.bean.DistrictBean;
import com.talnelix.devices.view.wheel.bean.ProvinceBean;
import com.talnelix.devices.view.wheel.citywheel.CityConfig;
import com.talnelix.devices.view.wheel.style.citypickerview.CityPickerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AskForLoanHouseActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtInputHouseName;
    private EditText mEtInputAddressSelect;
    private EditText mEtInputAddressDetails;
    private EditText mEtInputCoveredArea;
    private EditText mEtInputMothMoney;
    private EditText mEtInputMyName;
    private EditText mEtInputMyPhone;
    private TextView mTvNowApplyLoan;

    /**
     * Created along with the activity, but init(this) in initView must run before showCityPicker.
     * wheel replaces its config and its listener on every open.
     */
    private CityPickerView mCityPickerView = new CityPickerView();
    /**
     * Created once in initHttp and bound to this activity and requestCallback; submitData calls it
     * directly, so initHttp has to run first.
     */
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private CircleProgressDialog circleProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_loan_house);
        initHttp();
        initView();
    }

    private void initView(){
        setBackIcon();
        setTitle("我要贷款");

        mCityPickerView.init(this);

        mTvNowApplyLoan = findViewById(R.id.tv_now_apply_loan);
        mEtInputHouseName = findViewById(R.id.et_input_house_name);
        mEtInputAddressSelect = findViewById(R.id.et_input_address_select);
        mEtInputAddressDetails = findViewById(R.id.et_input_address_details);
        mEtInputCoveredArea = findViewById(R.id.et_input_covered_area);
        mEtInputMothMoney = findViewById(R.id.et_input_moth_money);
        mEtInputMyName = findViewById(R.id.et_input_my_name);
        mEtInputMyPhone  = findViewById(R.id.et_input_my_phone);

        mEtInputAddressSelect.setOnClickListener(this);
        mTvNowApplyLoan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the address field and the submit button are registered with this listener; any
        // other id falls through the switch and does nothing.
        switch (v.getId()){
            case R.id.et_input_address_select:
                wheel();
                break;
            case R.id.tv_now_apply_loan:
                submitData();
                break;
        }
    }

    private void submitData(){
        // Concatenating with "" turns each Editable into a String snapshot of the text at tap
        // time.
        String houseName = "" + mEtInputHouseName.getText();
        String addressSelect = "" + mEtInputAddressSelect.getText();
        String addressDetails = "" + mEtInputAddressDetails.getText();
        String coveredArea = "" + mEtInputCoveredArea.getText();
        String mothMoney = "" + mEtInputMothMoney.getText();
        String myName = "" + mEtInputMyName.getText();
        String myPhone = "" + mEtInputMyPhone.getText();

        // Checks run top to bottom and stop at the first empty field, showing only that field's
        // message. Nothing is sent until all seven checks pass.
        if(TextUtils.isEmpty(houseName)){
            ToastUtil.showToast(this, "请输入小区名称");
            return;
        }

        if(TextUtils.isEmpty(addressSelect)){
            ToastUtil.showToast(this, "请选择小区坐落位置");
            return;
        }

        if(TextUtils.isEmpty(addressDetails)){
            ToastUtil.showToast(this, "请输入小区的详细位置");
            return;
        }

        if(TextUtils.isEmpty(coveredArea)){
            ToastUtil.showToast(this, "请输入房屋的建筑面积");
            return;
        }

        if(TextUtils.isEmpty(mothMoney)){
            ToastUtil.showToast(this, "请输入月供金额");
            return;
        }

        if(TextUtils.isEmpty(myName)){
            ToastUtil.showToast(this, "请输入姓名");
            return;
        }
        // Length alone decides: 10 characters are rejected, and 11 or more pass.
        if(TextUtils.isEmpty(myPhone) || myPhone.length() < 11){
            ToastUtil.showToast(this, "请输入正确联系电话");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("name", myName);
        map.put("phone", myPhone);
        map.put("houseCommunity", houseName);
        // The two address fields cross over here: houseAddress carries the free-text detail field,
        // while houseDistrict carries the picker text taken from mEtInputAddressSelect.
        map.put("houseAddress", addressDetails);
        map.put("houseDistrict", addressSelect);
        map.put("houseArea", coveredArea);
        map.put("houseMonthPrice", mothMoney);
        homepgaeManages.getHouseMortgage(map);
    }

    private void wheel(){
        // The config is rebuilt on every open with the same title and the same fixed province,
        // city and district values, so nothing from a previous pick goes into it.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .province("重庆市")
                .city("重庆市")
                .district("九龙坡区")
                .build();

        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Names are joined with no separator, and any null part is skipped. For example,
                // province 重庆市, city 重庆市 and district 九龙坡区 give 重庆市重庆市九龙坡区, while a null district
                // gives just 重庆市重庆市.
                StringBuilder editStr = new StringBuilder();
                if ( province != null ) {
                    editStr.append(province.getName());
                }
                if ( city != null ) {
                    editStr.append(city.getName());
                }
                if ( district != null ) {
                    editStr.append(district.getName());
                }
                mEtInputAddressSelect.setText(editStr.toString());
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the field's current text unchanged and only shows a toast.
                ToastUtil.showToast(AskForLoanHouseActivity.this, "quxiao");
            }
        });

        mCityPickerView.showCityPicker();
    }

    public void showProgress() {
        // Keeps a single dialog instance; one that is already showing is dismissed before
        // showDialog, so only one is ever up.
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
                // Posts EventEntity(200) on the default bus for its subscribers, then finishes, so
                // the form closes after the event is handed off.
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
