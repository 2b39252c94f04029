/*
 * Starts the main screen against the local backend with city id "420100" stored in AppConfig. It
 * clicks home banner pages until one starts SpecialWebViewActivty, then builds that screen from
 * the intent and checks the URL it loads. Finally it calls the page's NativeMethod JavaScript
 * interface object directly, as a page script would, and checks that the house details screen is
 * started. setUp calls ScreenViews.freshProcess before starting the backend and saving the city,
 * and tearDown stops the backend.
 */
package com.talnelix.devices.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.jalbeno.BannerView;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.ui.WebViewWithProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 专题网页：点首页轮播图打开它的链接（带上城市和令牌参数）；网页脚本调 NativeMethod.jumpNativeDetails 打开房源详情
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialWebViewActivtyTest {

    @Before
    public void setUp() throws Exception {
        ScreenViews.freshProcess();
        URLConstants.URL = BackendServer.start(0);
        // The saved city id is expected later as the select_city query value in the page URL.
        AppConfig.getInstance().setCityId(RuntimeEnvironment.getApplication(), "420100");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void bannerOpensPageWhoseScriptOpensHouse() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banners = ((BannerView) main.findViewById(R.id.bv_home_banner)).getViewPager();
        // The banner pages come from the backend, so the test waits until the pager has at least
        // one child before clicking.
        LoginActivityTest.waitFor(() -> banners.getChildCount() > 0);
        // 逐页点轮播，直到带链接的一张打开网页
        Intent intent = null;
        // The next started intent is read after each click, so a banner that starts nothing leaves
        // intent null and the loop tries the next page.
        for (int i = 0; intent == null; i++) {
            banners.getChildAt(i).performClick();
            intent = shadowOf(main).getNextStartedActivity();
        }
        // The banner's title is expected to travel in the WEB_TITLE extra.
        assertEquals(SpecialWebViewActivty.class.getName(), intent.getComponent().getClassName());
        assertEquals("江城安家季", intent.getStringExtra("WEB_TITLE"));

        SpecialWebViewActivty web = Robolectric.buildActivity(SpecialWebViewActivty.class, intent).setup().get();
        WebView page = ((WebViewWithProgress) web.findViewById(R.id.wvwp_image_text)).getWebView();
        // The expected URL has select_city set to the stored city id and token present with an
        // empty value.
        assertEquals("http://127.0.0.1/topic/wh1?select_city=420100&token=", shadowOf(page).getLastLoadedUrl());

        ((SpecialWebViewActivty.Contact) shadowOf(page).getJavascriptInterface("NativeMethod")).jumpNativeDetails(1, "s104");
        // jumpNativeDetails with type 1 and id "s104" must start SecondHandHouseInfoActivity with
        // that id as HOUSE_ID.
        Intent details = shadowOf(web).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s104", details.getStringExtra("HOUSE_ID"));
    }
}
