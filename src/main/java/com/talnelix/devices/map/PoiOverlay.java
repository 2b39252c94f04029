/*
 * Puts up to ten POI search results on the map as markers that share one icon, and passes a tap on
 * one of them to onPoiClick with the POI's position in the result. Each marker carries that
 * position in its extra Bundle; onMarkerClick is final, so subclasses react by overriding
 * onPoiClick.
 */
package com.talnelix.devices.map;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.talnelix.devices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边检索结果：每个 POI 一个标注，点击标注回调 onPoiClick(在结果中的序号)
 */
public class PoiOverlay extends OverlayManager {
    private static final int MAX_POI_SIZE = 10;
    private PoiResult mPoiResult;
    private BitmapDescriptor mMarkerImg;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /** 所有标注使用的图标，不设置时使用定位图标 */
    public void setMarkerImg(BitmapDescriptor markerImg) {
        mMarkerImg = markerImg;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return options;
        }
        BitmapDescriptor icon = mMarkerImg != null ? mMarkerImg : BitmapDescriptorFactory.fromResource(R.mipmap.icon_location);
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        // The cap counts markers added, not POIs scanned, so skipped POIs leave room for later
        // ones to fill the ten slots.
        for (int i = 0; i < pois.size() && options.size() < MAX_POI_SIZE; i++) {
            if (pois.get(i).location == null) {
                continue;
            }
            Bundle bundle = new Bundle();
            // The stored index is the position in getAllPoi, not among markers: if POI 0 has no
            // location, the first marker holds index 1.
            bundle.putInt("index", i);
            options.add(new MarkerOptions().icon(icon).extraInfo(bundle).position(pois.get(i).location));
        }
        return options;
    }

    /**
     * @param index 被点击的 POI 在结果中的序号
     */
    public boolean onPoiClick(int index) {
        // By default the tap is ignored and false is returned.
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers from other groups, or markers without extra info, are not handled here.
        if (!contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt("index"));
    }
}
