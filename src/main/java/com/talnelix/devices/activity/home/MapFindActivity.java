/*
 * Shows housing listings as markers on a map, in second-hand mode (mSearchType 1) or new-house
 * mode (2), at a grouping level held in tipType (1, 2 or 6). Each finished pan or zoom picks
 * tipType from the zoom, and getMapInfoEsf turns the visible screen corners into a
 * longitude/latitude box and sends it with the filters in mFiltrateMode. The HTTP callback hands
 * matching responses to initOverlay or setNewHouse. These use a background thread to skip models
 * already drawn and add markers only for points inside the current view at the current level.
 * Marker taps either zoom one level deeper or open a list screen. markerList is shared between the
 * UI thread and the workers, and every change to it happens under its own lock.
 */
package com.talnelix.devices.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.permission.PermissionListener;
import com.talnelix.devices.activity.permission.PermissionsTools;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseFragmentActivity;
import com.talnelix.devices.dialog.SelectDialog;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.interfaces.OnConfirmClickListener;
import com.talnelix.devices.map.PoiOverlay;
import com.talnelix.devices.mode.DistrctSelectEntity;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.SearchParamHouse;
import com.talnelix.devices.mode.home.map.MapNewHouseModel;
import com.talnelix.devices.mode.home.map.MapSecondHandHouseModel;
import com.talnelix.devices.mode.home.map.SubwayLineModel;
import com.talnelix.devices.mode.home.secondhouse.MapFiltrateMode;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.Log;
import com.talnelix.utils.LogUtils;
import com.yanzhenjie.permission.AndPermission;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图找房
 */
