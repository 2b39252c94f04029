/*
 * Tests the live room screen, built from the first replay row the backend returns for the replay
 * list request. showTab selects a pager page by its title, replay fetches that row over HTTP, and
 * open turns the row into the room model extra. The tests cover the replay playing through
 * Robolectric's media player, and the screen closing with a toast when no room is given. They also
 * cover the host, posts and houses tabs with a click into house detail, and a pull-to-refresh on
 * the houses tab that must not duplicate rows.
 */
package com.talnelix.devices.live.ui;

import static com.talnelix.devices.activity.home.ScreenViews.clickRow;
import static com.talnelix.devices.activity.home.ScreenViews.pullDown;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.i.recycler.IRecyclerView;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.live.model.LiveRoomModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直播间：回放从服务器的地址播放；“主播”页是主播名片，“动态”页是主播的动态，“推荐”页是主播的房源，点一套进房源详情，
 * 下拉刷新不重复
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void showTab(LiveRoomActivity activity, String title) {
        ViewPager pager = activity.findViewById(R.id.vp_message_address_book);
        // Finds the page by its title rather than a fixed index.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                // Keeps looping after a match, so with duplicate titles the last matching page is
                // shown.
                pager.setCurrentItem(i);
            }
        }
    }

    /** 与直播列表（回放页）的行传来的房间一样 */
    private static JsonObject replay() throws IOException {
        // Posts the replay list form with type 2, page 1 and size 10, and reads the whole body as
        // a string.
        String body = new OkHttpClient().newCall(new Request.Builder().url(URLConstants.URL + "/moreLives")
                .post(new FormBody.Builder().add("type", "2").add("pageNo", "1").add("pageSize", "10").build()).build())
                .execute().body().string();
        // Takes data.rows[0], so an empty rows array would throw here.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
    }

    private static LiveRoomActivity open(JsonObject row) {
        // Gson maps the JSON row onto the same model type that the room screen reads from the
        // LIVE_ROOM_INFO extra.
        Intent intent = new Intent().putExtra("LIVE_ROOM_INFO", new Gson().fromJson(row, LiveRoomModel.class));
        return Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
    }

    /** 回放的地址是服务器上的完整地址，那里有这段视频，播放器打开它开始播放 */
    @Test
    public void replayPlays() throws Exception {
        JsonObject row = replay();
        String playback = row.get("playback").getAsString();
        // The playback address must be absolute on the test server, so the request below can fetch
        // it.
        assertTrue(playback, playback.startsWith(URLConstants.URL + "/"));
        try (Response video = new OkHttpClient().newCall(new Request.Builder().url(playback).build()).execute()) {
            assertEquals(200, video.code());
            // Confirms the server actually serves an mp4 at that address before the player is
            // pointed at it.
            assertEquals("video/mp4", video.header("Content-Type"));
            // Robolectric 的 MediaPlayer 只能打开登记过的地址：登记服务器答复了的这一个
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(playback), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every player the screen creates, so the test can count them and read their
        // state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        open(row);
        // Runs posted work so preparing and starting the player can complete.
        ShadowLooper.idleMainLooper();
        // Exactly one player is expected; a second would mean the video was opened twice.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    /** 没带房间信息打开：提示后关闭，不崩溃 */
    @Test
    public void withoutRoomInfoCloses() {
        // Only create is run, because the screen must finish during creation when the extra is
        // missing.
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, new Intent()).create();
        assertTrue(controller.get().isFinishing());
        assertEquals("房间信息异常，请尝试重新进入。", ShadowToast.getTextOfLatestToast());
        // Destroys the half-built activity after the checks.
        controller.destroy();
    }

    private static LiveRoomActivity openRoom() throws Exception {
        LiveRoomActivity activity = open(replay());
        // The host name appears once the room's host data has loaded, and the tests start from
        // that point.
        waitForText(activity, "李娜");
        return activity;
    }

    @Test
    public void showsHostPostsAndHouses() throws Exception {
        LiveRoomActivity activity = openRoom();
        assertTrue(texts(activity).contains("一线江景四房"));

        showTab(activity, "动态");
        waitForText(activity, "积玉桥一线江景，欢迎咨询");
        showTab(activity, "推荐");
        waitForText(activity, "积玉桥江景苑 四房 一线江景");
        // The click on this house's row must start the house detail for s103.
        clickRow(waitForText(activity, "唐家墩小区 一房 总价低"), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s103", next.getStringExtra("HOUSE_ID"));
    }

    /** “推荐”页下拉刷新：答复到了之后仍是原来那几套房源，不会再接一遍 */
    @Test
    public void refreshingHousesKeepsOneCopy() throws Exception {
        LiveRoomActivity activity = openRoom();
        showTab(activity, "推荐");
        waitForText(activity, "积玉桥江景苑 四房 一线江景");
        IRecyclerView list = activity.findViewById(R.id.irv_live_host_rec_house);
        // The row count before refreshing, to compare with the count after the answer.
        int rows = list.getAdapter().getItemCount();

        pullDown(list);
        // The header shows its refreshing text as soon as the pull is released, before any answer
        // arrives.
        assertTrue(texts(activity).contains("正在刷新..."));
        // 答复到了刷新头才收起
        waitForText(activity, "下拉刷新");
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
