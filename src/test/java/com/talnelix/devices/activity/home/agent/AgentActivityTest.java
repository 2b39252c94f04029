/*
 * Covers the agent list against a backend started and stopped around each test. Typing a name
 * re-queries the list, and a tapped row starts the agent's shop with AGENT_ID. The second test
 * arrives from SearchContentActivity: the type popup switches the search to agents, and a search
 * for 王强 starts AgentActivity. With no filter data in AppConfig yet, the screen is built from that
 * intent, waits until it has fetched the filters, then taps 筛选 with real touch events and expects
 * the filter panel.
 */
package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.SearchContentActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 找经纪人：输入姓名即按名字重查 searchEmployee；点一行进入经纪人网店；
 * 从搜索进来时还没有筛选条件，取回之后点“筛选”标签弹出筛选面板
 */
@RunWith(RobolectricTestRunner.class)
public class AgentActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void typingNameFiltersAgentsAndOpensShop() throws Exception {
        Activity activity = Robolectric.buildActivity(AgentActivity.class, new Intent()).setup().get();
        // Waits for the unfiltered list first, so that 张明 disappearing afterwards comes from the
        // name query.
        waitForText(activity, "张明");
        ((EditText) activity.findViewById(R.id.et_agent_name)).setText("王强");
        waitForGone(activity, "张明");
        // id 0 clicks the whole row.
        clickRow(waitForText(activity, "王强"), 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentOnlineShopsActivity.class.getName(), next.getComponent().getClassName());
        // e103 is the agent id of 王强 in the backend's data.
        assertEquals("e103", next.getStringExtra("AGENT_ID"));
    }

    @Test
    public void filterTabOpensPanelAfterFetchFromSearch() throws Exception {
        Activity search = Robolectric.buildActivity(SearchContentActivity.class, new Intent()).setup().get();
        search.findViewById(R.id.as_title_type_tv).performClick();
        // The type selector shows a PopupWindow, and its tv_agent entry makes the search target
        // agents.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_agent).performClick();
        EditText key = search.findViewById(R.id.search_result_action_bar_title);
        key.setText("王强");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AgentActivity.class.getName(), next.getComponent().getClassName());

        // Precondition: no filters are stored yet, so the fetch checked below is this screen's
        // own.
        assertNull(AppConfig.getInstance().getmAllFiltrate());
        Activity activity = Robolectric.buildActivity(AgentActivity.class, next).setup().get();
        waitForText(activity, "王强");
        LoginActivityTest.waitFor(() -> AppConfig.getInstance().getmAllFiltrate() != null);
        // Uses tap rather than performClick, because performClick would run the listener even on a
        // disabled tab.
        tap(activity, waitForText(activity, "筛选"));
        waitForText(activity, "金牌顾问");
    }

    /** 像手指一样在 v 的中心按下、抬起（不可点或被禁用的控件收不到点击） */
    private static void tap(Activity activity, View v) {
        // Finds the centre of v in window coordinates; for example, v at (40,100) with size 80x30
        // gives (80,115). The events go to the decor view, which routes them by hit testing like a
        // real finger.
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f;
        float y = xy[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event, so the gesture stays a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click on ACTION_UP, so the looper must run for the listener to fire.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
