/*
 * Shows the details page for one new-house development whose id comes from the launching intent.
 * The basic-info response fills the header, photo banner with its category tabs, map preview,
 * full-screen poster and agent areas, and then triggers a second request whose result fills the
 * comments, recommendations and house types. One click listener and one agent-adapter callback
 * handle following, sharing, calling, and opening an instant-message chat, which first sends a
 * house card message. After basic info loads, a background thread can wait 30 seconds and then,
 * through a main-thread handler, try to open a live screen-sharing window. The thread is stopped
 * on stop, destroy or any manual start of that window.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jalbeno.BannerView;
import com.jalbeno.holder.BannerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.RongIM.NewHouseList.NewHouseMessage;
import com.talnelix.devices.activity.home.LocationAroundActivity;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.home.screensharing.ScreenSharingActivity;
import com.talnelix.devices.adapter.home.BuildCommentAdapter;
import com.talnelix.devices.adapter.home.BuildEvaluatAdapter;
import com.talnelix.devices.adapter.home.CoreSellingPointAdapter;
import com.talnelix.devices.adapter.home.MoreHouseTypeAdpater;
import com.talnelix.devices.adapter.home.NewHouseListAdapter;
import com.talnelix.devices.adapter.home.OptimizationAgentAdpater;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.BuildingEmpContactListModel;
import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.newhouse.BuildingBasicModel;
import com.talnelix.devices.mode.home.newhouse.BuildingPhotoAlbumModel;
import com.talnelix.devices.mode.home.newhouse.HuxingListModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseBigImageModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseInfoModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseOtherInfoModel;
import com.talnelix.devices.service.FloatingService;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.SystemBarTintManager;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.DragView;
import com.talnelix.devices.view.MapTabLinearLayout;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.ui.MyListView;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.LogUtils;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.StatusBarUtil;
import com.talnelix.utils.SysAlertDialog;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.immersionbar.ImmersionBar;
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
 * 新房详情
 */
public class NewHouseDetailsActivity extends BaseActivity {

    /**
     * Intent extra key for the development id, used when opening the house-type and comment list
     * pages.
     */
    public static final String HOUSEID = "HOUSE_ID";
    /**
     * Intent extra key for the list type; this page always sends 0 with it.
     */
    public static final String MLISTTYPE = "mListType";
    /**
     * Intent extra key that, when true, asks the comment list page to jump straight to writing a
     * comment.
     */
    public static final String SHORTCUT = "shortcut";


    /**
     * Photo and video banner; looping and its indicator are turned off in initView, and
     * setTopImageList supplies its pages.
     */
    private BannerView fhdVp;

    private BuildCommentAdapter mBCAdpater;
    private BuildEvaluatAdapter mBEAdpater;

    private RecyclerView mMlvRecommend;
    private TextView mTvRecommend;

    /**
     * Network helper created and initialised in initHttp; every request on this page goes through
     * it, and each request is skipped while it is null.
     */
    private HomePageManages homepgaeManages;

    private TextureMapView tmvNewhouseRim;
    private MapTabLinearLayout trgNewHouseTab;
    private HorizontalScrollView mHsvImageType;
    private HorizontalScrollView mHsvLableLayout;
    private LinearLayout mLlNewHouseImageType;
    private TextView mTvIntroduce;
    private LinearLayout mLlRecommendAgent;
    private IRecyclerView mRvRecommendAgent;
    private OptimizationAgentAdpater mAgentAdpater;
    /**
     * Agent contact list from the basic-info response; it also feeds the comma-joined agent ids
     * sent when screen sharing starts.
     */
    List<BuildingEmpContactListModel> buildingEmpContactList;

    private TextView mTvNewHouseComment;

    private HorizontalScrollView mSvBuildLabel;

    private TextImageView mTivCollection;
    private TextView mTvIWantSeeHouse;
    private TextView mTvIWantConsult;
    private LinearLayout mFbdToolsLl;

    //头部信息
    private TextView mTvHouseName;
    private TextView mTvHouseAddress;
    private TextView mTvHousePrice;
    private TextView mTvHouseDevelopers;
    private TextView mTvHouseOpens;
    private MoreHouseTypeAdpater mHTIAdpater;//户型介绍适配器
    private TextView mTvHandingHouse;
    private NewHouseListAdapter mHRAdpater;//为你推荐的适配器
    //户型介绍
    private MyListView mRvIntroduce;
    private LinearLayout mLlIntroduceMore;


    private GlideImageView rivHead;
    private TextView tvName;
    private TextView tvGrade;
    private TextView tvContent;
    private ImageView ivGoldMedal;

    private View mVNewHoueDiscounts;
    private TextView mTvNewHoueDiscounts;
    private LinearLayout mRlNewHoueDiscounts;

    private LinearLayout mLlAllInteractiveHouse;
    private LinearLayout mLlInteractiveHouse;
    //可以拖动的view
    private DragView mDvInteractiveHouse;
    private TextView mTvImmediatelyTheChecking;

    private CardView mCvHotLine;
    private TextView mTvTelephoneHotLine;

    private TextView mTvImgNumber;

    private View mVHuxing;
    private View mVWeizhi;

    private NestedScrollView mRsView;
    private LinearLayout mTopLayout;//标题栏
    private ImageView mIvBack;//返回按钮
    private ImageView mIvShare;//分享按钮

    private View ivZw;


    /**
     * Banner-card sizes in pixels: screenWidth is the full screen width and width is that minus
     * 30dp of side margins.
     */
    private int width, screenWidth;

    private StateLayout mSlHttpLoadState;

    private LinearLayout mLlCommentMore;
    private IRecyclerView mMlvUserComment;
    //核心卖点部分
    private LinearLayout mLlCoreSellingPoint;
    private MyListView mRvCoreSellingPoint;
    private CoreSellingPointAdapter coreSellingPointAdapter;

    private boolean mAgentShopsType;//是否是经纪人的类型过来获取的



    /**
     * Scroll distance over which the title bar fades from transparent to opaque white; set in
     * initView.
     */
    private int mSlideHeight;

    /**
     * Flat list of banner pages: every video entry first, then every image entry, in category
     * order.
     */
    private List<BuildingPhotoAlbumModel> mTopImageList = new ArrayList<>();

    /**
     * One entry per photo category, in the same order as the banner pages, each holding its page
     * start index after setTopImageList runs.
     */
    private List<NewHouseBigImageModel> mAlbumList = new ArrayList<>();

    /**
     * Set once the banner's page-change listener is added, so reloading the data does not add a
     * second listener.
     */
    private boolean mPageListenerAdded;

    /**
     * Development name used for the share title and the screen-sharing extras; initData replaces
     * the empty default.
     */
    private String mNewHouseName = "";//楼盘名称
    private String mAaentEmpId;//经纪人四要素 id
    String mNewHouseID;//楼盘id

    /**
     * Basic-info response; the follow state in its building basic model is read and changed by the
     * follow requests.
     */
    private NewHouseInfoModel mHouseInfo;//楼盘详情信息
    private NewHouseOtherInfoModel mHouseOtherInfo;//楼盘其他信息

    /**
     * Phone of the first listed employee; shown on the poster and hot line and passed to the share
     * dialog.
     */
    private String phone = "";

    /**
     * Employees from the basic-info response; only the first one drives the bottom bar, hot line,
     * calls and consult chat, and an empty list hides those parts.
     */
    private List<EmployeeVoBean> employeeVoBeanList = new ArrayList<>();

    /**
     * Share image URL, taken from the first banner page when any exist.
     */
    private String shareImg = "";

    /**
     * Map taken from the map view in initView; getRim draws on it and onDestroy turns off its
     * location layer.
     */
    private BaiduMap mBaiduMap = null;

    /**
     * 海报
     */
    private RelativeLayout mRlPoster;
    //海报图片
    private GlideImageView mImgPoster;
    //楼盘名称
    private TextView mTvCompany;
    //楼盘地址
    private TextView mTvBuildAddress;
    //楼盘开发商
    private TextView mTvDevelopers;
    //开盘时间
    private TextView mTvTheOpeningTime;
    //联系方式
    private TextView mTvContactInformation;
    private LinearLayout mLlPosterMessage;

    private LinearLayout mLlNewHouseSeeMore;
    private GlideImageView mIvPosterImg;
    private TextView mTvPosterMoney;
    private ImageView mIvPosterPhone;
    private NestedScrollView mNsvPoster;

    /**
     * 海报是否还可以滑动
     */
    private boolean isPosterSlide = true;
    /**
     * Delayed-open timer thread; null means no timer is pending, which is what startThread checks
     * before creating one.
     */
    private Thread thread;
    /**
     * Delay before the timer fires, 1000 × 30 = 30 000 ms, that is 30 seconds.
     */
    private int time = 1000 * 30;

