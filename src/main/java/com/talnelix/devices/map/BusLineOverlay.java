/*
 * Turns a bus or metro line search result into overlay options for OverlayManager: one metro
 * marker per located station, drawn above a single polyline built from the waypoints of every
 * step. setData must come before OverlayManager.addToMap for the result to appear; with no data
 * the list is empty and nothing is drawn.
 */
package com.talnelix.devices.map;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.talnelix.devices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交/地铁线路：每个站点一个标注，线路走向画成折线
 */
public class BusLineOverlay extends OverlayManager {
    /**
     * Null until setData is called, which yields no overlays.
     */
    private BusLineResult mBusLineResult;

    public BusLineOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BusLineResult result) {
        mBusLineResult = result;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        // Without a result or station list the method returns at once, so no polyline is drawn
        // even when steps exist.
        if (mBusLineResult == null || mBusLineResult.getStations() == null) {
            return options;
        }
        for (BusLineResult.BusStation station : mBusLineResult.getStations()) {
            // Stations without a location get no marker. zIndex 10 keeps markers above the line at
            // zIndex 0.
            if (station.getLocation() != null) {
                options.add(new MarkerOptions().position(station.getLocation()).zIndex(10)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_metro_marker)));
            }
        }
        // Waypoints of all steps are joined in step order into one list; a step with null
        // waypoints adds nothing.
        List<LatLng> points = new ArrayList<>();
        if (mBusLineResult.getSteps() != null) {
            for (BusLineResult.BusStep step : mBusLineResult.getSteps()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // A line needs at least two points; with 0 or 1 point only the markers remain.
        if (points.size() >= 2) {
            // Alpha 178 of 255 is about 70% opacity.
            options.add(new PolylineOptions().width(10).color(Color.argb(178, 0, 78, 255)).zIndex(0).points(points));
        }
        return options;
    }

    /** 站点标注的点击不做处理 */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
