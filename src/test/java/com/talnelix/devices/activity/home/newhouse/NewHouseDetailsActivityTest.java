/*
 * Tests the new-building details screen against a local backend. A helper opens the screen with a
 * building id under the list's key. The first test logs in and checks the loaded name, developer,
 * adviser and counts. It then toggles follow from the empty heart to the filled one and checks
 * that the "all reviews" link starts the review list with the same id. It reopens the screen to
 * confirm the server kept the follow. The other tests check album group titles and the
 * commercial-price label for a second building, and the server's message for an unknown id.
 */
package com.talnelix.devices.activity.home.newhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 新房详情：按列表传来的 HOUSE_ID 请求 BuildingDetailBasic 与 BuildingDetail，显示楼盘名、开发商、置业顾问、
 * 户型数和点评数；登录后点关注，服务器记住，再打开时是实心的已关注；点“全部点评”进点评列表；楼盘不存在时显示服务器的提示；
 * 相册各组用楼盘自己的名称，住宅价为 0 时显示商业价
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsBuildingAndFollowIsRemembered() throws Exception {
        // Following needs a logged-in user, and the reopen check relies on the server storing the
        // follow for this account.
        LoginActivityTest.passwordLogin("13900000001", "123456");
        Activity activity = open("b101");
        waitForText(activity, "江汉壹号");
        waitForText(activity, "开  发  商：江汉置业有限公司");
        waitForText(activity, "张明");
        waitForText(activity, "户型介绍（3）");
        waitForText(activity, "用户点评（2）");
        // The follow state is shown as an icon-font string, so it is found by the string
        // resource's text; the filled heart appearing means the toggle reached the screen.
        waitForText(activity, activity.getString(R.string.attention_heart_null_icon)).performClick();
        waitForText(activity, activity.getString(R.string.attention_heart_icon));

        activity.findViewById(R.id.ll_comment_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreNewHouseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b101", next.getStringExtra(NewHouseDetailsActivity.HOUSEID));

        // A new activity instance has no local state from the first, so the filled heart can only
        // come from the server's answer.
        Activity again = open("b101");
        waitForText(again, "江汉壹号");
        waitForText(again, again.getString(R.string.attention_heart_icon));
    }

    @Test
    public void ownAlbumGroupsAndCommercialPrice() throws Exception {
        // This test never logs in; album titles and prices load without an account.
        Activity activity = open("b102");
        waitForText(activity, "效果图(1)");
        waitForText(activity, "区位图(1)");
        waitForText(activity, "待售均价：35000元/m²");
    }

    @Test
    public void unknownBuildingShowsServerMessage() throws Exception {
        // The message is the server's text for a missing building, so a local fallback string
        // would not match.
        waitForText(open("b999"), "楼盘不存在");
    }

    private static Activity open(String buildingId) {
        // Details read the id under NewHouseActivity.HOUSE_ID, while the review screens use
        // NewHouseDetailsActivity.HOUSEID.
        Intent intent = new Intent().putExtra(NewHouseActivity.HOUSE_ID, buildingId);
        return Robolectric.buildActivity(NewHouseDetailsActivity.class, intent).setup().get();
    }
}
