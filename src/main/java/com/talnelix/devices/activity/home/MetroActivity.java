/*
 * Shows one metro line on a map screen and the houses around its stations, switching between a
 * station level (tipType 2) and a house level (tipType 6) by zoom. Start-up reads the line id and
 * title from the intent and sets up the map, the geocoder, the POI search and the location client.
 * The current city is geocoded to centre the map, and the line title is searched as a POI whose
 * uids feed the bus line search drawn by BusLineOverlay. Stations and houses come back from
 * HomePageManages through requestCallback and are drawn as markers on background threads that lock
 * markerList, which clearOverlay also locks. Zooming past 17, or tapping a station, loads houses
 * inside the visible bounds, and tapping a house opens MapFindListActivity.
 */
package com.talnelix.devices.activity.home;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseFragmentActivity;
import com.talnelix.devices.dialog.SelectDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.interfaces.OnConfirmClickListener;
import com.talnelix.devices.map.BusLineOverlay;
import com.talnelix.devices.mode.DistrctSelectEntity;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.SearchParamHouse;
import com.talnelix.devices.mode.home.map.MapSecondHandHouseModel;
import com.talnelix.devices.mode.home.map.SubwayStationModel;
import com.talnelix.devices.mode.home.secondhouse.MapFiltrateMode;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 地铁找房地图
public class MetroActivity extends BaseFragmentActivity implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    /**
     * Intent extra keys. METRO_ID carries the id sent with every station request, and METRO_TITLE
     * is used both as the screen title and as the POI search keyword.
     */
    public static final String METRO_ID = "METRO_ID";
    public static final String METRO_TITLE = "METRO_TITLE";
    private static String[] PERMISSIONS_STORAGE = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};


    private BaiduMap mBaiduMap = null;
    private MapView mMapView = null;
    private GeoCoder mSearch = null;
    private PoiSearch mPoiSearch = null;
    /**
     * Created with the activity so that it exists before getInstrument registers it on mLocClient.
     * onDestroy unregisters it.
     */
    private MyLocationListenner myListener = new MyLocationListenner();

    private List<DistrctSelectEntity> subwayLineList;   //地铁线路
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    /**
     * Each initOverlay run replaces this with the list it was given and then prunes that same list
     * in place.
     */
    private List<MapSecondHandHouseModel> mMapArea = new ArrayList<>();

    /**
     * Set by getMapInfoEsf from the screen corners. If a later projection throws, the values from
     * the last successful run are kept and used.
     */
    private LatLng northeast; // 东北坐标
    private LatLng southwest; // 西南坐标

    private int mRange = 2000;
    private int mCurrentZoom = 0;
    /**
     * The most recently added marker. clearOverlay sets it back to null.
     */
    private Marker mMarkerA;

    private TextImageView rightTitleFontType, tivTitleBarRight;

    private String subwayId;
    private int mScreenW, mScreenH;

    /**
     * Set only by the locate button and reset by onReceiveLocation after it moves the map, so a
     * fix that arrives while it is false changes nothing.
     */
    private Boolean isPostioning = false;


    private SearchParamHouse mSearchParam = new SearchParamHouse();


    /**
     * Filter options cached in AppConfig and handed to SelectDialog when the right title-bar
     * button is tapped.
     */
    AllFiltrateModel filtrateModel;

    /**
     * Markers, server results and the zoom handler are all compared against this value. It is 2
     * for stations at zoom 17 or less and 6 for houses above 17.
     */
    private int tipType = 2;  // 当前级别   2  6  级别
    /**
     * Holds the last list passed to showMetroStation. While it is null, zooming back out asks the
     * server for the stations again instead of redrawing them.
     */
    private List<SubwayStationModel> subwayStationModelList;  //地铁站

    private String metroName = "";

    /**
     * Handles the title-bar buttons and the reset and locate buttons that initviews registers.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_title_bar_left:
                    finish();
                    break;
                case R.id.tiv_title_bar_right:
                    SelectDialog.getInstance().getTest(MetroActivity.this, filtrateModel.getMapHouseMoreAppVoList());
                    break;
                case R.id.amf_reset_tv:      //重置
                    // Reset goes back to the station level with empty filters. It clears every
                    // overlay, redraws the bus line, zooms to 12 and geocodes the city again, and
                    // onGetGeoCodeResult then centres the map.
                    tipType = 2;
                    mFiltrateMode = new MapFiltrateMode();
                    rightTitleFontType.setVisibility(View.GONE);
                    mBaiduMap.clear();
                    searchNextBusline();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory
                            .newMapStatus(new MapStatus.Builder().zoom(12).build()));
                    mSearch.geocode(new GeoCodeOption().city(
                            ToolUtils.getCity(MetroActivity.this)).address(ToolUtils.getCity(MetroActivity.this)));
                    break;
                case R.id.amf_dw_tv:  //定位
                    // Arms the flag and requests a fix. The move happens when that fix arrives.
                    isPostioning = true;
                    mLocClient.requestLocation();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metro);
        // initHttp creates homepgaeManages and initviews reads subwayId, and both must happen
        // before the station request below.
        initHttp();

        initviews();

        //获取地铁站 信息
        homepgaeManages.getSubwayStation(subwayId);

    }


    @Override
    public void onResume() {
        // Passes the activity lifecycle on to MapView. onPause and onDestroy do the same.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // mBusLineSearch is created only when searchNextBusline has no cached result, so it can
        // still be null here.
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        mSearch.destroy();
        mPoiSearch.destroy();
        if (mBusLineSearch != null) {
            mBusLineSearch.destroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    private void getScreenParams() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenW = metrics.widthPixels;
        mScreenH = metrics.heightPixels;
    }


    /**
     * Reads the extras and wires the title bar, the map and its listeners. It then starts two
     * async requests: a geocode of the city, answered in onGetGeoCodeResult, and a POI search for
     * the line title, answered in onGetPoiResult.
     */
    private void initviews() {
        setBackIcon();
        getScreenParams();

        subwayId = getIntent().getStringExtra(METRO_ID);
        metroName = getIntent().getStringExtra(METRO_TITLE);

        setTitle(metroName);

        // Stays hidden at the station level. A station tap or a zoom above 17 shows it, and a zoom
        // back to 17 or below or a reset hides it again.
        rightTitleFontType = getRightTitleFontType("_");
        rightTitleFontType.setVisibility(View.GONE);
        rightTitleFontType.setOnClickListener(clickListener);


        tivTitleBarRight = (TextImageView) findViewById(R.id.tiv_title_bar_right);
        tivTitleBarRight.setTypeface(DJLUtils.getFontFace(this));
        tivTitleBarRight.setOnClickListener(clickListener);
        // 获取 缓存 更多筛选数据
        filtrateModel = AppConfig.getInstance().getmAllFiltrate();
        // SelectDialog is a shared singleton, so this registration is what routes filter
        // confirmations back to this screen.
        SelectDialog.getInstance().setOnConfirmClickListener(confirmClickListener);


        findViewById(R.id.amf_reset_tv).setOnClickListener(clickListener); // 重置
        findViewById(R.id.amf_dw_tv).setOnClickListener(clickListener); // 定位
        findViewById(R.id.amf_zb_tv).setOnClickListener(clickListener); // 周边找房
        mMapView = (MapView) findViewById(R.id.amf_mv);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // At the end of each pan or zoom this listener decides the level and what to load.
        mBaiduMap.setOnMapStatusChangeListener(statuschange_listener);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // 设置地图等级
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(12).build()));
        // 搜索
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // 定位开始
        mBaiduMap.setMyLocationEnabled(true);
        // 获取定位仪器
        getInstrument();
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LogUtils.showTest("地图初始化完成 =======");
            }
        });

        mBaiduMap.setOnMapRenderCallbadk(new BaiduMap.OnMapRenderCallback() {
            @Override
            public void onMapRenderFinished() {
                LogUtils.showTest("地图渲染完成 =======");
            }
        });
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(12).build()));

        // The city name is passed as both the city and the address, so the geocode result is the
        // city's own location.
        mSearch.geocode(new GeoCodeOption().city(
                ToolUtils.getCity(MetroActivity.this)).address(ToolUtils.getCity(MetroActivity.this)));

        // Line stops are found by the POI search on the line title. Their uids then drive
        // searchNextBusline.
        getSeekMetro();
    }


    /**
     * Searches POIs in the current city by the line title. onGetPoiResult takes the uid of each
     * result as a candidate bus line.
     */
    private void getSeekMetro() {

        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(ToolUtils.getCity(MetroActivity.this))
                .keyword(metroName)
        );

    }


    /**
     * 得到百度定位
     */
    private LocationClient mLocClient;

    /**
     * Sets up the location client with GPS on, starts it and asks for one fix. Fixes only move the
     * map while isPostioning is true.
     */
    private void getInstrument() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间
        option.setScanSpan(0);

        mLocClient.setLocOption(option);
        // 开启定位
        mLocClient.start();
        // 尝试再请求一次
        mLocClient.requestLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    // 地图加载获取信息
    private void getMapInfoEsf() {
        // targetScreen is the map centre in screen pixels, so doubling it gives the full map size.
        // For example, a centre of (540, 800) gives a bottom-left corner of (0, 1600) that becomes
        // southwest and a top-right corner of (1080, 0) that becomes northeast. Any exception is
        // swallowed and the earlier bounds remain.
        try {
            int width = mBaiduMap.getMapStatus().targetScreen.x;// 地图一半的宽
            int height = mBaiduMap.getMapStatus().targetScreen.y * 2;// 地图高度
            Point swPoint = new Point(0, height);
            Point nePoint = new Point(width * 2, 0);
            southwest = mBaiduMap.getProjection().fromScreenLocation(swPoint);
            northeast = mBaiduMap.getProjection().fromScreenLocation(nePoint);

            mCurrentZoom = (int) Math.floor(mBaiduMap.getMapStatus().zoom);

        } catch (Exception e) {

        }

        Map<String, String> param = new HashMap<>();

        // Returns without a request only if no bounds have ever been obtained.
        if (northeast == null || southwest == null) {
            return;
        }

        // The pattern always prints six decimals, so 116.4 becomes "116.400000". "first" is the
        // southwest corner and "second" the northeast, each written as longitude,latitude.
        DecimalFormat decimalFormat = new DecimalFormat("###.000000");// 构造方法的字符格式这里如果小数不足6位,会以0补足.
        param.put("first", decimalFormat.format(southwest.longitude) + "," + decimalFormat.format(southwest.latitude));
        param.put("second", decimalFormat.format(northeast.longitude) + "," + decimalFormat.format(northeast.latitude));
        // The filters are sent only at the house level, above zoom 17. At 17 or less, empty
        // strings are sent for all three.
        if ((int) Math.floor(mBaiduMap.getMapStatus().zoom) > 17) {
            param.put("saletotal", mFiltrateMode.getSaletotal());
            param.put("builtArea", mFiltrateMode.getBuiltArea());
            param.put("fang", mFiltrateMode.getFang());
        } else {
            param.put("saletotal", "");
            param.put("builtArea", "");
            param.put("fang", "");
        }

        //  请求 小区信息
        homepgaeManages.getSubwayStationHouse(param);


    }


    /**
     * 地址 解析回调
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error only shows a toast. On success the tracked marker list is
        // emptied without removing markers from the map, and the city icon is placed at zIndex 99,
        // above the markers (15) and the location icon (9).
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MetroActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
        } else {

            markerList.clear();

            // 定位图标
            OverlayOptions options = new MarkerOptions()
                    .zIndex(99)
                    .position(result.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_location));
            mBaiduMap.addOverlay(options);

            try {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            } catch (Exception e) {

            }

            if (subwayStationModelList == null) {
                showMetroStation(subwayStationModelList);
            } else {
                homepgaeManages.getSubwayStation(subwayId);
            }

        }
    }

    /**
     * 清除所有Overlay
     */
    public void clearOverlay(View view) {
        // Locks markerList, so a call made while a drawing thread runs waits for that thread to
        // finish. mBaiduMap.clear removes every overlay, including the bus line and the location
        // icons, so the bus line is drawn again at once. The view argument is not read, and
        // callers pass null.
        synchronized (markerList) {
            mBaiduMap.clear();
            mMarkerA = null;
            markerList.clear();
            // 当前公交路线
            searchNextBusline();
        }
    }

    /**
     * @param level  级别
     * @param title  标识
     * @param entity 文字
     * @return
     */
    private View getView(String level, String title, String entity) {
        // A level of "2" uses layout_map_1 and any other level uses layout_map_2. The second text
        // is hidden when entity is empty, which happens for houses (""), while stations pass a
        // count such as "12套".
        View sView;
        if (level.equals("2")) {
            sView = View.inflate(this, R.layout.layout_map_1, null);
        } else {
            sView = View.inflate(this, R.layout.layout_map_2, null);
        }
        ViewHolder holder = new ViewHolder();
        holder.tv_1 = (TextView) sView.findViewById(R.id.lm_name_tv);
        holder.tv_2 = (TextView) sView.findViewById(R.id.lm_count_tv);
        sView.setTag(holder);

        // 设置文本
        holder.tv_1.setText(title);
        if (TextUtils.isEmpty(entity)) {
            holder.tv_2.setVisibility(View.GONE);
        } else {
            holder.tv_2.setText(entity);
            holder.tv_2.setVisibility(View.VISIBLE);
        }

        return sView;
    }


    /**
     * Holds the markers drawn at the current level, each carrying an "ID" in its extra info. It is
     * used to skip houses already shown and is the lock shared by the drawing threads and
     * clearOverlay.
     */
    private List<Marker> markerList = new ArrayList<>();

    /**
     * The latest drawing thread started by initOverlay or showMetroStation.
     */
    private Thread thread;

    /**
     * The level whose markers are on the map now. When it differs from tipType, the next draw
     * clears the map first.
     */
    private int showTipType = 2;  // 已显示的级别

    /**
     * 地图中显示坐标范围内的小区位置标记
     *
     * @param mMapArea
     */
    public void initOverlay(List<MapSecondHandHouseModel> mMapArea) {
        // 当前公交路线
        searchNextBusline();

        LogUtils.showTest("标记点长度   ========= " + markerList.size());

        // The previous drawing thread is interrupted and dropped, but it never checks the
        // interrupt: the new one waits on markerList until it has ended.
        if (thread != null) {
            thread.interrupt();

            thread = null;
        }

        // After a level change, the old level's markers are removed before the new ones are drawn.
        if (showTipType != tipType) {
            clearOverlay(null);
            showTipType = tipType;
            markerList.clear();
        }


        // searchNextBusline makes the bus line overlay the marker click listener, so the marker
        // listener is set back after it.
        mBaiduMap.setOnMarkerClickListener(markerclick_listener);

        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (markerList) {
                    // The caller's list becomes mMapArea and is pruned in place below.
                    MetroActivity.this.mMapArea = mMapArea;
                    //清空标记

                    if (markerList.size() >= 200) {
                        clearOverlay(null);
                        markerList.clear();
                        mBaiduMap.setOnMarkerClickListener(markerclick_listener);
                    }

                    // Removes from the incoming list each model whose data id matches a drawn
                    // marker's "ID", and j-- keeps the item that slides into slot j from being
                    // skipped. For example, with drawn ids {A} the list [A, B] becomes [B].
                    LogUtils.showTest("总个数 =================== " + MetroActivity.this.mMapArea.size());

                    // 去掉已显示的标记
                    for (int i = 0; i < markerList.size(); i++) {
                        Marker marker = markerList.get(i);

                        for (int j = 0; j < MetroActivity.this.mMapArea.size(); j++) {
                            MapSecondHandHouseModel model = MetroActivity.this.mMapArea.get(j);
                            if (TextUtils.equals((String) marker.getExtraInfo().get("ID"), model.getDataId())) {
                                MetroActivity.this.mMapArea.remove(j);
                                j--;
                            }
                        }
                    }

                    LogUtils.showTest("总加载个数 ======== " + MetroActivity.this.mMapArea.size());

                    int len = MetroActivity.this.mMapArea.size();
                    for (int i = 0; i < len; i++) {
                        // 标识显示名称
                        MapSecondHandHouseModel model = MetroActivity.this.mMapArea.get(i);
                        // A model is skipped when its sale count is empty or "0" or its position
                        // is empty.
                        if (TextUtils.isEmpty(model.getSaleCount()) || TextUtils.equals(model.getSaleCount(), "0"))
                            continue;
                        String position = model.getPosition();
                        if (TextUtils.isEmpty(position)) {
                            continue;
                        }
                        // The position is "longitude latitude" split on one space. For example,
                        // "116.404 39.915" becomes LatLng(39.915, 116.404), parsed through Float.
                        String[] strings = position.split(" ");
                        LatLng llA = new LatLng(Float.valueOf(strings[1]), Float.valueOf(strings[0]));

                        // The label reads key, price and then the count. For example, key "Name",
                        // price "300" and count 12 give "Name 300 (12套)", and an empty price
                        // leaves only a double space.
                        String s = model.getBuildPrice();

                        if (TextUtils.isEmpty(s)) {
                            s = "";
                        }

                        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(getView(model.getTipType(),
                                model.getKey() + " " + s + " (" + model.getSaleCount() + "套)", ""));
                        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bd).zIndex(15).draggable(false);

                        int width = mBaiduMap.getMapStatus().targetScreen.x;// 地图一半的宽

                        int height = mBaiduMap.getMapStatus().targetScreen.y * 2;// 地图高度
                        Point swPoint = new Point(0, height);
                        Point nePoint = new Point(width * 2, 0);
                        mBaiduMap.getProjection().fromScreenLocation(swPoint);
                        mBaiduMap.getProjection().fromScreenLocation(nePoint);
                        Double.parseDouble(strings[0]);
                        Double.parseDouble(strings[1]);

                        // 级别 不同 标记不同位置 显示
                        if (TextUtils.equals(model.getTipType(), "" + tipType)) {
                            // Reached only when the model's level string equals the current
                            // tipType, so houses of another level are never drawn.
                            // markerclick_listener reads the bundle keys ID, TEXT1, PX, PY and
                            // LEVEL.
                            Bundle bundle = new Bundle();

                            bundle.putString("ID", model.getDataId());
                            bundle.putString("MSGLIST", model.getMsgList());
                            bundle.putString("TEXT1", model.getKey());
                            bundle.putString("TEXT2", model.getBuildPrice());

                            bundle.putString("PX", strings[0]);
                            bundle.putString("PY", strings[1]);
                            bundle.putString("LEVEL", model.getTipType());

                            ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
                            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);

                            mMarkerA.setExtraInfo(bundle);


                            markerList.add(mMarkerA);

                        }

                    }
                }
            }
        };

        thread.start();


    }

    /**
     * Follows the same clear-and-draw steps as initOverlay, but it does not prune against
     * markerList, has no 200-marker limit and does not redraw the bus line. The list is stored
     * before the thread starts, so a later zoom-out can redraw it without a request.
     */
    public void showMetroStation(List<SubwayStationModel> subwayStationModels) {

        LogUtils.showTest("标记点长度   ========= " + markerList.size());

        if (thread != null) {
            thread.interrupt();

            thread = null;
        }

        if (showTipType != tipType) {
            clearOverlay(null);
            showTipType = tipType;
            markerList.clear();
        }


        this.subwayStationModelList = subwayStationModels;


        // Set back here for the same reason as in initOverlay.
        mBaiduMap.setOnMarkerClickListener(markerclick_listener);

        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (markerList) {

                    if (subwayStationModels != null) {
                        int len = subwayStationModels.size();
                        for (int i = 0; i < len; i++) {
                            // 标识显示名称
                            SubwayStationModel model = subwayStationModels.get(i);
                            String position = model.getPosition();
                            if (TextUtils.isEmpty(model.getSaleCount()) || TextUtils.equals(model.getSaleCount(), "0") || TextUtils.isEmpty(position)) {
                                continue;
                            }
                            String[] strings = position.split(" ");
                            LatLng llA = new LatLng(Float.valueOf(strings[1]), Float.valueOf(strings[0]));

                            // Stations always use the level-2 layout, with the count shown in the
                            // second text, for example "12套".
                            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(getView("2", model.getKey(), model.getSaleCount() + "套"));
                            MarkerOptions ooA = new MarkerOptions().position(llA).icon(bd).zIndex(15).draggable(false);

                            // 级别 不同 标记不同位置 显示
                            if (TextUtils.equals("2", "" + tipType)) {
                                // tipType is read when the thread runs, so if it has become 6 by
                                // then, no station marker is added.
                                Bundle bundle = new Bundle();

                                bundle.putString("ID", model.getDataId());

                                bundle.putString("PX", strings[0]);
                                bundle.putString("PY", strings[1]);
                                // Station bundles carry no TEXT1 because a LEVEL of "2" takes the
                                // zoom branch in markerclick_listener.
                                bundle.putString("LEVEL", "2");

                                ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
                                mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);

                                mMarkerA.setExtraInfo(bundle);


                                markerList.add(mMarkerA);

                            }

                        }
                    }
                }
            }
        };

        thread.start();


    }


    /**
     * 覆盖物点击事件
     */
    BaiduMap.OnMarkerClickListener markerclick_listener = new BaiduMap.OnMarkerClickListener() {
        // Returns false in every case. Only markers carrying a PY extra are handled, which means
        // the markers from initOverlay and showMetroStation. The location and city icons have no
        // extra info.
        @Override
        public boolean onMarkerClick(final Marker marker) {

            if (marker == null) {
                return false;
            }

            if ((marker.getExtraInfo() != null) && (marker.getExtraInfo().get("PY")) != null) {

                ptCenter = new LatLng(Float.valueOf(marker.getExtraInfo().get("PY").toString()),
                        Float.valueOf(marker.getExtraInfo().get("PX").toString()));

                LogUtils.showTest("点击坐标  ===== " + marker.getExtraInfo().get("PY").toString() + "  " +
                        marker.getExtraInfo().get("PX").toString());


                // A station tap zooms to 18 and then centres on it. Because floor(18) is above 17,
                // this is the house level, so tipType becomes 6 and the houses inside the new
                // bounds are loaded on a new thread.
                if (TextUtils.equals(marker.getExtraInfo().get("LEVEL").toString(), "2")) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory
                            .newMapStatus(new MapStatus.Builder().zoom(18).build()));
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory
                            .newLatLng(ptCenter));

                    tipType = 6;
                    rightTitleFontType.setVisibility(View.VISIBLE);

                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            getMapInfoEsf();
                        }
                    }.start();


                } else {

                    // Any other level opens the list screen with KEYWORDS "6,<id>", so id 88 gives
                    // "6,88", together with the marker's TEXT1 and the labels chosen in the filter
                    // dialog.
                    Intent intent = new Intent(MetroActivity.this, MapFindListActivity.class);
                    intent.putExtra("KEYWORDS", "6," + marker.getExtraInfo().get("ID").toString());
                    intent.putExtra("TITLE", marker.getExtraInfo().get("TEXT1").toString());
                    intent.putExtra("FILTRSTE_MODE", subInfoLists);
                    startActivity(intent);

                }


            }


            return false;
        }
    };

    /**
     * 地图状态变化监听
     */
    BaiduMap.OnMapStatusChangeListener statuschange_listener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            LogUtils.showTest("当前地图改变开始-------------");
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            LogUtils.showTest("当前地图改变开始-------------222");
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            LogUtils.showTest("当前地图改变正在-------------222");
        }

        // Uses floor(zoom), so 17.9 still counts as the station level and 18.0 is the first house
        // level. At the house level every pan sends a new bounds request.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            LogUtils.showTest("地图  ================  " + (int) Math.floor(mBaiduMap.getMapStatus().zoom));

            if ((int) Math.floor(mBaiduMap.getMapStatus().zoom) > 17) {
                tipType = 6;  //当前级别 6
                rightTitleFontType.setVisibility(View.VISIBLE);
                getMapInfoEsf();

            } else {
                // Below 18, work is done only when coming back from level 6 or when no stations
                // are stored yet. Stored stations are redrawn, and otherwise they are requested
                // from the server.
                rightTitleFontType.setVisibility(View.GONE);
                if (tipType != 2 || subwayStationModelList == null) {
                    tipType = 2;
                    if (subwayStationModelList != null) {
                        showMetroStation(subwayStationModelList);
                    } else {
                        homepgaeManages.getSubwayStation(subwayId);
                    }
                }

            }
        }
    };


    /**
     * Holds the last tapped marker position or the last located position.
     */
    private LatLng ptCenter;    //搜索区中心点坐标


    /**
     * Holds the current filter values, which getMapInfoEsf sends only above zoom 17. Reset
     * replaces it with an empty one.
     */
    private MapFiltrateMode mFiltrateMode = new MapFiltrateMode();

    /**
     * Holds the labels chosen in the filter dialog. They are rebuilt on each confirmation and
     * passed to the list screen.
     */
    ArrayList<LabelThreeSubModel> subInfoLists = new ArrayList<>();    //子标签


    private OnConfirmClickListener confirmClickListener = new OnConfirmClickListener() {

        @Override
        public void onConfirmClick(ArrayList<LabelClassifySubModel> confirBean) {

            // Each confirmation rebuilds the labels from scratch. Selected items are added with
            // their id set to their index within the group, and a group with no sub-items adds one
            // label holding the group's name.
            if (subInfoLists.size() > 0) {
                subInfoLists.clear();
            }
            for (int i = 0; i < confirBean.size(); i++) {
                StringBuilder sb = new StringBuilder();
                ArrayList<LabelThreeSubModel> labSubBean = confirBean.get(i).getSubInfoList();

                if (labSubBean != null && labSubBean.size() > 0)
                {
                    // When a group has several items, each id is followed by a comma, so ids 1 and
                    // 3 give "1,3,". A single item 5 gives "5".
                    for (int j = 0; j < labSubBean.size(); j++) {
                        if (labSubBean.size() > 1) {
                            sb.append(labSubBean.get(j).getIdStr() + ",");
                        } else {
                            sb.append(labSubBean.get(j).getIdStr());
                        }
                        if (labSubBean.get(j).isSelect()) {
                            LabelThreeSubModel model = labSubBean.get(j);
                            model.setId(j);   // 这个作为显示 标签用
                            subInfoLists.add(model);
                        }

                    }
                } else {
                    subInfoLists.add(new LabelThreeSubModel("", confirBean.get(i).getName()));
                }

                // The group index picks the field: 0 for total price, 1 for area and 2 for room
                // type. Groups past 2 only add labels.
                switch (i) {
                    case 0://总价
                        mFiltrateMode.setSaletotal(sb.toString());
                        break;
                    case 1: //面积
                        mFiltrateMode.setBuiltArea(sb.toString());
                        break;
                    case 2: //房型
                        mFiltrateMode.setFang(sb.toString());
                        break;
                }
            }
            // After closing the dialog, the overlays are cleared and houses are reloaded for the
            // current bounds. The filters only reach that request above zoom 17.
            SelectDialog.getInstance().cancle();
            //清空 数据 标签
            clearOverlay(null);

            getMapInfoEsf();

        }
    };
    /**
     * The position of the next uid to search. It wraps to 0 past the end and only advances until a
     * line result is cached.
     */
    private int busLineIndex = 0;
    private BusLineSearch mBusLineSearch = null;
    private List<String> busLineIDList = new ArrayList<>();
    BusLineOverlay overlay;
    /**
     * Holds the first successful line result. searchNextBusline redraws it instead of searching,
     * and onGetPoiResult clears it.
     */
    private BusLineResult myBusLineResult;

    /**
     * Creates the manager once and binds the callback, and responses are dispatched by URL.
     */
    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onProgress(String url, int progress) {

            }

            @Override
            public void onSuccess(String url, Object obj) {
                switch (url) {
                    case "map/ditieInfo":       //地铁站信息
                        List<MapSecondHandHouseModel> subwayModel = (List<MapSecondHandHouseModel>) obj;
                        // A house list is drawn only if its first element's level matches tipType,
                        // so a response that arrives after a level change is dropped.
                        if (subwayModel != null && subwayModel.size() > 0 && TextUtils.equals(subwayModel.get(0).getTipType(), "" + tipType)) {
                            initOverlay(subwayModel);
                        }
                        break;
                    case "map/ditiezhanList": //地铁线路 站点
                        List<SubwayStationModel> stationModels = (List<SubwayStationModel>) obj;
                        if (stationModels != null && stationModels.size() > 0) {
                            showMetroStation(stationModels);
                        }
                        break;

                }

            }

            @Override
            public void onFailure(String url, Object obj) {
                toast(obj + "");
                switch (url) {
                    case "map/oldMapInfo":       //坐标加载小区
                        break;
                }
            }
        };
        // Kept when it already exists, and bound again to this activity and callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }

    /**
     * POI 搜索回调
     *
     * @param result
     */
    @Override
    public void onGetPoiResult(PoiResult result) {

        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {

            return;
        }

        // The returned POIs' uids replace the candidate list, and the cached line is dropped so
        // that searchNextBusline issues a fresh search. busLineIndex is not reset here.
        busLineIDList.clear();
        myBusLineResult = null;

        //取出公交线路
        for (PoiInfo info : result.getAllPoi()) {
            busLineIDList.add(info.uid);
        }

        searchNextBusline();

    }


    /**
     * Every drawing path calls this, so the bus line stays on the map after clears.
     */
    public void searchNextBusline() {

        if (overlay == null) {
            overlay = new BusLineOverlay(mBaiduMap);
        }
        // This replaces any marker click listener, which is why the drawing methods set theirs
        // again afterwards.
        mBaiduMap.setOnMarkerClickListener(overlay);


        // Once a line is cached, it is redrawn from memory and no new search is made.
        if (myBusLineResult != null) {
            overlay.removeFromMap();
            overlay.setData(myBusLineResult);
            overlay.addToMap();
            return;
        }

        if (mBusLineSearch == null) {
            mBusLineSearch = BusLineSearch.newInstance();
        }
        mBusLineSearch.setOnGetBusLineSearchResultListener(new OnGetBusLineSearchResultListener() {

            @Override
            public void onGetBusLineResult(BusLineResult busLineResult) {


                // A failed search leaves nothing cached and the index already advanced, so the
                // next call tries the next uid.
                if (busLineResult == null || busLineResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                myBusLineResult = busLineResult;

                overlay.removeFromMap();
                overlay.setData(busLineResult);
                overlay.addToMap();
            }
        });

        // Wraps the index around. For example, with 3 uids and an index of 3, uid 0 is searched
        // and the index becomes 1. With no uids the method returns without searching.
        if (busLineIndex >= busLineIDList.size()) {
            busLineIndex = 0;
        }

        if (busLineIndex < 0 || busLineIndex >= busLineIDList.size() || busLineIDList.size() <= 0) {
            return;
        }

        mBusLineSearch.searchBusLine((new BusLineSearchOption().city(ToolUtils.getCity(MetroActivity.this))
                .uid(busLineIDList.get(busLineIndex))));

        busLineIndex++;


    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {

        } else {

        }

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is ignored if it is null or if the map view is gone.
            if (location == null || mMapView == null) {
                return;
            }

            // Acts only after the locate button. Zoom 17 keeps the station level because floor(17)
            // is not above 17, so stored stations are redrawn after the clear.
            if (isPostioning) {
                clearOverlay(null);
                markerList.clear();
                ptCenter = new LatLng(Float.valueOf(location.getLatitude() + ""),
                        Float.valueOf(location.getLongitude() + ""));
                // The zoom is set first and the centre second, which leaves the map at zoom 17
                // centred on the fix.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder().zoom(17).build()));
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLng(ptCenter));

                // 定位图标
                OverlayOptions options = new MarkerOptions()
                        .position(ptCenter)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location))
                        .zIndex(9).draggable(false);
                mBaiduMap.addOverlay(options);
                if (tipType == 2 && subwayStationModelList != null) {
                    showMetroStation(subwayStationModelList);
                }
                isPostioning = false;
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Holds the two text views of a marker view and is attached to it as its tag.
     */
    private static class ViewHolder {
        public TextView tv_1;
        public TextView tv_2;
    }

}
