/*
 * Registers a new user with a phone number, an SMS code and a password. onCreate wires one HTTP
 * callback into UserInfoManages, and onStart binds the views once storage permission is granted.
 * Tapping the code button asks for phone-state permission, checks the agreement box and an
 * 11-digit number, then requests an SMS code. A successful reply starts a 60-second TimeCount, and
 * while getType is false, typing does not re-enable the button. The register button reruns the
 * same checks plus code and password checks before calling registerUser, and server replies come
 * back through the callback, keyed by endpoint tag.
 */
package com.talnelix.devices.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.permission.PermissionListener;
import com.talnelix.devices.activity.permission.PermissionsTools;
import com.talnelix.devices.activity.webview.RrJuWebViewActivity;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.util.AppInitPermissionUtils;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.TimeCount;
import com.talnelix.net.MD5;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.GetDeviceIdUtils;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.StringUtils;
import com.talnelix.utils.SysAlertDialog;
import com.yanzhenjie.permission.AndPermission;

public class RegisterActivity extends BaseActivity {

    private ExtEditText m_etUserRegisterPhoneNum;
    private ExtEditText m_etUserVerificationCode;
    private ExtEditText m_etUserRegisterPassword;
    private ExtEditText m_etInputInviteCode;//邀请码
    private TextView m_tvGetVerificationCode;
    private TextView m_tvRegister;
    /**
     * Created once in initHttp and passed to infoManages; every server reply is dispatched from it
     * by tag.
     */
    private OnHttpRequestCallback requestCallback;
    private UserInfoManages infoManages;

