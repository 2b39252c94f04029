/*
 * Shows one position on a Baidu map and lets the user browse nearby places by category. onCreate
 * reads the coordinates, address and starting category from the intent. It then builds the map,
 * geocoder and POI search, draws the centre marker, checks the starting category's radio button
 * and starts a nearby search. Each result reaches onGetPoiResult, which clears the map, draws the
 * places with that category's marker image and re-adds the centre marker. Tapping a place requests
 * its details, which fill the bottom info panel. mNowTab ties the selected tab, the pending search
 * and the marker image together.
 */
package com.talnelix.devices.activity.home;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.map.PoiOverlay;
import com.talnelix.utils.Log;

/**
 * Acts as its own listener for tab changes, geocoder answers and POI search answers, so every
 * callback shares the fields below.
 */
public class LocationAroundActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    private BaiduMap mBaiduMap = null;
    private MapView mMapView = null;
    private TextView mTitle;
    private GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
    private PoiSearch mPoiSearch;
    /**
     * Search radius in metres passed to every nearby search; 2000 covers places up to 2 km from
     * the centre.
     */
    private int mRange = 2000;
    private View view;
    private Drawable[] drawables;
    /**
     * Built from PY as latitude and PX as longitude; marker clicks compare positions to it by
     * equality to recognise the centre marker.
     */
    private LatLng ptCenter;
    private String mPX;
    private String mPY;
    private String mAddress;
    /**
     * Starting category index from the intent, 0 to 6 in tab order; any other value leaves no tab
     * checked and starts no search.
     */
    private int type;
    private RadioGroup mRadioGroup;
    private RadioButton[] radioIds;
    /**
     * Index of the category whose search was last started, or -1 before any. It is set before each
     * search starts, so re-selecting the same tab does not search again. onGetPoiResult reads it
     * to pick the marker image.
     */
    private int mNowTab = -1;

    private RelativeLayout mRlMarkerDetail;
    private TextView mTvMarkerName;
    private TextView mTvMarkerDistance;
    private TextView mTvMarkerAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locationaround);
        mPX = getIntent().getStringExtra("PX");
        mPY = getIntent().getStringExtra("PY");
        mAddress = getIntent().getStringExtra("address");
        // The cast unboxes the extra, so a missing "type" extra throws NullPointerException here.
        type = (Integer) getIntent().getSerializableExtra("type");
        // initviews must run first: it creates the map, the search objects and the centre point
        // that the rest of the screen uses.
        initviews();
        initView();
    }


    @Override
    public void onResume() {
        // Forwards the lifecycle to the MapView, which the Baidu map view requires in onResume,
        // onPause and onDestroy.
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
        // Any exception in these release steps is swallowed, and the steps after the failing one
        // are skipped.
        try {
            mSearch.destroy();
            mPoiSearch.destroy();
            mMapView.onDestroy();
            if (mRlMarkerDetail.getAnimation() != null) {
                mRlMarkerDetail.clearAnimation();
            }
        } catch (Exception e) {

        }
    }


    private void initviews() {
        setBackIcon();
        setTitle("位置及周边");
        mMapView = (MapView) findViewById(R.id.amf_mv);
        // 隐藏缩放图标
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        //初始化点击标记的信息
        mRlMarkerDetail = (RelativeLayout) findViewById(R.id.rl_marker_detail);
        mTvMarkerName = (TextView) findViewById(R.id.tv_marker_name);
        mTvMarkerDistance = (TextView) findViewById(R.id.tv_marker_distance);
        mTvMarkerAddress = (TextView) findViewById(R.id.tv_marker_address);

        // Float.valueOf throws if PX or PY is missing or not numeric, so both extras must be
        // present before this activity starts.
        ptCenter = new LatLng(Float.valueOf(mPY), Float.valueOf(mPX));
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // 创建一个PoiSearch实例
        mPoiSearch = PoiSearch.newInstance();
        // 设置检索监听器
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.amf_tab_group);
        mRadioGroup.setOnCheckedChangeListener(this);
        // The centre marker is drawn before the first search. The order is kept because
        // onGetPoiResult clears the map and re-adds the centre itself.
        iniWZZB();
        // setChecked inside initSelected fires onCheckedChanged through the listener set above.
        // For type 2 the listener sets mNowTab to 2 and searches for schools. Back in initSelected
        // mNowTab is already 2, so its own guarded search is skipped. That guarded search runs
        // only when checking fires no change event, for example when the button was already
        // checked.
        initSelected();
    }

    /**
     * Shrinks each tab's top icon to two thirds of its minimum size with integer division; a 48×48
     * icon becomes 32×32. Each button must have a top drawable, or the index-1 access fails.
     */
    public void initDrawableTop() {
        radioIds = new RadioButton[7];
        radioIds[0] = (RadioButton) findViewById(R.id.amf_gj_rb);
        radioIds[1] = (RadioButton) findViewById(R.id.amf_dt_rb);
        radioIds[2] = (RadioButton) findViewById(R.id.amf_xx_rb);
        radioIds[3] = (RadioButton) findViewById(R.id.amf_yy_rb);
        radioIds[4] = (RadioButton) findViewById(R.id.amf_yh_rb);
        radioIds[5] = (RadioButton) findViewById(R.id.amf_cy_rb);
        radioIds[6] = (RadioButton) findViewById(R.id.amf_gw_rb);
        for (int i = 0; i < radioIds.length; i++) {
            drawables = radioIds[i].getCompoundDrawables();
            // Index 1 of getCompoundDrawables is the top drawable.
            Rect r = new Rect(0, 0, drawables[1].getMinimumWidth() * 2 / 3,
                    drawables[1].getMinimumHeight() * 2 / 3);

            drawables[1].setBounds(r);
            // setCompoundDrawables uses the bounds set just above rather than the intrinsic size;
            // left, right and bottom drawables are dropped.
            radioIds[i].setCompoundDrawables(null, drawables[1], null, null);
        }
    }

    private void iniWZZB() {
        if (mPX != null && mPY != null && mPX != "" && mPY != "") {
            // 位置坐标
            mBaiduMap.clear();
            mBaiduMap.addOverlay(new MarkerOptions().position(ptCenter)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_location)));
            // The first update centres the map on the position and the second applies zoom level
            // 17.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ptCenter));
            MapStatus mMapStatus = new MapStatus.Builder().zoom(17f).build();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            //百度地图点击响应事件
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // 获取marker坐标点  
                    LatLng markerLatLng = marker.getPosition();
                    // 如果是位置坐标，则显示位置信息  
                    if (markerLatLng.equals(ptCenter)) {
                        // The centre marker has no distance or street address of its own, so only
                        // the name line, holding the intent's address, is shown.
                        mRlMarkerDetail.setVisibility(View.VISIBLE);
                        mTvMarkerAddress.setVisibility(View.GONE);
                        mTvMarkerDistance.setVisibility(View.GONE);
                        mTvMarkerName.setText(mAddress);
                        mRlMarkerDetail.setAnimation(AnimationUtils.makeInAnimation(LocationAroundActivity.this, false));
                    }
                    Log.i("点击的位置", marker.toString());
                    // Returns false, so the click is not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        Toast.makeText(this, result.getAddress(), Toast.LENGTH_LONG).show();
    }

    /**
     * 清除所有Overlay
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
    }

    /**
     * 重新添加Overlay
     */
    public void resetOverlay(View view) {
        // Clears every overlay, then calls initOverlay.
        clearOverlay(null);
        initOverlay();
    }

    private void initView() {

    }

    public void initOverlay() {

    }

    /**
     * 在中心点添加位置标记
     */
    public void showNearbyArea(LatLng center, int radius) {
        BitmapDescriptor centerBitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_location);
        MarkerOptions ooMarker = new MarkerOptions().position(center).icon(
                centerBitmap);
        mBaiduMap.addOverlay(ooMarker);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Any error shows a short toast and leaves the info panel as it was.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {// 正常返回结果的时候，此处可以获得很多相关信息
            // Unlike a centre-marker click, a place's detail shows all three lines: name, address
            // and distance.
            mRlMarkerDetail.setVisibility(View.VISIBLE);
            mTvMarkerAddress.setVisibility(View.VISIBLE);
            mTvMarkerDistance.setVisibility(View.VISIBLE);
            mTvMarkerName.setText(result.getName());
            mTvMarkerAddress.setText(result.getAddress());
            // Straight-line distance in metres from the centre, re-parsed from PY and PX, to the
            // place, truncated by the int cast. For example, 356.8 m is shown as "约356m".
            int distance = (int) DistanceUtil.getDistance(new LatLng(Double.parseDouble(mPY), Double.parseDouble(mPX)), new LatLng(result.getLocation().latitude, result.getLocation().longitude));
            mTvMarkerDistance.setText("约" + distance + "m");
            // makeInAnimation with false slides the panel in from the right.
            mRlMarkerDetail.setAnimation(AnimationUtils.makeInAnimation(LocationAroundActivity.this, false));

        }
    }

    /**
     * Both methods have empty bodies, so these callbacks change nothing.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND gives a toast. Any other error except NO_ERROR fails
        // both checks and leaves the map unchanged.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(LocationAroundActivity.this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            mBaiduMap.clear();
            // Declared final so the anonymous click listener below can forward clicks to it.
            final PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            // A click on the centre marker shows its address; other clicks go to the overlay so
            // that onPoiClick receives the index of the tapped POI.
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker.getPosition().equals(ptCenter)) {
                        mRlMarkerDetail.setVisibility(View.VISIBLE);
                        mTvMarkerAddress.setVisibility(View.GONE);
                        mTvMarkerDistance.setVisibility(View.GONE);
                        mTvMarkerName.setText(mAddress);
                        mRlMarkerDetail.setAnimation(AnimationUtils.makeInAnimation(LocationAroundActivity.this, false));
                        // The centre click is not consumed and is not passed on to the overlay.
                        return false;
                    }
                    return overlay.onMarkerClick(marker);
                }
            });
            // The result must be set before addToMap, and it is also the list that onPoiClick
            // indexes into.
            overlay.setData(result);
            View view = null;
            // Every search in this class sets mNowTab to a value from 0 to 6 before it starts, so
            // the marker image matches the tab. For example, mNowTab 3 gives the medical marker.
            switch (mNowTab) {
                case 0:
                    view = getView(R.drawable.map_traffic_maker);
                    break;
                case 1:
                    view = getView(R.drawable.map_metro_marker);
                    break;
                case 2:
                    view = getView(R.drawable.map_school_marker);
                    break;
                case 3:
                    view = getView(R.drawable.map_medical_marker);
                    break;
                case 4:
                    view = getView(R.drawable.map_bank_marker);
                    break;
                case 5:
                    view = getView(R.drawable.map_live_marker);
                    break;
                case 6:
                    view = getView(R.drawable.map_shopping_marker);
                    break;
                default:
                    break;
            }
            // fromView renders the inflated layout into a bitmap, and that one image is used for
            // every place marker in this result.
            overlay.setMarkerImg(BitmapDescriptorFactory
                    .fromView(view));
            overlay.addToMap();
            // Puts the centre marker back after the clear() above; the radius argument is passed
            // on as mRange.
            showNearbyArea(ptCenter, mRange);
            return;
        }
    }

    /**
     * Turns a tap on a place marker into a detail search for that place.
     */
    private class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap map) {
            super(map);
        }

        @Override
        public boolean onPoiClick(int poiIndex) {
            super.onPoiClick(poiIndex);
            // poiIndex is a position in the result's full POI list, the same list given to
            // setData.
            PoiInfo info = getPoiResult().getAllPoi().get(poiIndex);
            // Detail searches are keyed by the place's uid. The answer comes back to the listener
            // registered in initviews.
            mPoiSearch.searchPoiDetail((new PoiDetailSearchOption())
                    .poiUid(info.uid));
            // Returns true, so the tap counts as handled.
            return true;
        }
    }

    /**
     * Inflates the marker layout with the given icon. The result is used only as a source for a
     * marker bitmap, and the holder is kept as the view's tag.
     */
    private View getView(int icon) {
        View view = View.inflate(LocationAroundActivity.this,
                R.layout.layout_map_1ocation, null);
        ViewHolder holder = new ViewHolder();
        holder.mapImage = (ImageView) view.findViewById(R.id.iv_map_image);
        holder.mapImage.setImageResource(icon);
        view.setTag(holder);
        return view;
    }

    private static class ViewHolder {
        public ImageView mapImage;
        public TextView tv;
    }

    private void initSelected() {
        // Checks the tab for the intent's category and starts a nearby search for it unless one is
        // already current. Search results are sorted from nearest to farthest and start at the
        // first page.
        switch (type) {
            case 0:
                ((RadioButton) findViewById(R.id.amf_gj_rb)).setChecked(true);
                if (mNowTab != 0) {
                    mNowTab = 0;
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("公交").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                view = getView(R.drawable.map_traffic);
                break;
            case 1:
                ((RadioButton) findViewById(R.id.amf_dt_rb)).setChecked(true);
                if (mNowTab != 1) {
                    mNowTab = 1;
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("地铁").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                view = getView(R.drawable.map_metro);
                break;
            case 2:
                ((RadioButton) findViewById(R.id.amf_xx_rb)).setChecked(true);
                if (mNowTab != 2) {
                    mNowTab = 2;
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("学校").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                view = getView(R.drawable.map_school);
                break;
            case 3:
                ((RadioButton) findViewById(R.id.amf_yy_rb)).setChecked(true);
                if (mNowTab != 3) {
                    mNowTab = 3;
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("医院").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                view = getView(R.drawable.map_medical_treatment);
                break;
            case 4:
                ((RadioButton) findViewById(R.id.amf_yh_rb)).setChecked(true);
                if (mNowTab != 4) {
                    mNowTab = 4;
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("银行").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                view = getView(R.drawable.map_bank);
                break;
            case 5:
                ((RadioButton) findViewById(R.id.amf_cy_rb)).setChecked(true);
                if (mNowTab != 5) {
                    mNowTab = 5;
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("餐饮").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                view = getView(R.drawable.map_live);
                break;
            case 6:
                ((RadioButton) findViewById(R.id.amf_gw_rb)).setChecked(true);
                if (mNowTab != 6) {
                    mNowTab = 6;
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("购物").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                view = getView(R.drawable.map_shopping);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.amf_cy_rb:
                if (mNowTab != 5) {
                    mNowTab = 5;
                    // Hides the info panel because it describes a marker from the previous
                    // category, which the coming result will clear from the map.
                    mRlMarkerDetail.setVisibility(View.GONE);
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("餐饮").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                break;
            case R.id.amf_dt_rb:
                if (mNowTab != 1) {
                    mNowTab = 1;
                    mRlMarkerDetail.setVisibility(View.GONE);
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("地铁").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                break;
            case R.id.amf_gj_rb:
                if (mNowTab != 0) {
                    mNowTab = 0;
                    mRlMarkerDetail.setVisibility(View.GONE);
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("公交").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                break;
            case R.id.amf_gw_rb:
                if (mNowTab != 6) {
                    mNowTab = 6;
                    mRlMarkerDetail.setVisibility(View.GONE);
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("购物").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                break;
            case R.id.amf_xx_rb:
                if (mNowTab != 2) {
                    mNowTab = 2;
                    mRlMarkerDetail.setVisibility(View.GONE);
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("学校").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                break;
            case R.id.amf_yh_rb:
                if (mNowTab != 4) {
                    mNowTab = 4;
                    mRlMarkerDetail.setVisibility(View.GONE);
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("银行").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                break;
            case R.id.amf_yy_rb:
                if (mNowTab != 3) {
                    mNowTab = 3;
                    mRlMarkerDetail.setVisibility(View.GONE);
                    PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                            .keyword("医院").sortType(PoiSortType.distance_from_near_to_far)
                            .location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(poiNearbySearchOption);
                }
                break;
            default:
                break;
        }
    }
}
