/*
 * Tests the path from a tapped push notification to the unread messages list and on to a dynamic's
 * details, signed in as the agent who owns the dynamics. setUp logs in over HTTP and stores only
 * the token in AppConfig, with no user id. The broadcast is limited to the app's own package, and
 * the activity its receiver starts is then built from the captured intent.
 */
package com.talnelix.devices.activity.agentplaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class UnreadMessagesActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // 与登录界面成功后一样记下 token（经纪人 u2）
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("654321".getBytes("UTF-8"))));
        // The password hash from the line above goes in the form, with 32 hex digits and leading
        // zeros kept. execute blocks until the login reply arrives.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(URLConstants.URL + "/login").post(new FormBody.Builder()
                .add("phone", "13900000002").add("password", md5).add("type", "1").build()).build()).execute();
        // Only the "data" field is kept, as the token. A body without it throws JSONException and
        // fails setUp.
        AppConfig.getInstance().setToken(new JSONObject(response.body().string()).getString("data"));
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 点开推送通知进未读消息：只列出我的动态收到的评论和点赞（新的在前），点一条进该动态详情。 */
    @Test
    public void listsOwnUnreadNewestFirstAndOpensDynamic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()));
        // The broadcast is delivered on the main looper, so the looper is drained before the
        // started activity is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UnreadMessagesActivity.class.getName(), opened.getComponent().getClassName());
        UnreadMessagesActivity activity = Robolectric.buildActivity(UnreadMessagesActivity.class, opened).setup().get();
        TextView name = ScreenViews.waitForText(activity, "李女士");
        // texts gives the on-screen text in layout order, so a smaller index means higher in the
        // list.
        List<String> texts = ScreenViews.texts(activity);
        assertTrue(texts.contains("这套房还在吗？"));
        assertTrue(texts.indexOf("李女士") < texts.indexOf("小王"));
        // A message addressed to another user's dynamic must not be listed.
        assertFalse(texts.contains("谢谢关注"));
        // The click goes to cp_ll_item_message in the row that holds the name found above.
        ScreenViews.clickRow(name, R.id.cp_ll_item_message);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The dynamic id is passed on under "jjrDynamicId", the same key open uses in the details
        // tests.
        assertEquals("d202", next.getStringExtra("jjrDynamicId"));
    }
}
