/*
 * Shows a fixed location on a Baidu map and lists nearby places of one category, picked with seven
 * radio tabs. onCreate reads the coordinate strings and the starting tab index from the Intent.
 * initviews builds the map, the center marker and the search clients, then checks the starting
 * tab. Each tab change sets mNowTab and starts a nearby keyword search around ptCenter.
 * onGetPoiResult redraws the map with markers styled for mNowTab and fills the list. Tapping a
 * marker starts a detail search, whose result is shown as a toast.
 */
package com.talnelix.devices.activity.home;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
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
import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.ListViewAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.map.PoiOverlay;

import java.util.List;

public class MapPoiDetailsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    private BaiduMap mBaiduMap = null;
    private MapView mMapView = null;
    private Marker mMarkerA;
    /**
     * Center of every nearby search and of the center marker. It is parsed once from the "PY"
     * (latitude) and "PX" (longitude) extras.
     */
    private LatLng latlng;
    private LatLng end;
    private MarkerOptions options;
    private GeoCoder mSearch = null;
    private PoiSearch mPoiSearch = null;

    /**
     * Raw coordinate strings from the Intent. They are kept as strings because the list adapter
     * receives them unchanged together with each result list.
     */
    private String mPX, mPY;
    private ListView mLvMapPoi;
    private LatLng ptCenter;
    /**
     * Search radius passed to every nearby search. The Baidu SDK reads it in meters.
     */
    private int mRange = 2000;
    private TextView mTitle;
    private int type;
    private View view;

    private RadioGroup mRadioGroup;
    private RadioButton[] radioIds;
    /**
     * Index (0..6) of the tab whose search was last started, in the same order as radioIds. It
     * starts at -1 so the first selection always passes the "!= tab" guard and triggers a search.
     */
    private int mNowTab = -1;
    private ListViewAdapter<PoiInfo> listViewAdapter;
    private Drawable[] drawables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_poi_details);
        mPX = getIntent().getStringExtra("PX");
        mPY = getIntent().getStringExtra("PY");
        // Unboxing the Serializable extra means the Intent must carry an Integer under "type".
        // Values outside 0..6 leave every tab unchecked and start no search.
        type = (Integer) getIntent().getSerializableExtra("type");
        initviews();
        initView();
    }

    @Override
    public void onResume() {
        // Resumes the map view before the base activity, as the MapView lifecycle calls require.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases both search clients before the map view, so no late callback arrives for a
        // destroyed map.
        mSearch.destroy();
        mPoiSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    /***
     * 初始化视图
     */
    private void initviews() {
        setBackIcon();
        setTitle("位置及周边");
        mMapView = (MapView) findViewById(R.id.amf_mv);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // Float.valueOf throws if either extra is null or not numeric, so both strings must be
        // valid numbers before this runs. LatLng takes latitude first, so PY is the latitude.
        ptCenter = new LatLng(Float.valueOf(mPY), Float.valueOf(mPX));
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.amf_tab_group);
        // The listener must be registered before initSelected runs. Checking the starting button
        // then reaches onCheckedChanged, which starts the first search.
        mRadioGroup.setOnCheckedChangeListener(this);
        initDrawableTop();
        // Draws the center marker and moves the camera there; it needs ptCenter and mBaiduMap,
        // both set just above.
        iniWZZB();
        initSelected();
    }

    /**
     * Shrinks each tab's top icon to two thirds of its natural size and drops the other compound
     * drawables. The seven buttons are stored in the same index order that mNowTab and the marker
     * icons use.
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
        // 循环查找对应Drawable位置的数组
        for (int i = 0; i < radioIds.length; i++) {
            drawables = radioIds[i].getCompoundDrawables();
            // Multiplying before dividing keeps integer precision: a 48x48 icon becomes 96/3 = 32
            // px square, and a 50 px side becomes 100/3 = 33 px.
            Rect r = new Rect(0, 0, drawables[1].getMinimumWidth() * 2 / 3, drawables[1].getMinimumHeight() * 2 / 3);
            drawables[1].setBounds(r);
            // Only index 1 (top) of the left, top, right, bottom array is kept. Its bounds must be
            // set first, because setCompoundDrawables uses the bounds as they are.
            radioIds[i].setCompoundDrawables(null, drawables[1], null, null);
        }
    }

    /**
     * 初始化默认位置坐标
     */
    private void iniWZZB() {
        if (mPX != null && mPY != null) {
            if (mPX == "" || mPY == "") {
            } else {
                // Clears first so the center marker is the only overlay before the camera moves.
                mBaiduMap.clear();
                OverlayOptions ooa = new MarkerOptions().position(ptCenter).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location));
                mBaiduMap.addOverlay(ooa);
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ptCenter);
                mBaiduMap.setMapStatus(msu);
                // The camera is centered first and the zoom level 17 is applied as a second,
                // separate update.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build());
                mBaiduMap.setMapStatus(mapStatusUpdate);
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapPoiDetailsActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        mBaiduMap.clear();
        OverlayOptions ooa = new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location));
        mBaiduMap.addOverlay(ooa);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(result.getLocation());
        mBaiduMap.setMapStatus(msu);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapPoiDetailsActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        mBaiduMap.clear();
        OverlayOptions ooa = new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location));
        mBaiduMap.addOverlay(ooa);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(result.getLocation());
        mBaiduMap.setMapStatus(msu);
        Toast.makeText(MapPoiDetailsActivity.this, result.getAddress(), Toast.LENGTH_LONG).show();
    }

    private void initView() {
        mLvMapPoi = (ListView) findViewById(R.id.lv_map_poi);
    }

    /**
     * Removes every overlay from the map, including the center marker and POI markers. The View
     * argument is not read, which is why resetOverlay passes null.
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
    }

    public void initOverlay() {

    }

    public void resetOverlay(View view) {
        clearOverlay(null);
        initOverlay();
    }

    /**
     * 展示搜索的地点
     *
     * @param latLng 中心点
     * @param range  半径
     */
    public void showNearbyArea(LatLng latLng, int range) {
        BitmapDescriptor centerMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location);
        OverlayOptions markerOptions;
        markerOptions = new MarkerOptions().position(latLng).icon(centerMarker);
        mBaiduMap.addOverlay(markerOptions);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // An empty search result gets a toast. Errors other than RESULT_NOT_FOUND and NO_ERROR
        // fall through both checks and leave the map and list unchanged.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(MapPoiDetailsActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing removes the previous tab's markers and the center marker, which is why
            // showNearbyArea re-adds the center after the POI markers.
            mBaiduMap.clear();
            PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            // The overlay becomes the marker click handler, so a marker tap reaches
            // MyPoiOverlay.onPoiClick with the index of the tapped POI.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(poiResult);
            View view = null;
            // The marker icon follows mNowTab as it is when the response arrives. Indices 0..6
            // match the tab order set in initDrawableTop.
            switch (mNowTab) {
                case 0:
                    view = getView(R.drawable.map_traffic_maker);
                    break;
                case 1:
                    view = getView(R.drawable.map_metro);
                    break;
                case 2:
                    view = getView(R.drawable.map_school);
                    break;
                case 3:
                    view = getView(R.drawable.map_medical_treatment);
                    break;
                case 4:
                    view = getView(R.drawable.map_bank);
                    break;
                case 5:
                    view = getView(R.drawable.map_live);
                    break;
                case 6:
                    view = getView(R.drawable.map_shopping);
                    break;
            }
            // fromView renders the inflated layout into a bitmap, so every POI marker in this
            // result shares one icon.
            overlay.setMarkerImg(BitmapDescriptorFactory.fromView(view));
            overlay.addToMap();
            showNearbyArea(ptCenter, mRange);

            List<PoiInfo> pr = poiResult.getAllPoi();

            // A new adapter is built for each result, so the list shows only the current tab's
            // places, in the distance order the search requested.
            listViewAdapter = new ListViewAdapter<PoiInfo>(MapPoiDetailsActivity.this, pr, mPX, mPY);
            mLvMapPoi.setAdapter(listViewAdapter);
            listViewAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Inflates the marker layout and sets the given drawable as its image. The ViewHolder is
     * stored as the view's tag so the image view can be found again from the view.
     */
    private View getView(int drawable) {
        View inflate = View.inflate(MapPoiDetailsActivity.this, R.layout.layout_map_1ocation, null);
        ViewHolder vh = new ViewHolder();
        vh.mapImage = (ImageView) inflate.findViewById(R.id.iv_map_image);
        vh.mapImage.setImageResource(drawable);
        inflate.setTag(vh);
        return inflate;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapPoiDetailsActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MapPoiDetailsActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Checks the radio button for the starting tab and starts that tab's search if mNowTab
     * differs. Because setChecked on a grouped button notifies onCheckedChanged first, that
     * listener normally starts the search and sets mNowTab, and the guard here then avoids a
     * second identical request.
     */
    private void initSelected() {
        switch (type) {
            case 0: {
                RadioButton radioButton = (RadioButton) findViewById(R.id.amf_gj_rb);
                radioButton.setChecked(true);
                if (mNowTab != 0) {
                    mNowTab = 0;
                    // Each nearby search is page 0 within mRange of ptCenter, sorted nearest
                    // first. Only the keyword differs between tabs.
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("公交").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                // Stores a marker view for the tab in the view field. onGetPoiResult builds its
                // own marker view, so it does not read this one.
                view = getView(R.drawable.map_traffic_maker);
                break;
            }
            case 1: {
                RadioButton radioButton = (RadioButton) findViewById(R.id.amf_dt_rb);
                radioButton.setChecked(true);
                if (mNowTab != 1) {
                    mNowTab = 1;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("地铁").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                view = getView(R.drawable.map_metro);
                break;
            }
            case 2: {
                RadioButton radioButton = (RadioButton) findViewById(R.id.amf_xx_rb);
                radioButton.setChecked(true);
                if (mNowTab != 2) {
                    mNowTab = 2;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("学校").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                view = getView(R.drawable.map_school);
                break;
            }
            case 3: {
                RadioButton radioButton = (RadioButton) findViewById(R.id.amf_yy_rb);
                radioButton.setChecked(true);
                if (mNowTab != 3) {
                    mNowTab = 3;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("医院").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                view = getView(R.drawable.map_medical_treatment);
                break;
            }
            case 4: {
                RadioButton radioButton = (RadioButton) findViewById(R.id.amf_yh_rb);
                radioButton.setChecked(true);
                if (mNowTab != 4) {
                    mNowTab = 4;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("银行").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                view = getView(R.drawable.map_bank);
                break;
            }
            case 5: {
                RadioButton radioButton = (RadioButton) findViewById(R.id.amf_cy_rb);
                radioButton.setChecked(true);
                if (mNowTab != 5) {
                    mNowTab = 5;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("餐饮").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                view = getView(R.drawable.map_live);
                break;
            }
            case 6: {
                RadioButton radioButton = (RadioButton) findViewById(R.id.amf_gw_rb);
                radioButton.setChecked(true);
                if (mNowTab != 6) {
                    mNowTab = 6;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("购物").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                view = getView(R.drawable.map_shopping);
                break;
            }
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
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("餐饮").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                break;
            case R.id.amf_dt_rb:
                if (mNowTab != 1) {
                    mNowTab = 1;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("地铁").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                break;
            case R.id.amf_gj_rb:
                if (mNowTab != 0) {
                    mNowTab = 0;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("公交").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                break;

            case R.id.amf_gw_rb:
                if (mNowTab != 6) {
                    mNowTab = 6;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("购物").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                break;
            case R.id.amf_xx_rb:
                if (mNowTab != 2) {
                    mNowTab = 2;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("学校").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                break;
            case R.id.amf_yh_rb:
                if (mNowTab != 4) {
                    mNowTab = 4;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("银行").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                break;
            case R.id.amf_yy_rb:
                if (mNowTab != 3) {
                    mNowTab = 3;
                    PoiNearbySearchOption option = new PoiNearbySearchOption().keyword("医院").sortType(PoiSortType.distance_from_near_to_far).location(ptCenter).radius(mRange).pageNum(0);
                    mPoiSearch.searchNearby(option);
                }
                break;
        }
    }

    /**
     * Holds the marker layout's image view and is attached to it as a tag by getView. The tv field
     * is not assigned in getView.
     */
    private static class ViewHolder {
        public ImageView mapImage;
        public TextView tv;

    }

    /**
     * POI overlay whose marker tap requests full details for the tapped place through the shared
     * mPoiSearch client.
     */
    private class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // The index refers to the list in the PoiResult passed to setData in onGetPoiResult,
            // so it matches the order of getAllPoi.
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            mPoiSearch.searchPoiDetail((new PoiDetailSearchOption())
                    .poiUid(poi.uid));
            // Returning true marks the tap as handled after the detail request is sent. The answer
            // arrives asynchronously in onGetPoiDetailResult.
            return true;
        }
    }
}
