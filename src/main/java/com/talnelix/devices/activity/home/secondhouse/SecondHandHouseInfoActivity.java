/*
 * Shows the detail page of one second-hand house listing, identified by the HOUSE_ID intent extra.
 * onCreate builds the HTTP callback first, then binds the views and sends the detail request. A
 * successful detail response fills the page through setData and only then sends the recommendation
 * request, whose response fills the agent, transaction-record and interactive-viewing sections
 * through setRecommendData. Click handlers later read shared fields such as mSecondHouseDetails,
 * recommendData, zsList and brokerId, so what they can do depends on which responses have already
 * arrived. Chats go through RongIM as a house card message, nearby schools come from a Baidu POI
 * search around the listing's coordinates, and the top banner lists an optional panorama entry,
 * then an optional video entry, then the photos.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jalbeno.BannerView;
import com.jalbeno.holder.BannerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.RongIM.SecondHouseList.SecondHouseMessage;
import com.talnelix.devices.activity.home.LocationAroundActivity;
import com.talnelix.devices.activity.home.PublishHouseSourceActivity;
import com.talnelix.devices.activity.home.RecordOfTransactionActivity;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.home.comminity.CommunityDetailsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.screensharing.ScreenSharingActivity;
import com.talnelix.devices.activity.webview.PanoramaWebViewActivity;
import com.talnelix.devices.activity.webview.SpecialWebViewActivty;
import com.talnelix.devices.adapter.home.AroundTheSchoolAdapter;
import com.talnelix.devices.adapter.home.HouseShootAgentAdapter;
import com.talnelix.devices.adapter.home.NearbyStoresAdapter;
import com.talnelix.devices.adapter.home.OptimizationAgentAdapter;
import com.talnelix.devices.adapter.home.PublicInfoListAdapter;
import com.talnelix.devices.adapter.home.RecordOfTransactionAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.fragment.home.MortgageCalculatorFragment;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.PublicInfoListModel;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;
import com.talnelix.devices.mode.home.secondhouse.HousePicVo;
import com.talnelix.devices.mode.home.secondhouse.OptimizationAgentListModel;
import com.talnelix.devices.mode.home.secondhouse.OptimizationAgentModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatailsRecommend;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.devices.service.FloatingService;
import com.talnelix.devices.util.SystemBarTintManager;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.DragView;
import com.talnelix.devices.view.MapTabLinearLayout;
import com.talnelix.devices.view.TextImageView1;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.ui.ExpandableTextView;
import com.talnelix.ui.MyGridView;
import com.talnelix.ui.MyListView;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.Log;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.StatusBarUtil;
import com.talnelix.utils.SysAlertDialog;
import com.i.recycler.IRecyclerView;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 二手房房源详情
 */
public class SecondHandHouseInfoActivity extends BaseActivity {
    /**
     * Status-bar placeholder. On API 23+ initState sets its height to the status bar height, so
     * the content starts below the translucent status bar.
     */
    private View ivZw;
    /**
     * Title bar. The scroll listener in initView sets its white background alpha from the scroll
     * offset, from fully transparent up to opaque.
     */
    private LinearLayout topLayout;
    private ImageView ivBack;
    private ImageView ivShare;
    private NestedScrollView svHouse;
    /**
     * Banner that shows mTopImageList. initView turns off looping and the indicator, so
     * tvImgNumber and the rgImg tabs show the position instead.
     */
    private BannerView fhdVp;
    /**
     * Position counter in the form "current/total", for example "3/12". setData and the banner's
     * page-change listener keep it current.
     */
    private TextView tvImgNumber;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvHouseType;
    private TextView tvBuildingSurface;
    /**
     * Follow toggle drawn from text. The state is shown by swapping between a hollow-heart and a
     * filled-heart string resource and changing the text colour.
     */
    private TextImageView1 ivCollect;
    private TextView tvLookHouse;
    private TextView tvContent;
    private ImageView ivGoldMedal;
    private GlideImageView rivHead;
    private TextView tvName;
    private HorizontalScrollView mlvLabel;
    private MyGridView mgvInfoTop;
    /**
     * Shows one of two viewing-availability texts, chosen in setData from whether isKey equals
     * "1".
     */
    private TextView mTvIsKey;

    /**
     * Transaction-record list. setRecommendData gives it at most the first five records; the full
     * list opens in RecordOfTransactionActivity.
     */
    private IRecyclerView fhdCjjlLv;
    private TextView tvDealMoreRecord;
    private LinearLayout rlCommunity;
    private TextView tvCommunity;
    private LinearLayout llChouseBottn;
    /**
     * Listing id read from the HOUSE_ID extra. The detail, recommendation and follow requests, the
     * share link and the browsing history all use it.
     */
    private String mHouseID;
    /**
     * Community id copied from the details in setData. It stays null until the detail response
     * arrives, and the story link and the call dialog both use it.
     */
    private String mBuildId;
    private String mBuildName;

    private MyListView mlvSecondHouseOptimizationAgentList;
    private OptimizationAgentAdapter mOptimizationAgentAdapter;
    private MyListView mMlvHouseShootAgent;
    private HouseShootAgentAdapter houseShootAgentAdapter;
    private View mOptimizationLine;

    private ExpandableTextView mTvCommunityIntroduce;

    private FrameLayout mFlMortgageCalculator;
    private MortgageCalculatorFragment mortgageCalculatorFragment;

    private LinearLayout mLlNearbyStores;
    private MyListView mLvNearbyStores;
    private NearbyStoresAdapter nearbyStoresAdapter;

    private TextView mTvCommunityKnockdownTest;

    private TextView mLlEmptyLayout;
    private TextView mTvSecondCommunityName;
    private TextView mTvOmmunityAvgPrice;
    private TextView mTvOmmunityTime;
    private TextView mTvCommunityBuildingTotal;
    private TextView mTvCommunityTotalHouseholds;

    private RadioGroup rgImg;
    private RadioButton rbImg;
    private RadioButton rbPanoramaPicture;
    private RadioButton rbVideo;

    private LinearLayout llOwnerSellOneself;
    private TextView tvOwnerSellOneself;

    private LinearLayout llSecondHouseOptimizationAgent;

    private TextView mTvIWantConsult;
    private LinearLayout mLlToConsult;

    private TextView mLlNoNearbyStores;
    private DragView mDvInteractiveHouse;
    private ImageView mIvCloseLookHouse;
    private RelativeLayout mRlOnlineToSee;
    private TextView mTvImmediatelyTheChecking;
    private LinearLayout mLlAllInteractiveHouse;
    private LinearLayout mLlInteractiveHouse;

    private LinearLayout mLlSecondCommunityIntroduce;

    private LinearLayout mLlSecondIntroduce;

    /**
     * Photo groups for the full-screen viewer, built in setData. Each group records its start
     * offset (currentIndex) in the flattened photo sequence, and the banner click handler uses
     * these offsets to turn a page position into a group and an offset within it.
     */
    List<SecondHouseBigImageModel> bigPic = new ArrayList<>();

    private AroundTheSchoolAdapter mAroundTheSchoolAdapter;
    private TextureMapView tmvLocationRim;
    private MapTabLinearLayout trgSecondHandTab;
    //二手查经纪人
    private SecondHandHouseDatailsRecommend recommendData;
    //优选精经纪人
    private List<OptimizationAgentListModel> zsList;
    /**
     * Set in setData to the same object as mSecondHouseDetails. selectSchool, getRim and
     * startService read the coordinates and the title from it.
     */
    private SecondHandHouseDatails data;
    /**
     * 成交记录
     */
    private List<RecordOfTransactionModel> recordOfTransactionList;

    /**
     * Assigned in the detail success branch before setData runs. The follow, share and chat
     * handlers read it, and the follow callbacks update its isFollow value.
     */
    private SecondHandHouseDatails mSecondHouseDetails;

    private TextView mTvOrderTable;
    /**
     * Id of the first recommended agent. It stays empty until setRecommendData runs, which turns
     * the avatar click into a no-op and decides whether the interactive-viewing entry is shown.
     * startService puts it first in the list of agent ids.
     */
    private String brokerId = "";
    private GlideImageView mIvCommunityImg;
    private BaiduMap mBaiduMap = null;
    private LinearLayout mLlNearThePrimarySchool;
    private TextView mTvNearThePrimarySchool;
    private View mVNearThePrimarySchool;
    private LinearLayout mLlJuniorHighSchoolNear;
    private TextView mTvJuniorHighSchoolNear;
    private View mVJuniorHighSchoolNear;
    private LinearLayout mLlHighSchoolNear;
    private TextView mTvHighSchoolNear;
    private View mVHighSchoolNear;
    private MyListView mLvSchool;
    private TextView mlNoNearTheSchool;
    private PoiSearch mPoiSearch;

    private StateLayout mSlHttpLoadState;

