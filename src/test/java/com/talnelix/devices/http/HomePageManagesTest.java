/*
 * Calls HomePageManages directly against a local backend and checks the parsed home page models
 * for two cities in turn. The chosen city is written to AppConfig before each pair of calls. Every
 * call goes through request, which clears that method's previous result, fires the call, then
 * pumps the main looper until the callback stores an answer. The callback writes success content,
 * or a failure string, into one map keyed by method name, shared by all requests in a test.
 */
package com.talnelix.devices.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.mode.home.BannerModel;
import com.talnelix.devices.mode.home.HomeDataModel;
import com.talnelix.devices.mode.home.HomeRecommendModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页请求：所选城市的 banner、精选房源和猜你喜欢经 HomePageManages 解析后到达回调，换一个城市得到另外的内容
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageManagesTest {

    /**
     * Keyed by the method name the manager hands to its callback, such as home and homeLike. A
     * failure is stored as a String, so the model casts in the test would throw.
     */
    private final Map<String, Object> results = new HashMap<>();
    private Activity activity;
    private HomePageManages manages;

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.getInstance().init(activity);
        manages = new HomePageManages();
        // The callback is registered once, and every request in the test reports through it.
        manages.initlize(activity, new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String method, Object content) {
                results.put(method, content);
            }

            @Override
            public void onFailure(String method, Object content) {
                results.put(method, "failed: " + content);
            }

            @Override
            public void onProgress(String method, int progress) {
            }
        });
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void homeDataFollowsTheChosenCity() throws Exception {
        chooseCity("420100", "武汉");
        // The lambda lets request start the call only after it has cleared the old result.
        HomeDataModel wuhan = (HomeDataModel) request("home", () -> manages.getHomeData());
        assertEquals("[江城安家季, 汉口江景房]", titles(wuhan.getHomeAdvUrl_bak()));
        assertEquals(4, wuhan.getRecommendTopic().size());
        // The Wuhan selected houses, in the order the backend lists them.
        assertEquals("[s101, s103, s104]", houseIds(wuhan));
        HomeRecommendModel liked = (HomeRecommendModel) request("homeLike", () -> manages.getHomeRecommend(1));
        assertEquals("武汉", liked.getCityMianji());
        assertEquals("s104", liked.getHouseLikeList().get(0).getHouseid());

        chooseCity("110100", "北京");
        HomeDataModel beijing = (HomeDataModel) request("home", () -> manages.getHomeData());
        assertEquals("[京城置业]", titles(beijing.getHomeAdvUrl_bak()));
        assertEquals("[s201, s202]", houseIds(beijing));
        liked = (HomeRecommendModel) request("homeLike", () -> manages.getHomeRecommend(1));
        assertEquals("北京", liked.getCityMianji());
        List<String> ids = new ArrayList<>();
        for (SecondHandHouseListModel house : liked.getHouseLikeList()) {
            ids.add(house.getHouseid());
        }
        // Beijing's liked list starts with s203, which is not among the city's selected houses,
        // followed by s201 and s202.
        assertEquals("[s203, s201, s202]", ids.toString());
    }

    private void chooseCity(String code, String name) {
        // Sets both code and name, so the next request runs with the new city in the shared
        // config.
        AppConfig.getInstance().setCityId(activity, code);
        AppConfig.getInstance().setCityName(activity, name);
    }

    /** 发出请求，等回调到达主线程 */
    private Object request(String method, Runnable send) throws InterruptedException {
        // Removing the old entry stops the second home or homeLike request from passing on the
        // first city's answer.
        results.remove(method);
        send.run();
        // At most 200 rounds of 25 ms, about 5 seconds, before giving up.
        for (int i = 0; i < 200 && !results.containsKey(method); i++) {
            Thread.sleep(25);
            // The callbacks are delivered through the main looper, which Robolectric only runs
            // when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object result = results.get(method);
        // A null result means the wait ran out with no callback.
        assertNotNull(method + " got no answer", result);
        return result;
    }

    private static String titles(List<BannerModel> banners) {
        List<String> titles = new ArrayList<>();
        for (BannerModel banner : banners) {
            titles.add(banner.getFristtitle());
        }
        return titles.toString();
    }

    private static String houseIds(HomeDataModel model) {
        List<String> ids = new ArrayList<>();
        for (HomeDataModel.HouseSelectedListBean house : model.getHouseSelectedList()) {
            ids.add(house.getHouseid());
        }
        return ids.toString();
    }
}
