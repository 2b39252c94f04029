/*
 * Checks the new-home plugin in chat. Its button must open the followed new-homes list in picking
 * mode. A house returned from there must appear as one card with its title and price, and clicking
 * the card must open new-home details with the same house id. HouseCardChat does the chat setup
 * and delivers the result.
 */
package com.talnelix.devices.activity.RongIM.NewHouseList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.RongIM.HouseCardChat;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.my.AttentionNewHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewHouseListPluginTest {

    /** 聊天页点“新房”，从关注列表选回一个楼盘，会话里出现楼盘卡片，点卡片进新房详情。 */
    @Test
    public void pickedHouseIsSentAsCardThatOpensDetails() {
        HouseCardChat chat = new HouseCardChat("agent-new", "新房");
        // The plugin must start the followed new-homes list for a result, not the details screen.
        assertEquals(AttentionNewHouseActivity.class.getName(), chat.pick.intent.getComponent().getClassName());
        // The flag is read with a default of false, so an intent that lacks the extra fails just
        // as one that sets it to false.
        assertTrue(chat.pick.intent.getBooleanExtra(NewHouseListPlugin.MESSAGE_TYPE, false));

        // These extras stand for what the followed list returns. The title key HOUST_TITLe is used
        // as it stands, and the title check below depends on it.
        View card = chat.sendPicked(new Intent()
                .putExtra("HOUSE_ID", "h7").putExtra("HOUST_TITLe", "滨湖世纪城")
                .putExtra("HOUSE_PRICE", "15000元/平").putExtra("HOUSE_TYPE", "新房")
                .putExtra("HOUSE_CODE", "0551").putExtra("HOUSE_DOMAIN", "hf"));
        assertEquals("滨湖世纪城", HouseCardChat.text(card, R.id.tv_house_title));
        assertEquals("15000元/平", HouseCardChat.text(card, R.id.tv_house_price));
        card.performClick();
        // The card click starts details from the conversation activity, so the intent is taken
        // from that activity's shadow.
        Intent details = shadowOf(chat.chat).getNextStartedActivity();
        assertEquals(NewHouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The id is read through the NewHouseActivity.HOUSE_ID constant, while the picked intent
        // used the literal key "HOUSE_ID".
        assertEquals("h7", details.getStringExtra(NewHouseActivity.HOUSE_ID));
    }
}
