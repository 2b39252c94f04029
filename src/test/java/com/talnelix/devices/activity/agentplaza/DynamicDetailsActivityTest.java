/*
 * Exercises the dynamic details screen against a local backend, with freshProcess and a new server
 * for each test. open builds the screen with the extras a list row sends. likeButton opens the
 * action popup and returns its first entry, whose text shows whether the current user has liked
 * the post. Tests rely on state that builds up on the server: a like and a comment posted from one
 * activity are read back by a second one. After a login as the post's owner, they are read back
 * again by the unread list.
 */
package com.talnelix.devices.activity.agentplaza;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.freshProcess;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.adapter.agentplaza.UnreadMessagesAdapter;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.AttentionActivitiesTest;
import com.talnelix.devices.activity.my.LoginActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * 动态详情：显示动态和评论；点赞、评论后再次打开，服务器给出的动态带着我的赞和评论，发动态的经纪人的未读消息里
 * 也有它们；未登录点赞去登录；评论一显示就删除自己的评论
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resets process-wide state before the server starts, so nothing from an earlier test
        // carries over.
        freshProcess();
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 与动态列表的行一样打开 */
    private DynamicDetailsActivity open(String id) {
        Intent intent = new Intent().putExtra("jjrDynamicId", id).putExtra("intentType", "1").putExtra("opId", 0);
        // setup runs through resume, so the details request is already sent when this returns.
        return Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
    }

    /** 点赞/评论按钮弹出的第一项（点赞或取消） */
    private TextView likeButton(DynamicDetailsActivity activity) {
        activity.findViewById(R.id.iv_visibility_comment).performClick();
        // The popup is read through the activity's snsPopupWindow field, and its content holds
        // digBtn.
        return activity.snsPopupWindow.getContentView().findViewById(R.id.digBtn);
    }

    @Test
    public void likeAndCommentShowWhenOpenedAgainAndInAgentsUnread() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        DynamicDetailsActivity activity = open("d202");
        waitForText(activity, "这套房还在吗？");
        waitForText(activity, "李女士");
        TextView like = likeButton(activity);
        // The entry reads "点赞" only while the current user has not liked the post.
        assertEquals("点赞", like.getText().toString());
        like.performClick();
        // A like adds no text to wait for, so the test waits for the like area to become visible.
        LoginActivityTest.waitFor(() -> activity.findViewById(R.id.cp_ll_like).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.input_editor)).setText("周末可以看房吗");
        activity.findViewById(R.id.input_send).performClick();
        waitForText(activity, "周末可以看房吗");

        // A second instance loads everything from the server again, so what it shows proves the
        // like and the comment were saved.
        DynamicDetailsActivity again = open("d202");
        waitForText(again, "周末可以看房吗");
        waitForText(again, "小王");
        // The entry now reads "取消", which shows the server reports the post as already liked.
        assertEquals("取消", likeButton(again).getText().toString());

        // 动态 d202 是张明（账号 u2）的
        LoginActivityTest.passwordLogin("13900000002", "654321");
        UnreadMessagesActivity unread = Robolectric.buildActivity(UnreadMessagesActivity.class).setup().get();
        waitForText(unread, "周末可以看房吗");
        RecyclerView list = unread.findViewById(R.id.rv_unread_messages);
        // getAll counts every entry in the adapter, not only the visible rows. The count must be
        // exactly 3, so a like or comment recorded twice would fail.
        assertEquals(3, ((UnreadMessagesAdapter) list.getAdapter()).getAll().stream()
                .filter(m -> "小王".equals(m.getOpName())).count());
    }

    /** 没有赞也没有评论的动态发第一条评论：评论区和它上面的小三角一起出现 */
    @Test
    public void firstCommentShowsTriangle() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        DynamicDetailsActivity activity = open("d301");
        // The post's time text showing means the dynamic has loaded.
        waitForText(activity, "2026-12-12 10:00");
        // With no likes and no comments yet, the triangle starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cp_iv_triangle).getVisibility());
        ((EditText) activity.findViewById(R.id.input_editor)).setText("周末可以看房吗");
        activity.findViewById(R.id.input_send).performClick();
        waitForText(activity, "周末可以看房吗");
        // The first comment alone must make the triangle visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cp_iv_triangle).getVisibility());
    }

    @Test
    public void deleteOwnCommentRightAfterLoad() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        // The comment is posted over HTTP before the screen opens, so it arrives with the first
        // load rather than being added on screen.
        AttentionActivitiesTest.send("c6Dynamic/publish", "jjrDynamicId", "d202", "content", "我先不看了");
        DynamicDetailsActivity activity = open("d202");
        clickRow(waitForText(activity, "我先不看了"), 0);
        // "删除" appears only after the row click, as an option for the user's own comment.
        waitForText(activity, "删除").performClick();
        waitForGone(activity, "我先不看了");
        // Only the comment goes away; the earlier comment on the same dynamic stays.
        assertTrue(texts(activity).contains("这套房还在吗？"));
    }

    @Test
    public void likeWithoutLoginOpensLogin() throws Exception {
        // Clears the stored login so that the like button must send the user to log in.
        UserUtils.getInstance(RuntimeEnvironment.getApplication()).outLogin();
        DynamicDetailsActivity activity = open("d201");
        // The dynamic's content loads even without a login.
        waitForText(activity, "江汉花园 精装三房 南北通透");
        activity.findViewById(R.id.iv_visibility_comment).performClick();
        // The login screen is started through the application context, so it is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
