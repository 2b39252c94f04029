/*
 * Opens an agent's shop screen with a single story against a local backend, presses the story
 * icon, and builds the long-image screen from the intent that click started. It checks the title,
 * waits for the progress ring to hide after the download, and waits again until the first image
 * strip holds a decoded bitmap of the server's placeholder width. The image base URL is set on
 * AppConfig before any screen loads, so image requests reach the same backend.
 */
package com.talnelix.devices.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * 经纪人只有一个“故事”时直接打开长图页：标题“故事”，从图片服务器下完长图后收起进度圈、显示图片
 */
@RunWith(RobolectricTestRunner.class)
public class BigLongImageActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void singleStoryOpensLongImage() throws Exception {
        // The server is started inside the test rather than in a @Before method, and tearDown
        // still stops it.
        URLConstants.URL = BackendServer.start(0);
        // initConfigs 给的武汉图片服务器
        AppConfig.getInstance().setImageURL(URLConstants.URL + "/wh/img");
        // 网店的“故事”图标：只有一个故事时直接打开长图
        Intent shop = new Intent().putExtra("AGENT_ID", "e101").putExtra("COMMENT_NUM", "0");
        // The shop screen must show the agent's name before the story icon is pressed, which shows
        // its data has loaded.
        Activity host = Robolectric.buildActivity(AgentOnlineShopsActivity.class, shop).setup().get();
        ScreenViews.waitForText(host, "张明");
        host.findViewById(R.id.iv_story).performClick();

        // The long-image screen is built from the intent that the click recorded, so it gets
        // whatever extras the shop screen put in.
        Activity activity = Robolectric.buildActivity(BigLongImageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("故事", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        View ring = activity.findViewById(R.id.cpv_big_long_img);
        LoginActivityTest.waitFor(() -> ring.getVisibility() == View.GONE);
        assertEquals(View.GONE, ring.getVisibility());
        // The first child of the long-image view is the container of strips, and each strip is
        // read as an ImageView.
        ViewGroup strips = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.liv_big_long_image)).getChildAt(0);
        // 下载完成（进度圈隐藏）之后才解码、放上图片：等到默认图被换下；服务器的占位图为 160x120
        LoginActivityTest.waitFor(() -> strips.getChildCount() > 0 && ((ImageView) strips.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) strips.getChildAt(0)).getDrawable()).getBitmap().getWidth() == 160);
        BitmapDrawable image = (BitmapDrawable) ((ImageView) strips.getChildAt(0)).getDrawable();
        assertEquals(160, image.getBitmap().getWidth());
    }
}
