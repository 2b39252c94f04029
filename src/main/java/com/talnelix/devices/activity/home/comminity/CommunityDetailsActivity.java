/*
 * Shows one community's detail screen, including the community's pictures, facts and counts, its
 * first adviser, recent deals, and houses for sale and for rent. The id comes from the intent
 * extra named by ID. onCreate runs initHttp, initView and initState in that order. The first
 * creates the callback and HomePageManages, the second binds views and requests the basic details,
 * and the third sizes the status-bar spacer. Responses come back through a single callback keyed
 * by function name. A successful "xiaoquDetailBasic" response fills the page with setData, which
 * stores buildName and districtName, and then requests "xiaoquDetailTuijian" with them; that
 * response goes to setRecommend. The follow button toggles through the same manager, and its
 * result flips the heart icon, the model's isFollow flag, and posts an EventBus event.
 */
package com.talnelix.devices.activity.home.comminity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalbeno.BannerView;
import com.jalbeno.holder.BannerHolderCreator;
import com.jalbeno.holder.BannerViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.PublishHouseSourceActivity;
import com.talnelix.devices.activity.home.RecordOfTransactionActivity;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.webview.SpecialWebViewActivty;
import com.talnelix.devices.adapter.home.InfoCrosswiseRecommendAdapter;
import com.talnelix.devices.adapter.home.RecordOfTransactionAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.InfoCrosswiseRecommendModel;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;
import com.talnelix.devices.mode.home.comminity.CommunityDetailsModel;
import com.talnelix.devices.mode.home.comminity.CommunityRecommendModel;
import com.talnelix.devices.mode.home.secondhouse.HousePicVo;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.devices.util.SystemBarTintManager;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.TextImageView1;
import com.talnelix.devices.view.statelayout.StateLayout;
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
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the loaded models and the first broker's details in fields, because the click handlers run
 * later and read them instead of the responses directly.
 */
public class CommunityDetailsActivity extends BaseActivity {

    /**
     * Set once in initView and used by every request, the share and story URLs, and the KEYWORDS
     * extras; it stays null if the intent has no extra under ID.
     */
    private String mCommunityId;
    /**
     * Filled from the first broker in setRecommend and passed to the share dialog; it stays empty
     * until that response arrives or when there is no broker.
     */
    private String phone = "";

    /**
     * Its scroll position drives the fade of the title bar in the listener set up in initView.
     */
    private NestedScrollView mRsView;

    /**
     * 标题部分
     */
    private ImageView mIvBack;
    private TextView mTextTitle;
    /**
     * 分享
     */
    private ImageView mIvShare;

    /**
     * 小区图片部分
     */
    private BannerView fhdVp;
    /**
     * setData adds one "实景图" group here whenever the picture list is non-empty; the image viewer
     * opens it as group 0.
     */
    List<SecondHouseBigImageModel> bigImageModels = new ArrayList<>();
    private TextView tvImgNumber;

    /**
     * 相关功能
     */
    private LinearLayout mLlButtomTools;

    /**
     * 加载失败layout
     */
    private StateLayout mSlHttpLoadState;
    /**
     * 小区信息
     */
    private LinearLayout mTopLayout;
    private TextView mTvCommunityName;
    private TextView mTvCommunityAddress;
    private TextView tvAveragePrice;
    private TextView mTvCommunityArea;
    private TextView mTvCommunityAreas;
    private TextView mTvCommunityBuildArea;
    private TextView mTvCommunityPropertyCompany;
    private TextView mTvCommunityPropertyMoney;
    private TextView mTvCommunityOwnAge;

    /**
     * 销售半年内二手房 在租
     */
    private TextView mTvCommunitySell;
    private TextView mTvCommunityHistory;
    private TextView mTvCommunityRent;

    /**
     * 二手房正在出售
     */
    private LinearLayout mLlOnTwoHandSell;
    private IRecyclerView mLvDealRecord;
    private RecyclerView mRvOnTwoHandSell;
    private TextView tv_community_knockdown_test;

    /**
     * 出租房正在出售
     */
    private LinearLayout mLlOnTwoHandRent;
    private RecyclerView mRvOnTwoHandRent;

    /**
     * 经纪人显示布局
     */
    private GlideImageView rivHead;
    private TextView tvName;
    private TextView tvGrade;
    private TextView tvContent;

    private LinearLayout mLlTwoHandSell;
    private TextView mLlEmptyLayout;
    private ImageView ivGoldMedal;
    private TextImageView1 mTivCollection;
    private TextView mTvIWantSeeHouse;
    private TextView mTvIWantConsult;

    private TextView mTvOnTwoHandSellMore;
    private TextView mTvOnTwoHandRentMore;
    private TextView mTvDealMoreRecord;

