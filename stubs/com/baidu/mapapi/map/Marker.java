// Stand-in for the Baidu map SDK's Marker: a picture pinned at a position, its bottom centre on
// the point; a tap inside the picture is a click on the marker.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng position;
    private final BitmapDescriptor icon;
    /** 最近一次绘制时所占的屏幕区域，用于点击判断 */
    final Rect bounds = new Rect();

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        if (position == null || icon == null) {
            return;
        }
        Point p = projection.toScreenLocation(position);
        int w = icon.bitmap.getWidth();
        int h = icon.bitmap.getHeight();
        bounds.set(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
        canvas.drawBitmap(icon.bitmap, bounds.left, bounds.top, null);
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", zIndex=" + zIndex + ", extraInfo=" + getExtraInfo() + "}";
    }
}
