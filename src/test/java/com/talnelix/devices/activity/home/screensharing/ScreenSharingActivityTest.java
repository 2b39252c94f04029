/*
 * Covers the online viewing room against a local backend and a shadowed video SDK. Two tests start
 * viewing from a second-hand house and from an agent's shop. They check that the started
 * FloatingService carries the agent, then run that service and build the room from the activity it
 * starts. Once the room reports the viewing record and shows the server's notice, it can be quit.
 * Quitting through the confirm dialog finishes the room, and destroying it resets
 * MainActivity.isStart. Other tests cover entering a meeting that already exists with the SDK
 * logged out or in, user-id equality with a null user, a room that ends when the record cannot be
 * saved, and drawing and touching the agent's shared screen.
 */
package com.talnelix.devices.activity.home.screensharing;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.qualerex.cloudroomvideosdk.CRMgrCallback;
import com.qualerex.cloudroomvideosdk.QualerexVideoMgr;
import com.qualerex.cloudroomvideosdk.QualerexVideoSDK;
import com.qualerex.cloudroomvideosdk.model.LoginDat;
import com.qualerex.cloudroomvideosdk.model.MeetInfo;
import com.qualerex.cloudroomvideosdk.model.Size;
import com.qualerex.cloudroomvideosdk.model.UsrVideoId;
import com.qualerex.cloudroomvideosdk.shadows.ShadowQualerexVideoMeeting;
import com.qualerex.cloudroomvideosdk.shadows.ShadowQualerexVideoMgr;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.MyAppApplication;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.service.FloatingService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上带看：登录后在二手房详情点“立即带看”，悬浮窗服务带着房源和经纪人打开带看房间；房间进入会议后把带看记录报给
 * 服务器，服务器收下后提示“即将为您开启线上带看”；确认结束后房间关闭，MainActivity.isStart 复位；
 * 从经纪人网店开启时，共享后“带看店铺”回到这家网店。
 * 经纪人共享屏幕时房间画出共享的画面，点画面发给经纪人的触摸位置按他的画面算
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
        loginWithRoomPermissions();
        Activity house = Robolectric.buildActivity(SecondHandHouseInfoActivity.class,
                new Intent().putExtra("HOUSE_ID", "s104")).setup().get();
        waitForText(house, "李娜");
        house.findViewById(R.id.tv_immediately_the_checking).performClick();

        // The click only starts the service; the intent is taken from the shadow and run by hand
        // below.
        Intent service = shadowOf(house).getNextStartedService();
        assertEquals(FloatingService.class.getName(), service.getComponent().getClassName());
        assertEquals("e102", service.getStringExtra("agentId"));
        // startCommand(0, 1) passes no flags and start id 1, so the service handles the intent as
        // a first start and launches the room.
        FloatingService floating = Robolectric.buildService(FloatingService.class, service).create().startCommand(0, 1).get();
        // The room is built from the exact intent the service started, so house, agent and type
        // extras come through unchanged.
        ActivityController<ScreenSharingActivity> controller = Robolectric.buildActivity(ScreenSharingActivity.class,
                shadowOf(floating).getNextStartedActivity()).setup();
        ScreenSharingActivity room = controller.get();
        // The flag is already set while the room is up; it is checked again only after the full
        // lifecycle teardown.
        assertTrue(MainActivity.isStart);
        waitForText(room, "即将为您开启线上带看");

        room.findViewById(R.id.tv_quit).performClick();
        // Quit only opens a confirm dialog; the room finishes after its confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        assertTrue(room.isFinishing());
        // isStart is reset during teardown, so the room must be driven through pause, stop and
        // destroy before it can read false.
        controller.pause().stop().destroy();
        assertFalse(MainActivity.isStart);
    }

    /** 经纪人网店的“互动看房”：房间里开始共享后，“带看店铺”打开同一家网店 */
    @Test
    public void shopViewingLeadsBackToShop() throws Exception {
        loginWithRoomPermissions();
        Activity shop = Robolectric.buildActivity(AgentOnlineShopsActivity.class,
                new Intent().putExtra("AGENT_ID", "e101").putExtra("COMMENT_NUM", "0")).setup().get();
        waitForText(shop, "张明");
        shop.findViewById(R.id.dv_interactive_house).performClick();

        FloatingService floating = Robolectric.buildService(FloatingService.class,
                shadowOf(shop).getNextStartedService()).create().startCommand(0, 1).get();
        ActivityController<ScreenSharingActivity> controller = Robolectric.buildActivity(ScreenSharingActivity.class,
                shadowOf(floating).getNextStartedActivity()).setup();
        ScreenSharingActivity room = controller.get();
        waitForText(room, "即将为您开启线上带看");
        // The shop entry appears only after sharing has started, so the share button is pressed
        // first.
        room.findViewById(R.id.tv_share).performClick();
        waitForText(room, "带看店铺").performClick();

        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(AgentOnlineShopsActivity.class.getName(), next.getComponent().getClassName());
        // Building the shop from the room's intent and seeing the agent load shows the intent
        // carries the same agent id.
        waitForText(Robolectric.buildActivity(AgentOnlineShopsActivity.class, next).setup().get(), "张明");
        room.findViewById(R.id.tv_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        // Teardown runs so the static room flag and SDK state do not leak into the next test.
        controller.pause().stop().destroy();
    }

    /**
     * Logs in and grants the audio, overlay and storage permissions plus overlay drawing, so the
     * floating service and the room can run without permission prompts.
     */
    private static void loginWithRoomPermissions() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** 带着会议号打开房间：视频 SDK 还没登录时登录后进入这个会议，已登录时直接进入，都不另建会议 */
    @Test
    public void roomIdGivenBeforeSdkLoginIsEntered() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        // Collects the id of every meeting created while the callback is registered; the room must
        // never add to it.
        List<Integer> created = new ArrayList<>();
        CRMgrCallback meetings = new CRMgrCallback() {
            @Override
            public void createMeetingSuccess(MeetInfo meetInfo, String sTitle) {
                created.add(meetInfo.ID);
            }
        };
        // The manager is fetched through getInstance, so the callback stays registered across
        // tests until it is unregistered below.
        QualerexVideoMgr.getInstance().registerCallback(meetings);
        // 经纪人建好会议；本机随后的登录失败了，视频 SDK 未登录
        QualerexVideoSDK.getInstance().setServerAddr(MyAppApplication.DEFAULT_SERVER);
        LoginDat agent = new LoginDat();
        agent.authAcnt = "agent";
        agent.authPswd = "pswd";
        QualerexVideoMgr.getInstance().login(agent);
        QualerexVideoMgr.getInstance().createMeeting("agent", false, "");
        // An empty login follows the agent's; the existing comment records that the SDK ends up
        // logged out.
        QualerexVideoMgr.getInstance().login(new LoginDat());
        // SDK callbacks are delivered on the main looper, so created holds the meeting id only
        // after this idle.
        ShadowLooper.idleMainLooper();

        ActivityController<ScreenSharingActivity> controller = Robolectric.buildActivity(ScreenSharingActivity.class,
                new Intent().putExtra("type", 4).putExtra("roomId", created.get(0)).putExtra("houseType", 2)
                        .putExtra("houseId", "s104").putExtra("agentId", "e102")).setup();
        waitForText(controller.get(), "即将为您开启线上带看");
        // Still one entry, so the room joined the given meeting instead of creating its own.
        assertEquals(1, created.size());
        controller.pause().stop().destroy();

        // A second meeting is made while the SDK is left logged in by the first room, covering the
        // direct-entry path.
        QualerexVideoMgr.getInstance().createMeeting("agent", false, "");
        ShadowLooper.idleMainLooper();
        controller = Robolectric.buildActivity(ScreenSharingActivity.class, new Intent().putExtra("type", 4)
                .putExtra("roomId", created.get(1)).putExtra("houseType", 2).putExtra("houseId", "s104")
                .putExtra("agentId", "e102")).setup();
        waitForText(controller.get(), "即将为您开启线上带看");
        // Two entries, both the agent's; a third would mean the room created a meeting.
        assertEquals(2, created.size());
        // Unregistering before teardown keeps later meeting creation from writing into this test's
        // list.
        QualerexVideoMgr.getInstance().unregisterCallback(meetings);
        controller.pause().stop().destroy();
    }

    /** 无参构造的视频编号（userId 为 null）也能比较 */
    @Test
    public void videoIdWithoutUserCompares() {
        // The no-argument id has a null userId, so equals must handle null instead of throwing.
        assertFalse(new UsrVideoId().equals(new UsrVideoId("e102", (short) 0)));
        assertTrue(new UsrVideoId().equals(new UsrVideoId()));
    }

    @Test
    public void recordNotSavedEndsViewing() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        // With the backend stopped, reporting the viewing record fails, and the room must end the
        // viewing on that failure.
        BackendServer.stop();
        ScreenSharingActivity room = Robolectric.buildActivity(ScreenSharingActivity.class, new Intent().putExtra("type", 4)
                .putExtra("houseType", 2).putExtra("houseId", "s104").putExtra("agentId", "e102")).setup().get();
        // Ending happens after an async failure, so the test polls until the room is finishing.
        LoginActivityTest.waitFor(room::isFinishing);
        assertTrue(room.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agentsSharedScreenIsDrawnAndTakesTouches() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        ScreenSharingActivity room = Robolectric.buildActivity(ScreenSharingActivity.class, new Intent().putExtra("type", 4)
                .putExtra("houseType", 2).putExtra("houseId", "s104").putExtra("agentId", "e102")).setup().get();
        waitForText(room, "即将为您开启线上带看");
        // The agent must join the meeting before a screen share from that user can be shown.
        ShadowQualerexVideoMeeting.memberEnter("e102", "{\"name\":\"李娜\",\"phone\":\"13800000102\"}");
        // The agent's frame is 720 by 1280, and touch positions are turned into fractions of this
        // frame.
        ShadowQualerexVideoMeeting.remoteScreenShare("e102", true, new Size(720, 1280));
        // The shadowed SDK events are handled on the main looper, so the share view is laid out
        // and bound only after this idle.
        ShadowLooper.idleMainLooper();

        // 共享画面（纯灰）画在共享视图中间
        View share = room.findViewById(R.id.view_screenshare);
        Bitmap shown = Bitmap.createBitmap(share.getWidth(), share.getHeight(), Bitmap.Config.ARGB_8888);
        share.draw(new Canvas(shown));
        // The centre pixel is checked because the existing comment places the shared frame in the
        // middle of the view; edges may lie outside it.
        assertEquals(0xFF808080, shown.getPixel(share.getWidth() / 2, share.getHeight() / 2));

        // 点视图中心：发给经纪人的是他画面上的中心
        share.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, share.getWidth() / 2f, share.getHeight() / 2f, 0));
        // The last sent command is used; each entry holds the target user first and a JSON body
        // second.
        String[] sent = ShadowQualerexVideoMgr.getSentCmds().get(ShadowQualerexVideoMgr.getSentCmds().size() - 1);
        assertEquals("e102", sent[0]);
        // The centre of the view maps to the centre of the agent's frame, so both fractions are
        // 0.5 whatever the view's size, within 0.01.
        assertEquals(0.5, new JSONObject(sent[1]).getDouble("PosX"), 0.01);
        assertEquals(0.5, new JSONObject(sent[1]).getDouble("PosY"), 0.01);
    }
}