    /**
     * Sale cards go through this adapter, which is given type 1; the rent adapter below gets type
     * 3.
     */
    private InfoCrosswiseRecommendAdapter mICRASelldpater;
    private InfoCrosswiseRecommendAdapter mICRRentAdpater;
    /**
     * Stays null until the first basic-details response, so every click handler that reads it
     * checks for null first.
     */
    private CommunityDetailsModel mCommunityDetails;
    private LinearLayout llRecordOfTransaction;

    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;
    /**
     * The server's title for the deal section; it is reused as TOP_TITLE when the full deal list
     * is opened.
     */
    private String mMakeBargainTitle;
    /**
     * The URL of the first community picture, or empty when there are none; it is used as the
     * share image.
     */
    private String shareImg = "";
    /**
     * setData fills this and districtName from xiaoquBasic, and the basic-success callback passes
     * both straight into the recommend request; both stay empty if xiaoquBasic is null.
     */
    private String buildName = "";//小区的中文名称
    private String districtName = "";//区域id
    /**
     * Holds the full deal list for the "more" screen, while only the first five deals are shown on
     * this page.
     */
    private List<RecordOfTransactionModel> recordOfTransactionList = new ArrayList<>();
    /**
     * 经纪人集合
     */
    private  List<EmployeeVoBean> empList = new ArrayList<>();
    /**
     * The first broker's id; the head-image click opens that broker's shop only when this is
     * non-empty.
     */
    private String brokerId;//经纪人的id
    /**
     * Backs the banner pages; setData appends to it instead of replacing it.
     */
    private List<HousePicVo> mTopImageList = new ArrayList<>();
    /**
     * The intent extra key under which callers pass the community id.
     */
    public static final String ID = "HOUSE_ID";

    /**
     * 小区故事
     */
    private LinearLayout mLlCommunityStory;
    private GlideImageView mIvCommunityStory;
    /**
     * A spacer view whose height initState sets to the status-bar height.
     */
    private View ivZw;

