/*
 * Checks the settings screen after a password login: logout through a confirm dialog, the about
 * and feedback links, and the version-update flow against the backend's version data. For updates,
 * the installed versionName is changed through Robolectric's package manager. The test then
 * follows the update dialog, starts UpdateService by hand from the intent the dialog sent, and
 * waits for the download and the install intent.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.service.UpdateService;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * 系统设置：确认“安全退出”后清掉登录信息并关闭；“关于我们”显示版本号；“意见反馈”打开反馈页；
 * 版本更新下载新安装包，已是最新版本时提示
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
        // Logout asks for confirmation. Pressing the positive button and idling the looper lets
        // the clearing and the finish run before the asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        // Token and user id must both be empty strings afterwards, not null.
        assertEquals("", AppConfig.getInstance().getToken());
        assertEquals("", AppConfig.getInstance().getUserId());
    }

    @Test
    public void aboutShowsVersion() {
        SystemSettingActivitys activity = Robolectric.buildActivity(SystemSettingActivitys.class).setup().get();
        activity.findViewById(R.id.ll_about_me).performClick();
        // The recorded intent is reused to build the about screen, so its extras are the ones the
        // settings screen sent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutSoftwareActivity.class.getName(), next.getComponent().getClassName());

        AboutSoftwareActivity about = Robolectric.buildActivity(AboutSoftwareActivity.class, next).setup().get();
        // This test does not override versionName the way the update tests do, and the label reads
        // 1.0.
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void adviceFeedbackOpensFeedback() {
        SystemSettingActivitys activity = Robolectric.buildActivity(SystemSettingActivitys.class).setup().get();
        activity.findViewById(R.id.ll_advice_feedback).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdviceFeedbackActivity.class.getName(), next.getComponent().getClassName());
        // Building the feedback screen from the intent checks only that it starts without
        // throwing.
        Robolectric.buildActivity(AdviceFeedbackActivity.class, next).setup();
    }

    /** 本机已是服务器最新的 1.2.0：后台线程查完版本，在主线程提示已是最新 */
    @Test
    public void latestVersionShowsToast() throws Exception {
        // Sets the installed versionName equal to the server's newest version, so the check
        // reports it as current.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.2.0";
        SystemSettingActivitys activity = Robolectric.buildActivity(SystemSettingActivitys.class).setup().get();
        activity.findViewById(R.id.ll_version_updates).performClick();
        LoginActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前版本为最新版本!", ShadowToast.getTextOfLatestToast());
    }

    /** 1.0 低于服务器新版 1.2.0 的最低版本：强制更新，点“更新”后 UpdateService 下载安装包，弹窗显示下载成功并打开安装 */
    @Test
    public void forcedUpdateDownloadsApk() throws Exception {
        // Initialises Utils with the app context before PathUtils supplies the download folder
        // that is checked below.
        Utils.initialize(RuntimeEnvironment.getApplication(), "GouFangBao");
        SystemSettingActivitys activity = Robolectric.buildActivity(SystemSettingActivitys.class).setup().get();
        activity.findViewById(R.id.ll_version_updates).performClick();
        // The update dialog is recognised by its new-version label, so another dialog without that
        // view does not end the wait.
        LoginActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_version) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.2.0", ((TextView) update.findViewById(R.id.tv_new_version)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();

        // Robolectric records a started service without running it, so the intent is taken and the
        // service is created and given one start command by hand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // The progress label is looked up on the latest dialog only after the service has started.
        TextView state = ShadowDialog.getLatestDialog().findViewById(R.id.tv_uploading_test);
        LoginActivityTest.waitFor(() -> "下载成功".equals(state.getText().toString()));
        assertEquals("下载成功", state.getText().toString());
        // The apk file name carries the server's version 1.2.0, and a non-zero length shows the
        // download body was written.
        assertTrue(new File(PathUtils.getInstance().getFYDownloadPath(), "update_Rrju1.2.0.apk").length() > 0);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The install screen is checked only by the apk MIME type on its intent.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** 1.1.5 可普通更新：下载完成后关掉安装页，再点“版本更新”直接打开安装，不再弹更新框 */
    @Test
    public void downloadedUpdateInstallsOnNextCheck() throws Exception {
        // FileProvider 按授权缓存各根目录，而每个用例的外部缓存目录不同：先清掉前一用例留下的
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so access is forced and the field is read with a
        // null instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Utils.initialize(RuntimeEnvironment.getApplication(), "GouFangBao");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1.5";
        SystemSettingActivitys activity = Robolectric.buildActivity(SystemSettingActivitys.class).setup().get();
        activity.findViewById(R.id.ll_version_updates).performClick();
        LoginActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // getNextStartedActivity removes the first install intent as it polls, so the next wait
        // needs a newly started one.
        LoginActivityTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);

        activity.findViewById(R.id.ll_version_updates).performClick();
        // peek leaves the intent in place, so the following get can read and assert it.
        LoginActivityTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