public class MapFindActivity extends BaseFragmentActivity implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    /**
     * 地图搜索  key
     */
    public final static String SEARCH_TYPE = "SEARCH_TYPE";
    /**
     * Obtained from mMapView in initviews. Every overlay, projection and camera call goes through
     * it, so it must not be used before onCreate has run.
     */
    private BaiduMap mBaiduMap = null;
    private MapView mMapView = null;
    /**
     * Geocoder created in initviews with this activity as its result listener, so results arrive
     * in onGetGeoCodeResult. It is released in onDestroy.
     */
    private GeoCoder mSearch = null;
    private PoiSearch mPoiSearch = null;
    //定位
    private LocationClient mLocClient;
    /**
     * One listener instance is reused by every LocationClient that getInstrument creates, which
     * lets each old client be unregistered by reference.
     */
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Replaced by the list passed to initOverlay. Models that already have a marker are removed
     * from that same list object, so the caller's list shrinks too.
     */
    private List<MapSecondHandHouseModel> mMapArea=new ArrayList<>();//小区
    private List<MapNewHouseModel> newHouseList=new ArrayList<>();//新房
    private int mRange = 2000;// 查询范围
    /**
     * Floor of the map zoom, e.g. 12.7 becomes 12. It is written by getMapInfoEsf and test.
     */
    private int mCurrentZoom = 0;// 地图比例
    private Boolean isPostioning = false;
    private SearchParamHouse mSearchParam = new SearchParamHouse();
    /**
     * Last visible bounds computed by getMapInfoEsf. They are kept between calls, so if the
     * projection throws, the previous box is sent again.
     */
    private LatLng southwest;
    private LatLng northeast;
    private int mSearchType = 1;//二手房  1      新房 2
    /**
     * Grouping level to request and draw: 1, 2 or 6. It is sent as text with every request, and a
     * response whose first item carries another tip type is discarded in onSuccess.
     */
    private int tipType=1;//地图类型
    //地图请求条件数据模型
    private MapFiltrateMode mFiltrateMode=new MapFiltrateMode();
    private RecyclerView rlNewHouseList;
    private StateLayout secondHandHouseLayout;
    private LinearLayout llListLayout;
    private TextView tvMetro;
    /**
     * Last tapped marker position, or the last located position, as latitude/longitude.
     */
    private LatLng ptCenter;

    /**
     * The MapView must receive the activity's lifecycle calls to resume drawing.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Location is stopped and its listener removed before the search objects and the map view are
     * destroyed. Any exception from the MapView's own destroy is swallowed, so the activity still
     * finishes tearing down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        // Both search objects are created in initviews, which onCreate always runs, so they are
        // non-null here.
        mSearch.destroy();
        mPoiSearch.destroy();
        try {
            mMapView.onDestroy();
        } catch (Exception e) {
        }
    }

    /**
     * Pauses MapView rendering along with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * One listener serves several views and dispatches on the clicked view's id.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Reset empties all eight filter fields, not just the ones for the current mode.
                // It then reloads the current mode through iniSearchType, clears the dialog's
                // selections and sets zoom 12 once more.
                case R.id.amf_reset_tv://重置
                    mFiltrateMode.setSaletotal("");
                    mFiltrateMode.setBuiltArea("");
                    mFiltrateMode.setFang("");
                    mFiltrateMode.setPropertyType("");
                    mFiltrateMode.setRoom("");
                    mFiltrateMode.setCharacteristic("");
                    mFiltrateMode.setSellOut("");
                    mFiltrateMode.setTotalPrice("");
                    iniSearchType(mSearchType);
                    SelectDialog.getInstance().clear();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(12).build()));
                    break;
                case R.id.amf_dw_tv://定位
                    // Location starts only after the permission check in requestPermissionArray
                    // succeeds.
                    requestPermissionArray(PERMISSIONS_STORAGE);
                    break;
                case R.id.tv_second_hand_house:
                    // Switching runs only when the mode actually changes, so tapping the tab that
                    // is already active keeps the markers and filters as they are.
                    if(mSearchType!=1){
                        iniSearchType(1);
                    }
                    break;
                case R.id.tv_new_house:
                    if(mSearchType!=2){
                        iniSearchType(2);
                    }
                    break;
                case R.id.tv_metro:
                    shouwMetro();
                    break;
                // Opens the filter dialog with the condition list for the current mode, taken from
                // filtrateModel. The user's choice comes back through confirmClickListener.
                case R.id.tiv_title_bar_right:
                    if(mSearchType==1){
                        SelectDialog.getInstance().getTest(MapFindActivity.this, filtrateModel.getMapHouseMoreAppVoList());
                    }else{
                        SelectDialog.getInstance().getTest(MapFindActivity.this,filtrateModel.getMapNewBuildMoreConditionList());
                    }
                    break;
            }
        }
    };

    //定位权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * 检测权限
     */
    private void requestPermissionArray(String[] permissionID) {
        //检测是否具有某些权限
        boolean flag=AndPermission.hasPermissions(this,permissionID);
        // When both location permissions are already held, location starts right away. Otherwise
        // PermissionsTools asks for them and only onSucceed starts location; cancelling shows a
        // toast and nothing else happens.
        if(flag) {
            getInstrument();
        }else{
            PermissionsTools.setPermissions(this, new PermissionListener() {
                @Override
                public void onSucceed() {
                    getInstrument();
                }

                @Override
                public void onCancel() {
                    toast("您拒绝了定位权限");
                }
            } , permissionID);
        }
    }

    /**
     * Filter button in the title bar. It is VISIBLE in second-hand mode and INVISIBLE in new-house
     * mode, so it keeps its space in the layout.
     */
    private TextImageView tivTitleBarRight;
    /**
     * Filter condition lists for both modes, read from AppConfig in initviews and passed to
     * SelectDialog when the filter button is tapped.
     */
    AllFiltrateModel filtrateModel;

    /**
     * initHttp must run before initviews. initviews ends in iniSearchType, which can start a
     * thread that calls getMapInfoEsf and therefore needs homepgaeManages to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapfind);
        initHttp();
        initviews();
    }

    /**
     * Screen size read once in initviews. In setNewHouse only mScreenH is read, and only into a
     * local.
     */
    private int mScreenW,mScreenH;
    private void initviews() {
        setBackIcon();
        // The right title view gets the shared click listener, so its taps go through the same id
        // dispatch as the other buttons.
        getRightTitleFontType("_").setOnClickListener(clickListener);
        tivTitleBarRight=findViewById(R.id.tiv_title_bar_right);
        filtrateModel=AppConfig.getInstance().getmAllFiltrate();
        // SelectDialog is a singleton, so this call replaces whatever confirm listener it held
        // with this activity's.
        SelectDialog.getInstance().setOnConfirmClickListener(confirmClickListener);
        mScreenW = ScreenUtils.getScreenWidth(this);
        mScreenH = ScreenUtils.getScreenHeight(this);
        //二手房和新房
        tvSecondHandHouse=findViewById(R.id.tv_second_hand_house);
        tvSecondHandHouse.setOnClickListener(clickListener);
        ivSecondHandHouse=findViewById(R.id.iv_second_hand_house);
        tvNewHouse=findViewById(R.id.tv_new_house);
        tvNewHouse.setOnClickListener(clickListener);
        ivNewHouse=findViewById(R.id.iv_new_house);
        findViewById(R.id.amf_reset_tv).setOnClickListener(clickListener);// 重置按钮
        // 位置
        findViewById(R.id.amf_dw_tv).setOnClickListener(clickListener);
        findViewById(R.id.amf_zb_tv).setOnClickListener(clickListener);
        tvMetro=findViewById(R.id.tv_metro);
        tvMetro.setOnClickListener(clickListener);
        llListLayout=findViewById(R.id.ll_list_layout);
        secondHandHouseLayout=findViewById(R.id.second_hand_house_layout);
        secondHandHouseLayout.showContentView();
        rlNewHouseList=findViewById(R.id.rl_new_house_list);
        // New-house list laid out as a horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlNewHouseList.setLayoutManager(layoutManager);
        //地图初始化
        mMapView =  findViewById(R.id.amf_mv);
        mMapView.showZoomControls(false);//不显示 放大缩小按钮
        mBaiduMap = mMapView.getMap();
        //地图设置 不可旋转
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        //设置 地图监听
        mBaiduMap.setOnMapStatusChangeListener(statuschange_listener);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // Starts at zoom 12 before any location or city centre is applied.
        MapStatus ms = new MapStatus.Builder().zoom(12).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));


        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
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
        // The SEARCH_TYPE extra picks the starting mode and defaults to 1. This must come after
        // every findViewById above, because iniSearchType recolours those views.
        iniSearchType(getIntent().getIntExtra(SEARCH_TYPE,1));
    }

    /**
     * Restarts location from scratch. Any previous client is unregistered and stopped first, so
     * only one client ever delivers to myListener.
     */
    private void getInstrument() {
        // 开启定位
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 0 asks the location SDK for a single fix instead of periodic updates.
        // MyLocationListenner therefore recentres the map once per tap.
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Asks for the location now instead of waiting for the client's first scheduled result.
        mLocClient.requestLocation();
    }

    /**
     * For request code 101 the location permissions are checked again, and location starts only if
     * they are now granted. Every other request code is ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==101){
            boolean flag=AndPermission.hasPermissions(this,PERMISSIONS_STORAGE);
            if(flag){
                getInstrument();
            }
        }
    }

    private TextView tvSecondHandHouse,tvNewHouse;
    private ImageView ivSecondHandHouse,ivNewHouse;

    /**
     * 筛选类型
     * @param type
     * 1  二手房筛选数据
     * 2  新房筛选数据
     */
    private void iniSearchType(int type){
        // Resets the level to the coarsest, 1, and forgets the drawn markers under the markerList
        // lock. The overlays themselves are removed only by the mBaiduMap.clear below, which runs
        // only when a city position is available.
        mSearchType=type;
        tipType=1;
        synchronized (markerList) { markerList.clear(); }
        // Only the filters belonging to the mode being entered are emptied. Second-hand uses
        // saletotal, builtArea and fang; new-house uses the other five. The metro button is hidden
        // in both modes until initOverlay shows it.
        if(type==1){
            //清空筛选条件
            tvSecondHandHouse.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            ivSecondHandHouse.setBackgroundColor(getResources().getColor(R.color.djl_theme_content_color));
            tvNewHouse.setTextColor(getResources().getColor(R.color.djl_black));
            ivNewHouse.setBackgroundColor(getResources().getColor(R.color.djl_theme_color));
            mFiltrateMode.setSaletotal("");
            mFiltrateMode.setBuiltArea("");
            mFiltrateMode.setFang("");
            tivTitleBarRight.setVisibility(View.VISIBLE);
            tvMetro.setVisibility(View.GONE);
        }else{
            tvSecondHandHouse.setTextColor(getResources().getColor(R.color.djl_black));
            ivSecondHandHouse.setBackgroundColor(getResources().getColor(R.color.djl_theme_color));
            tvNewHouse.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            ivNewHouse.setBackgroundColor(getResources().getColor(R.color.djl_theme_content_color));
            mFiltrateMode.setPropertyType("");
            mFiltrateMode.setRoom("");
            mFiltrateMode.setCharacteristic("");
            mFiltrateMode.setSellOut("");
            mFiltrateMode.setTotalPrice("");
            tivTitleBarRight.setVisibility(View.INVISIBLE);
            tvMetro.setVisibility(View.GONE);
        }
        MapStatus ms = new MapStatus.Builder().zoom(12).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        // The city position is a "longitude,latitude" text, so arr[0] is longitude and arr[1] is
        // latitude. When it is empty, no pin is placed and no request is made.
        String ptCenter =  AppConfig.getInstance().getCityPosition(this);
        Log.e("============","地图  ====   "+ptCenter);
        if(!TextUtils.isEmpty(ptCenter)){
            String [] arr = ptCenter.split(",");
            // With fewer than two comma-separated parts the method returns after zooming, without
            // a pin or a request.
            if (arr == null || arr.length < 2){
                return;
            }
            // The parts go through Float.valueOf, so they keep about seven significant digits.
            // Text that is not a number throws NumberFormatException.
            LatLng llCenter = new LatLng(Float.valueOf(arr[1]), Float.valueOf(arr[0]));
            // Removes every overlay, including markers from the other mode. markerList was emptied
            // above, so the two stay in step.
            mBaiduMap.clear();
            MarkerOptions DMOptions = new MarkerOptions().zIndex(99)
                    .position(llCenter)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(
                            R.mipmap.map_icon_location) );
            mBaiduMap.addOverlay(DMOptions);
            // 根据 和范围 画圈   并根据圈内数据   画地图
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(llCenter));
            // The first load of the activity waits 500 ms so the camera moves above have taken
            // effect before getMapInfoEsf reads the screen corners. count is set to 1 and never
            // reset, so later loads here and in onGetGeoCodeResult do not wait.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    if(count==0){
                        count=1;
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    getMapInfoEsf();// 查询地图数据
                }
            }.start();
        }
    }

    /**
     * 获取地图上小区数据请求
     */
    private void getMapInfoEsf(){
        // Sends the current level as text, e.g. tipType 2 becomes "2".
        mFiltrateMode.setTipType(tipType+"");
        try{
            // targetScreen is the screen point of the map centre, and doubling it gives the full
            // size. A centre at (540, 900) yields a bottom-left of (0, 1800) and a top-right of
            // (1080, 0), which are then projected to southwest and northeast.
            int mapHalfWidth =  mBaiduMap.getMapStatus().targetScreen.x;
            int mapHalfHeight =  mBaiduMap.getMapStatus().targetScreen.y;
            Point pt_TopLeft = new Point(0,
                    mapHalfHeight * 2);	//坐标转换
            Point pt_ButtomRight = new Point(mapHalfWidth * 2, 0);   //坐标转换
            southwest = mBaiduMap.getProjection().fromScreenLocation(pt_TopLeft); //左下角屏幕坐标转地图经纬度
            northeast = mBaiduMap.getProjection().fromScreenLocation(pt_ButtomRight);  //右上角屏幕坐标转地图经纬度
            mCurrentZoom = (int) Math.floor(mBaiduMap.getMapStatus().zoom);//地图比例
        }catch (Exception e){

        }
        // If the projection failed, the bounds from the previous call are used. If it has never
        // succeeded, no request is sent.
        if(northeast!=null&&southwest!=null){
            // Each corner is written as "longitude,latitude" with six decimals. For example, 116.4
            // and 39.9 become "116.400000,39.900000".
            DecimalFormat df = new DecimalFormat("###.000000");
            mFiltrateMode.setFirst(df.format(southwest.longitude)+","+df.format(southwest.latitude));
            mFiltrateMode.setSecond(df.format(northeast.longitude)+","+df.format(northeast.latitude));
            // The mode picks the endpoint. Results come back asynchronously to
            // requestCallback.onSuccess, keyed by "map/oldMapInfo" or "map/newMapInfo".
            if(mSearchType==1){
                homepgaeManages.getMapSecondHandHouse(mFiltrateMode);
            }else{
                homepgaeManages.getMapNewHouse(mFiltrateMode);
            }
        }
    }

    /**
     * A null result or any error code shows a toast and leaves the map untouched. A success drops
     * a pin at the found point, centres on it and loads listings the same way iniSearchType does.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapFindActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        mBaiduMap.clear();

        MarkerOptions DMOptions = new MarkerOptions().zIndex(99)
                .position(geoCodeResult.getLocation())
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(
                        R.mipmap.map_icon_location) );
        mBaiduMap.addOverlay(DMOptions);
        try{
            // A failure while moving the camera is swallowed, so the load below still runs with
            // whatever bounds the map then has.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation()));
        }catch (Exception e){
        }
        new Thread(){
            @Override
            public void run() {
                super.run();
                if(count==0){
                    count=1;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                getMapInfoEsf();// 查询地图数据
            }
        }.start();
    }

    /**
     * Reverse geocoding results are ignored.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    /**
     * Removes every overlay, including location pins, and forgets the drawn markers. It is also
     * called while the markerList lock is held, which works because Java monitors are reentrant.
     * The View argument is not read, so callers pass null.
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
        mMarkerA =null;
        synchronized (markerList) { markerList.clear(); }
    }

    /**
     * 生成图标
     * @param type
     * @param name
     * @param price
     * @return
     */
    private View getView(String type,String name,String price){
        // Types "1" and "2" use the first marker layout and every other type uses the second. type
        // must not be null, since equals is called on it. An empty price hides the second text, so
        // a level-6 second-hand marker shows a single line.
        View view;
        if(type.equals("1")||type.equals("2")){
            view = View.inflate(this, R.layout.layout_map_1, null);
        }else{
            view = View.inflate(this, R.layout.layout_map_2, null);
        }
        // The view is always freshly inflated; the holder only gives direct access to its two text
        // views.
        ViewHolder holder=new ViewHolder();
        holder.tv_1=view.findViewById(R.id.lm_name_tv);
        holder.tv_2=view.findViewById(R.id.lm_count_tv);
        view.setTag(holder);
        holder.tv_1.setText(name);
        if(TextUtils.isEmpty(price)){
            holder.tv_2.setVisibility(View.GONE);
        }else{
            holder.tv_2.setText(price);
            holder.tv_2.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /** 设置图片 点击监听 */
    public void initOverlay(List<MapSecondHandHouseModel> mMapAreaLists) {
        // Draws second-hand markers from one response. The UI thread only prepares state, and a
        // background thread builds the markers.
        LogUtils.showTest("标记点长度   ========= "+markerList.size());
        // The previous worker is not interrupted here; only the reference is dropped. Both workers
        // take the markerList lock for their whole run, so their passes happen one after the
        // other.
        if(thread!=null){
            thread=null;
        }
        // When the mode or level differs from what the current markers were drawn for, the map is
        // wiped and the new pair recorded. For example, zooming from 14 to 15 moves tipType from 1
        // to 2, and the level-1 markers are cleared before level-2 ones are added.
        if(showMSearchType!=mSearchType||showTipType!=tipType){
            clearOverlay(null);
            showMSearchType=mSearchType;   // 显示类型
            showTipType=tipType;   // 显示大小
        }
        // Reinstalled on every draw, because onGetPoiResult can replace the marker click listener
        // with a POI overlay.
        mBaiduMap.setOnMarkerClickListener(markerclick_listener);
        thread=new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized(markerList){
                    mMapArea=mMapAreaLists;
                    // Once 200 markers are on the map, everything is wiped and this batch is drawn
                    // from scratch.
                    if(markerList.size()>=200){
                        clearOverlay(null);    // 清除覆盖物
                    }
                    // 先去除所有   然后加上新  生成数据
                    List<MapSecondHandHouseModel> deleteList=new ArrayList<>();
                    List<MapSecondHandHouseModel>  tempList=new ArrayList<>();
                    LogUtils.showTest("总个数 =================== "+mMapArea.size());
                    // Drops each incoming model whose dataId matches the ID stored in an existing
                    // marker. With markers for A and B and a response of A, C and D, only C and D
                    // are drawn. After a remove, j-- keeps the index on the element that moved
                    // into that slot.
                    for(int i=0;i<markerList.size();i++){
                        Marker mark=markerList.get(i);
                        for(int j=0;j<mMapArea.size();j++){
                            MapSecondHandHouseModel model=mMapArea.get(j);
                            if(TextUtils.equals((String) mark.getExtraInfo().get("ID"),model.getDataId())){
                                mMapArea.remove(j);
                                j--;
                                continue;
                            }
                        }
                    }
                    LogUtils.showTest("总加载个数 ======== "+mMapArea.size());
                    for(int i=0;i<mMapArea.size();i++){
                        final MapSecondHandHouseModel model=mMapArea.get(i);
                        String  LatLngText=model.getPosition();
                        // Entries without a position, or with an empty or "0" sale count, get no
                        // marker.
                        if (!TextUtils.isEmpty(model.getSaleCount())&&!TextUtils.equals(model.getSaleCount(),"0")&&!TextUtils.isEmpty(LatLngText)) {
                            // The position is "longitude latitude" separated by a space, so index
                            // 1 is latitude and index 0 is longitude.
                            String [] LatLngTexts= LatLngText.split(" ");
                            LatLng latLng=new LatLng(Float.valueOf(LatLngTexts[1]),Float.valueOf(LatLngTexts[0]));
                            View view;
                            // Level 6 packs name, price and count into one line and leaves the
                            // price slot empty. Key "Garden", price "52000" and count "12" give
                            // "Garden 52000 (12套)". Other levels show the name with the price
                            // below it.
                            if(TextUtils.equals(model.getTipType(),"6")){
                                String buildPrice=model.getBuildPrice();
                                if(TextUtils.isEmpty(buildPrice)){
                                    buildPrice="";
                                }
                                view=  getView(model.getTipType(),model.getKey()+" "+buildPrice+" ("+model.getSaleCount()+"套)","");
                            }else{
                                String buildPrice=model.getBuildPrice();
                                view=  getView(model.getTipType(),model.getKey(),buildPrice);
                            }
                            // 添加中间   生成Bitmap   标识
                            BitmapDescriptor  iconfrom = BitmapDescriptorFactory.fromView(view);
                            //构建MarkerOption，用于在地图上添加Marker
                            MarkerOptions DMOptions = new MarkerOptions()
                                    .position(latLng).icon(iconfrom)
                                    .draggable(false)
                                    .zIndex(15);
                            //获取当前地图的中心位置
                            int mapHalfWidth = mBaiduMap.getMapStatus().targetScreen.x;
                            int mapHalfHeight = mBaiduMap.getMapStatus().targetScreen.y;

                            Point pt_TopLeft = new Point(0,
                                    mapHalfHeight * 2);	//坐标转换
                            Point pt_ButtomRight = new Point(mapHalfWidth * 2, 0);   //坐标转换
                            LatLng ll_TopLeft = mBaiduMap.getProjection().fromScreenLocation(pt_TopLeft); //左下角屏幕坐标转地图经纬度
                            LatLng ll_ButtomRight = mBaiduMap.getProjection().fromScreenLocation(pt_ButtomRight);  //右上角屏幕坐标转地图经纬度
                            // 当坐标在展示范围内  添加标记点
                            double itemLatY=Double.parseDouble(LatLngTexts[0]);
                            double itemLongX=Double.parseDouble(LatLngTexts[1]);
                            if(itemLatY>ll_TopLeft.longitude&&itemLongX>ll_TopLeft.latitude&&
                                    itemLatY<ll_ButtomRight.longitude&&itemLongX<ll_ButtomRight.latitude){
                                // 如果  生成  便不用再生
                                if(TextUtils.equals(model.getTipType(),""+tipType)){
                                    // markerclick_listener reads MARKERTYPE, LEVEL, PX, PY, ID and
                                    // TEXT1 from this bundle to decide what a tap does.
                                    Bundle bundle=new Bundle();
                                    bundle.putString("MARKERTYPE",""+mSearchType);
                                    bundle.putString("ID",model.getDataId());
                                    bundle.putString("MSGLIST",model.getMsgList()); // 关联数据集合
                                    bundle.putString("TEXT1",model.getKey()); // 标题
                                    bundle.putString("TEXT2",model.getBuildPrice()); // 详情
                                    bundle.putString("PX",LatLngTexts[0]);
                                    bundle.putString("PY",LatLngTexts[1]);
                                    bundle.putString("LEVEL",model.getTipType());
                                    DMOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
                                    mMarkerA= (Marker) mBaiduMap.addOverlay(DMOptions);
                                    mMarkerA.setExtraInfo(bundle);
                                    markerList.add(mMarkerA);
                                    LogUtils.showTest("加载个数 ===== "+i);
                                }
                            }
                        }
                    }
                }
            }
        };
        thread.start();
        // The metro button becomes visible once second-hand markers begin drawing. iniSearchType
        // hides it again on every mode change.
        tvMetro.setVisibility(View.VISIBLE);
    }

    /**
     * Does the same dedupe, viewport and level checks as initOverlay, but for new-house models and
     * with different labels.
     */
    public void setNewHouse(List<MapNewHouseModel> newHouseLists) {
        LogUtils.showTest("标记点长度   ========= "+markerList.size());
        if(thread!=null){
            // interrupt only sets the thread's flag, and the worker body does not check it. An
            // earlier pass therefore runs to completion before this one takes the lock.
            thread.interrupt();
            thread=null;
        }
        if(showMSearchType!=mSearchType||showTipType!=tipType){
            clearOverlay(null);
            showMSearchType=mSearchType;   // 显示类型
            showTipType=tipType;   // 显示大小
        }
        mBaiduMap.setOnMarkerClickListener(markerclick_listener);
        thread=new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized(markerList){
                    newHouseList=newHouseLists;
                    // Same 200-marker cap as initOverlay: past it, everything is wiped and this
                    // batch is drawn from scratch.
                    if(markerList.size()>=200){
                        clearOverlay(null);    // 清除覆盖物
                    }
                    // 先去除所有   然后加上新  生成数据
                    for(int i=0;i<markerList.size();i++){
                        Marker mark=markerList.get(i);
                        for(int j=0;j<newHouseList.size();j++){
                            MapNewHouseModel model=newHouseList.get(j);
                            if(TextUtils.equals((String) mark.getExtraInfo().get("ID"),model.getDataId())){
                                newHouseList.remove(j);
                                j--;
                                continue;
                            }
                        }
                    }
                    for(int i=0;i<newHouseList.size();i++){
                        final MapNewHouseModel model=newHouseList.get(i);
                        String  LatLngText=model.getPosition();
                        if (!TextUtils.isEmpty(LatLngText)) {
                            String [] LatLngTexts= LatLngText.split(" ");
                            LatLng latLng=new LatLng(Float.valueOf(LatLngTexts[1]),Float.valueOf(LatLngTexts[0]));
                            View view;
                            // Level-1 markers show a building count, e.g. "8" becomes "8个", and
                            // are skipped when the count is "0" or empty. Every other level shows
                            // the price followed by "元/m²".
                            if(TextUtils.equals(model.getTipType(),"1")){
                                if(TextUtils.equals(model.getBuildCount(),"0")||TextUtils.isEmpty(model.getBuildCount())){
                                    continue;
                                }else{
                                    view=  getView(model.getTipType(),model.getKey(),""+model.getBuildCount()+"个");
                                }
                            }else{
                                view=  getView(model.getTipType(),model.getKey(),""+model.getBuildPrice()+"元/m²");
                            }
                            // 添加中间   生成Bitmap   标识
                            BitmapDescriptor  iconfrom = BitmapDescriptorFactory.fromView(view);
                            //构建MarkerOption，用于在地图上添加Marker
                            MarkerOptions DMOptions = new MarkerOptions()
                                    .position(latLng).icon(iconfrom)
                                    .draggable(false)
                                    .zIndex(15);
                            //获取当前地图的中心位置
                            if(mBaiduMap.getMapStatus()!=null){
                                int mapHalfWidth = mBaiduMap.getMapStatus().targetScreen.x;
                                int mapHalfHeight = mBaiduMap.getMapStatus().targetScreen.y;
                                int mapHalfHeight1 =  mScreenH;

                                Point pt_TopLeft = new Point(0,
                                        mapHalfHeight * 2);	//坐标转换
                                Point pt_ButtomRight = new Point(mapHalfWidth * 2, 0);   //坐标转换
                                LatLng ll_TopLeft = mBaiduMap.getProjection().fromScreenLocation(pt_TopLeft); //左下角屏幕坐标转地图经纬度
                                LatLng ll_ButtomRight = mBaiduMap.getProjection().fromScreenLocation(pt_ButtomRight);  //右上角屏幕坐标转地图经纬度
                                // 当坐标在展示范围内  添加标记点
                                double itemLatY=Double.parseDouble(LatLngTexts[0]);
                                double itemLongX=Double.parseDouble(LatLngTexts[1]);
                                if(itemLatY>ll_TopLeft.longitude&&itemLongX>ll_TopLeft.latitude&&
                                        itemLatY<ll_ButtomRight.longitude&&itemLongX<ll_ButtomRight.latitude){
                                    // 如果  生成  便不用再生
                                    if(TextUtils.equals(model.getTipType(),""+tipType)){
                                        Bundle bundle=new Bundle();
                                        bundle.putString("MARKERTYPE",""+mSearchType);
                                        bundle.putString("ID",model.getDataId());
                                        bundle.putString("MSGLIST",model.getMsgList()); // 关联数据集合
                                        bundle.putString("TEXT1",model.getKey()); // 标题
                                        // AREAID repeats the dataId. A tap on a level-1 new-house
                                        // marker passes it to MapNewHouseActivity.
                                        bundle.putString("AREAID",model.getDataId());
                                        bundle.putString("TEXT2",model.getBuildPrice()); // 详情
                                        bundle.putString("PX",LatLngTexts[0]);
                                        bundle.putString("PY",LatLngTexts[1]);
                                        bundle.putString("LEVEL",model.getTipType());
                                        bundle.putString("SHOWTYPE","1");
                                        DMOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
                                        mMarkerA= (Marker) mBaiduMap.addOverlay(DMOptions);
                                        mMarkerA.setExtraInfo(bundle);
                                        markerList.add(mMarkerA);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        };
        thread.start();
    }

    //加载 Marker
    private Marker mMarkerA; //原始Marker

    /**
     * 绑定  覆盖物 点击事件
     */
    BaiduMap.OnMarkerClickListener markerclick_listener=new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // A marker without PY, such as a location pin, is ignored. When PY is present, PX,
            // MARKERTYPE and LEVEL are read without checks. ptCenter is built from PY as latitude
            // and PX as longitude.
            if(marker!=null&&marker.getExtraInfo()!=null&&marker.getExtraInfo().get("PY")!=null){
                ptCenter =new LatLng(Float.valueOf(marker.getExtraInfo().get("PY").toString()),Float.valueOf(marker.getExtraInfo().get("PX").toString()));
                LogUtils.showTest("点击坐标  ===== "+marker.getExtraInfo().get("PY").toString()+"  "+marker.getExtraInfo().get("PX").toString());
                // Second-hand markers step down through the levels: 1 zooms to 15 and requests
                // level 2, 2 zooms to 18 and requests level 6, and anything else opens the list.
                if(TextUtils.equals(marker.getExtraInfo().get("MARKERTYPE").toString(),"1")){
                    // Zoom 15 is also the threshold where statuschange_listener chooses level 2,
                    // so the level picked here and the one picked by the camera callback agree.
                    if(TextUtils.equals(marker.getExtraInfo().get("LEVEL").toString(),"1")){ // 缩放区块
                        MapStatus ms = new MapStatus.Builder().zoom(15).build();
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ptCenter));
                        tipType=2;
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                getMapInfoEsf();
                            }
                        }.start();

                    }else if(TextUtils.equals(marker.getExtraInfo().get("LEVEL").toString(),"2")){ //缩放小区
                        MapStatus ms = new MapStatus.Builder().zoom(18).build();
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ptCenter));
                        tipType=6;
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                getMapInfoEsf();
                            }
                        }.start();
                    }else{ // 展示小区列表
                        // The list screen gets KEYWORDS as "6," followed by the marker ID, the
                        // marker title, and the filter selections from the last confirm.
                        Intent filteredIntent = new Intent(MapFindActivity.this, MapFindListActivity.class);
                        filteredIntent.putExtra("KEYWORDS", "6,"+marker.getExtraInfo().get("ID").toString());
                        filteredIntent.putExtra("TITLE",marker.getExtraInfo().get("TEXT1").toString());
                        filteredIntent.putExtra("FILTRSTE_MODE",subInfoLists);
                        MapFindActivity.this.startActivity(filteredIntent);
                    }
                }else{
                    // For new-house markers, only level 1 reacts: it zooms to 15, sets tipType 6
                    // and opens MapNewHouseActivity for that area. Taps on other levels do
                    // nothing.
                    if(marker.getExtraInfo().get("LEVEL").toString().equals("1")){ // 缩放区块
                        MapStatus ms = new MapStatus.Builder().zoom(15).build();
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ptCenter));
                        tipType=6;
                        Intent filteredIntent = new Intent(MapFindActivity.this, MapNewHouseActivity.class);
                        filteredIntent.putExtra(MapNewHouseActivity.AREA_NAME, marker.getExtraInfo().get("TEXT1").toString());
                        filteredIntent.putExtra(MapNewHouseActivity.AREA_ID,marker.getExtraInfo().get("AREAID").toString());
                        MapFindActivity.this.startActivity(filteredIntent);
                    }
                }
            }
            // Returning false reports the tap as not consumed.
            return false;
        }
    };

    /**
     * 监听地图移动
     */
     BaiduMap.OnMapStatusChangeListener statuschange_listener=new BaiduMap.OnMapStatusChangeListener() {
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
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Every finished pan or zoom triggers a request, even when the level stays the same,
            // because the visible box has changed.
            LogUtils.showTest("地图  ================  "+(int) Math.floor(mBaiduMap.getMapStatus().zoom));
            // The level comes from the floored zoom. For example, 18.0 gives 6, 16.8 floors to 16
            // and gives 2, and 14.99 floors to 14 and gives 1.
            if(mSearchType==1){ // 二手房按比例切换层级
                if((int) Math.floor(mBaiduMap.getMapStatus().zoom)>17){
                    tipType=6;
                    getMapInfoEsf();
                }else if((int) Math.floor(mBaiduMap.getMapStatus().zoom)>=15){
                    tipType=2;
                    getMapInfoEsf();
                }else{
                    tipType=1;
                    getMapInfoEsf();
                }
            }else{
                // In new-house mode, only zooms below 15 reset the level to 1 and reload. At 15 or
                // above, panning sends no request, so the drawn markers stay as they are.
                if((int) Math.floor(mBaiduMap.getMapStatus().zoom)<15){
                    tipType=1;
                    getMapInfoEsf();
                }
            }
        }
    };
    /**
     * Markers currently drawn by initOverlay or setNewHouse. It is read and written on both the UI
     * and worker threads, always inside synchronized(markerList), and is capped at 200 entries.
     */
    private List<Marker>   markerList=new ArrayList<>(); // 标点集合



    /**
     * 显示周边 方法
     * @param ptCenter 中心点
     * @param searchRange 周边搜索半径
     */
    public void showNearbyArea(LatLng ptCenter, int searchRange) {
        // Adds a single non-draggable pin at the given point, using the same icon as the city pin.
        BitmapDescriptor centerBitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.map_icon_location);
        MarkerOptions ooCenter = new MarkerOptions().draggable(false).position(ptCenter)
                .icon(centerBitmap);
        mBaiduMap.addOverlay(ooCenter);
    }

    /**
     * 动态设置listview的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Sets the list's height to the sum of its items' natural heights plus one divider between
        // each pair. Three 100 px items with a 2 px divider give 304. With an empty adapter the
        // loop adds nothing and the divider term is negative, so the height becomes minus the
        // divider height.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs of size 0, so each item reports its natural
            // size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Holds the name and price text views of one marker layout.
     */
    private static class ViewHolder {
        public TextView tv_1;
        public TextView tv_2;
    }

    /**
     * A null or not-found result shows a toast. A success replaces all overlays with the POI
     * overlay, which then handles marker taps until initOverlay or setNewHouse reinstalls
     * markerclick_listener. Other error codes do nothing.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (poiResult == null
                || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(MapFindActivity.this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            mBaiduMap.clear();
            PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(poiResult);
            overlay.addToMap();
            return;
        }
    }
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    /**
     * Shows either the POI's name and address, or a not-found toast.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapFindActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(MapFindActivity.this, poiDetailResult.getName() + ": "
                    + poiDetailResult.getAddress(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The newer detail-result callback is ignored.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * A null location is ignored. Otherwise the map is wiped, centred at zoom 18 on the fix
         * with a pin, and loaded at level 6 with no start-up delay.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            clearOverlay(null);
            synchronized (markerList) { markerList.clear(); }
            // The coordinates pass through text into Float, so they keep about seven significant
            // digits.
            ptCenter=new LatLng(Float.valueOf(location.getLatitude()+""),Float.valueOf(location.getLongitude()+""));
            // Zoom 18 together with tipType 6 matches the camera callback's rule of level 6 above
            // zoom 17.
            MapStatus ms = new MapStatus.Builder().zoom(18).build();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ptCenter));
            MarkerOptions DMOptions = new MarkerOptions()
                    .position(ptCenter)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(
                            R.mipmap.icon_location))
                    .zIndex(9);
            mBaiduMap.addOverlay(DMOptions);
            tipType=6;
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    getMapInfoEsf();
                }
            }.start();
        }
        /**
         * Location POI callbacks are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * POI overlay that starts a detail search for the tapped POI's uid. The result arrives in
     * onGetPoiDetailResult, and returning true consumes the tap.
     */
    private class MyPoiOverlay extends PoiOverlay {
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // index is the position of the tapped POI in the result's full list, the same ordering
            // the overlay was built from.
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            mPoiSearch
                    .searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
            return true;
        }
    }

    /**
     * Selections from the last filter confirm. They are handed to MapFindListActivity as
     * FILTRSTE_MODE.
     */
    ArrayList<LabelThreeSubModel> subInfoLists = new ArrayList<>();
    /**
     * 筛选确认点击监听
     */
    private OnConfirmClickListener confirmClickListener = new OnConfirmClickListener() {
        @Override
        public void onConfirmClick(ArrayList<LabelClassifySubModel> subLists) {
            //筛选数据
            if(subInfoLists.size()>0){
                subInfoLists.clear();
            }
            // Each group's position picks its field. Second-hand uses 0 saletotal, 1 builtArea and
            // 2 fang, and ignores groups 3 and 4. New-house uses 0 totalPrice, 1 room, 2
            // characteristic, 3 sellOut and 4 propertyType. Groups past 4 are ignored in both
            // modes.
            for (int j = 0; j < subLists.size(); j++) {
                LabelClassifySubModel subModel = subLists.get(j);
                ArrayList<LabelThreeSubModel> subInfoList = subModel.getSubInfoList();
                StringBuilder bb=new StringBuilder();
                if (subInfoList != null && subInfoList.size()>0) {
                    for (int i = 0; i < subInfoList.size(); i++) {
                        // Every option's idStr is appended whether it is selected or not. With two
                        // or more options each id gets a trailing comma, so "a" and "b" give
                        // "a,b,". A single option "a" gives "a".
                        if (subInfoList.size() > 1) {
                            bb.append(subInfoList.get(i).getIdStr()+",");
                        } else {
                            bb.append(subInfoList.get(i).getIdStr());
                        }
                        if(subInfoList.get(i).isSelect()){ // 选中的话加到列表中
                            LabelThreeSubModel sub=subInfoList.get(i);
                            // A selected option's id is overwritten with its index within its
                            // group before it is added to subInfoLists.
                            sub.setId(i);
                            subInfoLists.add(sub);
                        }
                    }
                }else{
                    // A group with no options adds a placeholder carrying only the group's name,
                    // and leaves bb empty.
                    LabelThreeSubModel subModel1=new LabelThreeSubModel("",subLists.get(j).getName());
                    subInfoLists.add(subModel1);
                }
                // 将内容加入到筛选条件中
                switch (j){
                    case 0:
                        if (mSearchType==1) {
                            mFiltrateMode.setSaletotal(bb.toString());
                        }else {
                            mFiltrateMode.setTotalPrice(bb.toString());
                        }
                        break;
                    case 1:
                        if (mSearchType==1) {
                            mFiltrateMode.setBuiltArea(bb.toString());
                        }else {
                            mFiltrateMode.setRoom(bb.toString());
                        }
                        break;
                    case 2:
                        if (mSearchType==1) {
                            mFiltrateMode.setFang(bb.toString());
                        }else {
                            mFiltrateMode.setCharacteristic(bb.toString());
                        }
                        break;
                    case 3:
                        if (mSearchType!=1){
                            mFiltrateMode.setSellOut(bb.toString());
                        }
                        break;
                    case 4:
                        if (mSearchType!=1){
                            mFiltrateMode.setPropertyType(bb.toString());
                        }
                        break;
                }
            }
            // Closes the dialog, wipes the markers and reloads with the new filters on the calling
            // thread.
            SelectDialog.getInstance().cancle();
            clearOverlay(null);
            getMapInfoEsf();
        }
    };

    /**
     * 地图特殊 测试 选项
     */
    private void test() {
        // Logs the visible corners and zoom. Here ll_TopLeft holds the top-right corner and
        // ll_ButtomRight holds the bottom-left.
        int mapHalfWidth = mBaiduMap.getMapStatus().targetScreen.x;
        int mapHalfHeight = mBaiduMap.getMapStatus().targetScreen.y;
        Point pt_TopLeft = new Point(0,
                mapHalfHeight * 2);	//坐标转换
        Point pt_ButtomRight = new Point(mapHalfWidth * 2, 0);   //坐标转换
        LatLng ll_TopLeft = mBaiduMap.getProjection().fromScreenLocation(pt_ButtomRight); //右上角屏幕坐标转地图经纬度
        LatLng ll_ButtomRight = mBaiduMap.getProjection().fromScreenLocation(pt_TopLeft);  //左下角屏幕坐标转地图经纬度
        mCurrentZoom = (int) Math.floor(mBaiduMap.getMapStatus().zoom);//地图比例
        LogUtils.showTest("地图位置坐标 === "+ll_TopLeft.longitude+"    "+ll_TopLeft.latitude+
                "地图位置坐标 === "+ll_ButtomRight.longitude+"    "+ll_ButtomRight.latitude+"地图比例 ==== "+mCurrentZoom);
    }

    private void stop(){
        // Acts only when the drawn mode or level differs from the current one and a worker exists:
        // it flags the worker and wipes the map.
        if(showMSearchType!=mSearchType||showTipType!=tipType){
            if(thread!=null){
                thread.interrupt();
                thread=null;
                clearOverlay(null);
            }
        }
    }
    /**
     * The mode and level the current markers were drawn for. Both start at 1 to match the defaults
     * of mSearchType and tipType.
     */
    private int showMSearchType=1;
    private int showTipType=1;

    /**
     * Filled from the first "map/ditiexianList" response. Each later response appends its entries.
     */
    private List<DistrctSelectEntity> subwayLineList;//地铁路线
    /**
     * 0 until the first delayed load starts, then 1 for the rest of the activity.
     */
    private int count=0; // 当前位置与地图不完全一致处理
    /**
     * The most recent marker-building worker.
     */
    private Thread thread;  //线程  处理覆盖物获取，渲染
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private void initHttp() {
        // A single callback handles every request made through homepgaeManages and dispatches on
        // the request key.
        requestCallback = new OnHttpRequestCallback() {

            @Override
            public void onSuccess(String requestURL, Object returnObject) {
                switch (requestURL) {
                    case "map/oldMapInfo": // 获取小区坐标数据
                        List<MapSecondHandHouseModel> mapAreaList=(List<MapSecondHandHouseModel>)returnObject;
                        // Only the first item's tip type is checked, and the whole batch is
                        // dropped when the mode or level has moved on. A level-1 response arriving
                        // after a zoom to 16 (tipType 2) is ignored. An empty list leaves the
                        // existing markers in place.
                        if(mapAreaList!=null&&mapAreaList.size()>0){
                            MapSecondHandHouseModel model=mapAreaList.get(0);
                            if(mSearchType==1&&TextUtils.equals(model.getTipType(),tipType+"")){
                                initOverlay(mapAreaList);
                            }
                        }
                        break;
                    case "map/newMapInfo": // 获取新房小区坐标
                        List<MapNewHouseModel> mapNewHouseArealist=(List<MapNewHouseModel>)returnObject;
                        if(mapNewHouseArealist!=null&&mapNewHouseArealist.size()>0){
                            MapNewHouseModel model=mapNewHouseArealist.get(0);
                            if(mSearchType==2&&TextUtils.equals(model.getTipType(),tipType+"")){
                                setNewHouse(mapNewHouseArealist);
                            }
                        }
                        break;
                    case "map/ditiexianList":

                        List<SubwayLineModel> list = (List<SubwayLineModel>) returnObject;
                        // An empty response returns without opening the dialog.
                        if (list == null || list.size() <= 0) {
                            return;
                        }
                        if (subwayLineList == null) {
                            subwayLineList = new ArrayList<>();
                        }
                        // Each line's id and name become a DistrctSelectEntity for the picker.
                        for (int j = 0; j < list.size(); j++) {
                            SubwayLineModel model = list.get(j);
                            DistrctSelectEntity en = new DistrctSelectEntity();
                            en.setKey_id(model.getRrjuId());
                            en.setArea_name(model.getXlmc());
                            subwayLineList.add(en);
                        }
                        // The list is now non-empty, so shouwMetro opens the picker instead of
                        // requesting again.
                        shouwMetro();
                        break;
                }
            }

            @Override
            public void onFailure(String requestURL, Object returnObject) {
                // Every failure shows the returned object as text, whichever request it came from.
                toast("" + returnObject);
                switch (requestURL) {
                    case "map/oldMapInfo": // 获取小区坐标数据
                        break;
                }
            }

            @Override
            public void onProgress(String requestURL, int percent) {
            }
        };
        // The manager is created once and bound to this activity and callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

    private void shouwMetro(){
        // With cached lines, a picker opens, and choosing one starts MetroActivity with METRO_ID
        // and METRO_TITLE. Without them, the lines are requested, and the success handler calls
        // this method again.
        if(subwayLineList!=null&&subwayLineList.size()>0){
            TestDialog.getDistrict(this, subwayLineList, new SelectUtils() {
                @Override
                public void getData(Object model) {
                    DistrctSelectEntity models = (DistrctSelectEntity) model;
                    Intent filteredIntent = new Intent(MapFindActivity.this, MetroActivity.class);
                    filteredIntent.putExtra("METRO_ID", models.getKey_id());
                    filteredIntent.putExtra("METRO_TITLE",models.getArea_name());
                    MapFindActivity.this.startActivity(filteredIntent);
                }
            });
        }else{
            homepgaeManages.getSubwayLine();
        }
    }

}
