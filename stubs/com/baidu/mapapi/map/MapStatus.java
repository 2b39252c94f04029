// Stand-in for the Baidu map SDK's MapStatus: the map's centre, zoom level and the centre's
// screen point. A status built without a target or zoom leaves that part of the map unchanged.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    /** 地图中心点；Builder 未设置时为 null */
    public final LatLng target;
    /** 缩放级别；Builder 未设置时为 NaN */
    public final float zoom;
    /** 中心点在地图视图中的屏幕坐标（视图宽高的一半） */
    public final Point targetScreen;

    MapStatus(LatLng target, float zoom, Point targetScreen) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", targetScreen: " + targetScreen;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, null);
        }
    }
}
