/*
 * Follows a post's video from the agent feed to the player under Robolectric, against a backend
 * that runs for each test. A click on the first grid cell adds an image viewer popup, a click in
 * its first page starts the player with the video URL, and the player's back button finishes it.
 */
package com.talnelix.devices.xpopup.widget;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.agent.AgentOnLineShopsDynamicMoreActivity;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.view.SampleCoverVideo;
import com.talnelix.devices.xpopup.core.ImageViewerPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 动态里的视频：点九宫格的视频格打开大图查看，点播放按钮进视频播放页，返回键关闭
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // URLConstants.URL must hold the backend's address before any activity is built, so that
        // the app's requests go to it.
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void postVideoPlaysFromTheViewer() throws Exception {
        Activity posts = Robolectric.buildActivity(AgentOnLineShopsDynamicMoreActivity.class,
                new Intent().putExtra("AGENT_ID", "e102")).setup().get();
        // Waiting for this text lets the posts load before the grid is clicked.
        waitForText(posts, "积玉桥一线江景，欢迎咨询");
        ((ViewGroup) posts.findViewById(R.id.cp_agent_niv_img)).getChildAt(0).performClick();
        ViewGroup decor = (ViewGroup) posts.getWindow().getDecorView();
        // Taking the decor view's last child assumes the click above added the popup there.
        ImageViewerPopupView viewer = (ImageViewerPopupView) decor.getChildAt(decor.getChildCount() - 1);
        ShadowLooper.idleMainLooper();
        ViewPager pager = find(viewer);
        ((ViewGroup) pager.getChildAt(0)).getChildAt(1).performClick();

        Intent intent = shadowOf(posts).getNextStartedActivity();
        assertEquals(VideoPlayDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Only the path is checked, because the host and port come from the backend started in
        // setUp.
        assertTrue(intent.getStringExtra("mVideoPlayUrl").endsWith("/upload/video/d301.mp4"));
        VideoPlayDetailsActivity player = Robolectric.buildActivity(VideoPlayDetailsActivity.class, intent).setup().get();
        ViewGroup content = player.findViewById(android.R.id.content);
        ((SampleCoverVideo) content.getChildAt(0)).getBackButton().performClick();
        assertTrue(player.isFinishing());
    }

    /**
     * Depth-first search for the first ViewPager, giving null if there is none; a subtree that
     * holds one is searched twice, once to test and once to return it.
     */
    private static ViewPager find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup && find((ViewGroup) group.getChildAt(i)) != null) {
                return find((ViewGroup) group.getChildAt(i));
            }
        }
        return null;
    }
}
