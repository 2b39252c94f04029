/*
 * Opens the live list screen against a local backend and checks which rooms each tab shows. The
 * live tab must show the current city's live room with its host, and must show neither the replay
 * nor a room from another city. Switching to the replay tab loads the replay and removes the live
 * room. Clicking the replay row must start the live room screen, with the room model carried as a
 * serializable extra.
 */
package com.talnelix.devices.live.ui;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForGone;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.live.model.LiveRoomModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 直播列表：“直播”页列出当前城市正在直播的房间，“回放”页列出回放，点一个进直播间
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayBackActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsLivesAndReplaysAndOpensRoom() throws Exception {
        Activity activity = Robolectric.buildActivity(LivePlayBackActivity.class).setup().get();
        waitForText(activity, "江汉壹号 样板间直播");
        assertTrue(texts(activity).contains("张明"));
        // The replay must not yet appear on the live tab.
        assertFalse(texts(activity).contains("积玉桥江景房回放"));
        // A live room of another city, so its absence shows the list is filtered by city.
        assertFalse(texts(activity).contains("望京新城 开盘直播"));

        activity.findViewById(R.id.rb_live_play_back).performClick();
        TextView title = waitForText(activity, "积玉桥江景房回放");
        // Waiting for the old row to disappear shows the tab switch replaced the list rather than
        // adding to it.
        waitForGone(activity, "江汉壹号 样板间直播");
        // Clicks the replay's row, located from its title view and the row layout id.
        clickRow(title, R.id.ll_live_item_layout);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
        // The room arrives as a Serializable extra, so it is cast back to LiveRoomModel to check
        // its ids.
        LiveRoomModel room = (LiveRoomModel) next.getSerializableExtra("LIVE_ROOM_INFO");
        assertEquals("live102", room.getChatroomId());
        assertEquals("e102", room.getEmplId());
    }
}
