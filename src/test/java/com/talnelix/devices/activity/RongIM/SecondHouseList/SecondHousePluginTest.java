package com.talnelix.devices.activity.RongIM.SecondHouseList;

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
import com.talnelix.devices.activity.my.AttentionSecondHouseActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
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
public class SecondHousePluginTest {

    /** 聊天页点“二手房”，从关注列表选回一套房，会话里出现房源卡片，点卡片进二手房详情。 */
    @Test
    public void pickedHouseIsSentAsCardThatOpensDetails() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setUserId("u1");
        AppConfig.getInstance().setmImId("im1");
        AppConfig.getInstance().setImNickName("小王");
        AppConfig.getInstance().setRongToken("im1@t1");
        InitRongIMHelper.getInstance().initRongSDK(app);
        ShadowLooper.idleMainLooper();
        RongIM.getInstance().startPrivateChat(app, "agent-second", "李经纪");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup plugins = (ViewGroup) root.getChildAt(2);
        for (int i = 0; i < plugins.getChildCount(); i++) {
            if ("二手房".equals(((Button) plugins.getChildAt(i)).getText().toString())) {
                plugins.getChildAt(i).performClick();
            }
        }
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AttentionSecondHouseActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra(SecondHousePlugin.MESSAGE_TYPE, false));

        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("HOUSE_ID", "h7").putExtra("HOUST_TITLe", "阳光花园 3室2厅")
                .putExtra("HOUSE_PRICE", "120万").putExtra("HOUSE_TYPE", "二手房")
                .putExtra("HOUSE_CODE", "0551").putExtra("HOUSE_DOMAIN", "hf"));
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) root.getChildAt(1);
        assertEquals(1, list.getAdapter().getCount());
        View card = list.getAdapter().getView(0, null, list);
        assertEquals("阳光花园 3室2厅", ((TextView) card.findViewById(R.id.tv_house_title)).getText().toString());
        assertEquals("120万", ((TextView) card.findViewById(R.id.tv_house_price)).getText().toString());
        card.performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("h7", details.getStringExtra("HOUSE_ID"));
    }
}
