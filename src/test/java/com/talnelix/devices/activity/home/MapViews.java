/*
 * Taps a map marker at a geographic position, retrying until the caller's condition holds or ten
 * seconds pass. Each round drains the main looper and draws the map, so markers added since the
 * last round get screen areas. It then converts the position to pixels and sends a down/up touch
 * pair.
 */
package com.talnelix.devices.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 测试用：在地图上某位置的标记上点一下（标记由后台线程加上，故反复画出地图再点，直到 done 成立） */
public final class MapViews {

    private MapViews() {
    }

    public static void tapUntil(MapView map, LatLng position, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Running out of time raises an AssertionError naming the position, instead of leaving
            // the caller waiting forever.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no marker to tap at " + position);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // 画一遍，标记记下所占区域；标记的底边中点在其位置上，故点在位置上方一点
            map.draw(new Canvas());
            Projection projection = map.getMap().getProjection();
            LatLng a = projection.fromScreenLocation(new Point(0, 0));
            LatLng b = projection.fromScreenLocation(new Point(map.getWidth(), map.getHeight()));
            // Screen x and y are interpolated linearly between the coordinates of the top-left and
            // bottom-right corners. For example, a longitude halfway between them on a
            // 1000-pixel-wide map gives x 500. y is then moved 2 pixels up.
            float x = (float) ((position.longitude - a.longitude) / (b.longitude - a.longitude) * map.getWidth());
            float y = (float) ((position.latitude - a.latitude) / (b.latitude - a.latitude) * map.getHeight()) - 2;
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            Thread.sleep(50);
        }
    }
}
