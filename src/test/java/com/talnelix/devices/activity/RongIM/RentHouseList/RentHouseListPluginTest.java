/*
 * Checks the rental plugin in chat. Its button must open the followed rentals list in picking
 * mode. The rental picked there must be sent as a single card showing its title and monthly price,
 * and clicking the card must open rental details for the same house id. Chat setup and result
 * delivery come from HouseCardChat.
 */
package com.talnelix.devices.activity.RongIM.RentHouseList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.RongIM.HouseCardChat;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.my.AttentionRentHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RentHouseListPluginTest {

    /** 聊天页点“租房”，从关注列表选回一套租房，会话里出现卡片，点卡片进租房详情。 */
    @Test
    public void pickedHouseIsSentAsCardThatOpensDetails() {
        HouseCardChat chat = new HouseCardChat("agent-rent", "租房");
        // The request the plugin starts must target the followed rentals list.
        assertEquals(AttentionRentHouseActivity.class.getName(), chat.pick.intent.getComponent().getClassName());
        // The extra defaults to false when absent, so the list must receive it explicitly set to
        // true.
        assertTrue(chat.pick.intent.getBooleanExtra(RentHouseListPlugin.MESSAGE_TYPE, false));

        // These are the picked rental's extras, with the title stored under HOUST_TITLe exactly as
        // that key stands. sendPicked fails unless exactly one message results.
        View card = chat.sendPicked(new Intent()
                .putExtra("HOUSE_ID", "h7").putExtra("HOUST_TITLe", "阳光花园 整租")
                .putExtra("HOUSE_PRICE", "2500元/月").putExtra("HOUSE_TYPE", "租房")
                .putExtra("HOUSE_CODE", "0551").putExtra("HOUSE_DOMAIN", "hf"));
        assertEquals("阳光花园 整租", HouseCardChat.text(card, R.id.tv_house_title));
        assertEquals("2500元/月", HouseCardChat.text(card, R.id.tv_house_price));
        // Clicking the card starts an activity from the conversation screen, not from the
        // application.
        card.performClick();
        Intent details = shadowOf(chat.chat).getNextStartedActivity();
        assertEquals(RentHouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent must carry the picked id under the literal key "HOUSE_ID".
        assertEquals("h7", details.getStringExtra("HOUSE_ID"));
    }
}
