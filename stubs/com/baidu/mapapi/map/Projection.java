// Stand-in for the Baidu map SDK's Projection: converts between screen points of the map view and
// positions, using a Web-Mercator plane of 256 * 2^zoom pixels around the map's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final Point centerScreen;

    Projection(LatLng center, float zoom, Point centerScreen) {
        this.worldSize = 256 * Math.pow(2, zoom);
        this.centerX = x(center.longitude);
        this.centerY = y(center.latitude);
        this.centerScreen = centerScreen;
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double y(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize;
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = centerX + point.x - centerScreen.x;
        double wy = centerY + point.y - centerScreen.y;
        double longitude = wx / worldSize * 360 - 180;
        double n = Math.PI * (1 - 2 * wy / worldSize);
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /**
     * This is package-private in this stub, while the SDK's Projection offers it as a public
     * method.
     */
    Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(x(latLng.longitude) - centerX + centerScreen.x),
                (int) Math.round(y(latLng.latitude) - centerY + centerScreen.y));
    }
}
