/*
 * Runs the password-reset screen: once storage permission is held it wires the phone, code and
 * new-password fields, requests an SMS code behind a phone-state permission check, and submits the
 * reset through a UserInfoManages instance set up in onCreate. Server replies come back through
 * one callback keyed by request tag. A confirmed code send starts a 60-second countdown, and a
 * successful reset logs the user out, then either closes or offers a re-login according to the
 * launching intent's INPUT_TYPE. The getType flag and the TimeCount are shared by the text
 * watcher, the countdown end and that callback to keep the code button's state consistent.
 */
package com.talnelix.devices.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.permission.PermissionListener;
import com.talnelix.devices.activity.permission.PermissionsTools;
import com.talnelix.devices.activity.webview.RrJuWebViewActivity;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.util.AppInitPermissionUtils;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.TimeCount;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.StringUtils;
import com.talnelix.utils.SysAlertDialog;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码
 */
public class ForgetPassWordActivity extends BaseActivity {
    private ExtEditText m_etUserRegisterPhoneNum, m_etUserVerificationCode, m_etUserRegisterPassword;
    private TextView m_tvGetVerificationCode, m_tvRegister;
    private OnHttpRequestCallback requestCallback;
    /**
     * Filled from the inputs by verification, checkPassword and the phone text watcher, and read
     * when the code or reset request is sent.
     */
    private String PhoneNumber, MSMCode, Password;
    private String m_szUniqueID;
    private UserInfoManages infoManages;
    private TextView mTvAgreement;
    private int mInputType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initHttp runs once per creation, before any permission handling in onStart, so
        // infoManages exists before any button listener can fire.
        initHttp();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so this path can run repeatedly;
        // the time check in initView keeps the views from being wired twice.
        if(AndPermission.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            //已授权
            initBaseVoid();
        }else{
            PermissionListener listener = new PermissionListener() {
                @Override
                public void onSucceed() {
                    //授权成功
                    initBaseVoid();
                }
                @Override
                public void onCancel() {
                    // Refusing storage permission closes the screen, because without it none of
                    // the fields or listeners are set up.
                    finish();
                }
            };
            String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsTools.setPermissions(ForgetPassWordActivity.this,listener,strings);
        }
    }
    private void initBaseVoid(){
        AppInitPermissionUtils.getInstance().init();
        fontFace = DJLUtils.getFontFace();
        setBackIcon();
        setTitle("找回密码");
        initView();
    }
    // 初始化布局与数据
    private void initView() {
        // time is assigned only below, so a non-null value means the fields, listeners and
        // countdown already exist from an earlier onStart; returning avoids adding a second text
        // watcher and a second TimeCount.
        if (time != null) {
            return;
        }
        mInputType = getIntent().getIntExtra("INPUT_TYPE",1);//1：修改成功后直接关闭；其他：提示是否重新登录
        m_etUserRegisterPhoneNum = (ExtEditText) findViewById(R.id.et_user_register_phone_num); // 手机号码
        m_etUserVerificationCode = (ExtEditText) findViewById(R.id.et_input_sms_code); // 验证码
        m_tvGetVerificationCode = (TextView) findViewById(R.id.tv_get_verification_code); // 获取验证码
        m_etUserRegisterPassword = (ExtEditText) findViewById(R.id.et_input_user_password); // 新密码
        m_tvRegister = (TextView) findViewById(R.id.tv_immediately_regist); // 提交
        m_tvGetVerificationCode.setOnClickListener(listener);
        m_tvRegister.setOnClickListener(listener);
        mTvAgreement = findViewById(R.id.tv_agreement);
        mTvAgreement.setText(RichTextStringUtils.getBuilder("注册/登录即代表同意", this).append("《到家了用户使用协议》").setUnderline().create());
        mTvAgreement.setOnClickListener(listener);
        // 60000 ms with 1000 ms ticks gives the 60-second countdown on the code button; when it
        // finishes, getType goes back to true and setShowCode recomputes the button from the
        // current phone text.
        time = new TimeCount(60000, 1000, m_tvGetVerificationCode, new SelectUtils() {
            @Override
            public void getData(Object data) {
                getType = true;
                setShowCode();
            }
        });
        // 手机号码输入
        m_etUserRegisterPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // PhoneNumber is refreshed on every edit, even during the countdown, so
                // setShowCode sees the latest text when the count ends.
                PhoneNumber = m_etUserRegisterPhoneNum.getPhoneText();
                if (!getType) {
                    return;
                }
                // Outside the countdown, any non-empty phone text makes the button tappable. The 11-digit length check
                // happens only on tap, in verification.
                if (PhoneNumber.length() > 0) {
                    m_tvGetVerificationCode.setClickable(true);
                    m_tvGetVerificationCode.setBackgroundResource(R.drawable.rect_pink_corner);
                } else {
                    m_tvGetVerificationCode.setClickable(false);
                    m_tvGetVerificationCode.setBackgroundResource(R.drawable.draw_rect_gray_corner_n);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * One listener serves three views, dispatched by view id: the code button goes through the
     * phone-state permission step, submit sends the reset only after all fields validate, and the
     * agreement text opens the web page with WEB_TYPE 0.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_get_verification_code){
                acquirePermission();
            } else if (id == R.id.tv_immediately_regist){
                // checkPassword also fills PhoneNumber, MSMCode and Password, which is why it must
                // run before retrievePassword reads them.
                if (infoManages != null && checkPassword()) {
                    infoManages.retrievePassword(PhoneNumber, Password, MSMCode);
                }
            } else if (id == R.id.tv_agreement){
                Intent intent = new Intent(ForgetPassWordActivity.this, RrJuWebViewActivity.class);
                intent.putExtra("WEB_TYPE", 0);
                startActivity(intent);
            }
        }
    };

    // 60秒倒计时是否已结束
    private boolean getType = true;

    /**
     * Created once in initView and cancelled in onDestroy; it also serves as the
     * already-initialised marker for initView.
     */
    private TimeCount time;

    // 倒计时结束后恢复获取验证码按钮状态
    private void setShowCode() {
        // The guard passes only after the countdown has set getType back; the button state follows
        // the same rule as the text watcher, where non-empty text enables the button.
        if (getType) {
            if (PhoneNumber.length() > 0) {
                m_tvGetVerificationCode.setClickable(true);
                m_tvGetVerificationCode.setBackgroundResource(R.drawable.rect_pink_corner);
            } else {
                m_tvGetVerificationCode.setClickable(false);
                m_tvGetVerificationCode.setBackgroundResource(R.drawable.draw_rect_gray_corner_n);
            }
        }
    }
    private void acquirePermission(){
        // The permission is checked on each tap of the code button; refusing it closes the whole
        // screen, as refusing storage permission does in onStart.
        String[] permission = new String[]{Manifest.permission.READ_PHONE_STATE};
        if (AndPermission.hasPermissions(this, permission)){
            getVerificationCode();
        } else {
            PermissionListener listener = new PermissionListener() {
                @Override
                public void onSucceed() {
                    getVerificationCode();
                }
                @Override
                public void onCancel() {
                    finish();
                }
            };
            PermissionsTools.setPermissions(this, listener, permission);
        }
    }
    private void getVerificationCode(){
        // Validation runs before the network call, so an invalid number never reaches
        // getPhoneCode; the countdown starts only when the server confirms with the login/smsCode
        // tag.
        if (!verification()){
            return;
        }
        if (infoManages != null){
            infoManages.getPhoneCode(PhoneNumber, 3);
        }
        m_etUserVerificationCode.requestFocus();
    }
    // 验证手机号
    private boolean verification() {
        PhoneNumber = m_etUserRegisterPhoneNum.getPhoneText();
        boolean mobileNO;
        // Only the length is checked: any eleven-character text passes, while a ten-digit entry
        // shows the toast and refocuses the field.
        mobileNO = PhoneNumber.length() == 11;
        if (!mobileNO) {
            toast("手机号码输入不正确，请重新输入");
            m_etUserRegisterPhoneNum.requestFocus();
            return false;
        }
        return true;
    }

    // 验证修改密码
    private boolean checkPassword() {
        boolean isPwd;
        if (!verification()) {
            return false;
        }
        // Checks run in the order phone, code, password and stop at the first failure, so a tap
        // shows at most one toast.
        MSMCode = getStr(m_etUserVerificationCode);
        if (TextUtils.isEmpty(MSMCode)) {
            toast("验证码不能为空");
            return false;
        }
        Password = getStr(m_etUserRegisterPassword);
        // The accepted password format is whatever StringUtils.IsPwd allows; on rejection the hint
        // string is shown and focus moves to the password field.
        isPwd = StringUtils.IsPwd(Password);
        if (!isPwd) {
            toast(getString(R.string.password_error_hint));
            m_etUserRegisterPassword.requestFocus();
            return false;
        }
        return true;
    }

    private void initHttp() {
        // The callback is built only once, while initlize is called on every initHttp run with
        // that same callback.
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String tag, Object object) {
                    // Replies are told apart by their request tag string; a success with any other
                    // tag does nothing.
                    switch (tag){
                        case "login/smsCode":
                            // Clearing getType before the countdown starts stops the phone text
                            // watcher from re-enabling the button until the count ends.
                            getType = false;
                            time.start();
                            break;
                        case "user/register":
                            SysAlertDialog.showAlertDialog(ForgetPassWordActivity.this, "提示", "注册成功",
                                    "确定", (dialog, which) -> finish(),"取消",null);
                            break;
                        case "user/findPwd":
                            // Every successful reset logs the user out first, then either closes
                            // or shows the re-login prompt.
                            UserUtils.getInstance(ForgetPassWordActivity.this).outLogin();
                            if (mInputType == 1){
                                toast("密码修改成功");
                                finish();
                            } else {
                                SysAlertDialog.showAlertDialog(ForgetPassWordActivity.this, "提示", "已修改密码，是否立即重新登录?",
                                        "重新登录", (dialog, which) -> {
                                            UserUtils.getInstance(ForgetPassWordActivity.this).userIsLogin();
                                            finish();
                                        }, "取消", (dialog,which) -> {
                                            // Cancelling posts an EventEntity built with 112 on
                                            // the default EventBus for its subscribers, then
                                            // closes the screen.
                                            EventEntity entity = new EventEntity(112);
                                            EventBus.getDefault().post(entity);
                                            finish();
                                        });
                            }
                            break;
                    }
                }
                @Override
                public void onFailure(String tag, Object object) {
                    // Failure payloads are cast to String and shown as a toast, so failures are
                    // handled the same way for every tag.
                    String msg=(String) object;
                    toast(msg);
                }
                @Override
                public void onProgress(String tag, int pro) {
                }
            };
        }
        if (infoManages == null)
            infoManages = new UserInfoManages();
        infoManages.initlize(this,requestCallback);
    }
    @Override
    protected void onDestroy() {
        // time is still null if permission was never granted, because initView never ran;
        // cancelling stops further ticks once the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
