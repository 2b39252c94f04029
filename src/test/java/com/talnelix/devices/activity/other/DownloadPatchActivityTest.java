/*
 * Runs the app's start-up path against a local backend: the boot page sees an installed version
 * that has a patch waiting, and opens the patch download screen. That screen is then built from
 * the boot page's intent and must download the patch, fill its progress bar and start the main
 * screen. setUp starts the backend and points URLConstants.URL at it before any screen is built,
 * and tearDown stops it after each test. nextStarted polls for the next started screen, because
 * the download finishes on a background thread rather than during setup().
 */
package com.talnelix.devices.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ProgressBar;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.BootPageActivity;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.utils.PathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadPatchActivityTest {

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port. The returned address must be stored before
        // any activity is built, so that their requests reach this server.
        URLConstants.URL = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted on the application shadow before the boot page is built, so
        // the boot flow runs with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // 装着 3.6.4 版，服务器为它备有补丁 3.6.4.1
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.6.4";
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 启动页查到补丁后打开补丁下载页：补丁从服务器下载到下载目录，进度到 100，然后进主界面 */
    @Test
    public void bootDownloadsPatchThenOpensMain() throws Exception {
        // setup() drives create, start and resume, so the boot page's version check runs inside
        // this call.
        Activity boot = Robolectric.buildActivity(BootPageActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = nextStarted(boot);
        assertEquals(DownloadPatchActivity.class.getName(), next.getComponent().getClassName());

        // The patch screen is built from the exact intent the boot page started, so it receives
        // whatever extras the boot page attached.
        DownloadPatchActivity patch = Robolectric.buildActivity(DownloadPatchActivity.class, next).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(patch).getComponent().getClassName());
        // This is checked only after the main screen has started, so the bar must still hold its
        // final value of 100.
        assertEquals(100, ((ProgressBar) patch.findViewById(R.id.pb_patch_download_progress)).getProgress());
        assertTrue(new File(PathUtils.getInstance().getFYDownloadPath(), "gfb-3.6.4.1.patch").exists());
    }

    /**
     * Tries up to 100 rounds. Each round idles the main looper by 100 ms of looper time, then
     * sleeps 20 ms of real time so background threads can post their results. It returns null if
     * no screen started, and callers then fail on getComponent().
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
