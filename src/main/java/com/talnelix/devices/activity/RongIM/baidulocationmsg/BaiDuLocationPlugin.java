/*
 * Adds a location button to the input panel that opens a map picker and sends the chosen place as
 * a location message. onClick stores the conversation target and starts the picker.
 * onActivityResult then reads latitude, longitude, address and an image URI, converts the BD-09
 * coordinates to GCJ-02, and sends the message. onClick must run first, because only it sets the
 * target fields used for sending.
 */
package com.talnelix.devices.activity.RongIM.baidulocationmsg;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.RongIM.BaiDuLocationActivity;
import com.talnelix.devices.util.ToolUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

public class BaiDuLocationPlugin implements IPluginModule {

    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ext_plugin_location_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置信息";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        // The picker's result comes back through the extension to this plugin's onActivityResult.
        // The request code 5 is not checked there.
        Intent simpleMapIntent = new Intent(currentFragment.getActivity(), BaiDuLocationActivity.class);

        // 启动地图
        extension.startActivityForPluginResult(simpleMapIntent, 5, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a missing Intent stops the send; neither requestCode nor resultCode is examined.
        if (data == null) {
            return;
        }

        // Missing extras default to 0.0, which is then converted and sent like any other
        // coordinate.
        double latitude = data.getDoubleExtra("latitude", 0.0);
        double longitude = data.getDoubleExtra("longitude", 0.0);

        // Convert Baidu (BD-09) coordinates to GCJ-02 before sending
        double[] doubles = ToolUtils.bd09_To_Gcj02(latitude, longitude);

        String address = data.getStringExtra("address");
        String image = data.getStringExtra("locuri");

        // doubles[0] and doubles[1] are passed as latitude and longitude, the same order as the
        // converter's arguments.
        LocationMessage locationMessage = LocationMessage.obtain(doubles[0], doubles[1], address, Uri.parse(image));
        Message mMessage = Message.obtain(targetId, conversationType, locationMessage);
        // No push content, push data or callback is given, so send failures are not reported here.
        RongIM.getInstance().sendLocationMessage(mMessage, null, null, null);
    }

}
