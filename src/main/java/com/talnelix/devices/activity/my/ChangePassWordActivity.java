/*
 * Lets a logged-in user change their password. Three input fields are checked locally, and a
 * request is sent only when every check passes. onCreate runs initHttp before initView, so the
 * UserInfoManages instance and its callback exist before the commit button can be clicked. A
 * success reply logs the user out, posts an EventBus event and closes the screen; a failure only
 * shows the server's message.
 */
package com.talnelix.devices.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.StringUtils;
import com.talnelix.utils.SysAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码
 */

public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {
    public final static String ACTION = "ChangePassWordActivity";
    private TextView m_CommitChangePsd;
    private ExtEditText m_InOldPsd, m_InNewPsd, m_InAnNewPsd;
    /**
     * These hold the values read by the most recent fieldAuthentication call; onClick passes the
     * old and new ones on only when that call returned true.
     */
    private String m_OldPsd, m_NewPsd, m_AnNewPsd;

    private OnHttpRequestCallback requestCallback;
    private UserInfoManages userManages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
        initHttp();
        initView();
    }


    private void initView() {
        setBackIcon();
        setTitle("修改密码");
        m_CommitChangePsd = findViewById(R.id.commit_change_psd);
        m_InOldPsd = (ExtEditText) findViewById(R.id.change_psd_input_old_psd);
        m_InNewPsd = (ExtEditText) findViewById(R.id.change_psd_input_new_psd);
        m_InAnNewPsd = (ExtEditText) findViewById(R.id.change_psd_annew_input_psd);
        m_CommitChangePsd.setOnClickListener(this);
    }

    /**
     * 功能：字段规则验证
     */
    private boolean fieldAuthentication() {
        // Checks run in a fixed order and stop at the first failure, which shows a toast and
        // focuses the field at fault: empty old password, empty new password, new password
        // rejected by StringUtils.IsPwd, then a confirmation that differs. Example: new "abc123"
        // with confirmation "abc124" passes the first three checks if IsPwd accepts it, then fails
        // the equality check and focuses the confirmation field.
        m_OldPsd = m_InOldPsd.getPhoneText();
        m_NewPsd = getStr(m_InNewPsd);
        m_AnNewPsd = getStr(m_InAnNewPsd);
        if (TextUtils.isEmpty(m_OldPsd)) {
            toast("请输入您的原密码");
            m_InOldPsd.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(m_NewPsd)) {
            toast("新密码不能为空，请输入您的密码");
            m_InNewPsd.requestFocus();
            return false;
        }
        if (!StringUtils.IsPwd(m_NewPsd)) {
            toast(getString(R.string.password_error_hint));
            m_InNewPsd.requestFocus();
            return false;
        }
        // m_NewPsd is non-empty by this point, so calling equals on it cannot throw; an empty
        // confirmation simply fails the comparison.
        if (!m_NewPsd.equals(m_AnNewPsd)) {
            toast("两次密码输入不一致");
            m_InAnNewPsd.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_change_psd:
                if (fieldAuthentication()) {
                    changeUserPsd(m_OldPsd, m_NewPsd);
                }
                break;
        }
    }

    private void changeUserPsd(String oldPsd, String newPsd) {
        // Nothing is sent if initHttp has not created the manager. Once shown, the loading dialog
        // is dismissed only by the callback's onSuccess or onFailure.
        if (userManages != null) {
            SysAlertDialog.showLoadingDialog(this, "正在提交，请稍候...");
            userManages.changePassword(oldPsd, newPsd);
        }
    }

    private void initHttp() {
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String api, Object result) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(result.toString());
                    // The stored login is cleared and an EventEntity with code 112 goes to the
                    // default EventBus for any subscribers, before this screen finishes.
                    UserUtils.getInstance(ChangePassWordActivity.this).outLogin();
                    EventEntity obtain = new EventEntity(112);
                    EventBus.getDefault().post(obtain);
                    finish();
                }

                @Override
                public void onFailure(String api, Object result) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(result.toString());
                }

                @Override
                public void onProgress(String api, int progress) {

                }
            };
        }
        // The manager is created only once, but initlize runs on every call and binds this
        // activity and the callback to it.
        if (userManages == null) userManages = new UserInfoManages();
        userManages.initlize(this, requestCallback);
    }
}
