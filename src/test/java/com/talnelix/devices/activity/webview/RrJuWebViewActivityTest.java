/*
 * Checks the page title and the loaded URL of three web screens. Each URL is built from
 * URLConstants.SHARE_URL and the city domain saved by ToolUtils.saveCityInfo. setUp runs before
 * every test, so each screen reads the domain "wh". assertPage builds the screen, reads its title
 * view, and asks the shadow WebView for the last URL it was told to load.
 */
package com.talnelix.devices.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.home.CityInfoModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.WebViewWithProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RrJuWebViewActivityTest {

    @Before
    public void setUp() {
        // SHARE_URL is a static field, so this value applies to every screen built later in the
        // same process.
        URLConstants.SHARE_URL = "https://m.portal.example/";
        // 与选城市后一样保存当前城市
        CityInfoModel city = new CityInfoModel();
        // The domain becomes the first path segment after SHARE_URL in every expected URL.
        city.setDomain("wh");
        ToolUtils.saveCityInfo(RuntimeEnvironment.getApplication(), city);
    }

    /** 登录页“用户协议”：当前城市的协议页。 */
    @Test
    public void agreementOpensCityPrivacyPage() {
        // This screen and the house-price screen both get WEB_TYPE 0 but load different pages, so
        // the page depends on the class as well as the type.
        assertPage(RrJuWebViewActivity.class, new Intent().putExtra("WEB_TYPE", 0),
                "用户协议", "https://m.portal.example/wh/privacy?type=mobile");
    }

    /** 首页“查房价”：当前城市的房价页。 */
    @Test
    public void housePriceOpensCityPage() {
        assertPage(RrJuHomeWebViewActivity.class, new Intent().putExtra("WEB_TYPE", 0),
                "查房价", "https://m.portal.example/wh/fangjia?type=mobile");
    }

    /** 户型的全景：楼盘 id 后接户型 id。 */
    @Test
    public void panoramaOpensBuildingLayoutPage() {
        // The expected URL appends HOUSE_ID and then HOUSE_HX_ID as path segments after
        // "panorama".
        assertPage(PanoramaWebViewActivity.class, new Intent().putExtra("HOUSE_ID", "b12").putExtra("HOUSE_HX_ID", "hx3"),
                "全景看房", "https://m.portal.example/wh/panorama/b12/hx3");
    }

    private static void assertPage(Class<? extends Activity> screen, Intent intent, String title, String url) {
        // setClass points the intent at the screen under test, so callers supply only the extras.
        Activity activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        WebViewWithProgress web = activity.findViewById(R.id.wvwp_image_text);
        // The shadow WebView only records loadUrl calls, so the URL can be checked without any
        // network traffic.
        assertEquals(url, shadowOf(web.getWebView()).getLastLoadedUrl());
    }
}
