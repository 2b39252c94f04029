// Stand-in for the Baidu map SDK's BaiduMap (no map renderer): keeps the overlays, the map status
// (centre and zoom), the gesture settings and the listeners, and calls the listeners back on the
// main thread when the app changes the status, when the view is first laid out or drawn, and
// when the user taps or drags the map view; snapshot() draws the map view into a bitmap and
// hands it back at once.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapRenderCallback {
        void onMapRenderFinished();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        /** reason：1 为手势拖动，3 为应用调用 setMapStatus */
        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private static final int REASON_GESTURE = 1;
    private static final int REASON_APP = 3;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** 初始中心与级别（与 location.properties、search-data.json 中的城市一致） */
    private volatile LatLng target = new LatLng(30.592849, 114.305539);
    private volatile float zoom = 12;
    private boolean myLocationEnabled;
    private boolean loaded;
    private volatile boolean renderPending = true;

    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapRenderCallback mapRenderCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        changed();
    }

    /** 清除全部覆盖物 */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        changed();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3, Math.min(21, update.zoom));
        }
        changed();
        final MapStatus status = getMapStatus();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(status);
                    statusChangeListener.onMapStatusChangeStart(status, REASON_APP);
                    statusChangeListener.onMapStatusChange(status);
                    statusChangeListener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, view.centerScreen());
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.centerScreen());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** 定位图层：应用未给出定位数据，故只记下开关 */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        mapRenderCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** 把地图视图画进一张图，当即交回 */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    private void changed() {
        renderPending = true;
        view.postInvalidate();
    }

    /** 视图第一次得到尺寸时地图即算加载完成 */
    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedCallback != null) {
                mapLoadedCallback.onMapLoaded();
            }
        }
    }

    /** 按 zIndex 从低到高绘制覆盖物；状态或覆盖物变化后的第一次绘制报告渲染完成 */
    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Overlay overlay : sortedOverlays()) {
            overlay.draw(canvas, projection);
        }
        if (renderPending && mapRenderCallback != null) {
            renderPending = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mapRenderCallback != null) {
                        mapRenderCallback.onMapRenderFinished();
                    }
                }
            });
        }
    }

    private List<Overlay> sortedOverlays() {
        List<Overlay> list = new ArrayList<>(overlays);
        Collections.sort(list, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return list;
    }

    /** 点击：命中最上层的标记则回调标记点击，否则回调地图点击 */
    void tap(int x, int y) {
        List<Overlay> list = sortedOverlays();
        for (int i = list.size() - 1; i >= 0; i--) {
            Overlay overlay = list.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).bounds.contains(x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick((Marker) overlay);
                }
                return;
            }
        }
        // onMapPoiClick is never called in this stub, which has no places to tap, while the Baidu
        // map calls it when a marked place on the map is tapped.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    boolean canDrag() {
        return uiSettings.scrollGesturesEnabled;
    }

    /** 拖动：first 为手势开始，last 为手势结束 */
    void drag(int dx, int dy, boolean first, boolean last) {
        Point center = view.centerScreen();
        target = getProjection().fromScreenLocation(new Point(center.x - dx, center.y - dy));
        changed();
        MapStatus status = getMapStatus();
        if (statusChangeListener == null) {
            return;
        }
        if (first) {
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
        statusChangeListener.onMapStatusChange(status);
        if (last) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }
}
