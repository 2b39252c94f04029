/*
 * Exercises registration against a local backend. For a new number, the test requests an SMS code,
 * reads it from the server, sets a password and submits. The server's result then appears in an
 * AlertDialog, and its positive button closes the screen. A number that already has an account is
 * refused at the code step with a toast.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * 注册：取验证码、填密码后注册，服务器的结果在对话框里；已注册的手机号取不到验证码
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // Permissions are granted before the activity is built, so setup runs as if the user had
        // allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithSmsCode() throws Exception {
        type(R.id.et_user_register_phone_num, "13900000008");
        // Both tests tick the agreement box before asking for a code.
        activity.findViewById(R.id.cb_agreement).performClick();
        activity.findViewById(R.id.tv_get_verification_code).performClick();
        LoginActivityTest.waitFor(() -> BackendServer.smsCode("13900000008") != null);

        type(R.id.et_input_sms_code, BackendServer.smsCode("13900000008"));
        type(R.id.et_input_user_password, "abc12345");
        activity.findViewById(R.id.tv_immediately_regist).performClick();
        // Success here is shown in a dialog rather than a toast or a finish, so the wait keys on
        // the latest AlertDialog.
        LoginActivityTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("成功", shadowOf(dialog).getMessage().toString());
        // The screen closes only after the positive button is pressed. The looper is idled so that
        // the click's work runs before the isFinishing check.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeredPhoneGetsNoCode() throws Exception {
        type(R.id.et_user_register_phone_num, "13900000001");
        activity.findViewById(R.id.cb_agreement).performClick();
        activity.findViewById(R.id.tv_get_verification_code).performClick();
        LoginActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }
}
