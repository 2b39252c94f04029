package com.talnelix.devices.activity.RongIM.NewHouseList;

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
import com.talnelix.devices.activity.my.AttentionNewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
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
public class NewHouseListPluginTest {

    /** 聊天页点“新房”，从关注列表选回一个楼盘，会话里出现楼盘卡片，点卡片进新房详情。 */
    @Test
    public void pickedHouseIsSentAsCardThatOpensDetails() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setUserId("u1");
        AppConfig.getInstance().setmImId("im1");
        AppConfig.getInstance().setImNickName("小王");
        AppConfig.getInstance().setRongToken("im1@t1");
        InitRongIMHelper.getInstance().initRongSDK(app);
        ShadowLooper.idleMainLooper();
        RongIM.getInstance().startPrivateChat(app, "agent-new", "李经纪");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup plugins = (ViewGroup) root.getChildAt(2);
        for (int i = 0; i < plugins.getChildCount(); i++) {
            if ("新房".equals(((Button) plugins.getChildAt(i)).getText().toString())) {
                plugins.getChildAt(i).performClick();
            }
        }
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AttentionNewHouseActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra(NewHouseListPlugin.MESSAGE_TYPE, false));

        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("HOUSE_ID", "h7").putExtra("HOUST_TITLe", "滨湖世纪城")
                .putExtra("HOUSE_PRICE", "15000元/平").putExtra("HOUSE_TYPE", "新房")
                .putExtra("HOUSE_CODE", "0551").putExtra("HOUSE_DOMAIN", "hf"));
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) root.getChildAt(1);
        assertEquals(1, list.getAdapter().getCount());
        View card = list.getAdapter().getView(0, null, list);
        assertEquals("滨湖世纪城", ((TextView) card.findViewById(R.id.tv_house_title)).getText().toString());
        assertEquals("15000元/平", ((TextView) card.findViewById(R.id.tv_house_price)).getText().toString());
        card.performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(NewHouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("h7", details.getStringExtra(NewHouseActivity.HOUSE_ID));
    }
}