    private LinearLayout mLlAroundTheSchool;
    private TextView tvTestContent;
    private TextView tvHelpMeToSell;
    /**
     * Banner items in a fixed order: the panorama entry if there is one, then the video entry if
     * there is one, then all photos. The radio-tab page indexes, the page-change tab sync and the
     * banner click arithmetic all depend on this order.
     */
    private List<HousePicVo> mTopImageList = new ArrayList<>();

    private GlideImageView mIvStory;
    private LinearLayout mLlStory;

    /**
     * Phone of the first recommended agent, set in setRecommendData and passed to the share
     * dialog.
     */
    private String phone = "";
    /**
     * Agent employee id from the NewHouseActivity.AGENT_EMPID extra. The recommendation request
     * receives it unchanged and it may be null.
     */
    private String mAgentEmpID;

    //标题栏渐变的滑动高度
    private int mSlideHeight;

    /**
     * URL of the first banner item's image, set in setData and used as the share thumbnail. When a
     * panorama exists, this is the first photo's URL, because the panorama entry borrows it.
     */
    private String shareImg = "";

    /**
     * Chooses the preset text sent after the house card. 0 sends nothing; 1, 2 and 3 pick the
     * three questions in the send callback. It is written right after the asynchronous send is
     * started and is read when that send succeeds.
     */
    private int isSendTextMessage = 0;

