/*
 * Checks the message tab of the main screen, starting from fresh process state and a local
 * backend. The test clicks the same category row twice. Logged out, the click must start the login
 * screen. After a password login, it must start the message list with that category's title and
 * type. Queued start intents are cleared between the two clicks, so the second assertion reads
 * only the new intent.
 */
package com.talnelix.devices.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.my.LoginActivity;
import com.talnelix.devices.activity.message.MessageListActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Before
    public void setUp() throws Exception {
        ScreenViews.freshProcess();
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** “消息”标签：未登录点分类打开登录页；登录后点“二手房源动态”打开它的消息列表（TYPE 2） */
    @Test
    public void categoryOpensItsMessageListWhenLoggedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_message).performClick();
        // Runs the fragment's posted work so the list has child rows before one is clicked.
        ShadowLooper.idleMainLooper();
        ListView list = main.findViewById(R.id.prlv_message_list);
        // Row 1 is the second child, the category whose title and type are checked below.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The logged-out case is read from the application's queue of started activities.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        LoginActivityTest.passwordLogin("13900000001", "123456");
        // Drops intents queued during login, so the intent read below comes only from the second
        // list click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("二手房源动态", next.getStringExtra("TITLE"));
        // The category is passed as the integer extra TYPE. The default 0 would show that it was
        // missing.
        assertEquals(2, next.getIntExtra("TYPE", 0));
    }
}
