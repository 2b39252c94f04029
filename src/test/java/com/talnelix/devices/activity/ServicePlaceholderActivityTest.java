/*
 * Runs against a local backend that each test starts and stops. The test signs in and opens a
 * viewing room so that one is active, then moves the placeholder to the background. The service
 * intent the placeholder starts is used to build FloatingService by hand, because Robolectric
 * records started services without running them. The window views the service added are then read
 * from its window manager.
 */
package com.talnelix.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.activity.home.screensharing.ScreenSharingActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.service.FloatingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * 带看房间开着时占位页退到后台：启动悬浮窗服务（type 2）显示“返回带看”，点它回到带看房间，悬浮窗收起、服务停止
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePlaceholderActivityTest {

    @Before
    public void setUp() throws Exception {
        // start returns the base URL, and app requests are pointed at it through URLConstants.URL.
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        // Each test stops its server, so the next test's setUp starts its own.
        BackendServer.stop();
    }

    @Test
    public void backgroundDuringViewingShowsFloatingWindowBackToRoom() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        // setup takes the room screen through create, start and resume, so a viewing is open when
        // the placeholder goes to the background.
        Robolectric.buildActivity(ScreenSharingActivity.class, new Intent().putExtra("type", 4).putExtra("houseType", 2)
                .putExtra("houseId", "s104").putExtra("agentId", "e102")).setup();
        // Overlay drawing is allowed before the service runs so that it can add its floating
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ServicePlaceholderActivity> placeholder = Robolectric.buildActivity(ServicePlaceholderActivity.class).setup();
        // Pausing and then stopping imitates the app going to the background, and the placeholder
        // must finish itself in response.
        placeholder.pause().stop();
        assertTrue(placeholder.get().isFinishing());

        Intent service = shadowOf(placeholder.get()).getNextStartedService();
        // The service type is read with a default of 0, so a missing extra fails the check against
        // 2.
        assertEquals(2, service.getIntExtra("type", 0));
        // The service is created and then given one start command, with flags 0 and start id 1.
        FloatingService floating = Robolectric.buildService(FloatingService.class, service).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(floating.getSystemService(WindowManager.class));
        List<View> views = windows.getViews();
        // The bubble is taken to be the view added most recently to the window manager.
        TextView bubble = (TextView) views.get(views.size() - 1);
        assertEquals("返回带看", bubble.getText().toString());

        bubble.performClick();
        // The click must start the room screen again from the service's context.
        assertEquals(ScreenSharingActivity.class.getName(), shadowOf(floating).getNextStartedActivity().getComponent().getClassName());
        // This holds only if the service called stopSelf after the click.
        assertTrue(shadowOf(floating).isStoppedBySelf());
        // The bubble must also have been removed from the window manager, not just hidden.
        assertFalse(windows.getViews().contains(bubble));
    }
}
