package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 系统设置：确认“安全退出”后清掉登录信息并关闭；“关于我们”显示版本号
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivitysTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        LoginActivityTest.passwordLogin("13900000001", "123456");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void logoutClearsLogin() {
        SystemSettingActivitys activity = Robolectric.buildActivity(SystemSettingActivitys.class).setup().get();
        activity.findViewById(R.id.tv_user_login_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals("", AppConfig.getInstance().getToken());
        assertEquals("", AppConfig.getInstance().getUserId());
    }

    @Test
    public void aboutShowsVersion() {
        SystemSettingActivitys activity = Robolectric.buildActivity(SystemSettingActivitys.class).setup().get();
        activity.findViewById(R.id.ll_about_me).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutSoftwareActivity.class.getName(), next.getComponent().getClassName());

        AboutSoftwareActivity about = Robolectric.buildActivity(AboutSoftwareActivity.class, next).setup().get();
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
