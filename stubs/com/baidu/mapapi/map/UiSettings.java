// Stand-in for the Baidu map SDK's UiSettings: which gestures the map view answers. Only
// dragging (panning) is a gesture of the stand-in map; rotation is only kept.
package com.baidu.mapapi.map;

public class UiSettings {

    boolean scrollGesturesEnabled = true;
    boolean rotateGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
    }
}
