package com.talnelix.devices.activity.home.screensharing;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.service.FloatingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * 线上带看：登录后在二手房详情点“立即带看”，悬浮窗服务带着房源和经纪人打开带看房间；房间进入会议后把带看记录报给
 * 服务器，服务器收下后提示“即将为您开启线上带看”；确认结束后房间关闭，MainActivity.isStart 复位
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSharingActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void onlineViewingFromSecondHandHouse() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        ShadowSettings.setCanDrawOverlays(true);
        Activity house = Robolectric.buildActivity(SecondHandHouseInfoActivity.class,
                new Intent().putExtra("HOUSE_ID", "s104")).setup().get();
        waitForText(house, "李娜");
        house.findViewById(R.id.tv_immediately_the_checking).performClick();

        Intent service = shadowOf(house).getNextStartedService();
        assertEquals(FloatingService.class.getName(), service.getComponent().getClassName());
        assertEquals("e102", service.getStringExtra("agentId"));
        FloatingService floating = Robolectric.buildService(FloatingService.class, service).create().startCommand(0, 1).get();
        ActivityController<ScreenSharingActivity> controller = Robolectric.buildActivity(ScreenSharingActivity.class,
                shadowOf(floating).getNextStartedActivity()).setup();
        ScreenSharingActivity room = controller.get();
        assertTrue(MainActivity.isStart);
        waitForText(room, "即将为您开启线上带看");

        room.findViewById(R.id.tv_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(MainActivity.isStart);
    }

    @Test
    public void recordNotSavedEndsViewing() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        BackendServer.stop();
        ScreenSharingActivity room = Robolectric.buildActivity(ScreenSharingActivity.class, new Intent().putExtra("type", 4)
                .putExtra("houseType", 2).putExtra("houseId", "s104").putExtra("agentId", "e102")).setup().get();
        LoginActivityTest.waitFor(room::isFinishing);
        assertTrue(room.isFinishing());
    }
}
