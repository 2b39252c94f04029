/*
 * Shared chat fixture for the plugin tests. The constructor stores a signed-in user and chat
 * credentials in AppConfig, starts the chat SDK, opens a private chat, and clicks each plugin
 * button whose label matches. The activity that the click starts for a result is kept in pick.
 * sendPicked then delivers a picked intent as the result of that request and returns the single
 * message view, and text reads a TextView inside such a view. sendPicked relies on the constructor
 * having clicked a matching button.
 */
package com.talnelix.devices.activity.RongIM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.InitRongIMHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;

/** 房源卡片插件的聊天：如登录页一样连上聊天，与经纪人开私聊，点插件按钮，把关注列表选回的房源交回插件 */
public final class HouseCardChat {

    /**
     * Activities started by the conversation, such as details screens, are read from this
     * activity's shadow.
     */
    public final ConversationActivity chat;
    /** 插件打开的选择页 */
    public final ShadowActivity.IntentForResult pick;
    /**
     * This is the first child of the content frame. The code takes child 1 as the message list and
     * child 2 as the plugin bar.
     */
    private final ViewGroup root;

    public HouseCardChat(String target, String button) {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setUserId("u1");
        AppConfig.getInstance().setmImId("im1");
        AppConfig.getInstance().setImNickName("小王");
        AppConfig.getInstance().setRongToken("im1@t1");
        InitRongIMHelper.getInstance().initRongSDK(app);
        // Lets SDK initialisation posted to the main looper finish before the chat is started.
        ShadowLooper.idleMainLooper();
        RongIM.getInstance().startPrivateChat(app, target, "李经纪");
        // The private chat is started through the application context, so its intent is read from
        // the application's shadow.
        chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        // Every child of this bar is cast to Button, so a child of any other kind would throw
        // ClassCastException.
        ViewGroup plugins = (ViewGroup) root.getChildAt(2);
        for (int i = 0; i < plugins.getChildCount(); i++) {
            if (button.equals(((Button) plugins.getChildAt(i)).getText().toString())) {
                plugins.getChildAt(i).performClick();
            }
        }
        pick = shadowOf(chat).getNextStartedActivityForResult();
    }

    /** 选择页返回 picked 后，会话里唯一的那张卡片 */
    public View sendPicked(Intent picked) {
        // The result is delivered under the same request intent the plugin started, which pairs it
        // with that pending request.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Lets the message posted on the main looper reach the list adapter before the rows are
        // counted.
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) root.getChildAt(1);
        // Exactly one message is allowed; a missing message or a duplicate sent from a single
        // result fails here.
        assertEquals(1, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * The id must name a TextView inside the card; any other view type fails the cast.
     */
    public static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
