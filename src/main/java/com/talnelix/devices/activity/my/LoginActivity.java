/*
 * Drives the login screen, which offers SMS-code login (type 2, shown first) and password login
 * (type 1) in two layouts that click handlers swap. Clicking the code button checks the phone and
 * asks UserInfoManages for an SMS code. The same click also asks the server whether an invitation
 * code field is needed. A successful code request starts a 60-second TimeCount that keeps the
 * button locked through getType. Login validates the fields and reports through one shared
 * callback: a token triggers a user-info request, whose result is saved to AppConfig, used to
 * connect RongIM and set a JPush alias, announced by EventBus events, and then the screen closes.
 */
package com.talnelix.devices.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.webview.RrJuWebViewActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.jpush.ExampleUtil;
import com.talnelix.devices.jpush.TagAliasBean;
import com.talnelix.devices.jpush.TagAliasOperatorHelper;
import com.talnelix.devices.live.ChatroomKit;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.UserInfoModel;
import com.talnelix.devices.util.AppInitPermissionUtils;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.TimeCount;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.GetDeviceIdUtils;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.SysAlertDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 用户登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Form values are copied from the inputs at validation time and passed together to userLogin.
     * They start as empty strings, and the phone value is also kept current by the quick-login
     * TextWatcher.
     */
    private String mPhoneNumber = "";
    private String mPassword = "";
    private String mLoginSMSCode = "";
    private String mEQInvitationCode = "";

    /**
     * Selects the login mode: 2 is SMS-code login, matching the quick layout shown at start, and 1
     * is password login. fieldAuthentication and userLogin both depend on it.
     */
    private int mLoginType = 2;
    private ExtEditText mEtUserLoginPhoneNum;
    private ExtEditText mEtUserLoginPassword;
    private TextView mTvUserForgetPassword;
    private TextView mTvPhoneRegister;
    private TextView mTvLoginUser;
    private TextView mTvAgreement;
    private UserInfoManages userInfoManages;
    private ExtEditText mEtQuickUserPhone;
    private ExtEditText mEtQuickLoginSmsCode;
    private ExtEditText mEtQuickInputInvitationCode;
    private TextView mTvQuickLoginUser;
    private TextView mTvUserPasswordLogin;
    private TextView mTvGetQuickLoginCode;
    private TimeCount time;
    /**
     * True while typing may enable the code button. It is cleared when an SMS code is sent and
     * restored by the TimeCount callback, so setShowCode leaves the button alone during the
     * countdown.
     */
    private boolean getType = true;
    private OnHttpRequestCallback requestCallback;

    private LinearLayout mUserPasswordLoginLayout;
    private LinearLayout mQuickLoginLayout;

    private CheckBox mCbAgreement;
    public static final String CALLBACK = "callBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // initHttp creates userInfoManages before initView wires the clicks that call it, so the
        // manager exists before any button can be pressed.
        initHttp();
        initView();

    }

    @Override
    public void onBackPressed() {
        // Posts event 112 before leaving. The same event is posted after a successful login, so
        // listeners receive it whether the user logs in or backs out.
        EventEntity entity = new EventEntity(112);
        EventBus.getDefault().post(entity);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer touch this activity's button after
        // destruction.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        setCloseBackIcon();
        setRightTitle("注册").setOnClickListener(listener);
        AppInitPermissionUtils.getInstance().init();
        // When the activity is started with ISTOAST set to true, it warns that the account was
        // signed in elsewhere. The extra defaults to false, so normal launches skip the dialog.
        if (getIntent().getBooleanExtra("ISTOAST", false)) {
            SysAlertDialog.showAlertDialog(LoginActivity.this, "提示", "您已下线，当前账号在其他设备上登录，如非本人操作，请及时修改密码",
                    "知道了", null, "", null);
        }


        mUserPasswordLoginLayout = findViewById(R.id.user_password_login_layout);
        mQuickLoginLayout = findViewById(R.id.quick_login_layout);

        // The invitation field starts hidden. Only the server check in isInputInvitationCode can
        // reveal it.
        mEtQuickInputInvitationCode = findViewById(R.id.et_quick_login_invitation_code);
        mEtQuickInputInvitationCode.setVisibility(View.GONE);

        // Starts in SMS mode, consistent with mLoginType's default of 2.
        mUserPasswordLoginLayout.setVisibility(View.GONE);
        mQuickLoginLayout.setVisibility(View.VISIBLE);
        mEtUserLoginPhoneNum = findViewById(R.id.et_user_login_phone_num);
        mEtUserLoginPassword = findViewById(R.id.et_user_login_password);
        mTvUserForgetPassword = findViewById(R.id.tv_user_forget_password);
        mTvPhoneRegister = findViewById(R.id.tv_quick_phone_longin);
        mTvLoginUser = findViewById(R.id.tv_login_user);
        mTvAgreement = findViewById(R.id.tv_agreement);

        mCbAgreement = findViewById(R.id.cb_agreement);
        mTvAgreement.setText(RichTextStringUtils.getBuilder("我已阅读并同意", this)
                .append("《到家了用户使用协议》")
                .setUnderline()
                .create());

        mTvAgreement.setOnClickListener(listener);

        mEtQuickUserPhone = findViewById(R.id.et_quick_user_phone);

        mTvGetQuickLoginCode = findViewById(R.id.tv_get_quick_login_code);

        mEtQuickLoginSmsCode = findViewById(R.id.et_quick_login_sms_code);

        mTvQuickLoginUser = findViewById(R.id.tv_quick_login_user);

        mTvUserPasswordLogin = findViewById(R.id.tv_user_password_login);

        // The listener is attached before setChecked, so restoring the saved state also writes it
        // back. Every later tick saves the choice immediately.
        mCbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> AppConfig.getInstance().setAgreementState(this, isChecked));
        mCbAgreement.setChecked(AppConfig.getInstance().getAgreementState(this));

        mTvGetQuickLoginCode.setOnClickListener(listener);
        mTvUserForgetPassword.setOnClickListener(listener);
        mTvPhoneRegister.setOnClickListener(listener);
        mTvLoginUser.setOnClickListener(listener);
        mTvQuickLoginUser.setOnClickListener(listener);
        mTvUserPasswordLogin.setOnClickListener(listener);

        // A 60,000 ms countdown on the code button that ticks every 1,000 ms. Its callback sets
        // getType back to true and reapplies the button state from the current phone number.
        time = new TimeCount(60 * 1000, 1000, mTvGetQuickLoginCode, new SelectUtils() {
            @Override
            public void getData(Object data) {
                getType = true;
                setShowCode();
            }
        });

        mEtQuickUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps mPhoneNumber in step with every keystroke, so the button turns on as soon
                // as one character exists. The 11-digit rule is enforced only on click.
                mPhoneNumber = mEtQuickUserPhone.getPhoneText();
                setShowCode();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Switches the code button between clickable pink and unclickable gray depending on whether
     * any phone text exists. It does nothing while getType is false, so the countdown keeps
     * control of the button.
     */
    private void setShowCode() {
        if (getType) {
            if (mPhoneNumber.length() > 0) {
                mTvGetQuickLoginCode.setClickable(true);
                mTvGetQuickLoginCode.setBackgroundResource(R.drawable.rect_pink_corner);
            } else {
                mTvGetQuickLoginCode.setClickable(false);
                mTvGetQuickLoginCode.setBackgroundResource(R.drawable.draw_rect_gray_corner_n);
            }
        }
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The title bar's right text, set to the register label in initView, opens
                // RegisterActivity.
                case R.id.tiv_title_bar_right:
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_agreement:
                    intent = new Intent();
                    intent.setClass(LoginActivity.this, RrJuWebViewActivity.class);
                    intent.putExtra("WEB_TYPE", 0);
                    startActivity(intent);
                    break;
                case R.id.tv_user_password_login:
                    // Switches to password mode: type 1, and the password layout replaces the
                    // quick layout.
                    mLoginType = 1;

                    mUserPasswordLoginLayout.setVisibility(View.VISIBLE);
                    mQuickLoginLayout.setVisibility(View.GONE);
                    break;

                case R.id.tv_get_quick_login_code:
                    //获取一键登录验证码
                    getVerificationCode();

                    // Runs whatever getVerificationCode decided, using the phone number that
                    // verification has just reread from the field.
                    isInputInvitationCode(mPhoneNumber);
                    break;
                case R.id.tv_quick_phone_longin:
                    mLoginType = 2;

                    mUserPasswordLoginLayout.setVisibility(View.GONE);
                    mQuickLoginLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_login_user:
                case R.id.tv_quick_login_user:
                    // Both login buttons read the invitation code from the quick-login field,
                    // whichever mode is active.
                    mEQInvitationCode = getStr(mEtQuickInputInvitationCode);

                    // With no code, login runs directly. The return skips the shared login() call
                    // below, so login runs only once.
                    if (TextUtils.isEmpty(mEQInvitationCode)) {
                        login();
                        return;
                    } else {

                        //已保存设备串号时，邀请码不积分，确认后不带邀请码登录
                        String agentDeviceID = GetDeviceIdUtils.getInstance(LoginActivity.this).readAgentDeviceID();
                        // A stored agent device ID means the code would not earn points, so the
                        // user must confirm. Confirming clears the code and logs in; cancelling
                        // does nothing. Without a stored ID, control falls through to the login()
                        // below and the code is kept.
                        if (!TextUtils.isEmpty(agentDeviceID)) {
                            SysAlertDialog.showAlertDialog(LoginActivity.this, "提示", "本次操作，该邀请码不积分。", "登录", (dialog, which) -> {
                                mEQInvitationCode = "";
                                login();
                            }, "取消", null);
                            return;
                        }
                    }
                    login();
                    break;
                case R.id.tv_user_forget_password:
                    intent = new Intent(LoginActivity.this, ForgetPassWordActivity.class);
                    intent.putExtra("INPUT_TYPE", 1);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Validates the active form first. The loading dialog shown here stays up until a callback in
     * initHttp or loginRongIM cancels it.
     */
    private void login() {
        if (!fieldAuthentication())
            return;
        SysAlertDialog.showLoadingDialog(this, "正在登录....");
        if (userInfoManages != null) {
            userInfoManages.userLogin(mLoginType, mPhoneNumber, mPassword, mLoginSMSCode, mEQInvitationCode);
        }
    }

    /**
     * @desc 获取验证码
     */
    private void getVerificationCode() {
        // Requires an 11-character phone before requesting a code. The countdown starts only when
        // the login/smsCode callback reports success, not here.
        if (!verification()) {
            return;
        }
        if (userInfoManages != null) {
            userInfoManages.getPhoneCode(mPhoneNumber, 1);
        }

        mEtQuickUserPhone.requestFocus();
    }


    private boolean verification() {
        mPhoneNumber = mEtQuickUserPhone.getPhoneText();
        // Only the length is checked, so 10 or 12 characters fail and any 11-character text
        // passes.
        if (mPhoneNumber.length() != 11) {
            toast("手机号码输入不正确，请重新输入");
            mEtQuickUserPhone.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Copies the active mode's inputs into the fields and validates them in order, showing a toast
     * and focusing the offending input at the first failure. SMS mode checks the agreement box,
     * then the code; password mode checks only the password. Both modes then require a non-empty
     * 11-character phone. Example: SMS mode with the box ticked, code "1234" and a 10-digit phone
     * fails at the length check and focuses the quick phone field.
     */
    private boolean fieldAuthentication() {
        if (mLoginType == 2) {
            mPhoneNumber = mEtQuickUserPhone.getPhoneText();
            mLoginSMSCode = getStr(mEtQuickLoginSmsCode);
            if (!mCbAgreement.isChecked()) {
                toast("您还未阅读《到家了用户使用协议》");
                return false;
            }
            if (TextUtils.isEmpty(mLoginSMSCode)) {
                toast("请输入验证码");
                mEtQuickLoginSmsCode.requestFocus();
                return false;
            }
        } else {
            mPhoneNumber = mEtUserLoginPhoneNum.getPhoneText();
            mPassword = getStr(mEtUserLoginPassword);
            if (TextUtils.isEmpty(mPassword)) {
                toast("请输入您的登录密码");
                mEtUserLoginPassword.requestFocus();
                return false;
            }

        }
        if (TextUtils.isEmpty(mPhoneNumber)) {
            toast("请输入手机号");
            (mLoginType == 2 ? mEtQuickUserPhone : mEtUserLoginPhoneNum).requestFocus();
            return false;
        }

        if (mPhoneNumber.length() != 11) {
            toast("手机号码输入不正确，请重新输入");
            (mLoginType == 2 ? mEtQuickUserPhone : mEtUserLoginPhoneNum).requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 判断是否输入邀请码
     */
    private void isInputInvitationCode(String phone) {

        // The request body pairs the phone with the device ID from AppConfig, and ToolUtils'
        // common parameters are appended to the URL.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("deviceId", AppConfig.getInstance().getmDeviceId());


        DJLOKHttpClient.asyncPost(URLConstants.URL + "/user/isNotExistYqm"+ ToolUtils.getUrlAddToParameter(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject resObj) {

                try {
                    //账号不存在，需要输入邀请码
                    if (resObj.getInt("status") == 200) {
                        mEtQuickInputInvitationCode.setVisibility(View.VISIBLE);
                    }
                    else {
                        mEtQuickInputInvitationCode.setVisibility(View.GONE);
                    }


                } catch (JSONException e) {
                    mEtQuickInputInvitationCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int error, String msg) {
                mEtQuickInputInvitationCode.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int percent) {

            }
        }, map, this);

    }

    /**
     * Builds the shared callback and the manager only once, thanks to the null checks, but reruns
     * initlize on every call to bind them again.
     */
    private void initHttp() {
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String apiName, Object response) {
                    switch (apiName) {
                        // An empty response ends the attempt here. Otherwise the String token is
                        // saved to AppConfig and the user-info request follows, with the loading
                        // dialog still open.
                        case "login":
                            if (response == null || TextUtils.isEmpty(response.toString())) {
                                SysAlertDialog.cancelLoadingDialog();
                                toast("登录失败");
                                return;
                            }
                            AppConfig.getInstance().setToken((String) response);
                            if (userInfoManages != null) {
                                userInfoManages.getUserInfo();
                            }
                            break;
                        case "login/smsCode":
                            // The code was sent: getType locks the button and the 60-second
                            // countdown starts.
                            getType = false;
                            time.start();
                            break;
                        case "user/userInfo":
                            // Final login step. saveRongImInfo must run before loginRongIM,
                            // because loginRongIM reads the IM token and ID from AppConfig.
                            SysAlertDialog.cancelLoadingDialog();
                            if (response == null || TextUtils.isEmpty(response.toString())) {
                                SysAlertDialog.cancelLoadingDialog();
                                toast("登录失败");
                                return;
                            }
                            UserInfoModel userInfo = (UserInfoModel) response;
                            //保存用户登录信息
                            saveRongImInfo(userInfo);

                            loginRongIM(AppConfig.getInstance().getRongToken());
                            setJPushInfo(userInfo);

                            // Events 112, 113 and 207 are posted and the activity finishes without
                            // waiting for the asynchronous RongIM connect. That connect's outcome
                            // is recorded only in the IM login state.
                            EventEntity entity = new EventEntity(112);
                            EventBus.getDefault().post(entity);

                            EventEntity m_Entity = new EventEntity(113);
                            EventBus.getDefault().post(m_Entity);

                            EventEntity onebuyEvent = new EventEntity(207);
                            EventBus.getDefault().post(onebuyEvent);
                            finish();
                            break;
                    }
                }

                // Any failure closes the dialog and shows the message's text.
                public void onFailure(String apiName, Object msg) {
                    SysAlertDialog.cancelLoadingDialog();
                    LoginActivity.this.toast(msg.toString());
                }

                public void onProgress(String apiName, int progress) {

                }

            };
        }
        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        userInfoManages.initlize(this, requestCallback);
    }

    /**
     * Copies the profile into AppConfig, including the IM ID and token that loginRongIM uses. It
     * then saves the same IM fields, with the public head URL, as a JSON string through
     * saveDeviceID. A JSONException skips only that save, because the AppConfig values are already
     * stored.
     */
    private void saveRongImInfo(UserInfoModel userInfo) {
        AppConfig.getInstance().setUserId(userInfo.getRrjuId());
        AppConfig.getInstance().setNickName(userInfo.getNickName());
        AppConfig.getInstance().setImNickName(userInfo.getImNickName());
        AppConfig.getInstance().setmImId(userInfo.getImId());

        AppConfig.getInstance().setPhone(userInfo.getPhone());
        AppConfig.getInstance().setUserHeadUrl(userInfo.getHead());
        AppConfig.getInstance().setUserLoginType(userInfo.getType());
        AppConfig.getInstance().setmImId(userInfo.getImId());
        AppConfig.getInstance().setRongToken(userInfo.getImToken());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imid", userInfo.getImId());
            jsonObject.put("imtoken", userInfo.getImToken());
            jsonObject.put("headimg", ToolUtils.getPublicUrl(userInfo.getHead()));
            jsonObject.put("nickname", userInfo.getNickName());
            ToolUtils.saveDeviceID(jsonObject.toString(), this);
        } catch (JSONException e) {
        }
    }

    private void setJPushInfo(UserInfoModel userInfo) {
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.setAction(2);
        // The alias is the user ID with the fixed suffix "_DJL_C6"; for example, ID 1024 gives
        // "1024_DJL_C6".
        tagAliasBean.setAlias(userInfo.getRrjuId() + "_DJL_C6");
        tagAliasBean.setAliasAction(true);
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * Splits a comma-separated tag list into an ordered set and rejects the whole list at the
     * first invalid tag. LinkedHashSet keeps input order and drops repeats, so "a,b,a" yields [a,
     * b]. The input "," splits into an empty array and fails the empty-set check. A null result
     * comes with a toast.
     */
    private Set<String> getInPutTags(String mInTages) {
        if (TextUtils.isEmpty(mInTages)) {
            Toast.makeText(getApplicationContext(), "tag为空", Toast.LENGTH_SHORT).show();
            return null;
        }

        String[] sArray = mInTages.split(",");
        Set<String> tags = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(getApplicationContext(), "tag不合法", Toast.LENGTH_SHORT).show();
                return null;
            }
            tags.add(sTagItme);
        }

        if (tags.isEmpty()) {
            Toast.makeText(getApplicationContext(), "tag为空", Toast.LENGTH_SHORT).show();
            return null;
        }

        return tags;
    }

    /**
     * The IM login state becomes 1 while connecting, 0 on success and 2 on any failure. An empty
     * token counts as a failure and skips the connect.
     */
    private void loginRongIM(String token) {
        if (TextUtils.isEmpty(token)) {
            AppConfig.getInstance().setIMLoginState(2);
            SysAlertDialog.cancelLoadingDialog();

            toast("微聊登录失败");
            return;
        }
        AppConfig.getInstance().setIMLoginState(1);
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e("hasPermission", "onSuccess:连接融云服务器成功！");

                // The connected ID must equal the IM ID saved from the profile; a mismatch follows
                // the failure path.
                if (!AppConfig.getInstance().getmImId().equals(s)) {
                    SysAlertDialog.cancelLoadingDialog();
                    AppConfig.getInstance().setIMLoginState(2);
                    toast("微聊登录失败");
                    return;
                }

                AppConfig.getInstance().setIMLoginState(0);
                // Builds the current user from AppConfig values and registers it with both RongIM
                // and ChatroomKit.
                UserInfo userInfo = new UserInfo(AppConfig.getInstance().getmImId(), AppConfig.getInstance().getImNickName(), Uri.parse(ToolUtils.getPublicUrl(AppConfig.getInstance().getUserHeadUrl())));
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                ChatroomKit.setCurrentUser(userInfo);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // Logs the error code's value, then follows the same failure path as an empty
                // token.
                Log.e("hasPermission", "onError 连接融云服务器异常:" + connectionErrorCode.getValue());
                AppConfig.getInstance().setIMLoginState(2);
                SysAlertDialog.cancelLoadingDialog();

                toast("微聊登录失败");
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }
}