    /**
     * One listener shared by every clickable view on the page, dispatched by view id. The intent
     * field is reused from one click to the next.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        Intent intent;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_share://分享
                    // The share link is SHARE_URL + city prefix + "esf/" + house id + ".html". The
                    // share icon only becomes visible in setData, after the details have been set.
                    TestDialog.getShare(SecondHandHouseInfoActivity.this, mSecondHouseDetails.getHouseTitle(), "", phone, URLConstants.SHARE_URL + ToolUtils.getCityPrefix() + "esf/" + mHouseID + ".html", shareImg);
                    break;

                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_collect:
                    // Logged-out users get nothing. With isFollow "0" the insert request is sent;
                    // with "1" the delete request is sent. Any other value, missing details or an
                    // empty house id send nothing. The loading dialog is closed in the matching
                    // success or failure branch of requestCallback.
                    if (UserUtils.getInstance(SecondHandHouseInfoActivity.this).userIsLogin()) {
                        if (mSecondHouseDetails != null && !TextUtils.isEmpty(mSecondHouseDetails.getIsFollow()) && TextUtils.equals(mSecondHouseDetails.getIsFollow(), "0") && !TextUtils.isEmpty(mHouseID)) {
                            SysAlertDialog.showLoadingDialog(SecondHandHouseInfoActivity.this, "加载中...");
                            homepgaeManages.getAttentionSecondHandHouse("api/house/houseEsfInsert", mHouseID);
                        }
                        if (mSecondHouseDetails != null && !TextUtils.isEmpty(mSecondHouseDetails.getIsFollow()) && TextUtils.equals(mSecondHouseDetails.getIsFollow(), "1") && !TextUtils.isEmpty(mHouseID)) {
                            SysAlertDialog.showLoadingDialog(SecondHandHouseInfoActivity.this, "加载中...");
                            homepgaeManages.getAttentionSecondHandHouse("api/house/houseEsfDelete", mHouseID);
                        }
                    }
                    break;
                case R.id.tv_look_house:
                    // Calls the first agent from the recommendation response. recommendData must
                    // already be set, which happens only after the recommendation request
                    // succeeds.
                    List<EmployeeVoBean> empList = recommendData.getEmpList();
                    if (empList != null && empList.size() > 0) {
                        TestDialog.addMakingCalls(SecondHandHouseInfoActivity.this, 1, mHouseID, mBuildId, empList.get(0).getEmplid(), empList.get(0).getEmpName(), empList.get(0).getEmpPhone());
                    }
                    break;
                case R.id.tv_i_want_consult:
                case R.id.tv_order_table:
                case R.id.ll_to_consult:
                    // All three views take the same chat path. The view id only decides which
                    // preset question sendAMessage sets up to follow the house card.
                    sendAMessage(view.getId());
                    break;
                case R.id.tv_deal_more_record:
                    // Passes the full record list, not the five-item preview, together with the
                    // remark text used as the section title.
                    if (recordOfTransactionList != null && recordOfTransactionList.size() > 0) {
                        intent = new Intent(SecondHandHouseInfoActivity.this, RecordOfTransactionActivity.class);
                        intent.putExtra("RECORD_OF_TRANSACTION", (Serializable) recordOfTransactionList);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("TOP_TITLE", mMakeBargainTitle);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_community:
                case R.id.ll_second_community_introduce:
                    intent = new Intent(SecondHandHouseInfoActivity.this, CommunityDetailsActivity.class);
                    // The community page receives the community id under the HOUSE_ID key.
                    intent.putExtra("HOUSE_ID", mSecondHouseDetails.getBuildId());
                    startActivity(intent);
                    break;
                case R.id.ll_nearby_stores:
                    // Opens the full store list, while the page itself shows at most three stores.
                    if (geoMdList != null && geoMdList.size() > 0) {
                        intent = new Intent(SecondHandHouseInfoActivity.this, NearbyStoresActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Stores", (Serializable) geoMdList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_close_look_house:
                    mRlOnlineToSee.setVisibility(View.GONE);
                    break;
                case R.id.dv_interactive_house:
                    // A click that ends a drag of the floating button is ignored, so repositioning
                    // it does not start a viewing.
                    if (mDvInteractiveHouse.isDrag()) {
                        return;
                    }
                    // Type 4 is also the value onActivityResult passes to startService after the
                    // overlay permission is granted.
                    startShare(4);
                    break;
                case R.id.tv_immediately_the_checking:
                    startShare(4);
                    break;
                case R.id.ll_near_the_primary_school:
                    selectSchool(1);
                    break;
                case R.id.ll_junior_high_school_near:
                    selectSchool(2);
                    break;
                case R.id.ll_high_school_near:
                    selectSchool(3);
                    break;
                case R.id.tv_help_me_to_sell:
                    intent = new Intent(SecondHandHouseInfoActivity.this, PublishHouseSourceActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                //小区故事
                case R.id.ll_story:
                    intent = new Intent(SecondHandHouseInfoActivity.this, SpecialWebViewActivty.class);
                    // Builds SHARE_URL + newest city domain + "/xqStory/<community
                    // id>?type=mobile". With mBuildId still null the path contains "null".
                    String url = URLConstants.SHARE_URL + AppConfig.getInstance().getCityDomainNewest() + String.format("/xqStory/%s?type=mobile", mBuildId);
                    intent.putExtra("WEB_URL", url);
                    startActivity(intent);
                    break;
                /**
                 * 经纪人头像
                 */
                case R.id.riv_head:
                    // Does nothing until setRecommendData has filled brokerId.
                    if (!TextUtils.isEmpty(brokerId)) {
                        intent = new Intent(SecondHandHouseInfoActivity.this, AgentOnlineShopsActivity.class);
                        intent.putExtra("AGENT_ID", brokerId);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;

    /**
     * The order of calls matters. initHttp must run before initView because initView already uses
     * homepgaeManages to request the details. initState runs last because it resizes ivZw, which
     * initView binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "二手房详情";
        setContentView(R.layout.activity_second_hand_house_info);
        initHttp();
        initView();
        initState();
    }

    private void initState() {
        // On API 23+ the status bar becomes translucent and starts as fully transparent white with
        // dark icons. The scroll listener later raises the same colour's alpha together with the
        // title bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtil.setColor(SecondHandHouseInfoActivity.this, Color.argb(0, 255, 255, 255), 0);
            StatusBarUtil.setLightMode(SecondHandHouseInfoActivity.this);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            LinearLayout.LayoutParams statusBarLayoutParams4 = (LinearLayout.LayoutParams) ivZw.getLayoutParams();
            statusBarLayoutParams4.height = tintManager.getConfig().getStatusBarHeight();
            ivZw.setLayoutParams(statusBarLayoutParams4);
        }
    }

    private void initView() {
        mTvIsKey = findViewById(R.id.tv_is_key);
        // HOUSE_ID may be absent; the detail request is still sent with a null id.
        mHouseID = getIntent().getStringExtra("HOUSE_ID");
        mAgentEmpID = getIntent().getStringExtra(NewHouseActivity.AGENT_EMPID);

        mPoiSearch = PoiSearch.newInstance();
        // listener is a field initializer, so it already exists when onCreate reaches this point.
        mPoiSearch.setOnGetPoiSearchResultListener(listener);

        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        // The progress state lasts until the detail response arrives. The retry action on the
        // error or empty view repeats only the detail request; the recommendation request follows
        // from its success.
        mSlHttpLoadState.showProgressView("玩命加载中...");
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView("重新加载中...");
            homepgaeManages.getSecondHandHouseDetails(mHouseID);
        });

        tmvLocationRim = findViewById(R.id.tmv_location_rim);
        // The map is bound early because onResume, onPause and onDestroy forward to it without
        // null checks.
        tmvLocationRim.showZoomControls(false);
        mBaiduMap = tmvLocationRim.getMap();

        trgSecondHandTab = findViewById(R.id.trg_second_hand_tab);

        mLlEmptyLayout = findViewById(R.id.ll_empty_layout);
        // The empty-records text stays hidden until setRecommendData decides whether there are
        // records.
        mLlEmptyLayout.setVisibility(View.GONE);
        ivZw = findViewById(R.id.iv_zw);
        topLayout = findViewById(R.id.top_layout);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(onClick);
        ivShare = findViewById(R.id.iv_share);
        ivShare.setOnClickListener(onClick);
        svHouse = findViewById(R.id.sv_house);
        fhdVp = findViewById(R.id.fhd_vp);
        fhdVp.setCanLoop(false);
        fhdVp.setIndicatorVisible(false);
        tvImgNumber = findViewById(R.id.tv_img_number);
        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        tvHouseType = findViewById(R.id.tv_house_type);
        tvBuildingSurface = findViewById(R.id.tv_building_surface);
        llChouseBottn = findViewById(R.id.ll_chouse_bottn);
        ivCollect = findViewById(R.id.iv_collect);
        ivCollect.setOnClickListener(onClick);
        tvLookHouse = findViewById(R.id.tv_look_house);
        mTvIWantConsult = findViewById(R.id.tv_i_want_consult);
        mTvIWantConsult.setOnClickListener(onClick);
        tvLookHouse.setOnClickListener(onClick);
        mlvLabel = findViewById(R.id.mlv_label);
        //配置
        mgvInfoTop = findViewById(R.id.mgv_info_top);
        //小区
        rlCommunity = findViewById(R.id.rl_community);
        rlCommunity.setOnClickListener(onClick);
        tvCommunity = findViewById(R.id.tv_community);
        //成交记录
        fhdCjjlLv = findViewById(R.id.fhd_cjjl_lv);
        fhdCjjlLv.setLayoutManager(new LinearLayoutManager(this));
        tvDealMoreRecord = findViewById(R.id.tv_deal_more_record);
        tvDealMoreRecord.setOnClickListener(onClick);
        //经纪人
        rivHead = findViewById(R.id.riv_head);
        rivHead.setOnClickListener(onClick);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        ivGoldMedal = findViewById(R.id.iv_gold_medal);
        rivHead.setOnClickListener(onClick);

        mTvOrderTable = (TextView) findViewById(R.id.tv_order_table);
        mTvOrderTable.setOnClickListener(onClick);
        mLlToConsult = (LinearLayout) findViewById(R.id.ll_to_consult);
        mLlToConsult.setOnClickListener(onClick);


        //周边配套-学校
        mLlAroundTheSchool = findViewById(R.id.ll_around_the_school);

        //周边配套-小学
        mLlNearThePrimarySchool = findViewById(R.id.ll_near_the_primary_school);
        mTvNearThePrimarySchool = findViewById(R.id.tv_near_the_primary_school);
        mVNearThePrimarySchool = findViewById(R.id.v_near_the_primary_school);
        //周边配套-中学
        mLlJuniorHighSchoolNear = findViewById(R.id.ll_junior_high_school_near);
        mTvJuniorHighSchoolNear = findViewById(R.id.tv_junior_high_school_near);
        mVJuniorHighSchoolNear = findViewById(R.id.v_junior_high_school_near);
        //周边配套-高中
        mLlHighSchoolNear = findViewById(R.id.ll_high_school_near);
        mTvHighSchoolNear = findViewById(R.id.tv_high_school_near);
        mVHighSchoolNear = findViewById(R.id.v_high_school_near);


        mLvSchool = findViewById(R.id.lv_school);

        mlNoNearTheSchool = findViewById(R.id.ll_no_near_the_school);

        mLlNearThePrimarySchool.setOnClickListener(onClick);
        mLlJuniorHighSchoolNear.setOnClickListener(onClick);
        mLlHighSchoolNear.setOnClickListener(onClick);

        mAroundTheSchoolAdapter = new AroundTheSchoolAdapter(this);
        mLvSchool.setAdapter(mAroundTheSchoolAdapter);

        //购房计算器
        mFlMortgageCalculator = findViewById(R.id.fl_mortgage_calculator);

        // The mortgage calculator is added as a fragment into the frame. Its callback passes a
        // view id on to sendAMessage, where R.id.ll_fd_to_consult selects the down-payment and
        // monthly-payment question.
        mortgageCalculatorFragment = new MortgageCalculatorFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_mortgage_calculator, mortgageCalculatorFragment);
        transaction.commit();
        mortgageCalculatorFragment.setSelectUtils(o -> sendAMessage((int) o));

        tvTestContent = findViewById(R.id.tv_test_content);
        // The promotional text includes the current city name from ToolUtils.getCity.
        tvTestContent.setText("考虑卖房？到家了扎根本土，更懂" + ToolUtils.getCity(this) + "更懂您");

        tvHelpMeToSell = findViewById(R.id.tv_help_me_to_sell);
        tvHelpMeToSell.setOnClickListener(onClick);

        llOwnerSellOneself = findViewById(R.id.ll_owner_sell_oneself);
        tvOwnerSellOneself = findViewById(R.id.tv_owner_sell_oneself);

        llSecondHouseOptimizationAgent = findViewById(R.id.ll_second_house_optimization_agent);
        mlvSecondHouseOptimizationAgentList = findViewById(R.id.mlv_second_house_optimization_agent_list);
        mOptimizationLine = findViewById(R.id.optimization_line);
        mOptimizationAgentAdapter = new OptimizationAgentAdapter(this);
        mlvSecondHouseOptimizationAgentList.setAdapter(mOptimizationAgentAdapter);
        mMlvHouseShootAgent = (MyListView) findViewById(R.id.mlv_house_shoot_agent);
        houseShootAgentAdapter = new HouseShootAgentAdapter(this);
        mMlvHouseShootAgent.setAdapter(houseShootAgentAdapter);

        mTvCommunityIntroduce = findViewById(R.id.tv_community_introduce);

        mTvSecondCommunityName = findViewById(R.id.tv_second_community_name);

        mRlOnlineToSee = (RelativeLayout) findViewById(R.id.rl_online_to_see);

        mLlAllInteractiveHouse = findViewById(R.id.ll_all_interactive_house);
        mLlInteractiveHouse = (LinearLayout) findViewById(R.id.ll_interactive_house);
        mDvInteractiveHouse = (DragView) findViewById(R.id.dv_interactive_house);
        mTvImmediatelyTheChecking = (TextView) findViewById(R.id.tv_immediately_the_checking);
        mIvCloseLookHouse = (ImageView) findViewById(R.id.iv_close_look_house);
        mIvCloseLookHouse.setOnClickListener(onClick);

        //周边门店
        mLvNearbyStores = (MyListView) findViewById(R.id.mlv_nearby_stores);
        mLlNoNearbyStores = (TextView) findViewById(R.id.ll_no_nearby_stores);
        mLlNearbyStores = (LinearLayout) findViewById(R.id.ll_nearby_stores);
        mLlNearbyStores.setOnClickListener(onClick);
        nearbyStoresAdapter = new NearbyStoresAdapter(this);
        mLvNearbyStores.setAdapter(nearbyStoresAdapter);

        /**
         * 设置动画效果
         */
        Glide.with(this).asGif().load(R.mipmap.icon_interactive_house).into(mDvInteractiveHouse);
        // The drag bounds take the title bar plus placeholder height as the top offset and the
        // interactive layout's width and height as the area. Passing them through a callback reads
        // the sizes at the time of the call, when layout has already measured them.
        mDvInteractiveHouse.setSelectUtils(o -> mDvInteractiveHouse.setScreenWidthHeight(topLayout.getHeight() + ivZw.getHeight(), mLlInteractiveHouse.getWidth(), mLlInteractiveHouse.getHeight()));
        mDvInteractiveHouse.setOnClickListener(onClick);
        mTvImmediatelyTheChecking.setOnClickListener(onClick);

        // Scroll distance over which the title bar fades in: 220dp, minus the status bar height on
        // API 23+ because the bar sits under the translucent status bar. For example, at density 3
        // this is 660px, and with a 72px status bar it becomes 588px.
        mSlideHeight = DisplayUtil.dip2px(this, 220);
        //减去状态栏高度
        if (Build.VERSION.SDK_INT >= 23) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            mSlideHeight -= tintManager.getConfig().getStatusBarHeight();
        }
        // alpha and scale live in the listener and persist between scroll events. The else branch
        // uses alpha to apply the opaque state only once after crossing mSlideHeight.
        svHouse.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int alpha = 0;
            float scale = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < mSlideHeight) {
                    // With mSlideHeight 588, scrollY 294 gives scale 0.5 and alpha 127. Above 294
                    // (half the height) the icons switch to their dark versions so they stay
                    // visible on the lighter bar.
                    scale = (float) scrollY / mSlideHeight;
                    alpha = (int) (scale * 255);
                    topLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    if (scrollY > mSlideHeight / 2) {
                        ivBack.setImageResource(R.mipmap.btn_title_back_black_pressed);
                        ivShare.setImageResource(R.mipmap.ic_share);
                    } else {
                        ivBack.setImageResource(R.mipmap.btn_title_back_white_normal);
                        ivShare.setImageResource(R.mipmap.ic_share_white);
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        StatusBarUtil.setColor(SecondHandHouseInfoActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                    }
                } else {
                    // The guard skips redundant updates while scrolling further down. Scrolling
                    // back below mSlideHeight recomputes alpha in the first branch.
                    if (alpha < 255) {
                        alpha = 255;
                        topLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                        ivBack.setImageResource(R.mipmap.btn_title_back_black_pressed);
                        ivShare.setImageResource(R.mipmap.ic_share);
                        if (Build.VERSION.SDK_INT >= 23) {
                            StatusBarUtil.setColor(SecondHandHouseInfoActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                        }
                    }
                }
            }
        });

        // Both agent lists send their row callbacks here. type 1 means chat and type 2 means call,
        // as handled in optimizationAgentBackOff.
        mOptimizationAgentAdapter.setSelectTypeUtils((o, type) -> optimizationAgentBackOff((OptimizationAgentListModel) o, type));

        houseShootAgentAdapter.setSelectTypeUtils((o, type) -> optimizationAgentBackOff((OptimizationAgentListModel) o, type));

        rgImg = (RadioGroup) findViewById(R.id.rg_img);
        rbPanoramaPicture = (RadioButton) findViewById(R.id.rb_panorama_picture);
        rbVideo = (RadioButton) findViewById(R.id.rb_video);
        rbImg = (RadioButton) findViewById(R.id.rb_img);
        // Page indexes follow the mTopImageList order. The photo tab jumps to the first photo:
        // index 2 with both panorama and video, 0 with neither, and 1 with exactly one. The
        // panorama is always page 0, and the video is page 1 after a panorama or page 0 without
        // one.
        rgImg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_img:
                        if (mIsPanoramaPicture && mIsVideo) {
                            fhdVp.getViewPager().setCurrentItem(2);
                        } else if (!mIsPanoramaPicture && !mIsVideo) {
                            fhdVp.getViewPager().setCurrentItem(0);
                        } else {
                            fhdVp.getViewPager().setCurrentItem(1);
                        }
                        break;
                    case R.id.rb_panorama_picture:
                        fhdVp.getViewPager().setCurrentItem(0);
                        break;
                    case R.id.rb_video:
                        if (mIsPanoramaPicture) {
                            fhdVp.getViewPager().setCurrentItem(1);
                        } else {
                            fhdVp.getViewPager().setCurrentItem(0);
                        }
                        break;
                    default:
                }
            }
        });

        // Starts the detail request. Its success branch in requestCallback calls setData and then
        // sends the recommendation request.
        homepgaeManages.getSecondHandHouseDetails(mHouseID);

        /**
         * 小区介绍
         */
        mLlSecondCommunityIntroduce = findViewById(R.id.ll_second_community_introduce);
        mLlSecondCommunityIntroduce.setOnClickListener(onClick);

        mLlSecondIntroduce = findViewById(R.id.ll_second_introduce);
        mTvOmmunityAvgPrice = findViewById(R.id.tv_ommunity_avgPrice);
        mTvOmmunityTime = findViewById(R.id.tv_ommunity_time);
        mTvCommunityBuildingTotal = findViewById(R.id.tv_community_building_total);
        mTvCommunityTotalHouseholds = findViewById(R.id.tv_community_total_households);
        mTvCommunityKnockdownTest = findViewById(R.id.tv_community_knockdown_test);
        mIvCommunityImg = findViewById(R.id.iv_community_img);

        mLlStory = findViewById(R.id.ll_story);
        mIvStory = findViewById(R.id.iv_story);
        mLlStory.setOnClickListener(onClick);
        // The story image height is one third of the screen width minus 15dp margins on both
        // sides. For example, a 1080px screen at density 3 gives (1080 − 90) / 3 = 330px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int space = DisplayUtil.dip2px(this, 15);
        int widthSpacing = (dm.widthPixels - space * 2) / 3;
        ViewGroup.LayoutParams params = mIvStory.getLayoutParams();
        params.height = widthSpacing;
        mIvStory.setLayoutParams(params);
    }

    /**
     * Needs the user to be logged in and the IM connection to be up; otherwise nothing happens
     * here. It also needs the details and a first agent whose IM id is neither empty nor the
     * literal text "null", otherwise a toast reports an agent error.
     */
    private void sendAMessage(int id) {
        if (UserUtils.getInstance(this).userIsLogin() && ToolUtils.detectionRongIMLoginState(this)) {
            if (mSecondHouseDetails != null && recommendData != null && recommendData.getEmpList() != null && recommendData.getEmpList().size() > 0 && recommendData.getEmpList().get(0) != null && !TextUtils.isEmpty(recommendData.getEmpList().get(0).getImId()) && !TextUtils.equals(recommendData.getEmpList().get(0).getImId(), "null")) {
                sendRoonIMMessage(recommendData.getEmpList().get(0).getImId(), recommendData.getEmpList().get(0).getEmpName(), recommendData.getEmpList().get(0).getEmpPhone(), recommendData.getEmpList().get(0).getEmplid());
                // Set after the send has started but before its asynchronous success callback
                // reads it. Any id not listed here, including tv_i_want_consult, gives 0, which
                // sends no preset question.
                if (id == R.id.tv_order_table) {
                    isSendTextMessage = 1;
                } else if (id == R.id.ll_to_consult) {
                    isSendTextMessage = 2;
                } else if (id == R.id.ll_fd_to_consult) {
                    isSendTextMessage = 3;
                } else {
                    isSendTextMessage = 0;
                }
            } else {
                toast("当前经纪人信息错误");
            }
        }
    }

    /**
     * Builds a custom house card and sends it to the agent as a private message. The card carries
     * the house id, the title, the first banner image, the room layout text from getTSW and the
     * total price with a 万 suffix, plus the current user's IM identity from AppConfig.
     */
    private void sendRoonIMMessage(String mImId, String empName, String phones, String empId) {
        String houseId = mSecondHouseDetails.getHouseID();
        String houseTitle = mSecondHouseDetails.getHouseTitle();
        String url;
        // With no banner items the card has an empty image URL. Otherwise it uses the first item,
        // which is the first photo's URL even when that item is the panorama or video entry.
        if (mTopImageList == null || mTopImageList.size() == 0) {
            url = "";
        } else {
            url = ToolUtils.getUrl(mTopImageList.get(0).getUrl());
        }
        String money = ToolUtils.getTSW(mSecondHouseDetails.getFang(), mSecondHouseDetails.getTing(), mSecondHouseDetails.getWei(), "");
        String text = mSecondHouseDetails.getSaletotal() + "万";
        SecondHouseMessage mSecondHouseMessage = SecondHouseMessage.obtain(houseId, houseTitle, url, money, text, "二手房", AppConfig.getInstance().getmImId(), AppConfig.getInstance().getNickName(), AppConfig.getInstance().getMcode(), AppConfig.getInstance().getMdomain());
        Message myMessage = Message.obtain(mImId, Conversation.ConversationType.PRIVATE, mSecondHouseMessage);
        RongIM.getInstance().sendMessage(myMessage, "您收到了一条新消息", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // With a phone number, a note is sent to the agent and a call/chat history entry
                // is recorded before the chat opens.
                if (!TextUtils.isEmpty(phones)) {
                    ToolUtils.sendSmallTalkNote(SecondHandHouseInfoActivity.this, phones, empId);
                    ToolUtils.addCallCathHistory(SecondHandHouseInfoActivity.this, 1, mHouseID, mBuildId, empId, empName, phones, 1);
                }
                String content = "";
                if (isSendTextMessage == 1) {
                    content = "您好，我对这套房源很有兴趣，能介绍一下吗？";
                } else if (isSendTextMessage == 2) {
                    content = "您好，这套房源周边的学区信息能介绍一下吗？";
                } else if (isSendTextMessage == 3) {
                    content = "您好，帮我算算这套房子的首付和月供吧。";
                }

                // The preset question goes out as a separate text message after the card, and only
                // when isSendTextMessage picked one of the three values.
                if (!TextUtils.isEmpty(content)) {
                    ToolUtils.sendRoonIMMessage(mImId, content);
                }
                // The chat title falls back to a generic conversation label when the agent name is
                // empty.
                RongIM.getInstance().startPrivateChat(SecondHandHouseInfoActivity.this, mImId, TextUtils.isEmpty(empName) ? "会话聊天" : empName);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                toast("消息发送失败，请稍后重试。");
            }
        });
    }

    /**
     * Highlights one school tab, shows its underline, and sends a Baidu POI nearby search within a
     * 3000-metre radius of the listing using the tab's keyword (primary, middle or high school).
     * Results arrive in listener and replace the previous tab's list. Coordinates come from py as
     * latitude and px as longitude. setData only calls this when both are non-empty, and any type
     * other than 1 or 2 takes the high-school branch.
     */
    private void selectSchool(int type) {
        if (type == 1) {
            mTvNearThePrimarySchool.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            mTvJuniorHighSchoolNear.setTextColor(getResources().getColor(R.color.gray_text_color));
            mTvHighSchoolNear.setTextColor(getResources().getColor(R.color.gray_text_color));

            mVNearThePrimarySchool.setVisibility(View.VISIBLE);
            mVJuniorHighSchoolNear.setVisibility(View.INVISIBLE);
            mVHighSchoolNear.setVisibility(View.INVISIBLE);

            LatLng ll = new LatLng(Double.parseDouble(data.getPy()), Double.parseDouble(data.getPx()));
            mPoiSearch.searchNearby(new PoiNearbySearchOption().
                    location(ll).
                    radius(3000).
                    keyword("小学").
                    scope(2).pageNum(0));
        } else if (type == 2) {
            mTvNearThePrimarySchool.setTextColor(getResources().getColor(R.color.gray_text_color));
            mTvJuniorHighSchoolNear.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            mTvHighSchoolNear.setTextColor(getResources().getColor(R.color.gray_text_color));

            mVNearThePrimarySchool.setVisibility(View.INVISIBLE);
            mVJuniorHighSchoolNear.setVisibility(View.VISIBLE);
            mVHighSchoolNear.setVisibility(View.INVISIBLE);
            LatLng ll = new LatLng(Double.parseDouble(data.getPy()), Double.parseDouble(data.getPx()));
            mPoiSearch.searchNearby(new PoiNearbySearchOption().
                    location(ll).
                    radius(3000).
                    scope(2).
                    keyword("中学").pageNum(0));
        } else {
            mTvNearThePrimarySchool.setTextColor(getResources().getColor(R.color.gray_text_color));
            mTvJuniorHighSchoolNear.setTextColor(getResources().getColor(R.color.gray_text_color));
            mTvHighSchoolNear.setTextColor(getResources().getColor(R.color.djl_theme_content_color));

            mVNearThePrimarySchool.setVisibility(View.INVISIBLE);
            mVJuniorHighSchoolNear.setVisibility(View.INVISIBLE);
            mVHighSchoolNear.setVisibility(View.VISIBLE);
            LatLng ll = new LatLng(Double.parseDouble(data.getPy()), Double.parseDouble(data.getPx()));
            mPoiSearch.searchNearby(new PoiNearbySearchOption().
                    location(ll).
                    radius(3000).
                    scope(2).
                    keyword("高中").pageNum(0));
        }
    }

    /**
     * 经纪人列表回调：1 聊天，2 打电话
     */
    private void optimizationAgentBackOff(OptimizationAgentListModel model, int type) {
        // A null model is ignored. For chat, logged-out users and users without an IM connection
        // return silently. An agent IM id that is empty or equal to "null" shows the agent-error
        // toast.
        if (model != null) {
            if (type == 1) {
                //聊天
                //判断用户登录
                if (!UserUtils.getInstance(this).userIsLogin() || !ToolUtils.detectionRongIMLoginState(this)) {
                    return;
                }

                if (mSecondHouseDetails != null && !TextUtils.isEmpty(model.getImId()) && !TextUtils.equals(model.getImId(), "null")) {
                    // Resets to 0 so that a chat started from the lists sends only the card, with
                    // no preset question left over from an earlier button.
                    isSendTextMessage = 0;
                    sendRoonIMMessage(model.getImId(), model.getEmplname(), model.getPhone(), model.getEmplid());
                } else {
                    toast("当前经纪人信息错误");
                }
            } else if (type == 2) {
                //打电话
                TestDialog.addMakingCalls(this, 1, mHouseID, mBuildId, model.getEmplid(), model.getEmplname(), model.getPhone());
            }
        }
    }

    /**
     * 地理位置
     */
    private void getRim() {
        /**
         * 设置地图位置
         */
        LatLng ll = new LatLng(Float.valueOf(data.getPy()), Float.valueOf(data.getPx()));

        /**
         * 地图上相关的logo View
         */
        final View shopForItemView = View.inflate(this, R.layout.layout_house_info, null);
        // The marker is a full-width info view turned into a bitmap with
        // BitmapDescriptorFactory.fromView. It shows the address and, when known, the nearest
        // metro station and its distance.
        LinearLayout itemLl = (LinearLayout) shopForItemView.findViewById(R.id.item_layout);
        int width = getResources().getDisplayMetrics().widthPixels;
        itemLl.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView nameTv = (TextView) shopForItemView.findViewById(R.id.lm_name_tv);
        TextView countTv = (TextView) shopForItemView.findViewById(R.id.lm_count_tv);

        nameTv.setText(data.getAdreess());
        // The metro line is hidden when the station name is empty or is the unknown-station
        // placeholder. Otherwise it reads like "距X站500米", with the distance inserted as given.
        if (!TextUtils.isEmpty(data.getMetrName()) && !TextUtils.equals(data.getMetrName(), "未知站")) {
            countTv.setText(String.format("距%s站%s米", data.getMetrName(), data.getMetrDistance()));
            countTv.setVisibility(View.VISIBLE);
        } else {
            countTv.setVisibility(View.GONE);
        }

        /**
         * 设置地图位置以及点击事件
         */
        BitmapDescriptor shopItemIcon1 = BitmapDescriptorFactory.fromView(shopForItemView);
        // Clearing first removes any earlier marker, so a repeated setData does not stack
        // overlays.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(shopItemIcon1));
        MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(16).build();//定义地图状态
        MapStatusUpdate mapStatusUpdateFactory = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdateFactory);//改变地图状态
        // With all gestures disabled the map works as a static preview at zoom 16. A tap opens
        // LocationAroundActivity with the raw coordinate strings, the address and type 10.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        /**
         * 点击地图事件
         */
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(SecondHandHouseInfoActivity.this, LocationAroundActivity.class);
                intent.putExtra("PX", data.getPx());
                intent.putExtra("PY", data.getPy());
                intent.putExtra("address", data.getAdreess());
                intent.putExtra("type", 10);
                startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Full nearby-store list from the details. The page shows at most three stores, and the store
     * click handler passes the whole list on.
     */
    private List<SecondHandHouseDatails.GeoMdList> geoMdList;

    /**
     * 填充数据
     */
    private void setData(SecondHandHouseDatails secondHouseDatails) {
        // A null response leaves the page untouched, which also means the follow-up recommendation
        // request still runs from the success branch.
        if (secondHouseDatails == null) return;
        data = secondHouseDatails;
        /**
         * 小区ID
         */
        mBuildId = data.getBuildId();
        mBuildName = secondHouseDatails.getBuildName();
        ivShare.setVisibility(View.VISIBLE);
        ivCollect.setVisibility(View.VISIBLE);

        // Without both coordinates the school section is hidden, no POI search runs, getRim is
        // skipped and the map is not drawn.
        if (TextUtils.isEmpty(data.getPx()) || TextUtils.isEmpty(data.getPy())) {
            /**
             * 无效经纬度隐藏 周边配套
             */
            mLlAroundTheSchool.setVisibility(View.GONE);
        } else {
            LatLng ll = new LatLng(Double.parseDouble(data.getPy()), Double.parseDouble(data.getPx()));
            mAroundTheSchoolAdapter.setAddress(ll);
            mLlAroundTheSchool.setVisibility(View.VISIBLE);
            selectSchool(1);
        }

        // Gives the total price to the calculator fragment as its starting amount.
        mortgageCalculatorFragment.setModel(data.getSaletotal());
        //周边门店
        geoMdList = data.getGeoMdList();
        if (geoMdList != null && geoMdList.size() > 0) {
            // subList returns a view of the first three stores backed by geoMdList.
            if (geoMdList.size() > 3) {
                List<SecondHandHouseDatails.GeoMdList> geoMdListTop = geoMdList.subList(0, 3);
                nearbyStoresAdapter.setmList(geoMdListTop);
            } else {
                nearbyStoresAdapter.setmList(geoMdList);
            }
        }
        // The no-stores text also appears when geoMdList is null, because the adapter then keeps
        // whatever count it had, which is zero on first load.
        if (nearbyStoresAdapter.getCount() > 0) {
            mLlNoNearbyStores.setVisibility(View.GONE);
        } else {
            mLlNoNearbyStores.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(data.getPx()) && !TextUtils.isEmpty(data.getPy())) {
            getRim();
        }
        // The map tab receives the coordinates even when they are empty.
        trgSecondHandTab.setLatLng(data.getPx(), data.getPy(), data.getAdreess());

        String ownerSellOneself = data.getOwnerDesc();

        if (!TextUtils.isEmpty(ownerSellOneself)) {
            tvOwnerSellOneself.setText(ownerSellOneself);
            llOwnerSellOneself.setVisibility(View.VISIBLE);
        } else {
            llOwnerSellOneself.setVisibility(View.GONE);
        }


        // The first photo's URL becomes the thumbnail of the panorama and video entries, so both
        // show a real picture in the banner.
        String url = "";
        List<HousePicVo> picList = secondHouseDatails.getPicList();
        if (picList != null && picList.size() > 0) {
            url = picList.get(0).getUrl();
        }
        // The presence of a panorama is decided by the create id, while the entry stores the
        // package id, which the panorama page later receives under the HOUSE_ID key.
        if (!TextUtils.isEmpty(secondHouseDatails.getPanoramaCreateId())) {
            HousePicVo housePicVo = new HousePicVo();
            housePicVo.setPicName("全景");
            housePicVo.setPanoramaPictureUrl(secondHouseDatails.getPanoramaPackageId());
            housePicVo.setUrl(url);
            mTopImageList.add(housePicVo);
            Log.e("全景地址", secondHouseDatails.getPanoramaPackageId() + "=====" + url);
            rbPanoramaPicture.setVisibility(View.VISIBLE);
            mIsPanoramaPicture = true;
        } else {
            rbPanoramaPicture.setVisibility(View.GONE);
            mIsPanoramaPicture = false;
        }
        if (!TextUtils.isEmpty(secondHouseDatails.getVideoCreateId())) {
            HousePicVo housePicVo = new HousePicVo();
            housePicVo.setPicName("视频");
            housePicVo.setVideoUrl(ToolUtils.getBucketDomain(secondHouseDatails.getCoverurl()));
            housePicVo.setUrl(url);
            mTopImageList.add(housePicVo);
            rbVideo.setVisibility(View.VISIBLE);
            // Without a panorama, the video entry is banner item 0, so the video tab starts
            // checked.
            if (!mIsPanoramaPicture) {
                rbVideo.setChecked(true);
            }
            mIsVideo = true;
        } else {
            rbVideo.setVisibility(View.GONE);
            mIsVideo = false;
        }
        // The photo tab only makes sense next to another tab, so it is hidden when the banner
        // holds photos only.
        if (mIsPanoramaPicture || mIsVideo) {
            rbImg.setVisibility(View.VISIBLE);
        } else {
            rbImg.setVisibility(View.GONE);
        }
        if (picList != null) {
            mTopImageList.addAll(picList);
        }
        // Splits a copy of the banner list into runs of consecutive items with the same picName;
        // non-adjacent items with the same name form separate groups. The panorama run is dropped,
        // and the video run stays as a group. Example: [全景, 视频, 客厅, 客厅, 卧室] gives groups 视频(1),
        // 客厅(2), 卧室(1).
        List<HousePicVo> picList1 = new ArrayList<>(mTopImageList);
        if (picList1.size() > 0) {
            shareImg = ToolUtils.getUrl(picList1.get(0).getUrl());
            while (picList1.size() > 0) {
                String picName = picList1.get(0).getPicName();
                List<HousePicVo> picListVo = new ArrayList<HousePicVo>();
                while (picList1.size() > 0 && TextUtils.equals(picList1.get(0).getPicName(), picName)) {
                    picListVo.add(picList1.get(0));
                    picList1.remove(picList1.get(0));
                }
                if (TextUtils.equals(picName, "全景")) {
                    continue;
                }
                bigPic.add(new SecondHouseBigImageModel(picName, picListVo, picListVo.size()));
            }
            // Stores each group's start offset as a running total of page counts. The example
            // above gives offsets 0, 1 and 3.
            int number = 0;
            for (int i = 0; i < bigPic.size(); i++) {
                SecondHouseBigImageModel secondHouseBigImage = bigPic.get(i);
                secondHouseBigImage.setCurrentIndex(number);
                number = number + secondHouseBigImage.getPageNumber();
            }
        }

        // Shows "0/0" for an empty banner, otherwise "1/N".
        tvImgNumber.setText((mTopImageList.size() == 0 ? 0 : 1) + "/" + mTopImageList.size());
        fhdVp.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Updates the counter and, when extra tabs are visible, checks the tab that
                // matches the selected item's name.
                tvImgNumber.setText((i + 1) + "/" + mTopImageList.size());
                if (mIsPanoramaPicture || mIsVideo) {
                    String picName = mTopImageList.get(i).getPicName();
                    if (TextUtils.equals(picName, "全景")) {
                        rbPanoramaPicture.setChecked(true);
                    } else if (TextUtils.equals(picName, "视频")) {
                        rbVideo.setChecked(true);
                    } else {
                        rbImg.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Page 0 with a panorama opens the panorama page and returns. Otherwise, with a panorama,
        // i is reduced by one so that it indexes the groups, which exclude the panorama. The loop
        // then picks the first group whose start ≤ i + 1 ≤ next start and opens the viewer at i −
        // start. Example with offsets 0, 1, 3: banner page 2 gives i = 1, which matches group 1 (1
        // ≤ 2 ≤ 3) at position 0, the first 客厅 photo.
        fhdVp.setBannerPageClickListener((view, i) -> {
            if (i <= 0) {
                if (mIsPanoramaPicture) {
                    HousePicVo housePicVo = mTopImageList.get(i);
                    Intent intent = new Intent(SecondHandHouseInfoActivity.this, PanoramaWebViewActivity.class);
                    intent.putExtra("HOUSE_ID", housePicVo.getPanoramaPictureUrl());
                    startActivity(intent);
                    return;
                }
            } else {
                if (mIsPanoramaPicture) {
                    i = i - 1;
                }
            }
            for (int index = 0; index < bigPic.size(); index++) {
                if (index < bigPic.size() - 1) {
                    if (bigPic.get(index).getCurrentIndex() <= i + 1 && i + 1 <= bigPic.get(index + 1).getCurrentIndex()) {
                        int position = i - bigPic.get(index).getCurrentIndex();
                        ToolUtils.lookSecondHouseImageList(bigPic, index, position, SecondHandHouseInfoActivity.this);
                        break;
                    }
                } else {
                    if (bigPic.get(index).getCurrentIndex() <= i + 1) {
                        int position = i - bigPic.get(index).getCurrentIndex();
                        ToolUtils.lookSecondHouseImageList(bigPic, index, position, SecondHandHouseInfoActivity.this);
                    }
                }
            }
        });
        // Every banner page is bound through BvAdpater, which draws the play or VR overlay for the
        // video and panorama entries.
        fhdVp.setPages(mTopImageList, () -> new BvAdpater());
        fhdVp.start();

        tvTitle.setText(data.getHouseTitle());
        // An empty price or "0" shows the negotiable-price text instead of an amount in 万.
        if (TextUtils.isEmpty(data.getSaletotal()) || TextUtils.equals(data.getSaletotal(), "0")) {
            tvPrice.setText("面议");
        } else {
            tvPrice.setText(data.getSaletotal() + "万");
        }
        tvHouseType.setText(ToolUtils.getTSW(data.getFang(), data.getTing(), data.getWei(), ""));
        tvBuildingSurface.setText(data.getBuiltArea() + getResources().getString(R.string.square_meter));


        mTvSecondCommunityName.setText(TextUtils.isEmpty(data.getBuildName()) ? "小区介绍" : data.getBuildName());
        if (TextUtils.isEmpty(data.getAvgPrice()) || data.getAvgPrice().equals("0")) {
            mTvOmmunityAvgPrice.setText("暂无数据");
        } else {
            mTvOmmunityAvgPrice.setText(data.getAvgPrice() + "元/㎡");
        }
        // For build age, building count and household count, an empty value or "0" shows the
        // no-data text; other values get their unit suffix.
        setCommunityProperty(mTvOmmunityTime, "建筑年代：", TextUtils.isEmpty(data.getBuildAge()) || TextUtils.equals(data.getBuildAge(), "0") ? "暂无数据" : data.getBuildAge() + "年");
        setCommunityProperty(mTvCommunityBuildingTotal, "楼栋总数：", TextUtils.isEmpty(data.getAllBuilds()) || TextUtils.equals(data.getAllBuilds(), "0") ? "暂无数据" : data.getAllBuilds() + "栋");
        setCommunityProperty(mTvCommunityTotalHouseholds, "总  户  数：", TextUtils.isEmpty(data.getAllFramily()) || TextUtils.equals(data.getAllFramily(), "0") ? "暂无数据" : data.getAllFramily() + "户");
        mIvCommunityImg.error(R.drawable.default_load_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getUrl(data.getLpPic()), R.drawable.default_load_image);

        // The story block is shown only when isStory equals 1.
        mLlStory.setVisibility(data.getIsStory() == 1 ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(data.getIntroduce())) {
            mTvCommunityIntroduce.setText(RichTextStringUtils.getBuilder("", this).
                    append(data.getIntroduce()).setTextColor(R.color.text_mild_black).
                    setTextSize(14).
                    create());
        } else {
            // An empty introduction hides the whole introduction block rather than showing empty
            // text.
            mLlSecondIntroduce.setVisibility(View.GONE);
        }


        //标签
        ToolUtils.addLabe(this, mlvLabel, data.getHousebq(), R.drawable.label_second_house_details, R.color.second_house_lable_text);

        //配置
        String[] test = new String[]{"首付", "月供", "单价", "套内", "楼层", "朝向", "年代", "现状"};
        // Eight values matched by index to the eight labels above; the loop runs over the label
        // array, so both arrays must keep the same length and order. A sale price of empty or "0"
        // becomes the negotiable-price text, an inner area of "0" becomes "未知", and a top floor of
        // "0" drops the "(共N层)" suffix.
        String[] content = new String[]{TextUtils.isEmpty(data.getPayments()) ? "暂无数据" : data.getPayments(), TextUtils.isEmpty(data.getMonSupply()) ? "暂无数据" : data.getMonSupply(), (TextUtils.isEmpty(data.getSaleprice()) || TextUtils.equals(data.getSaleprice(), "0")) ? "价格面议" : data.getSaleprice() + "元/m²", TextUtils.equals(data.getInnerArea(), "0") ? "未知" : data.getInnerArea() + "m²",
                data.getFloorDesc() + ((TextUtils.equals(data.getStreettop(), "0") ? "" : "(共" + data.getStreettop() + "层)")), data.getHousecx(),
                data.getBuildAge() + "年", TextUtils.isEmpty(data.getHousenow()) ? "未知" : data.getHousenow()};
        PublicInfoListAdapter adapter;
        List<PublicInfoListModel> publicInfoList = new ArrayList<PublicInfoListModel>();
        for (int i = 0; i < test.length; i++) {
            PublicInfoListModel publicInfoListModel = new PublicInfoListModel();
            publicInfoListModel.setTest(test[i]);
            publicInfoListModel.setContent(content[i]);
            // Only the second cell, the monthly payment, gets the image flag 1.
            if (i == 1) {
                publicInfoListModel.setImg(1);
            }
            publicInfoList.add(publicInfoListModel);
        }
        adapter = new PublicInfoListAdapter(this, 0);
        adapter.setModelList(publicInfoList);
        mgvInfoTop.setAdapter(adapter);

        tvCommunity.setText(data.getBuildName());

        mTvIsKey.setText(TextUtils.equals(data.getIsKey(), "1") ? "随时看房" : "提前预约");

        //判断是否收藏了
        if (TextUtils.equals(data.getIsFollow(), "0")) {
            ivCollect.setText(getStr(R.string.attention_heart_null_icon));
            ivCollect.setTextColor(getResources().getColor(R.color.djl_collct_color));
        } else {
            ivCollect.setText(getStr(R.string.attention_heart_icon));
            ivCollect.setTextColor(getResources().getColor(R.color.djl_theme_red));

        }
    }

    /**
     * Remark text from the recommendation response. It becomes the record section's title and the
     * title of the full record page, with a default label when it is empty.
     */
    private String mMakeBargainTitle;

    /**
     * 填充数据
     */
    private void setRecommendData(SecondHandHouseDatailsRecommend secondHouseDatails) {
        // A null response returns early, leaving recommendData null and the agent-based handlers
        // without data.
        if (secondHouseDatails == null) return;
        recommendData = secondHouseDatails;
        mMakeBargainTitle = recommendData.getCjRemark();
        List<OptimizationAgentListModel> mList = null;
        mTvCommunityKnockdownTest.setText(TextUtils.isEmpty(mMakeBargainTitle) ? "成交记录" : "" + mMakeBargainTitle);
        /**
         * 判断是否为空
         */
        if (recommendData.getYxJrr() != null) {
            OptimizationAgentModel yxJrr = recommendData.getYxJrr();
            if (yxJrr.getZsList() == null || yxJrr.getZsList().size() <= 0) {
                mlvSecondHouseOptimizationAgentList.setVisibility(View.GONE);
            } else {
                zsList = yxJrr.getZsList();
                mOptimizationAgentAdapter.addAllItem(zsList);
                mlvSecondHouseOptimizationAgentList.setVisibility(View.VISIBLE);
            }

            if (yxJrr.getList() == null || yxJrr.getList().size() <= 0) {
                mMlvHouseShootAgent.setVisibility(View.GONE);
            } else {
                mList = yxJrr.getList();
                houseShootAgentAdapter.setmList(mList);
                mMlvHouseShootAgent.setVisibility(View.VISIBLE);
            }
            /**
             * 两个列表都隐藏时隐藏整个模块
             */
            if (mlvSecondHouseOptimizationAgentList.getVisibility() != View.VISIBLE && mMlvHouseShootAgent.getVisibility() != View.VISIBLE) {
                llSecondHouseOptimizationAgent.setVisibility(View.GONE);
            } else {
                if (mlvSecondHouseOptimizationAgentList.getVisibility() == View.VISIBLE) {
                    mOptimizationLine.setVisibility(View.VISIBLE);
                }
                llSecondHouseOptimizationAgent.setVisibility(View.VISIBLE);
            }

        } else {
            llSecondHouseOptimizationAgent.setVisibility(View.GONE);
        }
        //经纪人
        List<EmployeeVoBean> empList = secondHouseDatails.getEmpList();
        // Only the first agent feeds the header card, the share phone, brokerId and the bottom
        // action bar. With no agents the bar is hidden.
        if (empList != null && empList.size() > 0) {
            EmployeeVoBean employeeVoBean = empList.get(0);
            phone = employeeVoBean.getEmpPhone();
            brokerId = employeeVoBean.getEmplid();
            rivHead.error(R.mipmap.default_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).loadCircle(ToolUtils.getUrl(employeeVoBean.getEmpUrl()), R.mipmap.default_user_image);
            tvName.setText(employeeVoBean.getEmpName());
            // Rating text such as " 4.8分/12人评价", using ToolUtils.getOneDecimal for the score.
            tvContent.setText(" " + ToolUtils.getOneDecimal(employeeVoBean.getEmpEvalPoint()) + "分/" + employeeVoBean.getEmpEvalNum() + "人评价");
            // An emplindex of exactly 1 shows the gold medal.
            if (employeeVoBean.getEmplindex() == 1) {
                ivGoldMedal.setVisibility(View.VISIBLE);
            } else {
                ivGoldMedal.setVisibility(View.GONE);
            }
            llChouseBottn.setVisibility(View.VISIBLE);
        } else {
            llChouseBottn.setVisibility(View.GONE);
        }

        // The interactive-viewing entry needs the room switch to be on and at least one agent
        // source: the featured list, the shoot list or a first agent id. zsList keeps its earlier
        // value, or null, when the response has no featured list.
        if (AppConfig.getInstance().isRoomSwitch(this)) {
            if (zsList == null && mList == null && TextUtils.isEmpty(brokerId)) {
                mLlAllInteractiveHouse.setVisibility(View.GONE);
            } else {
                mLlAllInteractiveHouse.setVisibility(View.VISIBLE);
            }
        } else {
            mLlAllInteractiveHouse.setVisibility(View.GONE);
        }

        //成交记录
        recordOfTransactionList = recommendData.getBuildCjList();
        if (recordOfTransactionList != null && recordOfTransactionList.size() > 0) {
            RecordOfTransactionAdapter recordOfTransactionAdapter = new RecordOfTransactionAdapter(this);
            recordOfTransactionAdapter.setType(1);
            List<RecordOfTransactionModel> data;
            // Shows at most five records as a subList view; the full list is kept for the record
            // page.
            if (recordOfTransactionList.size() > 5) {
                data = recordOfTransactionList.subList(0, 5);
            } else {
                data = recordOfTransactionList;
            }
            recordOfTransactionAdapter.addAll(data);
            fhdCjjlLv.setAdapter(recordOfTransactionAdapter);
            fhdCjjlLv.setVisibility(View.VISIBLE);
            mLlEmptyLayout.setVisibility(View.GONE);
            tvDealMoreRecord.setVisibility(View.VISIBLE);
        } else {
            fhdCjjlLv.setVisibility(View.GONE);
            mLlEmptyLayout.setVisibility(View.VISIBLE);
            // With no records, the server's empty-remark text is shown, or a default no-records
            // message when that is empty too.
            mLlEmptyLayout.setText(TextUtils.isEmpty(recommendData.getCjRemarkNothing()) ? "该小区暂无成交记录" : recommendData.getCjRemarkNothing());
            tvDealMoreRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Writes title and content as one rich-text line, with the no-data text when content is empty.
     */
    private void setCommunityProperty(TextView textView, String title, String content) {
        textView.setText(RichTextStringUtils.getBuilder(title, this).
                append(TextUtils.isEmpty(content) ? "暂无数据" : content).
                create());
    }

    /**
     * 请求网络数据
     */
    private void initHttp() {
        // One callback serves every request and is dispatched on the API path string, which must
        // match the paths used when the requests are made. Unlisted paths map to type −1 and do
        // nothing.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onProgress(String api, int progress) {

            }

            @Override
            public void onSuccess(String api, Object object) {
                int type = -1;
                switch (api) {
                    case "api/esfZsDetail":
                        type = 0;
                        break;
                    case "api/house/getHouseSaleData":
                        type = 1;
                        break;
                    case "api/house/houseEsfInsert":
                        type = 2;
                        break;
                    case "api/house/houseEsfDelete":
                        type = 3;
                        break;
                }
                switch (type) {
                    case 0:
                        // On detail success the page switches to content and is filled, a
                        // browsing-history entry is recorded, and only then is the recommendation
                        // requested, so setRecommendData always runs after setData.
                        mSlHttpLoadState.showContentView();
                        mSecondHouseDetails = (SecondHandHouseDatails) object;
                        setData(mSecondHouseDetails);
                        ToolUtils.addBrowsingHistory(SecondHandHouseInfoActivity.this, 1, mHouseID);
                        homepgaeManages.getSecondHandHouseDetailsRecommend(mHouseID, mAgentEmpID);
                        break;
                    case 1:
                        SecondHandHouseDatailsRecommend recommend = (SecondHandHouseDatailsRecommend) object;
                        setRecommendData(recommend);
                        break;
                    case 2:
                        SysAlertDialog.cancelLoadingDialog();
                        toast("关注成功");
                        ivCollect.setText(getStr(R.string.attention_heart_icon));
                        ivCollect.setTextColor(getResources().getColor(R.color.djl_theme_red));
                        // The local follow flag is flipped so that the next tap sends the opposite
                        // request. An EventBus event is also posted to other subscribers.
                        mSecondHouseDetails.setIsFollow("1");
                        EventBus.getDefault().post(new EventEntity(113));
                        break;
                    case 3:
                        SysAlertDialog.cancelLoadingDialog();
                        toast("取消关注");
                        mSecondHouseDetails.setIsFollow("0");
                        ivCollect.setText(getStr(R.string.attention_heart_null_icon));
                        ivCollect.setTextColor(getResources().getColor(R.color.djl_collct_color));
                        EventBus.getDefault().post(new EventEntity(113));
                        break;
                }
            }

            @Override
            public void onFailure(String api, Object object) {
                // Every failure except a follow insert is toasted here; the insert branch below
                // decides for itself whether to toast.
                if (!TextUtils.equals(api, "api/house/houseEsfInsert")) {
                    toast("" + object);
                }
                switch (api) {
                    case "api/esfZsDetail":
                        // A failed detail request switches to the empty view with the message; its
                        // action from initView repeats the request.
                        mSlHttpLoadState.showEmptyView(!TextUtils.isEmpty(object.toString()) ? object.toString() : "");
                        break;
                    case "api/house/houseEsfInsert":
                        // The server's already-followed message counts as success, so the heart is
                        // filled and isFollow set to "1" without a toast.
                        if (TextUtils.equals("" + object, "您已经关注此房,无需重复关注")) {
                            ivCollect.setText(getStr(R.string.attention_heart_icon));
                            ivCollect.setTextColor(getResources().getColor(R.color.djl_theme_red));
                            mSecondHouseDetails.setIsFollow("1");
                        } else {
                            toast("" + object);
                        }
                        SysAlertDialog.cancelLoadingDialog();
                        break;
                    case "api/house/houseEsfDelete":
                        SysAlertDialog.cancelLoadingDialog();
                        break;
                }
            }

        };

        // The manager is created once and then bound to this activity and the callback through
        // initlize.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * Banner page holder. createView inflates the page and keeps its views; onBind fills them for
     * one HousePicVo.
     */
    public class BvAdpater implements BannerViewHolder<HousePicVo> {
        private GlideImageView mImageView;
        private ImageView iv_video_pay;
        private CircleProgressView mCpvHouseImg;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).
                    inflate(R.layout.home_page_ad_viewpager_item, null);
            mImageView = view.findViewById(R.id.viewpage_item_image);
            iv_video_pay = view.findViewById(R.id.iv_video_pay);
            mCpvHouseImg = view.findViewById(R.id.cpv_house_img);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HousePicVo data) {
            // The video URL is checked first, so an item with both a video URL and a panorama URL
            // shows the play icon. Panorama items show an animated VR badge, and plain photos hide
            // the overlay.
            if (!TextUtils.isEmpty(data.getVideoUrl())) {
                iv_video_pay.setImageResource(R.mipmap.video_play_b);
                iv_video_pay.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(data.getPanoramaPictureUrl())) {
                Glide.with(context).asGif().load(R.mipmap.icon_vr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_video_pay);
                iv_video_pay.setVisibility(View.VISIBLE);
            } else {
                iv_video_pay.setVisibility(View.GONE);
            }
            // Loads the item's image, skipping the memory cache, with a default placeholder and
            // error image.
            mImageView.error(R.drawable.default_house_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getUrl(data.getUrl()), R.drawable.default_load_image);
        }
    }

    /**
     * Needs a logged-in user and returns while MainActivity.isStart is true. Otherwise
     * ToolUtils.speakRoomAuthorityToJudge checks the overlay permission and its callback starts
     * the viewing through startService.
     */
    private void startShare(int type) {
        if (UserUtils.getInstance(this).userIsLogin()) {
            if (MainActivity.isStart)
                return;
            //判断是否授权能否使用悬浮窗权限
            ToolUtils.speakRoomAuthorityToJudge(this, type, o -> startService(type));
        }
    }

    private void startService(int type) {
        // Builds a comma-separated agent id list with brokerId first, followed by every featured
        // agent. Example: brokerId "A1" with featured ids B2 and C3 gives "A1,B2,C3". With an
        // empty brokerId the list starts at the first featured id, and with no ids at all nothing
        // starts.
        String agentId = brokerId;
        if (zsList != null) {
            for (int i = 0; i < zsList.size(); i++) {
                OptimizationAgentListModel optimizationAgentListModel = zsList.get(i);
                if (TextUtils.isEmpty(agentId)) {
                    agentId = optimizationAgentListModel.getEmplid();
                } else {
                    agentId = agentId + "," + optimizationAgentListModel.getEmplid();
                }
            }
        }
        if (!TextUtils.isEmpty(agentId)) {
            // Below API 23 the viewing opens ScreenSharingActivity; from API 23 it runs in
            // FloatingService. Both receive the same extras, with houseType 2 and the title only
            // once the details are loaded.
            if (Build.VERSION.SDK_INT < 23) {
                Intent intent = new Intent(SecondHandHouseInfoActivity.this, ScreenSharingActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("houseType", 2);
                intent.putExtra("houseId", mHouseID);
                if (data != null) {
                    intent.putExtra("houseName", data.getHouseTitle());
                }
                intent.putExtra("agentId", agentId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(SecondHandHouseInfoActivity.this, FloatingService.class);
                intent.putExtra("type", type);
                intent.putExtra("houseType", 2);
                intent.putExtra("houseId", mHouseID);
                if (data != null) {
                    intent.putExtra("houseName", data.getHouseTitle());
                }
                intent.putExtra("agentId", agentId);
                startService(intent);
            }
        }
    }

    /**
     * Result of the overlay-permission request made elsewhere under request code 320. When
     * Settings.canDrawOverlays confirms the grant, the flag is stored in AppConfig and the viewing
     * starts with type 4. A denial only logs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 320:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.canDrawOverlays(this)) {
                        AppConfig.getInstance().setSuspendedPermissionsTime(true);
                        System.out.println("悬浮窗权限申请成功...");
                        startService(4);
                    } else {
                        System.out.println("悬浮窗权限申请失败...");
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // The map view's onResume and onPause must be forwarded from the activity lifecycle.
        super.onResume();
        tmvLocationRim.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tmvLocationRim.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The POI search is released first. Exceptions thrown while stopping the map and the
        // banner are caught and ignored, so onDestroy always finishes.
        mPoiSearch.destroy();
        try {
            mBaiduMap.setMyLocationEnabled(false);
            tmvLocationRim.onDestroy();
            fhdVp.onDestroy();
        } catch (Exception e) {
        }
    }

    /**
     * Set in setData from whether a panorama or a video entry was added. The radio-tab listener,
     * the page-change listener and the banner click handler read them to map tabs to pages.
     */
    private boolean mIsPanoramaPicture = false;
    private boolean mIsVideo = false;

    /**
     * Receives every nearby school search started by selectSchool.
     */
    private OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // 获取POI检索结果
            List<PoiInfo> data = poiResult.getAllPoi();
            // Keeps at most the first three results. A null result list is passed to the adapter
            // as is, and the no-schools text depends on the adapter's resulting count.
            if (data != null && data.size() > 3) {
                data = data.subList(0, 3);
            }
            mAroundTheSchoolAdapter.setmList(data);
            if (mAroundTheSchoolAdapter.getCount() > 0) {
                mlNoNearTheSchool.setVisibility(View.GONE);
            } else {
                mlNoNearTheSchool.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {

        }
    };
}
