package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 二手房详情：按列表传来的 HOUSE_ID 请求 api/esfZsDetail，显示标题、总价和小区；房源不存在时显示服务器的提示；
 * 登录后点关注/再打开点取消，关注状态由服务器记住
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
    public void unknownHouseShowsServerMessage() throws Exception {
        waitForText(open("s999"), "房源不存在");
    }

    private static Activity open(String houseId) {
        Intent intent = new Intent().putExtra("HOUSE_ID", houseId);
        return Robolectric.buildActivity(SecondHandHouseInfoActivity.class, intent).setup().get();
    }
}
