/*
 * Drives the change-password screen against a local backend. setUp logs in with the seeded account
 * before the activity is built, and submit fills the old, new and repeat fields and presses
 * commit. The first test checks that the screen closed, the stored token was emptied and the new
 * password logs in. The second checks that a wrong old password leaves the screen open and shows
 * the server's refusal text.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

/**
 * 修改密码：原密码对上才换，换后退出登录，新密码能登录；原密码错时提示服务器的信息
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePassWordActivityTest {

    private ChangePassWordActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own backend and points the app at the returned address, so a
        // password changed in one test does not carry into the next; tearDown stops it again.
        URLConstants.URL = BackendServer.start(0);
        // The login runs before the activity is created, so a token is already stored in AppConfig
        // when the change is submitted.
        LoginActivityTest.passwordLogin("13900000001", "123456");
        activity = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void submit(String oldPassword, String newPassword) throws InterruptedException {
        // The toast record is cleared first, so the wait below ends on this submission's toast and
        // not on one left over from login.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.change_psd_input_old_psd)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.change_psd_input_new_psd)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.change_psd_annew_input_psd)).setText(newPassword);
        activity.findViewById(R.id.commit_change_psd).performClick();
        // This waits for any toast. If none shows within the polling limit, waitFor just returns
        // and the assertions that follow report the result.
        LoginActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void changesPassword() throws Exception {
        submit("123456", "abc12345");

        assertTrue(activity.isFinishing());
        assertEquals("", AppConfig.getInstance().getToken());
        assertTrue(LoginActivityTest.passwordLogin("13900000001", "abc12345").isFinishing());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        submit("000000", "abc12345");

        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