    /**
     * Only mInviteCode starts as an empty string; the others start null. PhoneNumber is set by
     * both the text watcher and verification, while MSMCode and Password are set only by
     * checkPassword, so they hold the last register attempt's input.
     */
    private String m_szUniqueID, MSMCode, Password, PhoneNumber, mInviteCode = "";
    private TextView mTvAgreement;
    private CheckBox mCbAgreement;
    private TimeCount time;//倒计时类
    /**
     * true  获取验证码状态  false 非 获取验证码状态
     */
    private boolean getType = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initHttp();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Views are bound only after storage permission is granted, and cancelling closes the
        // screen. This runs on every onStart, but initView sets up the views and the TimeCount
        // only the first time.
        if (AndPermission.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initBaseVoid();
        } else {
            PermissionsTools.setPermissions(this, new PermissionListener() {
                @Override
                public void onSucceed() {
                    initBaseVoid();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, if initView created one, before the activity is torn down.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs only after storage permission is granted, either directly from onStart or from the
     * permission callback.
     */
    private void initBaseVoid() {
        AppInitPermissionUtils.getInstance().init();//初始化手机设置权限
        fontFace = DJLUtils.getFontFace();
        setBackIcon();
        setTitle("注册");
        initView();
    }

    private void initView() {
        // time doubles as the already-initialized flag, since onStart runs again whenever the
        // screen returns to the foreground; without this return, the listeners, the text watcher
        // and a second TimeCount would all be created again.
        if (time != null) {
            return;
        }
        m_etUserRegisterPhoneNum = findViewById(R.id.et_user_register_phone_num);
        m_etUserVerificationCode = findViewById(R.id.et_input_sms_code);
        m_etInputInviteCode = findViewById(R.id.et_input_invite_code);
        m_tvGetVerificationCode = findViewById(R.id.tv_get_verification_code);
        m_etUserRegisterPassword = findViewById(R.id.et_input_user_password);
        m_tvRegister = findViewById(R.id.tv_immediately_regist);
        mTvAgreement = findViewById(R.id.tv_agreement);
        mCbAgreement = findViewById(R.id.cb_agreement);

        mTvAgreement.setText(RichTextStringUtils.getBuilder("我已阅读并同意", this).append("《到家了用户使用协议》").setUnderline().create());
        mTvAgreement.setOnClickListener(listener);
        m_tvGetVerificationCode.setOnClickListener(listener);
        m_tvRegister.setOnClickListener(listener);

        // 60000 ms with 1000 ms ticks gives a 60-second cooldown; when it ends, getType goes back
        // to true and setShowCode re-evaluates the button from the current PhoneNumber.
        time = new TimeCount(60000, 1000, m_tvGetVerificationCode, new SelectUtils() {

            @Override
            public void getData(Object object) {
                getType = true;
                setShowCode();
            }
        });

        // Keeps PhoneNumber current while typing, so the code button follows whether any digits
        // are present.
        m_etUserRegisterPhoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PhoneNumber = getStr(m_etUserRegisterPhoneNum);
                setShowCode();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Outside the cooldown, the button is clickable with the pink background when PhoneNumber is
     * non-empty, and unclickable with the gray background when it is empty. While getType is
     * false, the button is left untouched.
     */
    private void setShowCode() {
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

    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_agreement:
                    startActivity(new Intent(RegisterActivity.this, RrJuWebViewActivity.class).putExtra("WEB_TYPE", 0));
                    break;
                case R.id.tv_get_verification_code:  //获取验证码
                    acquirePermission();
                    break;
                case R.id.tv_immediately_regist:  //立即注册
                    mInviteCode = getStr(m_etInputInviteCode);

                    // In the agent-device case, the typed invite code is dropped: registration
                    // goes through only after the dialog is confirmed, and it sends an empty code.
                    // Otherwise the typed code, possibly empty, is sent directly.
                    if (!TextUtils.isEmpty(GetDeviceIdUtils.getInstance(RegisterActivity.this).readAgentDeviceID())) {//已有代理设备ID时邀请码不积分
                        // If checkPassword fails, it has already shown its own toast, so nothing
                        // more is done here.
                        if (infoManages != null && checkPassword()) {
                            SysAlertDialog.showAlertDialog(RegisterActivity.this, "提示", "本次操作，该邀请码不积分。", "注册", (dialog, which) ->
                                    infoManages.registerUser(PhoneNumber, Password, MSMCode, ""), "取消", null);
                        }
                    } else {
                        if (infoManages != null && checkPassword()) {
                            infoManages.registerUser(PhoneNumber, Password, MSMCode, mInviteCode);
                        }
                    }
                    break;
            }
        }
    };

    // 获取验证码
    private void acquirePermission() {
        // Denying phone-state permission closes the whole registration screen, not just the code
        // request.
        if (AndPermission.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            getVerificationCode();
        } else {
            PermissionsTools.setPermissions(this, new PermissionListener() {
                @Override
                public void onSucceed() {
                    getVerificationCode();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * 获取手机验证码
     */
    private void getVerificationCode() {
        /*没通过验证*/
        if (verification()) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Checked again because getDeviceId and getSimSerialNumber need READ_PHONE_STATE; without
        // it the method returns without requesting a code.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The device ID and the SIM serial are joined as strings, and the result is MD5-hashed
        // into m_szUniqueID.
        String IMSI = tm.getDeviceId() + "" + tm.getSimSerialNumber();
        m_szUniqueID = MD5.getMD5(IMSI);
        if (infoManages != null) {
            // The reply comes back through requestCallback under the login/smsCode tag, which
            // starts the cooldown.
            infoManages.getPhoneCode(PhoneNumber, 2);
        }
        m_etUserVerificationCode.requestFocus();
    }

    /**
     * Returns true when input fails, the reverse of checkPassword. The agreement box is checked
     * first, then the phone is read with getPhoneText, which also refreshes PhoneNumber, and its
     * length must be exactly 11; for example, a 10-digit entry shows a toast and focuses the phone
     * field.
     */
    private boolean verification() {
        if (!mCbAgreement.isChecked()) {
            toast("您还未阅读《到家了用户使用协议》");
            return true;
        }
        PhoneNumber = m_etUserRegisterPhoneNum.getPhoneText();
        if (PhoneNumber.length() != 11) {
            toast("手机号码输入不正确，请重新输入");
            m_etUserRegisterPhoneNum.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Returns true only when verification passes, the SMS code is non-empty and StringUtils.IsPwd
     * accepts the password. It stops at the first failure with that failure's toast, and it stores
     * MSMCode and Password for registerUser as it goes.
     */
    private boolean checkPassword() {
        /*没通过验证*/
        if (verification()) {
            return false;
        }
        MSMCode = getStr(m_etUserVerificationCode);
        if (TextUtils.isEmpty(MSMCode)) {
            toast("验证码不能为空");
            return false;
        }
        Password = getStr(m_etUserRegisterPassword);
        if (!StringUtils.IsPwd(Password)) {
            toast(getString(R.string.password_error_hint));
            m_etUserRegisterPassword.requestFocus();
            return false;
        }
        return true;
    }

    private void initHttp() {
        // The null checks keep a single callback and a single manager, but initlize is called on
        // every run of this method.
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onProgress(String tag, int progress) {
                }

                @Override
                public void onSuccess(String tag, Object object) {
                    switch (tag) {
                        case "login/smsCode":  //验证码获取
                            // time is never null here, because the code request can only be
                            // started from a button that initView bound after creating the
                            // TimeCount.
                            getType = false;
                            time.start();
                            break;
                        case "user/register":
                            // Shows the server's message; confirming closes the screen, while
                            // cancelling keeps the user on it.
                            SysAlertDialog.showAlertDialog(RegisterActivity.this, "提示", object.toString(), "确定", (dialogInterface, i) -> finish(), "取消", null);
                            break;
                    }
                }

                @Override
                public void onFailure(String tag, Object object) {
                    // Both requests report failure by toasting the server's message; other tags
                    // are ignored.
                    switch (tag) {
                        case "login/smsCode":
                        case "user/register":
                            toast(object.toString());
                            break;
                    }
                }
            };
        }
        if (infoManages == null) {
            infoManages = new UserInfoManages();
        }
        infoManages.initlize(this, requestCallback);
    }

}
