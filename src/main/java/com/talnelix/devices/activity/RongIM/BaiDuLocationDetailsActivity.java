/*
 * Shows a location received in chat on a Baidu map. onCreate builds the view from the launching
 * intent: the address text fills a TextView, and the PX and PY coordinate strings become the point
 * that gets a marker and on which the map is centered and zoomed. The resume, pause and destroy
 * overrides pass each lifecycle step on to the MapView, which initView has already assigned by
 * then.
 */
package com.talnelix.devices.activity.RongIM;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;

/**
 * 聊天收到的位置：PX 纬度、PY 经度（百度坐标，字符串），address 位置描述
 */
public class BaiDuLocationDetailsActivity extends BaseActivity {

    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_location_details);
        initView();
    }

    @Override
    protected void onResume() {
        // mMapView is assigned in onCreate, so it is never null when the activity resumes.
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
        String address = getIntent().getStringExtra("address");
        ((TextView) findViewById(R.id.tv_location_address)).setText(address);

        mMapView = (MapView) findViewById(R.id.mv_location_details);
        mMapView.showZoomControls(false);
        BaiduMap baiduMap = mMapView.getMap();
        // PX goes in as latitude and PY as longitude. A missing or non-numeric extra makes
        // Double.parseDouble throw here.
        LatLng point = new LatLng(Double.parseDouble(getIntent().getStringExtra("PX")),
                Double.parseDouble(getIntent().getStringExtra("PY")));
        baiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)));
        // There are two status updates: the first centers on the marker point, and the second
        // applies zoom level 17.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17f).build()));
    }
}
