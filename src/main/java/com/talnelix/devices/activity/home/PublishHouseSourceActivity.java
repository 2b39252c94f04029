/*
 * Collects a property listing (community, building/unit/room, expected price, contact name, phone
 * and, when needed, an SMS code) and submits it through UserInfoManages. onCreate runs initHttp
 * before initView, so the request manager and its callback exist before any click can reach them.
 * The field type (1 sale, 2 rent) is set from the "type" extra, the radio group or the two select
 * texts, and decides both the price labels and which price field is sent. The community and
 * address come back from two child screens through onActivityResult. A successful
 * "api/entrust/add" reply closes the screen.
 */
package com.talnelix.devices.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.home.IssueHouseModel;
import com.talnelix.devices.util.CountdownUtil;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.SysAlertDialog;

/**
 * 发布房源
 */
@SuppressLint("NonConstantResourceId")
public class PublishHouseSourceActivity extends BaseActivity {
    /**
     * Request codes 1200 and 1201 let onActivityResult tell which child screen returned. 1202 tags
     * the READ_PHONE_STATE permission request.
     */
    private static final int COMMUNITY_NAME = 1200;//小区名称
    private static final int ADD_ADDRESS = 1201;//添加地址
    private static final int READ_PHONE_STATE_REQUEST = 1202;
    /**
     * Bundle key
     */
    public static final String ID = "ID";
    /**
     * Bundle key
     */
    public static final String NAME = "NAME";
    private TextImageView tivTitleBarRight;
    private LinearLayout llCommunityName;
    private LinearLayout llAddress;
    private TextView tvCommunityName;
    private TextView tvAddress;
    private ExtEditText etMoney;
    private TextView tvMoney;
    private ExtEditText etName;
    private ExtEditText etPhone;
    private TextView tvIssue;
    private RadioGroup mRadioGroup;
    private RadioButton rbSellers;
    private RadioButton rbRentOut;
    /**
     * 1 means sale and 2 means rent. setType, the initial radio choice and issue() treat any value
     * other than 2 as sale.
     */
    private int type = 1;
    /**
     * The three address parts stay empty until the address screen returns. They are then sent back
     * to that screen as extras and submitted with the listing.
     */
    private String dongzuoName = "";
    private String danyuanName = "";
    private String fanghaoName = "";
    private LinearLayout llVerification;
    private EditText etUserRegisterPhoneNum;
    private TextView tvGetVerificationCode;
    /**
     * Digits taken from etPhone.getPhoneText() and refreshed on every edit. verification() and the
     * code request read this field, while issue() reads the field again into its own local.
     */
    private String phone;
    /**
     * Created once in initHttp and bound to this activity and requestCallback. It serves both the
     * SMS-code request and the listing submission.
     */
    private UserInfoManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private TextView mTvRentSelect;
    private TextView mTvSellersSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_house_source);
        // initHttp must run before initView, because the click handlers built in initView call
        // homepgaeManages.
        initHttp();
        initView();
    }

    @Override
    public void onBackPressed() {
        // Only the "放弃" button calls super.onBackPressed. "继续发布" has a null listener, so it just
        // closes the dialog and the form stays open.
        SysAlertDialog.showAlertDialog(this,"提示","您正在发布房源，是否要放弃？","继续发布",null,"放弃",(dialog, which) -> super.onBackPressed());
    }

    private void initView() {
        setBackIcon();

        setTitle("免费发布房源");
        setRightTitle("=").setTextSize(23);
        // The "type" extra defaults to 1 (sale). ID replaces the "" default of standardBuildId
        // only when non-empty, and buildName becomes null if NAME is absent, in which case the
        // label keeps its layout text.
        type = getIntent().getIntExtra("type", 1);
        if(!TextUtils.isEmpty(getIntent().getStringExtra(ID)))  standardBuildId = getIntent().getStringExtra(ID);
        buildName = getIntent().getStringExtra(NAME);
        tvCommunityName = findViewById(R.id.tv_community_name);
        if (!TextUtils.isEmpty(buildName)) {
            tvCommunityName.setText(buildName);
        }
        mTvSellersSelect = findViewById(R.id.tv_sellers_select);
        mTvRentSelect = findViewById(R.id.tv_rent_select);
        tivTitleBarRight = findViewById(R.id.tiv_title_bar_right);
        tivTitleBarRight.setTypeface(DJLUtils.getFontFace(this));
        tivTitleBarRight.setOnClickListener(onClick);
        llCommunityName = findViewById(R.id.ll_community_name);
        llCommunityName.setOnClickListener(onClick);
        llAddress = findViewById(R.id.ll_address);
        llAddress.setOnClickListener(onClick);
        tvAddress = findViewById(R.id.tv_address);
        etMoney = findViewById(R.id.et_money);
        tvMoney = findViewById(R.id.tv_money);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        tvIssue = findViewById(R.id.tv_issue);
        tvIssue.setOnClickListener(onClick);
        mRadioGroup = findViewById(R.id.m_radio_group);
        rbSellers = findViewById(R.id.rb_sellers);
        rbRentOut = findViewById(R.id.rb_rent_out);
        llVerification = findViewById(R.id.ll_verification);
        etUserRegisterPhoneNum = findViewById(R.id.et_user_register_phone_num);
        tvGetVerificationCode = findViewById(R.id.tv_get_verification_code);
        tvGetVerificationCode.setOnClickListener(onClick);
        // The phone is prefilled before the TextWatcher below is attached, so the phone field and
        // the verification row are updated here directly.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getPhone())) {
            etPhone.setText(AppConfig.getInstance().getPhone());
            phone = etPhone.getPhoneText();
            setShowCode();
        }

        // The initial radio state is set before the change listener is attached, so the indicator
        // is updated here by direct calls.
        if (type == 2) {
            rbRentOut.setChecked(true);
            isRentHouse(true);
        } else {
            rbSellers.setChecked(true);
            isRentHouse(false);
        }

        // Each radio change stores the new type, swaps the price labels through setType and moves
        // the select indicator.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_sellers) {
                    setType(1);
                    rbSellers.setChecked(true);
                    isRentHouse(false);
                } else {
                    setType(2);
                    rbRentOut.setChecked(true);
                    isRentHouse(true);
                }
            }
        });

        // Every edit re-reads the phone and recomputes whether the verification row shows and
        // whether its button can be pressed.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = etPhone.getPhoneText();
                setShowCode();
            }

            @Override
            public void afterTextChanged(Editable e) {

            }
        });

        // Applies the price hint and label for the starting type. This runs after etMoney and
        // tvMoney are bound.
        setType(type);
    }

    private void isRentHouse(boolean isRent) {
        // INVISIBLE rather than GONE keeps the hidden indicator's space, so the layout does not
        // shift when switching.
        mTvRentSelect.setVisibility(isRent ? View.VISIBLE : View.INVISIBLE);
        mTvSellersSelect.setVisibility(isRent ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The row is hidden only for a logged-in user whose entered phone equals the stored phone.
     * Otherwise it shows, and the button is clickable and pink only when phone is non-empty. For
     * example, stored "13800000000" with one digit deleted gives a different phone, so the row
     * shows and the button is enabled.
     */
    private void setShowCode() {
        if (UserUtils.getInstance(this).userIsLogin()) {
            if (TextUtils.equals(AppConfig.getInstance().getPhone(), phone)) {
                llVerification.setVisibility(View.GONE);
            } else {
                llVerification.setVisibility(View.VISIBLE);
                if (phone.length() > 0) {
                    tvGetVerificationCode.setClickable(true);
                    tvGetVerificationCode.setBackgroundResource(R.drawable.rect_pink_corner);
                } else {
                    tvGetVerificationCode.setClickable(false);
                    tvGetVerificationCode.setBackgroundResource(R.drawable.draw_rect_gray_corner_n);
                }
            }
        } else {
            llVerification.setVisibility(View.VISIBLE);
            if (phone.length() > 0) {
                tvGetVerificationCode.setClickable(true);
                tvGetVerificationCode.setBackgroundResource(R.drawable.rect_pink_corner);
            } else {
                tvGetVerificationCode.setClickable(false);
                tvGetVerificationCode.setBackgroundResource(R.drawable.draw_rect_gray_corner_n);
            }
        }
    }

    private void getVerificationCode() {
        // The phone-length check comes before the permission check, so an invalid number never
        // triggers a permission prompt.
        if (!verification()) {
            return;
        }


        // 获取管理者
        TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // A code is requested only when READ_PHONE_STATE is already granted. Otherwise the
        // permission is requested and the method returns.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // This path returns without requesting a code, so after granting, the user must tap
            // the button again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_REQUEST);
            return;
        }

        // The loading dialog opened here is closed by requestCallback on either outcome of
        // "login/smsCode".
        if (homepgaeManages != null) {
            SysAlertDialog.showLoadingDialog(PublishHouseSourceActivity.this, "加载中...");
            homepgaeManages.getPhoneCode(phone, 4);
        }
        tvGetVerificationCode.requestFocus();
    }

    private boolean verification() {
        // Only null and length are checked. Exactly 11 characters pass, so "1380013800" (10
        // characters) is rejected and focus returns to the phone field.
        if (phone == null || phone.length() != 11) {
            toast("手机号码输入不正确，请重新输入");
            etPhone.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Stores the type and switches the price prompt between 元/月 for rent (2) and 万元 for sale (any
     * other value).
     */
    private void setType(int type) {
        this.type = type;
        if (type == 2) {
            etMoney.setHint("请输入期望租价(元/月)");
            tvMoney.setText("期望租价(元/月)");
        } else {
            etMoney.setHint("请输入期望售价(万元)");
            tvMoney.setText("期望售价(万元)");
        }
    }

    /*发布房源*/
    private void issue() {
        // Validation runs in form order: community, address, price, name, phone, code. The first
        // empty field shows a toast and stops the submission.
        String billName = tvCommunityName.getText().toString();
        String address = tvAddress.getText().toString();
        String money = etMoney.getText().toString();
        String name = etName.getText().toString();
        String phone = etPhone.getPhoneText();
        String code = etUserRegisterPhoneNum.getText().toString();
        if (TextUtils.isEmpty(billName)) {
            toast("请输入小区名");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            toast("请输入具体地址");
            return;
        }

        if (TextUtils.isEmpty(money)) {
            toast("请输入期望售价");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            toast("请输入称呼");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            toast("请输入联系电话");
            return;
        }

        // A code is required whenever the phone differs from the stored phone. Unlike setShowCode,
        // this check does not consult login state.
        if (!TextUtils.equals(AppConfig.getInstance().getPhone(), phone) && TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }

        IssueHouseModel issueHouseModel = new IssueHouseModel();

        // The deal type is sent as the string "1" or "2".
        issueHouseModel.setDealType(type + "");
        issueHouseModel.setStandardBuildId(standardBuildId);
        issueHouseModel.setBuildName(buildName);
        issueHouseModel.setDongzuoName(dongzuoName);
        issueHouseModel.setDanyuanName(danyuanName);
        issueHouseModel.setFanghaoName(fanghaoName);
        issueHouseModel.setCode(code);

        // For rent the amount goes to rentPrice, otherwise to salePrice. The other price is left
        // unset on the model.
        if (type == 2) {
            issueHouseModel.setRentPrice(money);
        } else {
            issueHouseModel.setSalePrice(money);
        }

        issueHouseModel.setCustomerName(name);
        issueHouseModel.setPhone(phone);
        // The temporary city id wins when non-empty. Otherwise the app's saved city id is used.
        issueHouseModel.setCityId(TextUtils.isEmpty(AppConfig.getInstance().getTemporaryCityId()) ? AppConfig.getInstance().getCityId(this) : AppConfig.getInstance().getTemporaryCityId());

        SysAlertDialog.showLoadingDialog(PublishHouseSourceActivity.this, "加载中...");
        // homepgaeManages is non-null here because initHttp creates it in onCreate, before any
        // click.
        homepgaeManages.getIssueHouse(issueHouseModel);
    }

    /**
     * These are initialised to "" when the object is created, before onCreate. Both the extras and
     * the community screen may overwrite them.
     */
    private String standardBuildId = "";
    private String buildName = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled child screen leaves the previous community and
        // address untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case COMMUNITY_NAME:
                    if (data != null) {
                        // An empty or missing id resets standardBuildId to "", so an earlier
                        // selection's id is not sent with the new name.
                        if(!TextUtils.isEmpty(data.getStringExtra("id"))){
                          standardBuildId = data.getStringExtra("id");
                        }else {
                            standardBuildId = "";
                        }
                        buildName = data.getStringExtra("name");
                        tvCommunityName.setText(buildName);
                    }
                    break;
                case ADD_ADDRESS:
                    // The three parts are kept for submission and joined with single spaces for
                    // display, skipping an empty unit or room. For example, "3栋", "2单元" and ""
                    // show as "3栋 2单元".
                    dongzuoName = data.getStringExtra("etAddress");
                    danyuanName = data.getStringExtra("etUnitNumber");
                    fanghaoName = data.getStringExtra("etHouseNumber");
                    String address = dongzuoName;
                    if (!TextUtils.isEmpty(danyuanName)) {
                        address = address + " " + danyuanName;
                    }
                    if (!TextUtils.isEmpty(fanghaoName)) {
                        address = address + " " + fanghaoName;
                    }
                    tvAddress.setText(address);
                    break;
            }
        }
    }

    /**
     * One listener serves every clickable view. The intent field is reused by the two branches
     * that open child screens.
     */
    private final View.OnClickListener onClick = new View.OnClickListener() {
        Intent intent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_issue: //发布
                    issue();
                    break;
                case R.id.tiv_title_bar_right:

                    // The right title button opens TestDialog.getIssueTest on this activity.
                    TestDialog.getIssueTest(PublishHouseSourceActivity.this);
                    break;

                case R.id.tv_get_verification_code:
                    getVerificationCode();
                    break;

                case R.id.ll_community_name:
                    intent = new Intent(PublishHouseSourceActivity.this, CommunityNameActivity.class);
                    startActivityForResult(intent, COMMUNITY_NAME);
                    break;
                case R.id.ll_address:
                    intent = new Intent(PublishHouseSourceActivity.this, AddHouseAddressActivity.class);
                    // The current parts are passed back so the address screen receives what was
                    // entered before.
                    intent.putExtra("dongzuoName", dongzuoName);
                    intent.putExtra("danyuanName", danyuanName);
                    intent.putExtra("fanghaoName", fanghaoName);
                    startActivityForResult(intent, ADD_ADDRESS);
                    break;
                case R.id.tv_rent_out://出租
                    // These branches have the same effect as a radio change, but they do not touch
                    // the radio buttons' checked state.
                    setType(2);
                    isRentHouse(true);
                    break;
                case R.id.tv_sellers://出售
                    setType(1);
                    isRentHouse(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化HTTP
     */
    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object object) {
                // The loading dialog is cancelled first, whatever the url, so both requests leave
                // no spinner behind.
                SysAlertDialog.cancelLoadingDialog();
                switch (url) {
                    case "login/smsCode":
                        // On a successful code request, tvGetVerificationCode and its "获取验证码"
                        // label are handed to CountdownUtil.
                        new CountdownUtil(tvGetVerificationCode, "获取验证码").onSuccess();
                        break;
                    case "api/entrust/add":
                        toast("委托成功");
                        // finish() bypasses onBackPressed, so no abandon prompt appears after a
                        // successful submit.
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(String url, Object object) {
                SysAlertDialog.cancelLoadingDialog();
                switch (url) {
                    case "login/smsCode":
                        toast(object.toString());
                        break;
                    case "api/entrust/add":
                        // The server's message is shown when non-empty. Otherwise the fallback is
                        // "发布失败".
                        toast(TextUtils.isEmpty(object.toString()) ? "发布失败" : object.toString());
                        break;
                }
            }

            @Override
            public void onProgress(String url, int total) {
            }
        };

        // The manager is created only if absent. It is then bound to this context and callback in
        // either case.
        if (homepgaeManages == null) {
            homepgaeManages = new UserInfoManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }
}
