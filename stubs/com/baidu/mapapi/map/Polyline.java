// Stand-in for the Baidu map SDK's Polyline: a drawn line through points.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

    private final List<LatLng> points;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Polyline(List<LatLng> points, int width, int color) {
        this.points = points;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        Point last = null;
        for (LatLng point : points) {
            Point p = projection.toScreenLocation(point);
            if (last != null) {
                canvas.drawLine(last.x, last.y, p.x, p.y, paint);
            }
            last = p;
        }
    }
}
