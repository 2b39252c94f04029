/*
 * Checks the second-hand home plugin in chat. The plugin button must open the followed second-hand
 * list in picking mode. The picked house must come back as one card with its title and total
 * price, and clicking the card must lead to second-hand details with the same house id.
 * HouseCardChat handles login, chat opening and result delivery.
 */
package com.talnelix.devices.activity.RongIM.SecondHouseList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.RongIM.HouseCardChat;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.activity.my.AttentionSecondHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondHousePluginTest {

    /** 聊天页点“二手房”，从关注列表选回一套房，会话里出现房源卡片，点卡片进二手房详情。 */
    @Test
    public void pickedHouseIsSentAsCardThatOpensDetails() {
        HouseCardChat chat = new HouseCardChat("agent-second", "二手房");
        // The plugin must open the followed second-hand list for a result.
        assertEquals(AttentionSecondHouseActivity.class.getName(), chat.pick.intent.getComponent().getClassName());
        // The extra defaults to false when absent, so only an intent that explicitly sets it to
        // true passes.
        assertTrue(chat.pick.intent.getBooleanExtra(SecondHousePlugin.MESSAGE_TYPE, false));

        // These extras mimic a pick from that list; the title key HOUST_TITLe is kept as it stands
        // because the title check reads through it.
        View card = chat.sendPicked(new Intent()
                .putExtra("HOUSE_ID", "h7").putExtra("HOUST_TITLe", "阳光花园 3室2厅")
                .putExtra("HOUSE_PRICE", "120万").putExtra("HOUSE_TYPE", "二手房")
                .putExtra("HOUSE_CODE", "0551").putExtra("HOUSE_DOMAIN", "hf"));
        assertEquals("阳光花园 3室2厅", HouseCardChat.text(card, R.id.tv_house_title));
        assertEquals("120万", HouseCardChat.text(card, R.id.tv_house_price));
        // The card click is the only trigger here, so the next started activity is the details
        // screen.
        card.performClick();
        Intent details = shadowOf(chat.chat).getNextStartedActivity();
        assertEquals(SecondHandHouseInfoActivity.class.getName(), details.getComponent().getClassName());
        // The picked id must reach details unchanged under "HOUSE_ID".
        assertEquals("h7", details.getStringExtra("HOUSE_ID"));
    }
}
