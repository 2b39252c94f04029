/*
 * Walks the forgot-password flow against a local backend. The phone number requests an SMS code,
 * and the test reads that code back from the server instead of typing one. It then enters the code
 * with a new password, submits, waits for the screen to close, and proves the new password works
 * through LoginActivityTest.passwordLogin.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 找回密码：短信验证码校验后换成新密码，之后用新密码能登录
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassWordActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // Storage and phone-state permissions are granted before any activity starts, so the
        // screens run as if the user had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void resetsPasswordBySmsCode() throws Exception {
        // The activity is started with INPUT_TYPE set to 1, the value this reset flow is tested
        // under.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassWordActivity.class)
                .putExtra("INPUT_TYPE", 1);
        ForgetPassWordActivity activity = Robolectric.buildActivity(ForgetPassWordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_register_phone_num)).setText("13900000001");
        activity.findViewById(R.id.tv_get_verification_code).performClick();
        // The test has to wait until the backend holds a code for this number before reading it
        // into the code field.
        LoginActivityTest.waitFor(() -> BackendServer.smsCode("13900000001") != null);

        ((EditText) activity.findViewById(R.id.et_input_sms_code)).setText(BackendServer.smsCode("13900000001"));
        ((EditText) activity.findViewById(R.id.et_input_user_password)).setText("newpass1");
        activity.findViewById(R.id.tv_immediately_regist).performClick();
        // Closing the activity is the success signal. The toast text is read only after the screen
        // has finished.
        LoginActivityTest.waitFor(activity::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginActivityTest.passwordLogin("13900000001", "newpass1").isFinishing());
    }
}
