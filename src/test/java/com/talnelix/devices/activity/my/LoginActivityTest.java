/*
 * Covers the login screen's password and SMS-code paths against a local backend, as well as which
 * form is visible. Its static helpers are shared by the other test classes. waitFor pumps the
 * Robolectric main looper while background HTTP calls complete. passwordLogin builds a fresh login
 * activity, switches to the password form, submits, and returns once the screen closes or a toast
 * appears. Successful logins leave the user id, phone and token in the AppConfig singleton, which
 * later assertions and other tests read.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * 登录：密码登录、短信验证码登录，成功后保存用户信息并关闭；密码错误时提示服务器的信息；
 * 短信登录取验证码时，还没有账号的手机号（登录即注册）出现邀请码输入框；两种登录表单一次只显示一种
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Polls the condition up to 200 times, idling the main looper and sleeping 50 ms each round,
     * so it waits about 10 seconds at most. It never fails on timeout; the caller's assertions
     * catch that. Results posted to the main looper run only when it is idled here.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One final idle runs any tasks posted in the same round the condition turned true, before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 用密码登录，等到登录页关闭（成功）或出现提示（失败） */
    public static LoginActivity passwordLogin(String phone, String password) throws InterruptedException {
        // The toast record is cleared so a toast from an earlier step cannot end the wait at once.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen opens on the SMS form, as oneFormShownAtATime checks, so the password form
        // must be selected before typing.
        login.findViewById(R.id.tv_user_password_login).performClick();
        ((EditText) login.findViewById(R.id.et_user_login_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_user_login_password)).setText(password);
        login.findViewById(R.id.tv_login_user).performClick();
        // Returns on either outcome. Callers tell success from failure with isFinishing on the
        // returned activity.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    @Test
    public void passwordLogin() throws Exception {
        assertTrue(passwordLogin("13900000001", "123456").isFinishing());
        // Login stores the user id that the backend holds for this phone, u1, in AppConfig.
        assertEquals("u1", AppConfig.getInstance().getUserId());
        assertEquals("13900000001", AppConfig.getInstance().getPhone());
    }

    @Test
    public void oneFormShownAtATime() {
        View quickPhone = activity.findViewById(R.id.et_quick_user_phone);
        View passwordPhone = activity.findViewById(R.id.et_user_login_phone_num);
        // isShown also checks every ancestor, so these assertions test whole forms being visible
        // or hidden, not just single fields.
        assertTrue(quickPhone.isShown());
        assertFalse(passwordPhone.isShown() || activity.findViewById(R.id.tv_login_user).isShown());

        activity.findViewById(R.id.tv_user_password_login).performClick();
        assertTrue(passwordPhone.isShown() && activity.findViewById(R.id.et_user_login_password).isShown());
        assertFalse(quickPhone.isShown() || activity.findViewById(R.id.tv_quick_login_user).isShown());

        // The quick-login switch brings the SMS form back and hides the password form again.
        activity.findViewById(R.id.tv_quick_phone_longin).performClick();
        assertTrue(quickPhone.isShown());
        assertFalse(passwordPhone.isShown());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        type(R.id.et_quick_user_phone, "13900000009");
        activity.findViewById(R.id.tv_get_quick_login_code).performClick();
        waitFor(() -> BackendServer.smsCode("13900000009") != null);

        type(R.id.et_quick_login_sms_code, BackendServer.smsCode("13900000009"));
        // The agreement checkbox is ticked before submitting the SMS login.
        activity.findViewById(R.id.cb_agreement).performClick();
        activity.findViewById(R.id.tv_quick_login_user).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("13900000009", AppConfig.getInstance().getPhone());
    }

    @Test
    public void inviteCodeFieldOnlyForNewPhone() throws Exception {
        View invite = activity.findViewById(R.id.et_quick_login_invitation_code);
        // A number with no account gets the invitation-code field after requesting a code. The
        // registered number that follows must make it GONE again, so the second half proves the
        // field is reset and not just left visible.
        type(R.id.et_quick_user_phone, "13900000077");
        activity.findViewById(R.id.tv_get_quick_login_code).performClick();
        waitFor(() -> invite.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, invite.getVisibility());

        type(R.id.et_quick_user_phone, "13900000001");
        activity.findViewById(R.id.tv_get_quick_login_code).performClick();
        waitFor(() -> invite.getVisibility() == View.GONE);
        assertEquals(View.GONE, invite.getVisibility());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        // A wrong password keeps the screen open, and the toast carries the server's message text.
        assertFalse(passwordLogin("13900000001", "000000").isFinishing());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