    /**
     * Reads the development id, the agent-shop flag and the agent employee id from the intent
     * before any request is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "新房详情";
        setContentView(R.layout.activity_new_house_details);
        Intent intent = getIntent();
        mNewHouseID = intent.getStringExtra(NewHouseActivity.HOUSE_ID);
        mAgentShopsType = intent.getBooleanExtra("mAgentShopsType", false);
        mAaentEmpId = intent.getStringExtra(NewHouseActivity.AGENT_EMPID);
        // Must run before initView, because initView ends by calling getNewHouseInfo, which does
        // nothing while the network helper is still null.
        initHttp();//进行网络请求的初始化
        initView();//初始化控件
        // Runs after initView because it resizes the status-bar spacer view, which initView looks
        // up.
        initState();
    }


    /**
     * On API 23 and up, lets content draw under a transparent, light-mode status bar and sets the
     * spacer view's height to the status bar height, so the title bar sits just below it.
     */
    private void initState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtil.setColor(this, Color.argb(0, 0, 0, 0), 0);
            StatusBarUtil.setLightMode(this);
            SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivZw.getLayoutParams();
            int statusBarHeight = systemBarTintManager.getConfig().getStatusBarHeight();
            params.height = statusBarHeight;
            ivZw.setLayoutParams(params);
        }
    }

    /**
     * Binds every view, wires adapters and listeners, sets the initial visibility of sections and
     * finally starts the first basic-info request.
     */
    private void initView() {
        ivZw = findViewById(R.id.iv_zw);
        mRsView = (NestedScrollView) findViewById(R.id.rsv_view);
        fhdVp = (BannerView) findViewById(R.id.fhd_vp);
        // The banner neither loops nor shows an indicator; the category tabs and the image counter
        // take the indicator's place.
        fhdVp.setCanLoop(false);
        fhdVp.setIndicatorVisible(false);
        //玩命加载中
        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        // The state layout shows a progress view until the basic-info response switches it to
        // content or error.
        mSlHttpLoadState.showProgressView("玩命加载中");
        //重新加载
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView("重新加载中...");
            //网络重新加载
            getNewHouseInfo();
        });
        //百度地图初始化
        tmvNewhouseRim = (TextureMapView) findViewById(R.id.tmv_newhouse_rim);
        // The map is a fixed preview, so zoom buttons are hidden here and gestures are turned off
        // later in getRim.
        tmvNewhouseRim.showZoomControls(false);//不显示地图缩放按钮
        mBaiduMap = tmvNewhouseRim.getMap();
        trgNewHouseTab = (MapTabLinearLayout) findViewById(R.id.trg_new_house_tab);

        mVNewHoueDiscounts = findViewById(R.id.v_new_houe_discounts);
        mTvNewHoueDiscounts = (TextView) findViewById(R.id.tv_new_houe_discounts);

        mHsvImageType = (HorizontalScrollView) findViewById(R.id.hsv_image_type);
        mLlNewHouseImageType = (LinearLayout) findViewById(R.id.ll_new_house_image_type);
        // Clears any tab views from the layout, so only the tabs built in setTopImageList appear.
        mLlNewHouseImageType.removeAllViews();
        mTvIntroduce = (TextView) findViewById(R.id.tv_introduce);

        mLlRecommendAgent = (LinearLayout) findViewById(R.id.ll_recommend_agent);

        mRvRecommendAgent = findViewById(R.id.rv_recommend_agent);
        mAgentAdpater = new OptimizationAgentAdpater(this);
        mRvRecommendAgent.setLayoutManager(new LinearLayoutManager(this));
        mRvRecommendAgent.setAdapter(mAgentAdpater);


        mTvNewHouseComment = (TextView) findViewById(R.id.tv_new_house_comment);
        mFbdToolsLl = (LinearLayout) findViewById(R.id.ll_chouse_bottn);
        mTivCollection = (TextImageView) findViewById(R.id.tiv_collection);
        mTivCollection.setTypeface(fontFace);
        mTvIWantSeeHouse = (TextView) findViewById(R.id.tv_look_house);
        mTvIWantConsult = (TextView) findViewById(R.id.tv_i_want_consult);
        mTvIWantConsult.setOnClickListener(clickListener);
        mTvHouseName = (TextView) findViewById(R.id.tv_house_name);
        mHsvLableLayout = (HorizontalScrollView) findViewById(R.id.hsv_lable_layout);
        mTvHouseAddress = (TextView) findViewById(R.id.tv_house_address);
        mTvHousePrice = (TextView) findViewById(R.id.tv_house_price);
        mTvHouseDevelopers = (TextView) findViewById(R.id.tv_house_developers);
        mTvHouseOpens = (TextView) findViewById(R.id.tv_house_opens);
        mLlIntroduceMore = (LinearLayout) findViewById(R.id.ll_introduce_more);
        mRvIntroduce = (MyListView) findViewById(R.id.rv_introduce);
        mTvHandingHouse = (TextView) findViewById(R.id.tv_handing_house);

        rivHead = (GlideImageView) findViewById(R.id.riv_head);
        rivHead.setOnClickListener(clickListener);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivGoldMedal = (ImageView) findViewById(R.id.iv_gold_medal);


        mLlAllInteractiveHouse = (LinearLayout) findViewById(R.id.ll_all_interactive_house);
        mLlInteractiveHouse = (LinearLayout) findViewById(R.id.ll_interactive_house);
        mDvInteractiveHouse = (DragView) findViewById(R.id.dv_interactive_house);
        mTvImmediatelyTheChecking = (TextView) findViewById(R.id.tv_immediately_the_checking);
        // The draggable entry for the live tour shows an animated GIF.
        Glide.with(this).asGif().load(R.mipmap.icon_interactive_house).into(mDvInteractiveHouse);
        // When the drag view asks through this callback, it gets the title bar plus status spacer
        // height as a top offset and the container's width and height, read at that moment so
        // laid-out sizes are used.
        mDvInteractiveHouse.setSelectUtils(new SelectUtils() {
            @Override
            public void getData(Object data) {
                mDvInteractiveHouse.setScreenWidthHeight(mTopLayout.getHeight() + ivZw.getHeight(), mLlInteractiveHouse.getWidth(), mLlInteractiveHouse.getHeight());
            }
        });
        // The drag view shares the common click listener, which ignores the click if the touch was
        // a drag.
        mDvInteractiveHouse.setOnClickListener(clickListener);
        mTvImmediatelyTheChecking.setOnClickListener(clickListener);

        mTvImgNumber = (TextView) findViewById(R.id.tv_img_number);
        mVHuxing = findViewById(R.id.v_huxing);
        mVWeizhi = findViewById(R.id.v_weizhi);
        // Example: a 1080 px wide screen at density 3 gives width = 1080 − 90 = 990 px.
        screenWidth = ScreenUtils.getScreenWidth(this);
        width = screenWidth - DisplayUtil.dip2px(this, 30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width / 2);
        layoutParams.leftMargin = DisplayUtil.dip2px(this, 15);
        layoutParams.rightMargin = DisplayUtil.dip2px(this, 15);
        layoutParams.topMargin = DisplayUtil.dip2px(this, 15);
        layoutParams.bottomMargin = DisplayUtil.dip2px(this, 15);


        mLlCommentMore = (LinearLayout) findViewById(R.id.ll_comment_more);
        mMlvUserComment = (IRecyclerView) findViewById(R.id.mlv_user_comment);
        mMlvUserComment.setLayoutManager(new LinearLayoutManager(this));

        mTvRecommend = (TextView) findViewById(R.id.tv_recommend);
        mMlvRecommend = (RecyclerView) findViewById(R.id.mlv_recommend);

        mTopLayout = (LinearLayout) findViewById(R.id.top_layout);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvShare = (ImageView) findViewById(R.id.iv_share);

        // Comment adapter shows images with each comment; its items are replaced on each
        // other-info response.
        mBCAdpater = new BuildCommentAdapter(this);
        mBCAdpater.setShowCommentImage(true);
        mBEAdpater = new BuildEvaluatAdapter(this);

        mHTIAdpater = new MoreHouseTypeAdpater(this);
        mHRAdpater = new NewHouseListAdapter(this);
        // Recommendation rows scale in as they appear.
        mHRAdpater.openLoadAnimation(new ScaleInAnimation());

        mCvHotLine = (CardView) findViewById(R.id.cv_hot_line);
        mCvHotLine.setOnClickListener(clickListener);
        mTvTelephoneHotLine = (TextView) findViewById(R.id.tv_telephone_hot_line);

        mLlCoreSellingPoint = (LinearLayout) findViewById(R.id.ll_core_selling_point);
        mRvCoreSellingPoint = (MyListView) findViewById(R.id.rv_core_selling_point);
        coreSellingPointAdapter = new CoreSellingPointAdapter(this);
        mRvCoreSellingPoint.setAdapter(coreSellingPointAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mMlvRecommend.setLayoutManager(new LinearLayoutManager(this));

        mRvIntroduce.setAdapter(mHTIAdpater);
        mMlvUserComment.setAdapter(mBCAdpater);
        mBCAdpater.openLoadAnimation(new ScaleInAnimation());

        mMlvRecommend.setAdapter(mHRAdpater);
        // Both lists live inside the outer scroll view, so their own nested scrolling is off and
        // the outer view scrolls the whole page.
        mMlvRecommend.setNestedScrollingEnabled(false);
        mMlvUserComment.setNestedScrollingEnabled(false);

        // Fade distance is 220dp, reduced on API 23+ by the status bar height because content
        // draws beneath it there; for example, 660 px − 72 px = 588 px.
        mSlideHeight = DisplayUtil.dip2px(this, 220);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
            int statusBarHeight = systemBarTintManager.getConfig().getStatusBarHeight();
            mSlideHeight = mSlideHeight - statusBarHeight;
        }
        // Fades the title bar and status bar from transparent to white with scroll position, and
        // swaps the back and share icons to dark ones past halfway so they stay visible on white.
        mRsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int alpha = 0;
            private float scale = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly: with a fade distance of 600 px and scrollY 300, scale is
                // 0.5 and alpha is 127.
                if (scrollY < mSlideHeight) {
                    scale = (float) scrollY / mSlideHeight;
                    alpha = (int) (255 * scale);
                    mTopLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // Past half the fade distance the bar is mostly white, so the dark icons are
                    // used; below it the white icons are used.
                    if (scrollY > mSlideHeight / 2) {
                        mIvBack.setImageResource(R.mipmap.btn_title_back_black_pressed);
                        mIvShare.setImageResource(R.mipmap.ic_share);
                    } else {
                        mIvBack.setImageResource(R.mipmap.btn_title_back_white_normal);
                        mIvShare.setImageResource(R.mipmap.ic_share_white);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtil.setColor(NewHouseDetailsActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                    }

                } else if (alpha < 255) {
                    // Beyond the fade distance the bar is set fully opaque once; the alpha < 255
                    // guard stops this from repeating on every later scroll event.
                    alpha = 255;
                    mTopLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mIvBack.setImageResource(R.mipmap.btn_title_back_black_pressed);
                    mIvShare.setImageResource(R.mipmap.ic_share);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        StatusBarUtil.setColor(NewHouseDetailsActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                }

            }
        });
        // Poster overlay: a scroll view holding a full-screen poster that the user swipes up to
        // dismiss.
        mNsvPoster = (NestedScrollView) findViewById(R.id.nsv_poster);
        mRlPoster = (RelativeLayout) findViewById(R.id.rl_poster);
        mRlPoster.setOnClickListener(clickListener);

        mImgPoster = (GlideImageView) findViewById(R.id.img_poster);
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        mTvBuildAddress = (TextView) findViewById(R.id.tv_build_address);
        mTvDevelopers = (TextView) findViewById(R.id.tv_developers);
        mTvContactInformation = (TextView) findViewById(R.id.tv_contact_information);
        mTvTheOpeningTime = (TextView) findViewById(R.id.tv_the_opening_time);
        mRlNewHoueDiscounts = (LinearLayout) findViewById(R.id.rl_new_houe_discounts);
        mRlNewHoueDiscounts.setOnClickListener(clickListener);

        mSvBuildLabel = (HorizontalScrollView) findViewById(R.id.sv_build_label);
        mLlPosterMessage = (LinearLayout) findViewById(R.id.ll_poster_message);

        mLlNewHouseSeeMore = (LinearLayout) findViewById(R.id.ll_new_house_see_more);
        // The see-all-photos entry stays hidden until setTopImageList finds at least one banner
        // page.
        mLlNewHouseSeeMore.setVisibility(View.GONE);
        mLlNewHouseSeeMore.setOnClickListener(clickListener);

        mIvPosterImg = (GlideImageView) findViewById(R.id.iv_poster_img);
        mIvPosterImg.setOnClickListener(clickListener);

        mTvPosterMoney = (TextView) findViewById(R.id.tv_poster_money);
        mIvPosterPhone = (ImageView) findViewById(R.id.iv_poster_phone);
        mIvPosterPhone.setOnClickListener(clickListener);


        // Handles swipe-to-dismiss for the poster: while moving, the poster fades with scroll
        // distance; on release it either flies away or snaps back.
        mNsvPoster.setOnTouchListener(new View.OnTouchListener() {
            private float transparency;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // After the poster has been dismissed once, this flag is false and touches are no
                // longer handled here.
                if (isPosterSlide) {
                    switch (event.getAction()) {
                        // On release, scrolling of at least 40 px dismisses the poster; anything
                        // shorter restores it.
                        case MotionEvent.ACTION_UP:
                            slide = mNsvPoster.getScrollY();
                            // Starting alpha is what the fade reached: with mTheScreenHeight 2000
                            // and slide 500, transparency is 0.75.
                            if (slide >= 40) {
                                transparency = 1 - (slide * 1f) / mTheScreenHeight * 1f;
                                if (transparency < 0 && transparency > 1) {
                                    transparency = 1;
                                }
                                PropertyValuesHolder alphaName = PropertyValuesHolder.ofFloat("alpha", transparency, 0f);
                                // Moves the poster up by one full screen height while fading it to
                                // 0 over 1000 ms.
                                PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("translationY", 0, -mTheScreenHeight);
                                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mNsvPoster, alphaName, valuesHolder);
                                objectAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // Hiding it at the end takes the poster out of layout and
                                        // touch handling after the animation.
                                        mNsvPoster.setVisibility(View.GONE);


                                    }
                                });
                                objectAnimator.setDuration(1000);
                                objectAnimator.start();
                                // Set as soon as the animation starts, so touches during the
                                // fly-away are not handled again.
                                isPosterSlide = false;
                            } else {
                                // Short swipe: alpha snaps back to 1 with a zero-length animation,
                                // and the scroll view returns to the poster's top so the poster
                                // fills the screen again.
                                float heightInPx = DisplayUtil.getHeightInPx(NewHouseDetailsActivity.this);
                                transparency = 1 - (slide * 1f) / heightInPx * 1f;
                                if (transparency < 0 && transparency > 1) {
                                    transparency = 1;
                                }
                                PropertyValuesHolder alphaName = PropertyValuesHolder.ofFloat("alpha", transparency, 1f);
                                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mRlPoster, alphaName);
                                objectAnimator.setDuration(0);
                                objectAnimator.start();
                                mNsvPoster.scrollTo(0, mRlPoster.getTop());
                            }
                            break;
                        // During a drag, alpha is 1 minus the scrolled share of the screen height,
                        // applied only when it lies between 0 and 1.
                        case MotionEvent.ACTION_MOVE:
                            slide = mNsvPoster.getScrollY();
                            if (slide >= 0) {
                                transparency = 1 - (slide * 1f) / mTheScreenHeight * 1f;
                                if (transparency >= 0 && transparency <= 1) {
                                    mRlPoster.setAlpha(transparency);
                                }
                            }
                            break;
                    }

                }
                // Returning false leaves the event to the scroll view, so it still scrolls
                // normally.
                return false;
            }
        });

        // Listeners are set before setLayoutShowHidden and the request, so all controls are wired
        // before any data arrives.
        setOnClick();
        // First call with empty adapters and no employees, so those sections start hidden; the
        // other-info response calls it again.
        setLayoutShowHidden();

        // Starts the first basic-info request; the network helper exists because initHttp ran
        // before this method.
        getNewHouseInfo();

    }


    /**
     * Usable screen height in pixels, set in setPosterHeight from onResume; the poster's fade and
     * fly-away distance use it.
     */
    private int mTheScreenHeight;
    /**
     * Last scroll offset of the poster scroll view, read on each move and release.
     */
    private int slide = 0;

    /**
     * 控制布局是否显示
     */
    private void setLayoutShowHidden() {
        // Taking focus off the inner lists keeps them from grabbing focus and making the outer
        // scroll view jump to them.
        mRvIntroduce.setFocusable(false);
        mMlvRecommend.setFocusable(false);
        mMlvUserComment.setFocusable(false);

        //楼盘户型首页是否显示
        mRvIntroduce.setVisibility(mHTIAdpater.getCount() == 0 ? View.GONE : View.VISIBLE);
        //介绍更多的按钮
        mLlIntroduceMore.setVisibility(mRvIntroduce.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        //评论是否显示
        mMlvUserComment.setVisibility(View.GONE);

        //为你推荐是否显示
        if (mAgentShopsType) {
            // When opened from an agent shop, the recommendation title and list stay hidden
            // whatever the adapter holds.
            mTvRecommend.setVisibility(View.GONE);
            mMlvRecommend.setVisibility(View.GONE);
        } else {
            // The recommendation title follows the list: both show only when the adapter has
            // items.
            mMlvRecommend.setVisibility(mHRAdpater.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            mTvRecommend.setVisibility(mMlvRecommend.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
        }
        //户型下面的虚线是否显示
        mVHuxing.setVisibility(mHTIAdpater.getCount() == 0 ? View.GONE : View.VISIBLE);
        // The location divider is always hidden.
        mVWeizhi.setVisibility(View.GONE);

        // Discount row, its divider and title show only when at least one employee came back,
        // since the consult action needs the first employee.
        mVNewHoueDiscounts.setVisibility(employeeVoBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        mTvNewHoueDiscounts.setVisibility(employeeVoBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        mRlNewHoueDiscounts.setVisibility(employeeVoBeanList.size() > 0 ? View.VISIBLE : View.GONE);

        //热线是否显示
        mCvHotLine.setVisibility(employeeVoBeanList.size() > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Wires the remaining clickable views to the shared listener and handles the agent adapter's
     * three action types.
     */
    private void setOnClick() {
        mLlIntroduceMore.setOnClickListener(clickListener);
        mLlCommentMore.setOnClickListener(clickListener);
        mIvBack.setOnClickListener(clickListener);
        mIvShare.setOnClickListener(clickListener);

        mTivCollection.setOnClickListener(clickListener);

        findViewById(R.id.tv_push_user_comment).setOnClickListener(clickListener);

        // The adapter reports a data object and an action type: 1 opens an agent shop, 2 starts a
        // chat, 3 places a call.
        mAgentAdpater.setSelectTypeUtils((data, type) -> {
            switch (type) {
                // Type 1 data is the agent id as a string; nothing happens for null.
                case 1:
                    //经纪人店铺
                    if (data != null) {
                        // The shop page reads the agent id from the AGENT_ID extra.
                        Intent intent = new Intent(NewHouseDetailsActivity.this, AgentOnlineShopsActivity.class);
                        intent.putExtra("AGENT_ID", (String) data);
                        startActivity(intent);
                    }
                    break;
                // Type 2 requires a logged-in user and a logged-in chat client; either failed
                // check returns silently.
                case 2:
                    //跳转消息聊天
                    if (!UserUtils.getInstance(NewHouseDetailsActivity.this).userIsLogin()) {
                        return;
                    }
                    if (!ToolUtils.detectionRongIMLoginState(NewHouseDetailsActivity.this)) {
                        return;
                    }
                    // Type 2 and 3 data is the full contact model.
                    BuildingEmpContactListModel buildingEmpContactListModel = (BuildingEmpContactListModel) data;
                    if (buildingEmpContactListModel != null) {
                        // The chat target is the agent's IM id; an empty id or the literal text
                        // "null" counts as invalid, as does missing house info.
                        String idChannelId = buildingEmpContactListModel.getImId();
                        String name = buildingEmpContactListModel.getEmpName();
                        if (mHouseInfo == null || mHouseInfo.getBuildingBasic() == null || TextUtils.isEmpty(idChannelId) || TextUtils.equals(idChannelId, "null")) {
                            toast("当前经纪人信息错误");
                            return;
                        }
                        //合成Message 向指定的人 发送消息

                        NewHouseMessage houseTitle = NewHouseMessage.obtain(mNewHouseID, mHouseInfo.getBuildingBasic().getBuildname(), mTopImageList == null || mTopImageList.size() == 0 ? "" : ToolUtils.getUrl(mTopImageList.get(0).getUrl()),
                                mHouseInfo.getBuildingBasic().getAdreess1(), mHouseInfo.getBuildingBasic().getZzsaleprice() + "元/m²", TextUtils.isEmpty(mHouseInfo.getBuildingBasic().getBulidType()) ? "新房住宅" : mHouseInfo.getBuildingBasic().getBulidType(), AppConfig.getInstance().getmImId(),
                                AppConfig.getInstance().getNickName(), AppConfig.getInstance().getMcode(), AppConfig.getInstance().getMdomain());
                        // The house card is sent first. The chat opens only from onSuccess, so on
                        // a send error the user stays on this page with a toast.
                        Message message = Message.obtain(idChannelId, Conversation.ConversationType.PRIVATE, houseTitle);
                        // Only success and error matter here; nothing happens when the message is
                        // stored locally.
                        IRongCallback.ISendMessageCallback iSendMessageCallback = new IRongCallback.ISendMessageCallback() {//设置发送消息是否成功的回调监听
                            @Override
                            public void onAttached(Message message) {
                                //消息成功存到本地数据库时回调 message 已存储到数据库的消息实体
                            }

                            @Override
                            public void onSuccess(Message message) {
                                //消息通过网络成功发送到对方时回调 message 已发送成功的消息实体
                                if (!TextUtils.isEmpty(buildingEmpContactListModel.getEmpPhone())) {
                                    // On a successful send with a known phone, two helper calls
                                    // are made with the agent's phone and employee id, one of them
                                    // also recording the contact against this development.
                                    ToolUtils.sendSmallTalkNote(NewHouseDetailsActivity.this, buildingEmpContactListModel.getEmpPhone(), buildingEmpContactListModel.getEmplid());
                                    ToolUtils.addCallCathHistory(NewHouseDetailsActivity.this, 3, mNewHouseID, mNewHouseID, buildingEmpContactListModel.getEmplid(), buildingEmpContactListModel.getEmpName(), buildingEmpContactListModel.getEmpPhone(), 1);
                                }
                                // The chat title falls back to a generic label when the agent name
                                // is empty.
                                RongIM.getInstance().startPrivateChat(NewHouseDetailsActivity.this, idChannelId, TextUtils.isEmpty(name) ? "会话聊天" : name);

                            }

                            // The error path only shows a toast; the chat is not opened.
                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                //消息发送失败时回调errorCode 发送失败的错误码
                                toast("消息发送失败，请稍后重试。");
                            }
                        };
                        // The second argument is the push text shown to the receiver; no push data
                        // is sent.
                        RongIM.getInstance().sendMessage(message, "您收到了一条新消息", null, iSendMessageCallback);
                    } else {
                        toast("当前经纪人信息错误");
                    }
                    break;
                case 3:
                    //拨打经纪人电话
                    BuildingEmpContactListModel bModel = (BuildingEmpContactListModel) data;
                    // Type 3 opens the call dialog for this agent with source type 3 and this
                    // development id.
                    TestDialog.addMakingCalls(NewHouseDetailsActivity.this, 3, mNewHouseID, mNewHouseID, bModel.getEmplid(), bModel.getEmpName(), bModel.getEmpPhone());
                    break;
                default:
            }

        });
    }

    /**
     * Rebuilds the banner pages, the photo categories and their tabs from a basic-info response;
     * safe to call again on reload because every list and tab is cleared first.
     */
    private void setTopImageList(NewHouseInfoModel newHouseInfoModel) {

        // Clearing both lists and the tab row first keeps a reload from adding duplicate pages and
        // tabs.
        mTopImageList.clear();
        mAlbumList.clear();
        mLlNewHouseImageType.removeAllViews();
        // Despite its name, this list gathers the images of all categories in order; each category
        // with images also becomes one group titled with its name and count.
        List<BuildingPhotoAlbumModel> videoList = new ArrayList<>();//图片集合
        List<NewHouseBigImageModel> imageAllList = new ArrayList<>();//每个组的总集合  用来跳转大图展示

        //效果图
        if (newHouseInfoModel.getBuildingImgXGList() != null && newHouseInfoModel.getBuildingImgXGList().size() > 0) {
            // Categories are added in this fixed order, which is the order of the banner pages,
            // the tabs and the group start indexes.
            videoList.addAll(newHouseInfoModel.getBuildingImgXGList());
            imageAllList.add(new NewHouseBigImageModel(newHouseInfoModel.getBuildingImgXGName() + "(" + newHouseInfoModel.getBuildingImgXGSize() + ")", newHouseInfoModel.getBuildingImgXGList(), newHouseInfoModel.getBuildingImgXGSize()));
        }
        //交通图
        if (newHouseInfoModel.getBuildingImgJTList() != null && newHouseInfoModel.getBuildingImgJTList().size() > 0) {
            videoList.addAll(newHouseInfoModel.getBuildingImgJTList());
            imageAllList.add(new NewHouseBigImageModel(newHouseInfoModel.getBuildingImgJTName() + "(" + newHouseInfoModel.getBuildingImgJTSize() + ")", newHouseInfoModel.getBuildingImgJTList(), newHouseInfoModel.getBuildingImgJTSize()));
        }
        //现场图
        if (newHouseInfoModel.getBuildingImgXCList() != null && newHouseInfoModel.getBuildingImgXCList().size() > 0) {
            videoList.addAll(newHouseInfoModel.getBuildingImgXCList());
            imageAllList.add(new NewHouseBigImageModel(newHouseInfoModel.getBuildingImgXCName() + "(" + newHouseInfoModel.getBuildingImgXCSize() + ")", newHouseInfoModel.getBuildingImgXCList(), newHouseInfoModel.getBuildingImgXCSize()));
        }
        //实景图
        if (newHouseInfoModel.getBuildingImgSJList() != null && newHouseInfoModel.getBuildingImgSJList().size() > 0) {
            videoList.addAll(newHouseInfoModel.getBuildingImgSJList());
            imageAllList.add(new NewHouseBigImageModel(newHouseInfoModel.getBuildingImgSJName() + "(" + newHouseInfoModel.getBuildingImgSJSize() + ")", newHouseInfoModel.getBuildingImgSJList(), newHouseInfoModel.getBuildingImgSJSize()));
        }
        //平图
        if (newHouseInfoModel.getBuildingImgPTList() != null && newHouseInfoModel.getBuildingImgPTList().size() > 0) {
            videoList.addAll(newHouseInfoModel.getBuildingImgPTList());
            imageAllList.add(new NewHouseBigImageModel(newHouseInfoModel.getBuildingImgPTName() + "(" + newHouseInfoModel.getBuildingImgPTSize() + ")", newHouseInfoModel.getBuildingImgPTList(), newHouseInfoModel.getBuildingImgPTSize()));
        }
        //样板间
        if (newHouseInfoModel.getBuildingImgYBJList() != null && newHouseInfoModel.getBuildingImgYBJList().size() > 0) {
            videoList.addAll(newHouseInfoModel.getBuildingImgYBJList());
            imageAllList.add(new NewHouseBigImageModel(newHouseInfoModel.getBuildingImgYBJName() + "(" + newHouseInfoModel.getBuildingImgYBJSize() + ")", newHouseInfoModel.getBuildingImgYBJList(), newHouseInfoModel.getBuildingImgYBJSize()));
        }
        //楼栋图
        if (newHouseInfoModel.getBuildingImgLDList() != null && newHouseInfoModel.getBuildingImgLDList().size() > 0) {
            videoList.addAll(newHouseInfoModel.getBuildingImgLDList());
            imageAllList.add(new NewHouseBigImageModel(newHouseInfoModel.getBuildingImgLDName() + "(" + newHouseInfoModel.getBuildingImgLDSize() + ")", newHouseInfoModel.getBuildingImgLDList(), newHouseInfoModel.getBuildingImgLDSize()));
        }
        //其他图
        if (newHouseInfoModel.getBuildingImgQTList() != null && newHouseInfoModel.getBuildingImgQTList().size() > 0) {
            videoList.addAll(newHouseInfoModel.getBuildingImgQTList());
            imageAllList.add(new NewHouseBigImageModel(newHouseInfoModel.getBuildingImgQTName() + "(" + newHouseInfoModel.getBuildingImgQTSize() + ")", newHouseInfoModel.getBuildingImgQTList(), newHouseInfoModel.getBuildingImgQTSize()));
        }
        //视频
        List<BuildingPhotoAlbumModel> vieoList = new ArrayList<>();
        // Each video becomes a page that uses the first image's URL as its cover and keeps the
        // video URL, which makes the banner show a play icon.
        if (newHouseInfoModel.getBuildingVideoList() != null && newHouseInfoModel.getBuildingVideoList().size() > 0) {
            for (int i = 0; i < newHouseInfoModel.getBuildingVideoList().size(); i++) {
                BuildingPhotoAlbumModel photoAlbumModel = new BuildingPhotoAlbumModel();
                // With no images at all, video pages have no cover URL.
                if (videoList.size() > 0) {
                    photoAlbumModel.setUrl(videoList.get(0).getUrl());
                }
                photoAlbumModel.setVideoUrl(newHouseInfoModel.getBuildingVideoList().get(i));
                vieoList.add(photoAlbumModel);
            }
            // Videos go first, so the video group, if any, starts at index 0.
            mTopImageList.addAll(vieoList);
            mAlbumList.add(new NewHouseBigImageModel(newHouseInfoModel.getBuildingVideoName() + "(" + newHouseInfoModel.getBuildingVideoList().size() + ")", vieoList, newHouseInfoModel.getBuildingVideoList().size()));
        }

        // Images follow the videos, and their groups follow the video group in the album list.
        mTopImageList.addAll(videoList);
        mAlbumList.addAll(imageAllList);

        // The first banner page, video cover or image, becomes the share image.
        if (mTopImageList != null && mTopImageList.size() > 0) {
            shareImg = ToolUtils.getUrl(mTopImageList.get(0).getUrl());
        }


        //分类的id

        int currentIndex = 0;
        // Gives each group its start page and makes one tab for it.
        for (int i = 0; i < mAlbumList.size(); i++) {
            NewHouseBigImageModel imageModel = mAlbumList.get(i);
            // Start index is the sum of earlier groups' page numbers: with 2 videos, 3 effect and
            // 4 traffic images the starts are 0, 2 and 5.
            imageModel.setCurrentIndex(currentIndex);
            currentIndex += imageModel.getPageNumber();


            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.new_house_details_image_selected_bg);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            // The tab's view id is its group index, which the click handler uses to find the
            // group.
            textView.setId(i);
            textView.setOnClickListener((View view) -> {
                // Jumps the banner to the first page of the clicked tab's group.
                fhdVp.getViewPager().setCurrentItem(mAlbumList.get(view.getId()).getCurrentIndex());


                //设置图片类型重置为选定的那个位置
                int windowsHeight = getWindowManager().getDefaultDisplay().getWidth();
                // The variable named windowsHeight holds the display width; half of it is the
                // screen's horizontal centre.
                int parentWidth = windowsHeight / 2;//布局宽的一半
                // Tab centre in the row: for x 900 and width 120 it is 960.
                int childWidth = (int) textView.getX() + textView.getWidth() / 2;
                // Scrolling by centre minus half the screen puts the tab mid-screen: 960 − 540 =
                // 420 on a 1080 px display.
                int lastX = (int) (childWidth - parentWidth);//滚动的最后位置
                mHsvImageType.scrollTo(lastX, 0);
            });
            textView.setPadding(DisplayUtil.dip2px(this, 10), DisplayUtil.dip2px(this, 6), DisplayUtil.dip2px(this, 10), DisplayUtil.dip2px(this, 6));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtil.dip2px(this, 15), 0);
            textView.setLayoutParams(params);

            textView.setText(imageModel.getmTitle());
            mLlNewHouseImageType.addView(textView);
        }
        // The see-all entry stays hidden when there are no pages.
        if (mTopImageList.size() > 0) {
            mLlNewHouseSeeMore.setVisibility(View.VISIBLE);
        }
        // The first tab starts selected; it matches banner page 0.
        TextView childAt = (TextView) mLlNewHouseImageType.getChildAt(0);
        if (childAt != null) {
            childAt.setSelected(true);
        }
        // The counter shows the total number of pages, for example "+9".
        mTvImgNumber.setText("+" + mTopImageList.size());

        // Maps a tapped banner page to its group and the page's offset inside it, then opens the
        // large-image viewer there.
        fhdVp.setBannerPageClickListener((view, position) -> {
            for (int i = 0; i < mAlbumList.size(); i++) {
                // Every group but the last matches when start ≤ position + 1 ≤ next start; with
                // starts 0, 2, 5, page 1 gives group 0 offset 1 and page 2 gives group 1 offset 0.
                if (i < mAlbumList.size() - 1) {
                    // The first match wins and the loop breaks, so one viewer opens.
                    if (mAlbumList.get(i).getCurrentIndex() <= position + 1 && position + 1 <= mAlbumList.get(i + 1).getCurrentIndex()) {
                        //跳转大图 进行查看 已经点击的位置
                        int position1 = position - mAlbumList.get(i).getCurrentIndex();
                        ToolUtils.lookNewHouseImageList(mAlbumList, i, position1, NewHouseDetailsActivity.this);
                        break;
                    }
                } else {
                    // The last group has no upper bound; with starts 0, 2, 5, page 6 gives group 2
                    // offset 1.
                    if (mAlbumList.get(i).getCurrentIndex() <= position + 1) {
                        //跳转大图 进行查看 已经点击的位置
                        int position1 = position - mAlbumList.get(i).getCurrentIndex();
                        ToolUtils.lookNewHouseImageList(mAlbumList, i, position1, NewHouseDetailsActivity.this);
                    }
                }
            }
        });
        // The factory makes a new holder for each page, so each holder's cached views belong to
        // one page.
        fhdVp.setPages(mTopImageList, () -> new BvAdpater());
        fhdVp.start();
        // The page-change listener reads the fields, not local lists, so one listener added on the
        // first load keeps working after reloads.
        if (!mPageListenerAdded) {
        mPageListenerAdded = true;
        // Keeps the tab row in step with swipes by selecting the tab whose group contains the
        // current page.
        fhdVp.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Running total of pages in the groups walked so far.
                int imagesNumber = 0;
                boolean hGroup = false;
                for (int i = 0; i < mAlbumList.size(); i++) {
                    // Group sizes here come from each group's list length.
                    int size = mAlbumList.get(i).getmImageList().size();
                    imagesNumber += size;

                    if (!hGroup) {
                        // With group sizes 2, 3, 4 and position 3, totals run 2 then 5, so tab 1
                        // is selected and every other tab is deselected.
                        if (position <= imagesNumber - 1) {//传过来的标识是从0开始 集合长度是从一开始  所以-1
                            TextView childAt = (TextView) mLlNewHouseImageType.getChildAt(i);
                            if (childAt != null) {
                                childAt.setSelected(true);
                            }
                            hGroup = true;
                        } else {
                            TextView childAt = (TextView) mLlNewHouseImageType.getChildAt(i);
                            if (childAt != null) {
                                childAt.setSelected(false);
                            }
                        }
                    } else {
                        TextView childAt = (TextView) mLlNewHouseImageType.getChildAt(i);
                        if (childAt != null) {
                            childAt.setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        }


    }

    /**
     * Building basic model kept by initData; getRim and the map click read coordinates and address
     * from it.
     */
    private BuildingBasicModel model;

    /**
     * 初始化数据
     *
     * @param model
     */
    private void initData(BuildingBasicModel model) {
        // A null model leaves the page as it is, so share and follow controls stay hidden.
        if (model == null)
            return;
        // Stored before getRim runs, because getRim reads this field.
        this.model = model;//获取头部楼盘的实体类
        mIvShare.setVisibility(View.VISIBLE);
        mTivCollection.setVisibility(View.VISIBLE);

        //海报
        if (TextUtils.isEmpty(model.getPosturl())) {
            // No poster URL means the poster overlay is never shown.
            mNsvPoster.setVisibility(View.GONE);
        } else {
            // A poster URL shows the full-screen overlay and fills its image, labels, price and
            // text.
            mNsvPoster.setVisibility(View.VISIBLE);
            mImgPoster.error(R.drawable.error_load_image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getPublicUrl(model.getPosturl()), R.drawable.bg_gray);
            ToolUtils.addWhiteColorLabe(this, mSvBuildLabel, model.getWytype());
            // Price rule: residential price unless it is "0", else the other price unless it is
            // "0", else a price-to-be-set text; for example "0" and "12000" gives "12000元/m²".
            mTvPosterMoney.setText(TextUtils.equals(model.getZzsaleprice(), "0") ? TextUtils.equals(model.getSysaleprice(), "0") ? "价格待定" : model.getSysaleprice() + "元/m²" : model.getZzsaleprice() + "元/m²");
            mTvCompany.setText(model.getBuildname());
            mTvBuildAddress.setText("楼盘地址：" + model.getAdreess1());
            mTvDevelopers.setText("开 发 商:" + model.getKfsname());
            mTvContactInformation.setText("联系方式：");
            mTvTheOpeningTime.setText("开盘时间：" + model.getOpenTime());
        }
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            strings.add("ss");
        }
        List<String> coreDescList = model.getCoreDescList();
        // The selling-point section shows only when exactly five entries arrive; any other count,
        // including none, hides it.
        if (coreDescList != null && coreDescList.size() == 5) {
            mLlCoreSellingPoint.setVisibility(View.VISIBLE);
            coreSellingPointAdapter.setmList(coreDescList);
        } else {
            mLlCoreSellingPoint.setVisibility(View.GONE);
        }
        //百度地图标识点
        getRim();
        // The map tab gets longitude, latitude and the address.
        trgNewHouseTab.setLatLng(model.getPx(), model.getPy(), model.getAdreess1());

        mTvIWantSeeHouse.setOnClickListener(clickListener);//看房 和热线 点击事件
        // The comment title shows the count from the server, not the number of loaded comments.
        mTvNewHouseComment.setText("用户点评（" + model.getCommentNum() + "）");
        mNewHouseName = model.getBuildname();

        // Tags join the property type and the building tags with a comma, or use whichever one is
        // non-empty.
        String lable = model.getWytype();
        if (!TextUtils.isEmpty(lable)) {
            if (!TextUtils.isEmpty(model.getBuildbq()))
                lable += "," + model.getBuildbq();
        } else {
            lable = model.getBuildbq();
        }

        // The numbers passed set the tag text size and spacing inside the tag row.
        ToolUtils.addColorLabe(this, mHsvLableLayout, lable, 13, 8, 4, 10);


        mTvHouseName.setText(model.getBuildname());
        mTvHouseAddress.setText(RichTextStringUtils.getBuilder("楼盘地址：", this)
                .append(model.getAdreess1())
                .setTextColor(R.color.details_text_black)
                .create());
        // The price line starts with the server's sale-type text and uses the same price fallback
        // as the poster, shown larger and bold.
        mTvHousePrice.setText(RichTextStringUtils.getBuilder(model.getZzsaletype() + "均价：", this)
                .append(TextUtils.equals(model.getZzsaleprice(), "0") ? TextUtils.equals(model.getSysaleprice(), "0") ? "价格待定" : model.getSysaleprice() + "元/m²" : model.getZzsaleprice() + "元/m²")
                .setTextColor(R.color.djl_theme_content_color)
                .setTextSize(17)
                .setBold()
                .create());
        mTvHouseDevelopers.setText(RichTextStringUtils.getBuilder("开  发  商：", this)
                .append(model.getKfsname())
                .setTextColor(R.color.details_text_black)
                .create());
        mTvHouseOpens.setText(RichTextStringUtils.getBuilder("最早开盘：", this)
                .append(model.getOpenTime())
                .setTextColor(R.color.details_text_black)
                .create());
        mTvHandingHouse.setText(RichTextStringUtils.getBuilder("最早交房：", this)
                .append(model.getRoomTime())
                .setTextColor(R.color.details_text_black)
                .create());


        //设置加入房夹的文字显示
        if (TextUtils.equals(mHouseInfo.getBuildingBasic().getIsFollow(), "0")) {
            //未关注
            mTivCollection.setText(getStr(R.string.attention_heart_null_icon));
            // A follow value of "0" shows the empty heart; any other value shows the filled red
            // heart. mHouseInfo is set here because this method receives its building basic model.
            mTivCollection.setTextColor(getResources().getColor(R.color.djl_collct_color));
        } else {
            //已关注
            mTivCollection.setText(getStr(R.string.attention_heart_icon));
            mTivCollection.setTextColor(getResources().getColor(R.color.djl_theme_red));
        }

    }

    /**
     * Draws one marker for the development on the map preview and makes a tap open the full
     * location page.
     */
    private void getRim() {
        // Latitude comes from py and longitude from px.
        LatLng point = new LatLng(Float.valueOf(model.getPy()), Float.valueOf(model.getPx()));
        // The marker is a rendered layout stretched to the full screen width, showing the address
        // and, when known, the distance to the nearest metro station.
        View view = View.inflate(this, R.layout.layout_house_info, null);
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        //设置标注信息布局
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        //加载楼盘地址
        TextView lmNameTv = (TextView) view.findViewById(R.id.lm_name_tv);
        TextView lmCountTv = (TextView) view.findViewById(R.id.lm_count_tv);
        lmNameTv.setText(model.getAdreess1());
        // The metro line shows only when a station name is present and is not one fixed station
        // text.
        if (!TextUtils.isEmpty(model.getMetrname()) && !TextUtils.equals(model.getMetrname(), "为止站")) {
            lmCountTv.setText("距" + model.getMetrname() + "站" + model.getMetrdistance() + "米");
            lmCountTv.setVisibility(View.VISIBLE);
        } else {
            lmCountTv.setVisibility(View.GONE);
        }
        // The view is turned into a bitmap, so later changes to the view do not change the marker.
        BitmapDescriptor bD = BitmapDescriptorFactory.fromView(view);
        // Clearing first means a reload replaces the marker instead of stacking another.
        mBaiduMap.clear();
        OverlayOptions marker = new MarkerOptions().position(point).icon(bD);
        mBaiduMap.addOverlay(marker);
        // Centres the map on the development at zoom 16.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(point)
                .zoom(16)
                .build());
        // 改变地图状态
        mBaiduMap.setMapStatus(mapStatusUpdate);// 设置地图的经纬度
        //关闭地图所有手势操作
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        // With gestures off, a tap is the only interaction; it opens the location page with px,
        // py, the address and type 10.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //跳转到地图位置展示
                Intent intent = new Intent(NewHouseDetailsActivity.this, LocationAroundActivity.class);
                intent.putExtra("PX", model.getPx());
                intent.putExtra("PY", model.getPy());
                intent.putExtra("address", model.getAdreess1());
                intent.putExtra("type", 10);
                startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Point-of-interest taps are not handled.
                return false;
            }
        });

    }


    /**
     * 点击监听事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        // One listener for every clickable view on the page, dispatched by view id.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dv_interactive_house:
                    // A drag on the floating entry also ends in a click; the drag view reports it
                    // so the drag does not open the tour.
                    if (mDvInteractiveHouse.isDrag()) {
                        return;
                    }
                    //打开云端连线
                    startShare(4);
                    break;
                // Both the floating entry and this text open the live tour with type 4.
                case R.id.tv_immediately_the_checking:
                    //打开云端连线
                    startShare(4);
                    break;
                // Follow toggle: sends follow when the stored state is "0" and the user is logged
                // in, or unfollow when it is "1".
                case R.id.tiv_collection:
                    //加入房夹
                    if (UserUtils.getInstance(NewHouseDetailsActivity.this).userIsLogin()) {
                        // The request name sent is also the key the callback switches on; the
                        // stored state changes only in the response handler, so one click sends at
                        // most one request.
                        if (mHouseInfo != null && mHouseInfo.getBuildingBasic() != null && TextUtils.equals(mHouseInfo.getBuildingBasic().getIsFollow(), "0")) {
                            //未关注，则请求网络
                            if (homepgaeManages != null) {
                                if (!TextUtils.isEmpty(mNewHouseID)) {
                                    SysAlertDialog.showLoadingDialog(NewHouseDetailsActivity.this, "加载中...");
                                    homepgaeManages.addCanceAttentionNewHouse("zhouliLogin/buildingInsert", mNewHouseID);
                                }
                            }
                        }
                    }
                    // The unfollow branch checks the stored state but not the login.
                    if (mHouseInfo != null && mHouseInfo.getBuildingBasic() != null && TextUtils.equals(mHouseInfo.getBuildingBasic().getIsFollow(), "1")) {
                        //取消关注
                        if (homepgaeManages != null) {
                            if (!TextUtils.isEmpty(mNewHouseID)) {
                                SysAlertDialog.showLoadingDialog(NewHouseDetailsActivity.this, "加载中...");
                                homepgaeManages.addCanceAttentionNewHouse("zhouliLogin/buildingInsertDel", mNewHouseID);
                            }

                        }
                    }
                    break;
                case R.id.tv_look_house:
                    // Looking at a house calls the first employee; nothing happens when there are
                    // none.
                    if (employeeVoBeanList == null || employeeVoBeanList.size() <= 0) {
                        return;
                    }

                    //访问热线
                    TestDialog.addMakingCalls(NewHouseDetailsActivity.this, 3, mNewHouseID, mNewHouseID, employeeVoBeanList.get(0).getEmplid(), employeeVoBeanList.get(0).getEmpName(), employeeVoBeanList.get(0).getEmpPhone());
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                // The share link is built from the share base URL, the city prefix and this
                // development id.
                case R.id.iv_share:
                    //分享
                    TestDialog.getShare(NewHouseDetailsActivity.this, mNewHouseName, "", phone, URLConstants.SHARE_URL + ToolUtils.getCityPrefix() + "loupan/" + mNewHouseID + ".html", shareImg);
                    break;
                // Opens the full comment list with list type 0 for this development.
                case R.id.ll_comment_more:
                    //查看全部评论
                    Intent intent = new Intent(NewHouseDetailsActivity.this, MoreNewHouseListActivity.class);
                    intent.putExtra(MLISTTYPE, 0);
                    intent.putExtra(HOUSEID, mNewHouseID);
                    startActivity(intent);
                    break;
                // Opens all house types, since at most five show here.
                case R.id.ll_introduce_more:
                    Intent intentT = new Intent(NewHouseDetailsActivity.this, MoreHouseTypeActivity.class);
                    intentT.putExtra(HOUSEID, mNewHouseID);
                    startActivity(intentT);
                    break;
                // Passes the whole album list to the album page as a serialisable extra.
                case R.id.ll_new_house_see_more:

                    Intent intentAH = new Intent(NewHouseDetailsActivity.this, AllHouseAlbumActivity.class);
                    intentAH.putExtra("ALL_ALBUM", (Serializable) mAlbumList);
                    startActivity(intentAH);
                    break;
                // Opens the shop of the first employee, whose id is set by the basic-info
                // response; nothing happens while it is empty.
                case R.id.riv_head:
                    //经纪人店铺
                    if (!TextUtils.isEmpty(buttonAgentId)) {
                        Intent intent1 = new Intent(NewHouseDetailsActivity.this, AgentOnlineShopsActivity.class);
                        intent1.putExtra("AGENT_ID", buttonAgentId);
                        startActivity(intent1);
                    }
                    break;
                // The hot line card and the poster's phone icon both call the first employee.
                case R.id.cv_hot_line:
                case R.id.iv_poster_phone:
                    // With no employees there is no one to call.
                    if (employeeVoBeanList == null || employeeVoBeanList.size() <= 0) {
                        return;
                    }

                    //访问热线
                    TestDialog.addMakingCalls(NewHouseDetailsActivity.this, 3, mNewHouseID, mNewHouseID, employeeVoBeanList.get(0).getEmplid(), employeeVoBeanList.get(0).getEmpName(), employeeVoBeanList.get(0).getEmpPhone());

                    break;
                // Tapping the poster image opens the large-image viewer at banner page 0, then
                // hides the poster.
                case R.id.iv_poster_img:
                    if (mAlbumList != null && mAlbumList.size() > 0) {
                        for (int i = 0; i < mAlbumList.size(); i++) {
                            if (i < mAlbumList.size() - 1) {
                                // Same group search as the banner click with position fixed at 0,
                                // so the test value is 1; with starts 0, 2, 5 it picks group 0
                                // offset 0.
                                if (mAlbumList.get(i).getCurrentIndex() <= 1 && 1 <= mAlbumList.get(i + 1).getCurrentIndex()) {
                                    //跳转大图 进行查看 已经点击的位置
                                    int position1 = 0 - mAlbumList.get(i).getCurrentIndex();
                                    // The offset is 0 minus the group start, which is 0 when the
                                    // matched group starts at page 0.
                                    ToolUtils.lookNewHouseImageList(mAlbumList, i, position1, NewHouseDetailsActivity.this);
                                    break;
                                }
                            } else {
                                if (mAlbumList.get(i).getCurrentIndex() <= 1) {
                                    //跳转大图 进行查看 已经点击的位置
                                    int position1 = 0 - mAlbumList.get(i).getCurrentIndex();
                                    ToolUtils.lookNewHouseImageList(mAlbumList, i, position1, NewHouseDetailsActivity.this);
                                }
                            }
                        }
                    }
                    // The poster hides whether or not a group was found.
                    mNsvPoster.setVisibility(View.GONE);
                    break;

                // Tapping the poster area outside the image just hides it.
                case R.id.rl_poster:
                    mNsvPoster.setVisibility(View.GONE);
                    break;
                // Both the discount row and the consult button chat with the first employee after
                // sending a house card.
                case R.id.rl_new_houe_discounts:
                case R.id.tv_i_want_consult:
                    // Needs a logged-in user and chat client; either failed check returns
                    // silently.
                    if (!UserUtils.getInstance(NewHouseDetailsActivity.this).userIsLogin()) {
                        return;
                    }
                    if (!ToolUtils.detectionRongIMLoginState(NewHouseDetailsActivity.this)) {
                        return;
                    }
                    // House info, at least one employee and a usable IM id are all required; the
                    // text "null" counts as missing.
                    if (mHouseInfo == null || mHouseInfo.getBuildingBasic() == null || employeeVoBeanList.size() <= 0 || employeeVoBeanList.get(0) == null || TextUtils.isEmpty(employeeVoBeanList.get(0).getImId()) || TextUtils.equals(employeeVoBeanList.get(0).getImId(), "null")) {
                        toast("当前经纪人信息错误");
                        return;
                    }

                    //合成Message 向指定的人 发送消息

                    NewHouseMessage houseTitle = NewHouseMessage.obtain(mNewHouseID, mHouseInfo.getBuildingBasic().getBuildname(),
                            mTopImageList == null || mTopImageList.size() == 0 ? "" : ToolUtils.getUrl(mTopImageList.get(0).getUrl()),
                            mHouseInfo.getBuildingBasic().getAdreess1(), mHouseInfo.getBuildingBasic().getZzsaleprice() + "元/m²",
                            TextUtils.isEmpty(mHouseInfo.getBuildingBasic().getBulidType()) ? "新房住宅" : mHouseInfo.getBuildingBasic().getBulidType(), AppConfig.getInstance().getmImId(),
                            AppConfig.getInstance().getNickName(), AppConfig.getInstance().getMcode(), AppConfig.getInstance().getMdomain());
                    // The card goes to the first employee as a private message.
                    Message message = Message.obtain(employeeVoBeanList.get(0).getImId(), Conversation.ConversationType.PRIVATE, houseTitle);
                    IRongCallback.ISendMessageCallback iSendMessageCallback = new IRongCallback.ISendMessageCallback() {//设置发送消息是否成功的回调监听
                        @Override
                        public void onAttached(Message message) {
                            //消息成功存到本地数据库时回调 message 已存储到数据库的消息实体
                        }

                        @Override
                        public void onSuccess(Message message) {
                            //消息通过网络成功发送到对方时回调 message 已发送成功的消息实体
                            if (!TextUtils.isEmpty(employeeVoBeanList.get(0).getEmpPhone())) {
                                ToolUtils.sendSmallTalkNote(NewHouseDetailsActivity.this, employeeVoBeanList.get(0).getEmpPhone(), employeeVoBeanList.get(0).getEmplid());
                                ToolUtils.addCallCathHistory(NewHouseDetailsActivity.this, 3, mNewHouseID, mNewHouseID, employeeVoBeanList.get(0).getEmplid(), employeeVoBeanList.get(0).getEmpName(), employeeVoBeanList.get(0).getEmpPhone(), 1);
                            }
                            // Only the discount row adds a fixed viewing-request text after the
                            // card has been sent.
                            if (v.getId() == R.id.rl_new_houe_discounts) {
                                // This text goes only after the card has been sent, so the card
                                // comes first.
                                ToolUtils.sendRoonIMMessage(employeeVoBeanList.get(0).getImId(), "您好，我对该楼盘有意向，请帮我联系看房事宜。");
                            }
                            // The chat title falls back to a generic label when the name is empty.
                            RongIM.getInstance().startPrivateChat(NewHouseDetailsActivity.this, employeeVoBeanList.get(0).getImId(), TextUtils.isEmpty(employeeVoBeanList.get(0).getEmpName()) ? "会话聊天" : employeeVoBeanList.get(0).getEmpName());
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            //消息发送失败时回调errorCode 发送失败的错误码
                            toast("消息发送失败，请稍后重试。");
                        }
                    };
                    // The chat opens only from the success callback; a failed send leaves the user
                    // here with a toast.
                    RongIM.getInstance().sendMessage(message, "您收到了一条新消息", null, iSendMessageCallback);
                    break;
                // Writing a comment needs a login; it opens the comment list in quick-comment mode
                // with request code 125.
                case R.id.tv_push_user_comment:
                    if (UserUtils.getInstance(NewHouseDetailsActivity.this).userIsLogin()) {
                        Intent newIntent = new Intent(NewHouseDetailsActivity.this, MoreNewHouseListActivity.class);
                        newIntent.putExtra(MLISTTYPE, 0);
                        newIntent.putExtra(SHORTCUT, true);//跳转快捷评论
                        newIntent.putExtra(HOUSEID, mNewHouseID);
                        startActivityForResult(newIntent, 125);
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Single callback for every request from the network helper, built in initHttp.
     */
    private OnHttpRequestCallback requestCallback;

    /**
     * 初始化网络请求
     */
    private void initHttp() {
        // Each callback gets the request key c and the parsed object o; the switch on c routes it.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String c, Object o) {
                // A null result in either data case is ignored, leaving the page as it was.
                switch (c) {
                    // Other-info response: fills comments, recommendations and house types, then
                    // reruns the visibility rules.
                    case "BuildingDetail":
                        //楼盘其他信息
                        if (o != null) {

                            mHouseOtherInfo = (NewHouseOtherInfoModel) o;
                            // Comments are replaced; recommendations below are added to what the
                            // adapter already holds.
                            mBCAdpater.clear();
                            mBCAdpater.addAll(mHouseOtherInfo.getDianpingList());
                            mHRAdpater.addAll(mHouseOtherInfo.getTuijianList());

                            List<HuxingListModel> huxingList = mHouseOtherInfo.getHuxingList();
                            if (huxingList != null && huxingList.size() > 0) {
                                // At most five house types show here; with eight types the list
                                // shows five while the title still reads eight.
                                if (huxingList.size() > 5) {
                                    huxingList = huxingList.subList(0, 5);
                                }
                                mHTIAdpater.addAllItem(huxingList);
                                mHTIAdpater.setCityMianji(mHouseOtherInfo.getCityMianji());
                                mTvIntroduce.setText("户型介绍（" + mHouseOtherInfo.getHuxingList().size() + "）");
                            }
                            // Rerun now that the adapters are filled, so non-empty sections become
                            // visible.
                            setLayoutShowHidden();
                        }


                        break;
                    // Basic-info response: fills the page, starts the timer if allowed, then
                    // requests other info.
                    case "BuildingDetailBasic":
                        if (o != null) {
                            mHouseInfo = (NewHouseInfoModel) o;
                            // initData must run before setTopImageList here, since the poster and
                            // labels come from the building basic model.
                            initData(mHouseInfo.getBuildingBasic());
                            setTopImageList(mHouseInfo);
                            // Switches from progress or error to the page content.
                            mSlHttpLoadState.showContentView();
                            //开启线程
                            if (AppConfig.getInstance().isRoomSwitch(NewHouseDetailsActivity.this)) {
                                // Starts the 30-second timer only when the room switch allows it;
                                // startThread applies further checks.
                                startThread();
                            }
                            //添加浏览记录
                            ToolUtils.addBrowsingHistory(NewHouseDetailsActivity.this, 3, mNewHouseID);

                            // The agent list is filled only while its adapter is empty, so a
                            // reload does not duplicate agents.
                            buildingEmpContactList = mHouseInfo.getBuildingEmpContactList();
                            if (buildingEmpContactList != null && buildingEmpContactList.size() > 0) {
                                if (mAgentAdpater.getItemCount() == 0) {
                                    mAgentAdpater.addAll(buildingEmpContactList);
                                }
                                mLlRecommendAgent.setVisibility(View.VISIBLE);
                            } else {
                                mLlRecommendAgent.setVisibility(View.GONE);
                            }
                            // Replaces the employee list with the new response; an empty or
                            // missing list leaves it empty.
                            if (employeeVoBeanList.size() > 0) {
                                employeeVoBeanList.clear();
                            }
                            if (mHouseInfo.getBuildingEmpList() != null && mHouseInfo.getBuildingEmpList().size() > 0) {
                                employeeVoBeanList.addAll(mHouseInfo.getBuildingEmpList());
                            }
                            // The first employee fills the bottom bar, poster contact, hot line
                            // and shop target; with none, the bar and hot line hide.
                            if (employeeVoBeanList.size() > 0) {
                                EmployeeVoBean employeeVoBean = employeeVoBeanList.get(0);
                                // This id is used by the avatar click and is the first id sent
                                // when screen sharing starts.
                                buttonAgentId = employeeVoBean.getEmplid();
                                phone = employeeVoBean.getEmpPhone();
                                mTvContactInformation.setText("联系方式：" + phone);
                                mTvTelephoneHotLine.setText(phone);
                                mFbdToolsLl.setVisibility(View.VISIBLE);
                                //底部显示
                                rivHead.error(R.mipmap.default_user_image)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .loadCircle(ToolUtils.getUrl(employeeVoBean.getEmpUrl()), R.mipmap.default_user_image);
                                tvName.setText(employeeVoBean.getEmpName());
                                tvGrade.setText("评分：" + employeeVoBean.getEmpEvalPoint());
                                tvContent.setText("优选置业顾问");
                                // The medal shows only for index value 1.
                                if (employeeVoBean.getEmplindex() == 1) {
                                    ivGoldMedal.setVisibility(View.VISIBLE);
                                } else {
                                    ivGoldMedal.setVisibility(View.GONE);
                                }
                                mFbdToolsLl.setVisibility(View.VISIBLE);
                                mCvHotLine.setVisibility(View.VISIBLE);
                            } else {
                                mFbdToolsLl.setVisibility(View.GONE);
                                mCvHotLine.setVisibility(View.GONE);
                            }
                            //判断 经纪人或者 探房是否有权限
                            if (AppConfig.getInstance().isRoomSwitch(NewHouseDetailsActivity.this)) {
                                // The live-tour entry needs the room switch and at least one
                                // agent, either the first employee or a contact.
                                if (!TextUtils.isEmpty(buttonAgentId) || (buildingEmpContactList != null && buildingEmpContactList.size() != 0)) {
                                    mLlAllInteractiveHouse.setVisibility(View.VISIBLE);
                                } else {
                                    mLlAllInteractiveHouse.setVisibility(View.GONE);
                                }
                            } else {
                                mLlAllInteractiveHouse.setVisibility(View.GONE);
                            }

                            //获取楼盘其他信息
                            if (homepgaeManages != null) {
                                if (mHouseInfo.getBuildingBasic() != null) {
                                    // Other info is requested only after basic info succeeded,
                                    // with the area id from the basic model.
                                    homepgaeManages.getNewHouseOtherInfo(mNewHouseID, mHouseInfo.getBuildingBasic().getAreaid(), mAaentEmpId);
                                }


                            }


                        }
                        break;
                    // Follow succeeded: show the filled heart, store "1" and post event 113 so
                    // other screens can refresh.
                    case "zhouliLogin/buildingInsert":
                        SysAlertDialog.cancelLoadingDialog();
                        //关注成功
                        toast("关注成功");
                        mTivCollection.setText(getStr(R.string.attention_heart_icon));
                        mTivCollection.setTextColor(getResources().getColor(R.color.djl_theme_red));
                        // Storing "1" makes the next toggle click send unfollow.
                        if (mHouseInfo != null && mHouseInfo.getBuildingBasic() != null) {
                            mHouseInfo.getBuildingBasic().setIsFollow("1");
                        }
                        EventEntity eventEntity = new EventEntity(113);
                        EventBus.getDefault().post(eventEntity);

                        break;
                    // Unfollow succeeded: show the empty heart, post event 113 and store "0".
                    case "zhouliLogin/buildingInsertDel":
                        SysAlertDialog.cancelLoadingDialog();
                        toast("取消关注");
                        mTivCollection.setText(getStr(R.string.attention_heart_null_icon));
                        mTivCollection.setTextColor(getResources().getColor(R.color.djl_collct_color));

                        EventEntity eventEntityOne = new EventEntity(113);
                        EventBus.getDefault().post(eventEntityOne);
                        if (mHouseInfo != null && mHouseInfo.getBuildingBasic() != null) {
                            mHouseInfo.getBuildingBasic().setIsFollow("0");
                        }
                        break;
                    default:
                }

            }

            @Override
            public void onFailure(String c, Object o) {
                // Every failure first closes the loading dialog opened by the follow toggle.
                SysAlertDialog.cancelLoadingDialog();
                // A follow failure saying the house is already followed is treated as followed;
                // the icon and stored state become "1" without a toast.
                if (TextUtils.equals(c, "zhouliLogin/buildingInsert")) {
                    if (TextUtils.equals("" + o, "已关注该楼盘，无需重复关注")) {
                        mTivCollection.setText(getStr(R.string.attention_heart_icon));
                        mTivCollection.setTextColor(getResources().getColor(R.color.djl_theme_red));

                        if (mHouseInfo != null && mHouseInfo.getBuildingBasic() != null) {
                            mHouseInfo.getBuildingBasic().setIsFollow("1");
                        }
                    } else {
                        toast("" + o);
                    }
                } else {
                    toast("" + o);

                }
                // Failures of either data request show the error view, whose action retries the
                // basic-info request.
                switch (c) {
                    case "BuildingDetailBasic":
                        mSlHttpLoadState.showErrorView(!TextUtils.isEmpty(o.toString()) ? o.toString() : "");
                        break;
                    case "BuildingDetail":
                        mSlHttpLoadState.showErrorView(!TextUtils.isEmpty(o.toString()) ? o.toString() : "");
                        break;
                    default:
                }

            }

            @Override
            public void onProgress(String c, int o) {

            }
        };
        // Creates the helper only once, then initialises it with this screen and the callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * Banner page holder: createView inflates one page and keeps its views in fields, and onBind
     * fills them for that page's model.
     */
    public class BvAdpater implements BannerViewHolder<BuildingPhotoAlbumModel> {
        private GlideImageView mImageView;
        private CircleProgressView mCpvHouseImg;
        private ImageView mIvVideoPay;

        private GlideImageView givGif;


        @Override
        public View createView(Context context) {
            // Inflated with no parent; the banner attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.home_page_ad_viewpager_item, null);

            mImageView = (GlideImageView) view.findViewById(R.id.viewpage_item_image);
            mCpvHouseImg = (CircleProgressView) view.findViewById(R.id.cpv_house_img);
            mIvVideoPay = (ImageView) view.findViewById(R.id.iv_video_pay);
            givGif = (GlideImageView) view.findViewById(R.id.giv_gif);

            return view;
        }

        @Override
        public void onBind(Context context, int position, BuildingPhotoAlbumModel model) {
            // Loads the page image, with a placeholder while loading and a default house image on
            // error.
            mImageView.error(R.drawable.default_house_image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(model.getUrl()), R.drawable.default_load_image);

            // Every page plays the same bundled GIF overlay, loaded with the application context.
            Glide.with(getApplicationContext()).asGif().load(R.raw.surface_plot_gif).into(givGif);
            // The play icon shows only for video pages, which carry a video URL.
            mIvVideoPay.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);

        }


    }


    /**
     * Handles the result of the overlay-permission request, code 320.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 320) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23+, a granted permission is recorded and the live tour is started with
                // type 4; a refusal only logs.
                if (Settings.canDrawOverlays(this)) {
                    AppConfig.getInstance().setSuspendedPermissionsTime(true);
                    System.out.println("悬浮窗权限申请成功...");
                    startService(4);
                } else {
                    System.out.println("悬浮窗权限申请失败...");
                }
            }
        }
    }

    /**
     * Requests basic info for this development and agent employee id; a null helper makes it a
     * no-op.
     */
    private void getNewHouseInfo() {
        if (homepgaeManages != null) {
            homepgaeManages.getNewHouseInfo(mNewHouseID, mAaentEmpId);
        }
    }


    /**
     * Computes the usable screen height and makes the poster image exactly that tall, so the
     * poster fills one screen and its swipe maths use the same height.
     */
    private void setPosterHeight() {

        // The navigation bar height is taken off in both branches.
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        // On API 23+ content draws under the status bar, so only the navigation bar is subtracted
        // from the full height; below that the status bar is subtracted too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTheScreenHeight = ScreenUtils.getFullScreen(this) - navigationBarHeight;
        } else {
            SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
            int statusBarHeight = systemBarTintManager.getConfig().getStatusBarHeight();
            mTheScreenHeight = ScreenUtils.getScreenHeight(this) - navigationBarHeight - statusBarHeight;
        }

        // The poster image fills the width and exactly one usable screen height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mTheScreenHeight);
        mImgPoster.setLayoutParams(layoutParams);
    }

    /**
     * Receives the timer's message on the main thread, since the thread cannot touch the UI
     * itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Message 100 comes from the timer thread after the 30-second wait and opens the
                // live tour with type 3.
                case 100:
                    //停留时间已到，打开云端连线
                    startShare(3);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Starts the one-shot 30-second timer when none is pending, the main screen's started flag is
     * false, a user id exists and the suspended-window permission is recorded.
     */
    private void startThread() {
        if (thread == null && !MainActivity.isStart && !TextUtils.isEmpty(UserUtils.getInstance(this).userLoginId()) && AppConfig.getInstance().isSuspendedPermissions()) {
            thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {

                        // Sleeping on this thread keeps the main thread free; an interrupt from
                        // stopTherd ends the sleep with an exception, so no message is sent.
                        Thread.sleep(time);
                        LogUtils.showTest("停留时间已到打开直播小窗口");

                        // Only reached when the full wait passed without an interrupt.
                        mHandler.sendEmptyMessage(100);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            thread.start();
        }


    }

    /**
     * Cancels a pending timer; resetting the field lets a later startThread create a new one.
     */
    private void stopTherd() {
        try {
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * 直接分享
     *
     * @param shareType
     */
    private void startShare(int shareType) {

        // Any start, timed or manual, first cancels the timer so the window is not opened twice.
        stopTherd();
        // Requires a login and a false started flag on the main screen; either failed check
        // returns silently.
        if (!UserUtils.getInstance(NewHouseDetailsActivity.this).userIsLogin()) {
            return;
        }
        if (MainActivity.isStart) {
            return;
        }
        //判断是否有权限
        ToolUtils.speakRoomAuthorityToJudge(NewHouseDetailsActivity.this, shareType, new SelectUtils() {
            @Override
            public void getData(Object data) {
                startService(shareType);
            }
        });
    }

    String buttonAgentId = "";//单线对应的经纪人ID

    /**
     * 开启服务
     *
     * @param shareType
     */
    private void startService(int shareType) {

        // Agent ids start with the first employee's id and then add every contact id,
        // comma-separated: "A" plus contacts B and C gives "A,B,C".
        String agentsIds = buttonAgentId;
        if (buildingEmpContactList != null) {

            //如果是多个经纪人，就拼接所有经纪人ID
            for (int i = 0; i < buildingEmpContactList.size(); i++) {
                BuildingEmpContactListModel model = buildingEmpContactList.get(i);
                if (TextUtils.isEmpty(agentsIds)) {
                    agentsIds = model.getEmplid();
                } else {
                    agentsIds += "," + model.getEmplid();
                }

            }
        }
        // Nothing starts when no agent id is known.
        if (!TextUtils.isEmpty(agentsIds)) {
            //开启服务
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below API 23 the screen-sharing page is opened directly; the extras are type 3,
                // house type 1, the development id, the name and the agent ids.
                Intent intent = new Intent(NewHouseDetailsActivity.this, ScreenSharingActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("houseType", 1);//楼盘
                intent.putExtra("houseId", mNewHouseID);
                intent.putExtra("houseName", mNewHouseName);
                intent.putExtra("agentId", agentsIds);
                startActivity(intent);
            } else {
                // On API 23 and up the same extras go to the floating service instead.
                Intent intent = new Intent(NewHouseDetailsActivity.this, FloatingService.class);
                intent.putExtra("type", 3);
                intent.putExtra("houseType", 1);//楼盘
                intent.putExtra("houseId", mNewHouseID);
                intent.putExtra("houseName", mNewHouseName);
                intent.putExtra("agentId", agentsIds);
                startService(intent);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle, so it is resumed here, paused in onPause
        // and destroyed in onDestroy.
        tmvNewhouseRim.onResume();
        //百度地图

        setPosterHeight();


    }

    @Override
    protected void onPause() {
        super.onPause();
        tmvNewhouseRim.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen cancels the pending timer, so the window never opens over another
        // page.
        stopTherd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer again in case onStop was not reached.
        this.stopTherd();
        //百度地图
        try {
            // Map and banner teardown is wrapped so a failure here does not interrupt destruction.
            mBaiduMap.setMyLocationEnabled(false);
            tmvNewhouseRim.onDestroy();
            fhdVp.onDestroy();
        } catch (Exception e) {

        }

    }
}
