/*
 * Base for a group of map overlays. A subclass supplies option objects, addToMap turns each into
 * an overlay on the map and keeps it, and removeFromMap takes every kept overlay off. The kept
 * list also lets a subclass's marker click handler test whether a tapped overlay belongs to this
 * group.
 */
package com.talnelix.devices.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组地图覆盖物：由子类给出要画的覆盖物，统一加到地图上或从地图上移除
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    protected final BaiduMap mBaiduMap;
    /**
     * Overlays this group added, held until removeFromMap clears them.
     */
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /** 要添加的覆盖物 */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        // With a null map nothing is added and getOverlayOptions is not called.
        if (mBaiduMap == null) {
            return;
        }
        // Clearing first makes a repeated addToMap replace the group instead of stacking
        // duplicates.
        removeFromMap();
        for (OverlayOptions options : getOverlayOptions()) {
            mOverlayList.add(mBaiduMap.addOverlay(options));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /** 点击的覆盖物是否属于本组 */
    protected boolean contains(Overlay overlay) {
        return mOverlayList.contains(overlay);
    }
}
