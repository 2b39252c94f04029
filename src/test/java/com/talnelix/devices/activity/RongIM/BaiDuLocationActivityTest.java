/*
 * Runs the map location picker end to end under Robolectric. A chat opened through HouseCardChat
 * clicks its location plugin, and the picker is built from the intent it started for a result. A
 * tap on the map chooses a point, and the result intent is passed back to the chat to make a
 * message bubble; clicking that bubble opens the details screen. The second test checks that
 * sending with an empty description keeps the picker open and shows a prompt. tapMap must run
 * after setup because it reads the map's laid-out size.
 */
package com.talnelix.devices.activity.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.talnelix.devices.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaiDuLocationActivityTest {

    /** 聊天点“位置信息”：点地图选点、写描述后“发送”，会话里出现该位置；点开详情页显示描述，地图以该点为中心。 */
    @Test
    public void pickedPointIsSentAndOpensInDetails() {
        HouseCardChat chat = new HouseCardChat("agent-location", "位置信息");
        // The plugin must start the picker for a result, so its request intent has to name this
        // activity class.
        assertEquals(BaiDuLocationActivity.class.getName(), chat.pick.intent.getComponent().getClassName());
        BaiDuLocationActivity pick = Robolectric.buildActivity(BaiDuLocationActivity.class, chat.pick.intent).setup().get();
        // The returned coordinate comes from projecting the tap position, so the asserts below
        // compare the picker's result against the spot that was actually tapped.
        LatLng point = tapMap(pick);
        ((EditText) pick.findViewById(R.id.et_location_address)).setText("江汉路步行街北口");
        pick.findViewById(R.id.tiv_title_bar_right).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        // A 1e-9 tolerance means the result must carry the projected coordinate itself, not a
        // rounded or re-geocoded value.
        assertEquals(point.latitude, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(point.longitude, result.getDoubleExtra("longitude", 0), 1e-9);

        // sendPicked fails unless the conversation holds exactly one message. The bubble is cast
        // straight to TextView, so its own text must be the description.
        View bubble = chat.sendPicked(result);
        assertEquals("江汉路步行街北口", ((TextView) bubble).getText().toString());
        bubble.performClick();
        // The bubble click starts the details screen from the conversation activity, so the intent
        // is taken from that activity's shadow.
        BaiDuLocationDetailsActivity details = Robolectric.buildActivity(BaiDuLocationDetailsActivity.class,
                shadowOf(chat.chat).getNextStartedActivity()).setup().get();
        assertEquals("江汉路步行街北口", ((TextView) details.findViewById(R.id.tv_location_address)).getText().toString());
        LatLng centre = ((MapView) details.findViewById(R.id.mv_location_details)).getMap().getMapStatus().target;
        // The looser 1e-4 tolerance lets the details map centre close to the sent point; a centre
        // that is off by 0.00005 degrees still passes.
        assertEquals(point.latitude, centre.latitude, 1e-4);
        assertEquals(point.longitude, centre.longitude, 1e-4);
    }

    /** 未写位置描述就“发送”：提示填写，不返回结果，页面不关。 */
    @Test
    public void sendWithoutDescriptionStaysOpen() {
        // This is built without an intent and without a map tap, so only the missing description
        // decides the outcome.
        BaiDuLocationActivity pick = Robolectric.buildActivity(BaiDuLocationActivity.class).setup().get();
        pick.findViewById(R.id.tiv_title_bar_right).performClick();
        assertFalse(pick.isFinishing());
        assertEquals("请填写位置描述", ShadowToast.getTextOfLatestToast());
    }

    /** 在地图左上四分之一处点一下（避开中心的标记），返回该处的位置 */
    private static LatLng tapMap(Activity activity) {
        // This drains main-looper work so layout and map setup finish before the map's size and
        // projection are read.
        ShadowLooper.idleMainLooper();
        MapView map = activity.findViewById(R.id.mv_baidu_location);
        // Taking a quarter of each side keeps the tap away from the centre marker; a 1080x1920
        // map, for example, is tapped at (270, 480).
        int x = map.getWidth() / 4;
        int y = map.getHeight() / 4;
        // The projection is read before the touch is dispatched, so the point matches the screen
        // spot where the tap lands.
        LatLng point = map.getMap().getProjection().fromScreenLocation(new Point(x, y));
        // The down event at time 0 and the up event at 10 ms land on the same spot, so they form a
        // short tap rather than a drag or a long press.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        return point;
    }
}
