package com.talnelix.devices.activity.RongIM.RentHouseList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.AttentionRentHouseActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.InitRongIMHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class RentHouseListPluginTest {

    /** 聊天页点“租房”，从关注列表选回一套租房，会话里出现卡片，点卡片进租房详情。 */
    @Test
    public void pickedHouseIsSentAsCardThatOpensDetails() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setUserId("u1");
        AppConfig.getInstance().setmImId("im1");
        AppConfig.getInstance().setImNickName("小王");
        AppConfig.getInstance().setRongToken("im1@t1");
        InitRongIMHelper.getInstance().initRongSDK(app);
        ShadowLooper.idleMainLooper();
        RongIM.getInstance().startPrivateChat(app, "agent-rent", "李经纪");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup plugins = (ViewGroup) root.getChildAt(2);
        for (int i = 0; i < plugins.getChildCount(); i++) {
            if ("租房".equals(((Button) plugins.getChildAt(i)).getText().toString())) {
                plugins.getChildAt(i).performClick();
            }
        }
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AttentionRentHouseActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra(RentHouseListPlugin.MESSAGE_TYPE, false));

        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("HOUSE_ID", "h7").putExtra("HOUST_TITLe", "阳光花园 整租")
                .putExtra("HOUSE_PRICE", "2500元/月").putExtra("HOUSE_TYPE", "租房")
                .putExtra("HOUSE_CODE", "0551").putExtra("HOUSE_DOMAIN", "hf"));
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) root.getChildAt(1);
        assertEquals(1, list.getAdapter().getCount());
        View card = list.getAdapter().getView(0, null, list);
        assertEquals("阳光花园 整租", ((TextView) card.findViewById(R.id.tv_house_title)).getText().toString());
        assertEquals("2500元/月", ((TextView) card.findViewById(R.id.tv_house_price)).getText().toString());
        card.performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(RentHouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("h7", details.getStringExtra("HOUSE_ID"));
    }
}