    /**
     * initHttp has to run first, because initView calls homepgaeManages.getCommunityDetails.
     * initView has to run before initState, because initState reads ivZw, which initView binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "小区详情";
        setContentView(R.layout.activity_community_details);
        initHttp();
        initView();
        initState();
    }

    /**
     * On API 23 and up, this makes the status bar translucent and transparent with dark icons,
     * then sets ivZw to the status-bar height so the content below is not covered. On older
     * versions the spacer keeps its layout height.
     */
    private void initState() {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtil.setColor(this, Color.argb(0, 0, 0, 0), 0);
            // 黑色字体
            StatusBarUtil.setLightMode(this);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // The cast requires ivZw's parent to be a LinearLayout; any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams ivStatusBar = (LinearLayout.LayoutParams) ivZw.getLayoutParams();
            ivStatusBar.height = tintManager.getConfig().getStatusBarHeight();
            ivZw.setLayoutParams(ivStatusBar);
        }
    }

    private void initView() {
        // A missing extra leaves the id null, and the null is still passed to the detail request.
        mCommunityId = getIntent().getStringExtra(ID);
        ivZw = findViewById(R.id.iv_zw);
        mRsView = findViewById(R.id.rsv_view);
        fhdVp = findViewById(R.id.fhd_vp);
        tvImgNumber = findViewById(R.id.tv_img_number);
        fhdVp.setCanLoop(false);
        fhdVp.setIndicatorVisible(false);
        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        // The progress view stays up until the basic request succeeds, which shows the content, or
        // fails, which shows the empty view.
        mSlHttpLoadState.showProgressView("玩命加载中...");
        // Retry only reissues the basic request; the recommend request follows again from its
        // success branch.
        mSlHttpLoadState.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlHttpLoadState.showProgressView("重新加载中...");
                homepgaeManages.getCommunityDetails(mCommunityId);
            }
        });
        tv_community_knockdown_test = findViewById(R.id.tv_community_knockdown_test);
        mLlButtomTools = (LinearLayout) findViewById(R.id.ll_chouse_bottn);
        mTivCollection = (TextImageView1) findViewById(R.id.tiv_collection);
        mTvIWantSeeHouse = (TextView) findViewById(R.id.tv_look_house);
        mTvIWantConsult = (TextView) findViewById(R.id.tv_i_want_consult);
        mTvIWantConsult.setOnClickListener(clickListener);
        mTvCommunityName = (TextView) findViewById(R.id.tv_community_name);
        mTvCommunityAddress = (TextView) findViewById(R.id.tv_community_address);
        mTvCommunitySell = (TextView) findViewById(R.id.tv_community_sell);
        mTvCommunityHistory = (TextView) findViewById(R.id.tv_community_history);
        mTvCommunityRent = (TextView) findViewById(R.id.tv_community_rent);
        mTvCommunityArea = (TextView) findViewById(R.id.tv_community_area);
        mTvCommunityAreas = (TextView) findViewById(R.id.tv_community_areas);
        tvAveragePrice = (TextView) findViewById(R.id.tv_average_price);
        mTvCommunityBuildArea = (TextView) findViewById(R.id.tv_community_build_area);
        mTvCommunityPropertyCompany = (TextView) findViewById(R.id.tv_community_property_company);
        mTvCommunityPropertyMoney = (TextView) findViewById(R.id.tv_community_property_money);
        mTvCommunityOwnAge = (TextView) findViewById(R.id.tv_community_own_age);

        mLlTwoHandSell = (LinearLayout) findViewById(R.id.ll_two_hand_sell);
        mLlTwoHandSell.setOnClickListener(clickListener);
        mLlOnTwoHandSell = (LinearLayout) findViewById(R.id.ll_on_two_hand_sell);
        mRvOnTwoHandSell = (RecyclerView) findViewById(R.id.rv_on_two_hand_sell);
        mTvOnTwoHandSellMore = (TextView) findViewById(R.id.tv_on_two_hand_sell_more);
        mTvOnTwoHandSellMore.setOnClickListener(clickListener);

        mLlOnTwoHandRent = (LinearLayout) findViewById(R.id.ll_on_two_hand_rent);
        mRvOnTwoHandRent = (RecyclerView) findViewById(R.id.rv_on_two_hand_rent);
        mTvOnTwoHandRentMore = (TextView) findViewById(R.id.tv_on_two_hand_rent_more);
        mTvOnTwoHandRentMore.setOnClickListener(clickListener);
        mLvDealRecord = (IRecyclerView) findViewById(R.id.lv_deal_record);
        // The deal list uses the default vertical layout; the two house rows below are horizontal.
        mLvDealRecord.setLayoutManager(new LinearLayoutManager(this));
        llRecordOfTransaction = findViewById(R.id.ll_record_of_transaction);
        mTvDealMoreRecord = (TextView) findViewById(R.id.tv_deal_more_record);
        mTvDealMoreRecord.setOnClickListener(clickListener);

        mTopLayout = (LinearLayout) findViewById(R.id.top_layout);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTextTitle = (TextView) findViewById(R.id.text_title);
        mIvShare = (ImageView) findViewById(R.id.iv_share);

        // setData and setRecommend are reached from this request's callbacks, and they also use
        // views bound further down in this method, so those views must be bound before a response
        // is delivered.
        homepgaeManages.getCommunityDetails(mCommunityId);
        rivHead = findViewById(R.id.riv_head);
        rivHead.setOnClickListener(clickListener);
        tvName = findViewById(R.id.tv_name);
        tvGrade = findViewById(R.id.tv_grade);
        tvContent = findViewById(R.id.tv_content);
        ivGoldMedal = findViewById(R.id.iv_gold_medal);
        mLlEmptyLayout=findViewById(R.id.ll_empty_layout);
        //横向用
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvOnTwoHandRent.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        mRvOnTwoHandSell.setLayoutManager(layoutManager1);

        // Both rows use the same adapter class and differ only by the type passed to setType;
        // neither adapter holds data until setRecommend supplies it.
        mICRASelldpater = new InfoCrosswiseRecommendAdapter(this);
        mICRASelldpater.setType(1);
        mICRRentAdpater = new InfoCrosswiseRecommendAdapter(this);
        mICRRentAdpater.setType(3);
        mRvOnTwoHandRent.setAdapter(mICRRentAdpater);
        mRvOnTwoHandSell.setAdapter(mICRASelldpater);
        // alpha and als are fields of this anonymous listener, so they persist between scroll
        // events; the else-if branch relies on that.
        mRsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int alpha = 0;
            float als = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Within the first 360 px the bar fades in linearly. For example, scrollY 90 gives
                // 90/360 = 0.25, so alpha is 63; scrollY 270 gives alpha 191.
                if (scrollY < 360) {
                    als = scrollY / 360f;
                    alpha = (int) (als * 255);
                    mTopLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // Past 180 px the icons switch to dark and the title is drawn black. At
                    // exactly 180 px or less they stay white, so the icons read against the
                    // picture behind the still mostly clear bar.
                    if (scrollY > 180) {
                        mIvBack.setImageResource(R.mipmap.btn_title_back_black_pressed);
                        mIvShare.setImageResource(R.mipmap.ic_share);
                        mTextTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
                    } else {
                        mIvBack.setImageResource(R.mipmap.btn_title_back_white_normal);
                        mIvShare.setImageResource(R.mipmap.ic_share_white);
                        mTextTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
                    }
                    // The status-bar tint follows the same alpha, but only on API 23 and up,
                    // matching the translucent setup in initState.
                    if (Build.VERSION.SDK_INT >= 23) {
                        StatusBarUtil.setColor(CommunityDetailsActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                    }
                } else if (alpha < 255) {
                    alpha = 255;
                    mTopLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mTextTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
                    mIvBack.setImageResource(R.mipmap.btn_title_back_black_pressed);
                    mIvShare.setImageResource(R.mipmap.ic_share);
                    if (Build.VERSION.SDK_INT >= 23) {
                        StatusBarUtil.setColor(CommunityDetailsActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                    }
                }
            }
        });
        // Wires the title and bottom-bar views to the shared clickListener; other views were
        // already given it above.
        setOnClick();

        //小区故事
        mLlCommunityStory=findViewById(R.id.ll_community_story);
        mIvCommunityStory=findViewById(R.id.iv_community_story);
        mLlCommunityStory.setOnClickListener(clickListener);
        //小区故事图片高度自适应
        ToolUtils.setAgentStoryHeight(this,mIvCommunityStory);

    }

    /**
     * Every handled view shares one listener, which switches on the view id, so a new clickable
     * view also needs a case in clickListener.
     */
    private void setOnClick() {
        mIvBack.setOnClickListener(clickListener);
        mIvShare.setOnClickListener(clickListener);
        mTivCollection.setOnClickListener(clickListener);
        mTvIWantSeeHouse.setOnClickListener(clickListener);
    }

    /**
     * Returns at once on a null model. Otherwise it shows share and follow, fills the banner,
     * counts, basic facts and follow state, and sets buildName and districtName for the request
     * that follows.
     */
    private void setData(CommunityDetailsModel communityDetails) {
        if (communityDetails == null) return;
        mIvShare.setVisibility(View.VISIBLE);
        mTivCollection.setVisibility(View.VISIBLE);

        // The banner pages are appended even when the list is empty; only a non-empty list also
        // sets shareImg and adds an image-viewer group.
        List<HousePicVo> xiaoquPicList = communityDetails.getXiaoquPicList();
        if (xiaoquPicList != null) {
            mTopImageList.addAll(xiaoquPicList);
        }
        if (xiaoquPicList != null && xiaoquPicList.size() > 0) {
            shareImg = ToolUtils.getUrl(xiaoquPicList.get(0).getUrl());
            bigImageModels.add(new SecondHouseBigImageModel("实景图", xiaoquPicList));
        }
        // The counter starts at the first picture, for example "1/6"; it reads "1/0" when there
        // are no pictures.
        tvImgNumber.setText(1 + "/" + (xiaoquPicList == null ? 0 : xiaoquPicList.size()));
        fhdVp.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is zero-based, so it shows position + 1 against the captured list's
                // size; position 2 of 6 pictures shows "3/6".
                tvImgNumber.setText(position + 1 + "/" + xiaoquPicList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fhdVp.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Opens the picture viewer on group 0 (the only group added by setData) at the
                // tapped picture's index.
                ToolUtils.lookSecondHouseImageList(bigImageModels, 0, position, CommunityDetailsActivity.this);
            }
        });
        // The creator returns a new BvAdpater for each page, so each holder keeps its own image
        // views.
        fhdVp.setPages(mTopImageList, new BannerHolderCreator<BannerViewHolder>() {
            @Override
            public BvAdpater createViewHolder() {
                return new BvAdpater();
            }
        });
        fhdVp.start();
        // The three counts are shown with the unit 套 appended; they are left unset when the
        // statistics block is missing.
        CommunityDetailsModel.XiaoquTongjiBean xiaoquTongji = communityDetails.getXiaoquTongji();
        if (xiaoquTongji != null) {
            mTvCommunitySell.setText(xiaoquTongji.getSalecount() + "套");
            mTvCommunityHistory.setText(xiaoquTongji.getDealTotal() + "套");
            mTvCommunityRent.setText(xiaoquTongji.getRentcount() + "套");
        }
        CommunityDetailsModel.XiaoquBasicBean xiaoquBasic = communityDetails.getXiaoquBasic();
        if (xiaoquBasic != null) {

            buildName = xiaoquBasic.getBuildname();
            districtName = xiaoquBasic.getDistrictid();

            mTvCommunityName.setText(xiaoquBasic.getBuildname());
            mTvCommunityAddress.setText(xiaoquBasic.getAdreess1());

            // An empty price or "0" shows the no-data text. Any other value gets the unit
            // appended, so "12000" becomes "12000元/" + square_meter.
            if (TextUtils.isEmpty(xiaoquBasic.getZzsaleprice()) || TextUtils.equals(xiaoquBasic.getZzsaleprice(), "0")) {
                tvAveragePrice.setText(RichTextStringUtils.getBuilder("参考均价：", this)
                        .append("暂无数据").setTextColor(R.color.djl_theme_content_color)
                        .create());
            } else {
                tvAveragePrice.setText(RichTextStringUtils.getBuilder("参考均价：", this)
                        .append(xiaoquBasic.getZzsaleprice() + "元/" + getResources().getString(R.string.square_meter)).setTextColor(R.color.djl_theme_content_color)
                        .create());
            }

            // setCommunityProperty puts "暂无数据" in place of an empty value. The household and
            // building counts also treat "0" that way; for example "800" becomes "800户" and "0"
            // becomes "暂无数据".
            setCommunityProperty(mTvCommunityArea, "所在区域：", xiaoquBasic.getDistrictname());
            setCommunityProperty(mTvCommunityAreas, "总  户  数：", (!TextUtils.isEmpty(xiaoquBasic.getAllframily())) && !TextUtils.equals(xiaoquBasic.getAllframily(), "0") ? xiaoquBasic.getAllframily() + "户" : "暂无数据");
            setCommunityProperty(mTvCommunityBuildArea, "总  栋  数：", (!TextUtils.isEmpty(xiaoquBasic.getAllbuilds())) && !TextUtils.equals(xiaoquBasic.getAllbuilds(), "0") ? xiaoquBasic.getAllbuilds() + "栋" : "暂无数据");
            setCommunityProperty(mTvCommunityPropertyCompany, "物业公司：", xiaoquBasic.getWycotl());
            // An empty fee or "0" counts as no fee. Any other value gets the unit appended, e.g. "1.5"
            // becomes "1.5元/" + square_meter + "/月".
            setCommunityProperty(mTvCommunityPropertyMoney, "物  业  费：", TextUtils.isEmpty(xiaoquBasic.getWgf()) || TextUtils.equals(xiaoquBasic.getWgf(), "0") ? "暂无最新数据" : xiaoquBasic.getWgf() + "元/" + getResources().getString(R.string.square_meter) + "/月");
            setCommunityProperty(mTvCommunityOwnAge, "产权年限：", xiaoquBasic.getUseyear());

            // The story entry is shown only when getIsStory() returns exactly 1; any other value
            // hides it.
            mLlCommunityStory.setVisibility(xiaoquBasic.getIsStory()!=1?View.GONE:View.VISIBLE);

        }
        // Only an isFollow of "0" shows the empty grey heart; any other value, including null,
        // shows the filled red heart.
        if (communityDetails.getXiaoquBasic() != null) {
            if (TextUtils.equals(communityDetails.getXiaoquBasic().getIsFollow(), "0")) {
                mTivCollection.setText(getStr(R.string.attention_heart_null_icon));
                mTivCollection.setTextColor(getResources().getColor(R.color.djl_collct_color));

            } else {
                mTivCollection.setText(getStr(R.string.attention_heart_icon));
                mTivCollection.setTextColor(getResources().getColor(R.color.djl_theme_red));
            }
        }
    }

    /**
     * Builds the label followed by the value in the little-black colour, and uses "暂无数据" when the
     * value is null or empty; the first parameter is the target view, whatever its name says.
     */
    private void setCommunityProperty(TextView mTvCommunityArea, String s, String districtname) {
        mTvCommunityArea.setText(RichTextStringUtils.getBuilder(s, this)
                .append(TextUtils.isEmpty(districtname) ? "暂无数据" : districtname)
                .setTextColor(R.color.djl_little_black)
                .create());
    }

    /**
     * Returns at once on a null model. Otherwise it fills the broker card, the deal list, and the
     * sale and rent rows, and hides each part that has no data.
     */
    private void setRecommend(CommunityRecommendModel mCommunityRecommends) {
        if (mCommunityRecommends == null) return;
        mMakeBargainTitle = mCommunityRecommends.getCjRemark();
        //经纪人部分
        if (empList.size()>0){
            empList.clear();
        }
        if (mCommunityRecommends.getXiaoqujjrList()!=null&&mCommunityRecommends.getXiaoqujjrList().size()>0){
            empList.addAll(mCommunityRecommends.getXiaoqujjrList());
        }
        // Only the first broker is used. It fills brokerId and phone for the click handlers, and
        // the bottom tools are shown only when such a broker exists.
        if (empList.size()>0){
            EmployeeVoBean employeeVoBean = empList.get(0);
            brokerId = employeeVoBean.getEmplid();
            phone = employeeVoBean.getEmpPhone();
            rivHead.error(R.mipmap.default_user_image).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .loadCircle(ToolUtils.getUrl(employeeVoBean.getEmpUrl()), R.mipmap.default_user_image);
            tvName.setText(employeeVoBean.getEmpName());
            tvGrade.setText("评分：" + employeeVoBean.getEmpEvalPoint());
            tvContent.setText("小区顾问");
            // The gold medal shows only when emplindex is exactly 1.
            if (employeeVoBean.getEmplindex()==1){
                ivGoldMedal.setVisibility(View.VISIBLE);
            }else {
                ivGoldMedal.setVisibility(View.GONE);
            }
            mLlButtomTools.setVisibility(View.VISIBLE);
        }else {
            mLlButtomTools.setVisibility(View.GONE);
        }

        List<RecordOfTransactionModel> recordOfTransaction = mCommunityRecommends.getXiaoquHouseDealList();
        // With deals present, the section title falls back to a default when the remark is empty,
        // and at most five deals are shown. For example, 8 deals give an adapter with entries 0 to
        // 4, while 3 deals pass the same list through unchanged.
        if (recordOfTransaction!=null&&recordOfTransaction.size()>0){
            //交易记录部分
            recordOfTransactionList = recordOfTransaction;
            tv_community_knockdown_test.setText(TextUtils.isEmpty(mMakeBargainTitle)?"最近成交记录":""+mMakeBargainTitle);
            List<RecordOfTransactionModel> recordOfTransactionModels=new ArrayList<>();
            if (recordOfTransaction.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    recordOfTransactionModels.add(recordOfTransaction.get(i));
                }
            } else {
                // With five or fewer deals, the adapter gets the same list object as
                // recordOfTransactionList, not a copy.
                recordOfTransactionModels = recordOfTransaction;
            }
            RecordOfTransactionAdapter recordOfTransactionAdapter = new RecordOfTransactionAdapter(CommunityDetailsActivity.this);
            recordOfTransactionAdapter.setType(3);
            recordOfTransactionAdapter.addAll(recordOfTransactionModels);
            mLvDealRecord.setFocusable(false);
            mLvDealRecord.setAdapter(recordOfTransactionAdapter);
            llRecordOfTransaction.setVisibility(View.VISIBLE);
        }else {

            // With no deals, the section still shows an empty-state text, the server's remark or a
            // default, and the "more" button is hidden.
            mLlEmptyLayout.setText(TextUtils.isEmpty(mCommunityRecommends.getCjRemarkNothing())?"该小区暂无成交记录":mCommunityRecommends.getCjRemarkNothing());
            mLlEmptyLayout.setVisibility(View.VISIBLE);
            llRecordOfTransaction.setVisibility(View.VISIBLE);
            mTvDealMoreRecord.setVisibility(View.GONE);
        }

        //热卖部分
        List<CommunityRecommendModel.XiaoquHouseHotListBean> xiaoquHouseGoodList = mCommunityRecommends.getXiaoquHouseGoodList();
        if (xiaoquHouseGoodList!=null&&xiaoquHouseGoodList.size()>0){
            List<InfoCrosswiseRecommendModel> datas = new ArrayList<>();
            for (int i = 0; i < xiaoquHouseGoodList.size(); i++) {
                CommunityRecommendModel.XiaoquHouseHotListBean xiaoquHouseHotListBean = xiaoquHouseGoodList.get(i);
                InfoCrosswiseRecommendModel infoCrosswiseRecommendModel = new InfoCrosswiseRecommendModel();
                infoCrosswiseRecommendModel.setId(xiaoquHouseHotListBean.getHouseid());
                infoCrosswiseRecommendModel.setUrl(xiaoquHouseHotListBean.getListUrl());
                infoCrosswiseRecommendModel.setName(xiaoquHouseHotListBean.getBuildname());
                infoCrosswiseRecommendModel.setMoney(xiaoquHouseHotListBean.getSaletotal() + "万");
                String type = ToolUtils.getTSW(xiaoquHouseHotListBean.getFang(), xiaoquHouseHotListBean.getTing(), xiaoquHouseHotListBean.getWei(), "");
                infoCrosswiseRecommendModel.setHouseType(type);
                infoCrosswiseRecommendModel.setArea(xiaoquHouseHotListBean.getBuiltarea() + getResources().getString(R.string.square_meter));
                infoCrosswiseRecommendModel.setHasVideo(xiaoquHouseHotListBean.getHasVideo());
                infoCrosswiseRecommendModel.setIsPanorama(xiaoquHouseHotListBean.getIsPanorama());
                datas.add(infoCrosswiseRecommendModel);
            }
            // The sale row is shown only when at least one card was built; otherwise it is hidden.
            mICRASelldpater.addAllItem(datas);
            mLlOnTwoHandSell.setVisibility(View.VISIBLE);
        }else {
            mLlOnTwoHandSell.setVisibility(View.GONE);
        }

        // Rent houses are mapped the same way as sale houses, except the price uses getZutotal
        // with "元/月", so 3500 becomes "3500元/月".
        List<CommunityRecommendModel.XiaoquHouseHotListBean> xiaoquHouseRentList = mCommunityRecommends.getXiaoquHouseRentList();
        if (xiaoquHouseRentList!=null&&xiaoquHouseRentList.size()>0){
            List<InfoCrosswiseRecommendModel> datas = new ArrayList<>();
            for (int i = 0; i < xiaoquHouseRentList.size(); i++) {
                CommunityRecommendModel.XiaoquHouseHotListBean xiaoquHouseHotListBean = xiaoquHouseRentList.get(i);
                InfoCrosswiseRecommendModel infoCrosswiseRecommendModel = new InfoCrosswiseRecommendModel();
                infoCrosswiseRecommendModel.setId(xiaoquHouseHotListBean.getHouseid());
                infoCrosswiseRecommendModel.setUrl(xiaoquHouseHotListBean.getListUrl());
                infoCrosswiseRecommendModel.setName(xiaoquHouseHotListBean.getBuildname());
                infoCrosswiseRecommendModel.setMoney(xiaoquHouseHotListBean.getZutotal() + "元/月");
                String type = ToolUtils.getTSW(xiaoquHouseHotListBean.getFang(), xiaoquHouseHotListBean.getTing(), xiaoquHouseHotListBean.getWei(), "");
                infoCrosswiseRecommendModel.setHouseType(type);
                infoCrosswiseRecommendModel.setArea(xiaoquHouseHotListBean.getBuiltarea() + getResources().getString(R.string.square_meter));
                infoCrosswiseRecommendModel.setHasVideo(xiaoquHouseHotListBean.getHasVideo());
                infoCrosswiseRecommendModel.setIsPanorama(xiaoquHouseHotListBean.getIsPanorama());
                datas.add(infoCrosswiseRecommendModel);
            }
            mICRRentAdpater.addAllItem(datas);
            mLlOnTwoHandRent.setVisibility(View.VISIBLE);
        }else {
            mLlOnTwoHandRent.setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches on the clicked view's id; each action that needs loaded data checks
     * mCommunityDetails, empList or brokerId first and otherwise does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

                case R.id.iv_share:
                    if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null) {
                        // The share link is SHARE_URL, then the city prefix, then "xiaoqu/", the
                        // community id and ".html"; the first picture is the share image.
                        TestDialog.getShare(CommunityDetailsActivity.this, mCommunityDetails.getXiaoquBasic().getBuildname(), "", phone, URLConstants.SHARE_URL + ToolUtils.getCityPrefix() + "xiaoqu/" + mCommunityId + ".html", shareImg);
                    }
                    break;

                case R.id.tiv_collection:
                    // Only a logged-in user can toggle; a logged-out click does nothing here.
                    if (UserUtils.getInstance(CommunityDetailsActivity.this).userIsLogin()) {
                        // isFollow "0" sends the follow request and "1" sends the cancel request;
                        // any other value sends nothing. The function string is also the key the
                        // callback matches on.
                        if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null &&
                                TextUtils.equals(mCommunityDetails.getXiaoquBasic().getIsFollow(), "0")) {
                            if (homepgaeManages != null && !TextUtils.isEmpty(mCommunityId)) {
                                // The loading dialog opened here is closed in the matching success
                                // or failure branch of the callback.
                                SysAlertDialog.showLoadingDialog(CommunityDetailsActivity.this, "加载中...");
                                homepgaeManages.addCanceAttentionNewHouse("zhouliLogin/xiaoquInsert", mCommunityId);

                            }
                        }
                        if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null &&
                                TextUtils.equals(mCommunityDetails.getXiaoquBasic().getIsFollow(), "1")) {
                            if (homepgaeManages != null && !TextUtils.isEmpty(mCommunityId)) {
                                SysAlertDialog.showLoadingDialog(CommunityDetailsActivity.this, "加载中...");
                                homepgaeManages.addCanceAttentionNewHouse("zhouliLogin/xiaoquInsertDel", mCommunityId);
                            }
                        }
                    }


                    break;

                case R.id.tv_look_house:
                    if (empList!=null&&empList.size()>0){
                        // The call dialog gets the first broker's id, name and phone, with the
                        // community id passed twice along with the screen code 4, the same code
                        // used for browsing and call history.
                        TestDialog.addMakingCalls(CommunityDetailsActivity.this,4,mCommunityId,mCommunityId,empList.get(0).getEmplid(),empList.get(0).getEmpName(),empList.get(0).getEmpPhone());
                    }
                    break;

                case R.id.tv_i_want_consult:
                    // Requires both an app login and a connected RongIM session.
                    if (UserUtils.getInstance(CommunityDetailsActivity.this).userIsLogin() && ToolUtils.detectionRongIMLoginState(CommunityDetailsActivity.this)) {//判断RongIM登录状态
                        // The first broker must have an IM id that is non-empty and not the
                        // literal text "null"; otherwise a broker-error toast is shown instead.
                        if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null && empList.size() > 0 && empList.get(0) != null && !TextUtils.isEmpty(empList.get(0).getImId()) && !TextUtils.equals(empList.get(0).getImId(), "null")) {
                            // The greeting names the community's building name; it is sent as a
                            // private message to the broker's IM id.
                            TextMessage myMessage = TextMessage.obtain("Hi，您好。我正在看" + mCommunityDetails.getXiaoquBasic().getBuildname() + "小区。");
                            RongIM.getInstance().sendMessage(Message.obtain(empList.get(0).getImId(),
                                    Conversation.ConversationType.PRIVATE, myMessage), "您收到了一条新消息", null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    // After a successful send, the note and call-history entry are
                                    // recorded only when the broker has a phone number. The chat
                                    // then opens either way, titled with the broker's name or a
                                    // default title.
                                    if (!TextUtils.isEmpty(empList.get(0).getEmpPhone())) {
                                        ToolUtils.sendSmallTalkNote(CommunityDetailsActivity.this, empList.get(0).getEmpPhone(), empList.get(0).getEmplid());
                                        ToolUtils.addCallCathHistory(CommunityDetailsActivity.this, 4, mCommunityId, mCommunityId, empList.get(0).getEmplid(), empList.get(0).getEmpName(), empList.get(0).getEmpPhone(), 1);

                                    }
                                    RongIM.getInstance().startPrivateChat(CommunityDetailsActivity.this, empList.get(0).getImId(), TextUtils.isEmpty(empList.get(0).getEmpName()) ? "会话聊天" : empList.get(0).getEmpName());
                                }

                                // A failed send opens no chat and shows a toast.
                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    // A failed send opens no chat and shows a toast.
                                    toast("消息发送失败，请稍后重试。");
                                }
                            });

                        } else {
                            toast("当前经纪人信息错误");
                        }
                    }
                    break;

                case  R.id.riv_head:
                    // Opens the broker's shop only when setRecommend found a broker; brokerId is
                    // passed as AGENT_ID.
                    if (!TextUtils.isEmpty(brokerId)){
                        intent=new Intent(CommunityDetailsActivity.this, AgentOnlineShopsActivity.class);
                        intent.putExtra("AGENT_ID", brokerId);
                        startActivity(intent);
                    }
                    break;

                //正在出售更多
                case R.id.tv_on_two_hand_sell_more:
                    if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null) {
                        intent = new Intent(CommunityDetailsActivity.this, CommunityOnSaleActivity.class);
                        // KEYWORDS is "6," followed by the id, so community "123" sends "6,123";
                        // the rent case below builds it the same way.
                        intent.putExtra("KEYWORDS", "6," + mCommunityId);
                        startActivity(intent);
                    }
                    break;
                //成交记录更多按钮
                case R.id.tv_deal_more_record:
                    // Opens the full deal list, including the entries beyond the first five, along
                    // with type 3 and the section title.
                    if (recordOfTransactionList != null && recordOfTransactionList.size() > 0) {
                        intent = new Intent(CommunityDetailsActivity.this, RecordOfTransactionActivity.class);
                        intent.putExtra("RECORD_OF_TRANSACTION", (Serializable) recordOfTransactionList);
                        intent.putExtra("TYPE", 3);
                        intent.putExtra("TOP_TITLE", mMakeBargainTitle);
                        startActivity(intent);
                    }
                    break;
                //正在出租更多
                case R.id.tv_on_two_hand_rent_more:
                    if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null) {
                        intent = new Intent(CommunityDetailsActivity.this, CommunityInRentActivity.class);
                        intent.putExtra("KEYWORDS", "6," + mCommunityId);
                        startActivity(intent);
                    }
                    break;
                //我要卖房
                case R.id.ll_two_hand_sell:
                    // The publish screen opens even before details load; the id and name extras
                    // are added only when xiaoquBasic is present.
                    intent = new Intent(CommunityDetailsActivity.this, PublishHouseSourceActivity.class);
                    if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null) {
                        intent.putExtra("ID", mCommunityDetails.getXiaoquBasic().getRrjuId());
                        intent.putExtra("NAME", mCommunityDetails.getXiaoquBasic().getBuildname());
                    }
                    startActivity(intent);
                    break;
                case  R.id.ll_community_story:
                    intent = new Intent(CommunityDetailsActivity.this, SpecialWebViewActivty.class);
                    // The story URL is SHARE_URL, then the newest city domain, then
                    // "/xqStory/<id>?type=mobile"; for example, id "123" ends in
                    // "/xqStory/123?type=mobile".
                    intent.putExtra("WEB_URL", URLConstants.SHARE_URL + AppConfig.getInstance().getCityDomainNewest() + String.format("/xqStory/%s?type=mobile", mCommunityId));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * http请求
     */
    private void initHttp() {
        // One callback serves all four request types and branches on the function string; unknown
        // function names fall through both switches without effect.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onProgress(String function, int progress) {

            }

            @Override
            public void onSuccess(String function, Object object) {
                switch (function) {
                    // The model is stored before setData runs so click handlers can use it. The
                    // recommend request is issued after setData because it reads the buildName and
                    // districtName that setData just set.
                    case "xiaoquDetailBasic":
                        mCommunityDetails = (CommunityDetailsModel) object;
                        mSlHttpLoadState.showContentView();
                        setData(mCommunityDetails);
                        ToolUtils.addBrowsingHistory(CommunityDetailsActivity.this, 4, mCommunityId);
                        homepgaeManages.getCommunityRecommend(mCommunityId, buildName, districtName);
                        break;
                    case "xiaoquDetailTuijian":
                        CommunityRecommendModel mCommunityRecommends = (CommunityRecommendModel) object;
                        setRecommend(mCommunityRecommends);
                        break;
                    // After a successful follow, isFollow is set to "1" so the next click sends
                    // the cancel request, and event 113 is posted on the default EventBus for
                    // other screens.
                    case "zhouliLogin/xiaoquInsert":
                        SysAlertDialog.cancelLoadingDialog();
                        toast("关注成功");
                        mTivCollection.setText(getStr(R.string.attention_heart_icon));
                        mTivCollection.setTextColor(getResources().getColor(R.color.djl_theme_red));
                        if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null) {
                            mCommunityDetails.getXiaoquBasic().setIsFollow("1");
                        }
                        EventEntity entity1 = new EventEntity(113);
                        EventBus.getDefault().post(entity1);
                        break;
                    // After a successful cancel, isFollow is set back to "0" so the next click
                    // sends the follow request again; the same event 113 is posted.
                    case "zhouliLogin/xiaoquInsertDel":
                        SysAlertDialog.cancelLoadingDialog();
                        toast("取消关注");
                        mTivCollection.setText(getStr(R.string.attention_heart_null_icon));
                        mTivCollection.setTextColor(getResources().getColor(R.color.djl_collct_color));
                        if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null) {
                            mCommunityDetails.getXiaoquBasic().setIsFollow("0");
                        }
                        EventEntity entity = new EventEntity(113);
                        EventBus.getDefault().post(entity);
                        break;
                }
            }

            @Override
            public void onFailure(String function, Object object) {
                // Every failure except the follow request is toasted here; the follow case decides
                // below whether to toast.
                if (!TextUtils.equals(function, "zhouliLogin/xiaoquInsert")){
                    toast("" + object);
                }
                switch (function) {
                    case "xiaoquDetailBasic":
                        // A failure of either load request replaces the page with the empty view
                        // showing the message, and its retry action reissues only the basic
                        // request. object.toString() assumes a non-null failure object.
                        mSlHttpLoadState.showEmptyView(TextUtils.isEmpty(object.toString()) ? "" : object.toString());
                        break;
                    case "xiaoquDetailTuijian":
                        mSlHttpLoadState.showEmptyView(TextUtils.isEmpty(object.toString()) ? "" : object.toString());
                        break;
                    case "zhouliLogin/xiaoquInsertDel":
                        SysAlertDialog.cancelLoadingDialog();
                        break;
                    case "zhouliLogin/xiaoquInsert":
                        // That exact server message is treated as a successful follow, setting the
                        // filled heart and isFollow "1"; any other message is toasted.
                        if(TextUtils.equals(""+object,"已关注该小区，无需重复关注")){
                            mTivCollection.setText(getStr(R.string.attention_heart_icon));
                            mTivCollection.setTextColor(getResources().getColor(R.color.djl_theme_red));
                            if (mCommunityDetails != null && mCommunityDetails.getXiaoquBasic() != null) {
                                mCommunityDetails.getXiaoquBasic().setIsFollow("1");
                            }
                        }else {
                            toast(""+object);
                        }
                        SysAlertDialog.cancelLoadingDialog();
                        break;
                }
            }
        };
        // The manager is created only once, and initlize then binds it to this activity and the
        // callback above.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * Banner page holder: createView inflates one page and keeps its views in fields, and onBind
     * loads that page's picture into them. It depends on the creator in setData handing out a new
     * instance per page.
     */
    public class BvAdpater implements BannerViewHolder<HousePicVo> {
        private GlideImageView mImageView;
        private CircleProgressView mCpvHouseImg;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_page_ad_viewpager_item, null);
            mImageView = view.findViewById(R.id.viewpage_item_image);
            mCpvHouseImg = view.findViewById(R.id.cpv_house_img);
            return view;
        }

        /**
         * Loads the picture URL with default_load_image as the placeholder and default_house_image
         * on error, skipping the memory cache and caching the decoded resource on disk.
         */
        @Override
        public void onBind(Context context, int i, HousePicVo housePic) {//显示图片
            mImageView.error(R.drawable.default_house_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(housePic.getUrl()), R.drawable.default_load_image);
        }
    }

}
