/*
 * Extends the kit's location item provider so that tapping a location message opens
 * BaiDuLocationDetailsActivity; rendering is inherited unchanged. The message holds GCJ-02
 * coordinates, which are converted back to BD-09 and passed to the page as string extras along
 * with the address.
 */
package com.talnelix.devices.activity.RongIM.baidulocationmsg;

import android.content.Intent;
import android.view.View;

import com.talnelix.devices.activity.RongIM.BaiDuLocationDetailsActivity;
import com.talnelix.devices.util.ToolUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.message.LocationMessage;

/**
 * Location message provider; a click opens the location on the Baidu map details page.
 */
@ProviderTag(messageContent = LocationMessage.class, showReadState = true)
public class CustomLocationMessageItemProvider extends LocationMessageItemProvider {


    @Override
    public void onItemClick(View view, int position, LocationMessage data, UIMessage uiMessage) {

        // Reverses the conversion BaiDuLocationPlugin applies before sending, so the map page
        // receives coordinates in its own system.
        double[] doubles = ToolUtils.gcj02_To_Bd09(data.getLat(), data.getLng());

        Intent mapIntent = new Intent(view.getContext(), BaiDuLocationDetailsActivity.class);

        // Concatenation turns each double into a string, for example 39.9 becomes "39.9", so the
        // details activity has to parse PX and PY.
        mapIntent.putExtra("PX", doubles[0]+"");
        mapIntent.putExtra("PY", doubles[1]+"");
        // The poi field holds the address text the plugin sent.
        mapIntent.putExtra("address", data.getPoi());
        view.getContext().startActivity(mapIntent);

    }
}
