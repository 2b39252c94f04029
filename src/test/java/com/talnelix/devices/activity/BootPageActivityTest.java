/*
 * Drives the real startup path against a local backend that is started for each test.
 * BootPageActivity is built from a launch intent, and mainFrom polls until it starts MainActivity.
 * Each test then checks what follows: the home tab's server data, the online-service chat, the
 * cached splash video on a second start, and a push intent landing on the messages tab. Waiting
 * mixes idle main-looper time with short real sleeps so network work on other threads can finish.
 */
package com.talnelix.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.receiver.IMPushNotificationReceiver;
import com.talnelix.utils.ACache;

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

import io.rong.imkit.ConversationActivity;

/** The start: the launcher opens the main frame, whose home tab shows what the server gives for the city. */
@RunWith(RobolectricTestRunner.class)
public class BootPageActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // the user allows the storage, location and phone permissions the launcher asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp can start a fresh server.
        BackendServer.stop();
    }

    @Test
    public void launcherReachesMainWithTheCitysHomePage() throws Exception {
        Intent next = mainFrom(new Intent(Intent.ACTION_MAIN));
        // The forwarded intent carries BootPageActivity's own action, not ACTION_MAIN.
        assertEquals(BootPageActivity.ACTION, next.getAction());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String texts = "";
        // Polls up to 100 rounds until both texts appear; if they never do, the collected texts
        // become the assertion message.
        for (int i = 0; i < 100 && !(texts.contains("二手房") && texts.contains("江汉花园")); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            texts = texts(main.getWindow().getDecorView());
        }
        // the menu from appicon/findByType and a selected house of 武汉 from home
        assertTrue(texts, texts.contains("二手房"));
        assertTrue(texts, texts.contains("江汉花园"));
    }

    /** 启动时取到所用城市的配置：登录后在“我的”点“在线客服”，打开与客服的聊天 */
    @Test
    public void startLoadsTheOnlineServiceChat() throws Exception {
        // Logged in before startup, which is the state the online-service tap is tested in.
        LoginActivityTest.passwordLogin("13900000001", "123456");
        Activity main = Robolectric.buildActivity(MainActivity.class, mainFrom(new Intent(Intent.ACTION_MAIN))).setup().get();
        // The service's IM id arrives only after startup, so the tap waits until AppConfig holds a
        // non-empty one.
        LoginActivityTest.waitFor(() -> !AppConfig.getInstance().getmOnLineImId().isEmpty());
        main.findViewById(R.id.rb_main_my).performClick();
        main.findViewById(R.id.ll_online_service).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat partner is read from the started intent's plain "targetId" extra.
        assertEquals("kf0001", chat.getStringExtra("targetId"));
        // Building the chat screen confirms that it opens and shows its title text.
        ScreenViews.waitForText(Robolectric.buildActivity(ConversationActivity.class, chat).setup().get(), "在线客服");
    }

    /** 首页把服务器的启动视频存下来，下次启动时播放它并倒数，点“跳过”进主界面 */
    @Test
    public void nextStartPlaysTheCachedSplashVideo() throws Exception {
        Robolectric.buildActivity(MainActivity.class, mainFrom(new Intent(Intent.ACTION_MAIN))).setup();
        Application app = RuntimeEnvironment.getApplication();
        // The xzwc entry in ACache becoming "1" is the signal the test waits on; the video file is
        // then checked in the package-named folder on external storage.
        LoginActivityTest.waitFor(() -> "1".equals(ACache.get(app).getAsString("xzwc")));
        assertTrue(new File(Environment.getExternalStorageDirectory() + "/" + app.getPackageName() + "/launch.mp4").length() > 0);

        Activity boot = Robolectric.buildActivity(BootPageActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertEquals(View.VISIBLE, boot.findViewById(R.id.video_view).getVisibility());
        TextView skip = boot.findViewById(R.id.tv_skip);
        // The countdown starts at 5, and the skip label carries the number.
        assertEquals("5 跳过", skip.getText().toString());
        skip.performClick();
        // Skipping goes straight to MainActivity without waiting for the countdown to end.
        assertEquals(MainActivity.class.getName(), shadowOf(boot).getNextStartedActivity().getComponent().getClassName());
    }

    /** 推送通知点开时（IMPushNotificationReceiver）引导页把通知的 intent 转给主界面，主界面开在消息页 */
    @Test
    public void pushNotificationOpensMainOnMessages() throws Exception {
        // PUSH_OPEN_TYPE "1" is the value tested to open on messages; both the action and the
        // extra must survive forwarding.
        Intent next = mainFrom(new Intent(IMPushNotificationReceiver.ACTION).putExtra(IMPushNotificationReceiver.PUSH_OPEN_TYPE, "1"));
        assertEquals(IMPushNotificationReceiver.ACTION, next.getAction());
        assertEquals("1", next.getStringExtra(IMPushNotificationReceiver.PUSH_OPEN_TYPE));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_message)).isChecked());
    }

    /**
     * Builds the boot screen from the given intent, polls up to 100 rounds while consuming the
     * started intent, then asserts that the intent targets MainActivity.
     */
    private static Intent mainFrom(Intent launch) throws InterruptedException {
        Activity boot = Robolectric.buildActivity(BootPageActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(boot).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        // Unlike in StartHarness, empty TextViews also add blank lines, which the contains checks
        // ignore.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
