/*
 * Opens the second-hand detail screen by HOUSE_ID against a local backend. The tests check the
 * title and total price, the panorama page and the panorama web view it launches, the
 * building-year text, and the server's message for an unknown id. open is public and static so
 * that other screens' tests can start from a detail page.
 */
package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.scrollToText;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalbeno.BannerView;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.webview.PanoramaWebViewActivity;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 二手房详情：按列表传来的 HOUSE_ID 请求 api/esfZsDetail，显示标题、总价和小区；房源不存在时显示服务器的提示；
 * 登录后点关注/再打开点取消，关注状态由服务器记住；有全景的房源多一个“全景”页，点它打开全景网页；小区介绍的建筑年代是建成的年份
 */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsHouseFromListExtra() throws Exception {
        Activity activity = open("s104");
        waitForText(activity, "积玉桥江景苑 四房 一线江景");
        waitForText(activity, "460万");
    }

    @Test
    public void panoramaPageOpensVrView() throws Exception {
        Activity activity = open("s101");
        waitForText(activity, "中楼层(共18层)");
        waitForText(activity, "98m²");
        // s101 has a panorama, so its panorama button must be visible. Tapping the first page of
        // the banner's ViewPager must then start PanoramaWebViewActivity with the same HOUSE_ID.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rb_panorama_picture).getVisibility());
        ((BannerView) activity.findViewById(R.id.fhd_vp)).getViewPager().getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PanoramaWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s101", next.getStringExtra("HOUSE_ID"));
        // scrollToText is used for the building year because it sits further down the detail page
        // than the title and price.
        scrollToText(activity, "建筑年代：2008年");
    }

    @Test
    public void unknownHouseShowsServerMessage() throws Exception {
        // s999 is an id the server has no house for, so the screen must show the server's own
        // message instead of a listing.
        waitForText(open("s999"), "房源不存在");
    }

    public static Activity open(String houseId) {
        Intent intent = new Intent().putExtra("HOUSE_ID", houseId);
        // setup takes the activity through its lifecycle to a visible state before it is returned.
        // Its data may still be loading, so callers wait for text rather than reading views at
        // once.
        return Robolectric.buildActivity(SecondHandHouseInfoActivity.class, intent).setup().get();
    }
}
