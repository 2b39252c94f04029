/*
 * Lets the user pick a map point and send it. initView places a marker at the last located
 * position or at the map centre, and each map tap moves it. Send requires a description, snapshots
 * the map to a PNG in the cache directory, and returns the point, the text and the file URI as the
 * activity result. The MapView's lifecycle is forwarded from this activity's callbacks.
 */
package com.talnelix.devices.activity.RongIM;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MyLocationListenner;
import com.talnelix.devices.app.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 聊天发送位置：点击地图选点（初始为当前定位），填写位置描述后“发送”，
 * 把百度坐标 latitude/longitude、address 和地图截图 locuri 返回给 BaiDuLocationPlugin
 */
public class BaiDuLocationActivity extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private EditText mEtAddress;
    /**
     * Set by showPoint during initView, so it is non-null by the time Send can be pressed.
     */
    private LatLng mPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_location);
        initView();
    }

    @Override
    protected void onResume() {
        // The map view resumes before the activity's own onResume and pauses after its onPause.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void initView() {
        setBackIcon();
        setTitle("位置信息");
        setRightTitle("发送").setOnClickListener(v -> sendLocation());

        mEtAddress = (EditText) findViewById(R.id.et_location_address);
        mMapView = (MapView) findViewById(R.id.mv_baidu_location);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();

        // 有定位结果时从当前位置开始，否则从地图当前中心开始
        if (!TextUtils.isEmpty(MyLocationListenner.latitude) && !TextUtils.isEmpty(MyLocationListenner.longitude)) {
            showPoint(new LatLng(Double.parseDouble(MyLocationListenner.latitude), Double.parseDouble(MyLocationListenner.longitude)));
        } else {
            showPoint(mBaiduMap.getMapStatus().target);
        }
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                showPoint(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unhandled, so they don't move the marker.
                return false;
            }
        });
    }

    /**
     * 标记选中的点并移到地图中心
     */
    private void showPoint(LatLng point) {
        mPoint = point;
        // clear removes every overlay, so only one marker is shown at a time.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
    }

    private void sendLocation() {
        String address = getStr(mEtAddress);
        if (TextUtils.isEmpty(address)) {
            toast("请填写位置描述");
            return;
        }
        // 地图截图作为位置消息的缩略图
        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                // The timestamp gives each snapshot its own file name.
                File file = new File(getCacheDir(), "location_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value has no effect. A null bitmap makes
                    // compress throw inside the try, which also ends in the failure toast.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    // No result is set, and the activity stays open so Send can be pressed again.
                    toast("地图截图失败");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("latitude", mPoint.latitude);
                data.putExtra("longitude", mPoint.longitude);
                data.putExtra("address", address);
                data.putExtra("locuri", Uri.fromFile(file).toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
