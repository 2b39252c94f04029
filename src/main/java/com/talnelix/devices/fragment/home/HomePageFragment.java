/*
 * Drives the home screen of a property-listing app. In onCreate it builds the page and paints any
 * home and recommendation objects already held in ACache, then replaces them with network data.
 * Home data comes through a chained callback in which each success or failure starts the next
 * request: home, then the recommendation list for the current type, then the filter conditions.
 * Only that last step enables pull-to-refresh. A Handler runnable rotates nearby-community entries
 * through three TextSwitchers every five seconds and is started and stopped with the lifecycle.
 * Separately, a menu-icon list and a launcher video are fetched; the video is downloaded to
 * external storage on a worker thread and tracked by ACache keys.
 */
package com.talnelix.devices.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalbeno.BannerView;
import com.jalbeno.holder.BannerViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.CitySelectActivity;
import com.talnelix.devices.activity.home.MapFindActivity;
import com.talnelix.devices.activity.home.PublishHouseSourceActivity;
import com.talnelix.devices.activity.home.SearchContentActivity;
import com.talnelix.devices.activity.home.agent.AgentActivity;
import com.talnelix.devices.activity.home.agent.TheCustomerStoryActivity;
import com.talnelix.devices.activity.home.comminity.CommunityActivity;
import com.talnelix.devices.activity.home.comminity.CommunityDetailsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseActivity;
import com.talnelix.devices.activity.webview.RrJuHomeWebViewActivity;
import com.talnelix.devices.activity.webview.SpecialWebViewActivty;
import com.talnelix.devices.adapter.HomeClassifyAdapter;
import com.talnelix.devices.adapter.home.CrossSlipHouseAdapter;
import com.talnelix.devices.adapter.home.LiveRoomItemAdpater;
import com.talnelix.devices.adapter.home.NewHouseListAdapter;
import com.talnelix.devices.adapter.home.RentHouseListAdapter;
import com.talnelix.devices.adapter.home.SecondHandHouseListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.live.ui.LivePlayBackActivity;
import com.talnelix.devices.live.ui.LiveRoomActivity;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.BannerModel;
import com.talnelix.devices.mode.home.CrossSlipHouseModel;
import com.talnelix.devices.mode.home.HomeDataModel;
import com.talnelix.devices.mode.home.HomeMenuModel;
import com.talnelix.devices.mode.home.HomeRecommendModel;
import com.talnelix.devices.mode.home.LauncherDataModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.PopHomeLiveAd;
import com.talnelix.devices.view.TextImageView1;
import com.talnelix.devices.xpopup.XPopup;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.ui.MyGridView;
import com.talnelix.utils.ACache;
import com.talnelix.utils.DisplayUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.i.recycler.IRecyclerView;
import com.loadiamge.GlideImageView;
import com.loadiamge.GlideNiceImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered on EventBus from onCreate until onDestroy unregisters it, so it receives events for
 * its whole life.
 */
public class HomePageFragment extends BaseFragment {
    private NestedScrollView scrollView;
    private TextImageView1 fhpSearchTv, ivLocation;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GlideImageView mGivTheCustomerStory;
    private GlideNiceImageView mIvHomeSpecialOne;
    private GlideNiceImageView mIvHomeSpecialTwo;
    private GlideNiceImageView mIvHomeSpecialThree;
    private GlideNiceImageView mIvHomeSpecialFour;
    private BannerView mBvHomeBanner;
    private LinearLayout mLlHomeSpecial;
    private CardView cdSeacher;
    private RelativeLayout rl_city_layout;
    private TextView fhpCityTv;
    private MyGridView mGrdLiveList, gvClassifyList;
    private TextView mTvMoreLive;
    private LinearLayout mLlLiveLayout, mLlSecondHouse, mLlNewHouse, llNearbyMaps;
    private LinearLayout llRimLayout;
    private TextSwitcher tsHouseName;
    private TextSwitcher tsHouseSell;
    private TextSwitcher tsDistance;
    /*推荐小区*/
    private LinearLayout rimLayout;
    private View bottomView;
    private HomePageManages homepgaeManages;
    private RecyclerView rvSecondHand;
    private RecyclerView rvBridalChamber;
    private CrossSlipHouseAdapter rvSecondHandAdapter;
    private CrossSlipHouseAdapter rvBridalChamberAdapter;
    private TextView tvFrahEsf;
    private TextView tvFrahZf;
    private TextView tvFrahXf;
    private LiveRoomItemAdpater mLiveRoomItemAdpater;
    /**
     * Menu entries shown in the classify grid; getMenuSharedPreferences clears and refills this
     * same list object rather than replacing it.
     */
    private List<HomeMenuModel> mMenuList = new ArrayList<HomeMenuModel>();
    private HomeClassifyAdapter homeClassifyAdapter;
    private SecondHandHouseListAdapter mHouseListAdapter;
    private NewHouseListAdapter mNewHouseAdpater;
    private RentHouseListAdapter mRentHouseAdpater;
    private HomeDataModel mHomeDataModel;
    private HomeRecommendModel mHomeRecommendModel;
    private IRecyclerView lvRecommend;
    private OnHttpRequestCallback requestCallback;
    private LinearLayout topTitleLayout;
    /**
     * Banner pages from the last painted home model; the banner click listener indexes into it by
     * page position, and onResume restarts the banner only when it is non-empty.
     */
    private List<BannerModel> homeAdvUrl_bak;
    /**
     * Topic entries behind the four special images; jumpSpecialWeb reads it by image index 0 to 3.
     */
    private List<BannerModel> recommendTopic;

    /**
     * Entries rotated by task; setHomeData replaces the reference with the model's own list when
     * it has nearby entries.
     */
    private List<HomeDataModel.NearbyMapListBean> mapHouseInfos = new ArrayList<>();
    /**
     * Rotation counter for task, taken modulo the list size and never reset, so new data continues
     * from the old count; e.g. count 7 with three entries shows index 1.
     */
    private int count = 0;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment, and task touches views on that thread.
     */
    private Handler handler = new Handler();
    private int alpha = 0;
    /**
     * Recommendation kind, 1 second-hand, 2 new houses, 3 rentals, per the tab handlers; sent with
     * each getHomeRecommend call and read by setHomeRecommend to choose what is visible.
     */
    private int type = 1;
    /**
     * Id of the community currently shown in the rotation; empty until setMapInfo runs, and the
     * rim click does nothing while it is empty.
     */
    private String rimId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initHttp creates homepgaeManages and its callback before setData calls
        // getHomeData, and initView must have found the views that setData and the cached-data
        // path fill. initLauncherData is independent of the rest.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        setFragmentContentView(R.layout.home_page_fragment);
        initHttp();
        initView();
        setData();
        initLauncherData();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
        // task reposts itself, so removing it here stops the rotation while the page is hidden.
        handler.removeCallbacks(task);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single pending copy of task, since nearbyMapStyle may
        // already have posted one; five seconds matches the rotation interval.
        handler.removeCallbacks(task);
        handler.postDelayed(task, 5000);
        // The banner restarts only when pages exist; setHomeData pauses it when there are none.
        if (homeAdvUrl_bak != null && homeAdvUrl_bak.size() > 0) {
            if (mBvHomeBanner != null) {
                mBvHomeBanner.start();
            }
        }

    }

    /*获取透明度*/
    public float getAlpha() {
        // Widens the stored int to float.
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the banner while stopped; onResume restarts it if it has pages.
        if (mBvHomeBanner != null) {
            mBvHomeBanner.pause();
        }
    }

    private void initView() {
        // Finds views, sizes the special and customer-story images from the screen width, wires
        // the shared click listener and builds the TextSwitcher child factories; setData depends
        // on all of this.
        scrollView = findViewById(R.id.scroll_view);
        llRimLayout = findViewById(R.id.ll_rim_layout);
        llNearbyMaps = findViewById(R.id.ll_nearby_maps);
        llRimLayout.setOnClickListener(clickListener);
        mSwipeRefreshLayout = findViewById(R.id.my_swipe_refresh_layout);
        fhpSearchTv = findViewById(R.id.fhp_search_tv);
        mTvMoreLive = findViewById(R.id.tv_more_live);
        mBvHomeBanner = findViewById(R.id.bv_home_banner);

        // Normal and selected indicator drawables; looping lets the banner wrap from the last page
        // to the first.
        mBvHomeBanner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_selected_banner);
        mBvHomeBanner.setCanLoop(true);
        mBvHomeBanner.setIndicatorVisible(true);
        ToolUtils.setHomeBannerHeight(getActivity(), mBvHomeBanner);
        mLlHomeSpecial = findViewById(R.id.ll_home_special);
        mIvHomeSpecialOne = findViewById(R.id.iv_home_special_one);
        mIvHomeSpecialTwo = findViewById(R.id.iv_home_special_two);
        mIvHomeSpecialThree = findViewById(R.id.iv_home_special_three);
        mIvHomeSpecialFour = findViewById(R.id.iv_home_special_four);
        mGrdLiveList = findViewById(R.id.grd_live_list);
        mLlLiveLayout = findViewById(R.id.ll_live_layout);
        mLlSecondHouse = findViewById(R.id.ll_second_house);
        mLlNewHouse = findViewById(R.id.ll_new_house);
        bottomView = findViewById(R.id.bottom_view);

        mIvHomeSpecialOne.setOnClickListener(clickListener);
        mIvHomeSpecialTwo.setOnClickListener(clickListener);
        mIvHomeSpecialThree.setOnClickListener(clickListener);
        mIvHomeSpecialFour.setOnClickListener(clickListener);

        // Lays out one tall image beside a wide one over two squares. At 1080 px width and density
        // 3: w3 = (1080 - 150) / 3 = 310, w2 = 620, height2 = (620 - 30) / 2 = 295, marginLeft =
        // 1080 - 310 - 620 - 120 = 30.
        int width = ScreenUtils.getScreenWidth(getActivity());
        int w3 = (width - DisplayUtil.dip2px(mContext, 50)) / 3;
        int w2 = w3 * 2;
        int height2 = (w2 - DisplayUtil.dip2px(mContext, 10)) / 2;
        // Equals width minus 3 * w3 minus 40dp, i.e. the 50dp subtracted for w3 less 40dp plus the
        // integer-division remainder, and serves as the gap between images; in the example 295 +
        // 30 + 295 = 620, so the two rows match image one's height.
        int marginLeft = width - w3 - w2 - DisplayUtil.dip2px(mContext, 40);
        //1号图
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(w3, w2);
        mIvHomeSpecialOne.setLayoutParams(params1);
        //2号图
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(w2, height2);
        params2.leftMargin = marginLeft;
        mIvHomeSpecialTwo.setLayoutParams(params2);
        //3/4号图
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(height2, height2);
        params3.leftMargin = marginLeft;
        params3.topMargin = marginLeft;
        mIvHomeSpecialThree.setLayoutParams(params3);
        mIvHomeSpecialFour.setLayoutParams(params3);

        mLiveRoomItemAdpater = new LiveRoomItemAdpater(getActivity());
        mGrdLiveList.setAdapter(mLiveRoomItemAdpater);
        gvClassifyList = findViewById(R.id.gv_classify_list);
        mGivTheCustomerStory = findViewById(R.id.giv_the_customer_story);
        // The customer-story image spans width minus 30dp at a 674:146 ratio; at 1080 px and
        // density 3, w = 990 and height = 990 * 146 / 674 ≈ 214.
        int w = (width - DisplayUtil.dip2px(mContext, 30));
        int height = (int) (w * 146 / 674f);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(width - DisplayUtil.dip2px(mContext, 30), height);
        mGivTheCustomerStory.setLayoutParams(params4);
        mGivTheCustomerStory.setOnClickListener(clickListener);

        cdSeacher = findViewById(R.id.cd_seacher);
        cdSeacher.setOnClickListener(clickListener);
        // Elevation is set only on API 22 and above; below that the card keeps whatever elevation
        // its layout gives it.
        if (Build.VERSION.SDK_INT > 21) {
            cdSeacher.setCardElevation(DisplayUtil.dip2px(getActivity(), 5));
            cdSeacher.setMaxCardElevation(DisplayUtil.dip2px(getActivity(), 5));
        }

        rl_city_layout = findViewById(R.id.rl_city_layout);
        rl_city_layout.setOnClickListener(clickListener);
        fhpCityTv = findViewById(R.id.fhp_city_tv);
        // City label from ToolUtils; the EventBus handler refreshes it after a city-change event.
        fhpCityTv.setText(ToolUtils.getCity(getActivity()));
        ivLocation = findViewById(R.id.iv_location);

        rvSecondHand = findViewById(R.id.rv_second_hand);
        rvBridalChamber = findViewById(R.id.rv_bridal_chamber);
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(getActivity());
        secondLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSecondHand.setLayoutManager(secondLayoutManager);
        LinearLayoutManager newHouseLayoutManager = new LinearLayoutManager(getActivity());
        newHouseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBridalChamber.setLayoutManager(newHouseLayoutManager);

        // The second-hand row's adapter gets 1 and the new-house row's gets 2 as its second
        // constructor argument.
        rvSecondHandAdapter = new CrossSlipHouseAdapter(getActivity(), 1);
        rvSecondHand.setAdapter(rvSecondHandAdapter);
        rvBridalChamberAdapter = new CrossSlipHouseAdapter(getActivity(), 2);
        rvBridalChamber.setAdapter(rvBridalChamberAdapter);

        tsHouseName = findViewById(R.id.ts_house_name);
        tsHouseSell = findViewById(R.id.ts_house_sell);
        tsDistance = findViewById(R.id.ts_distance);

        tvFrahEsf = findViewById(R.id.tv_frah_esf);
        tvFrahZf = findViewById(R.id.tv_frah_zf);
        tvFrahXf = findViewById(R.id.tv_frah_xf);
        tvFrahEsf.setOnClickListener(clickListener);
        tvFrahZf.setOnClickListener(clickListener);
        tvFrahXf.setOnClickListener(clickListener);
        mTvMoreLive.setOnClickListener(clickListener);
        lvRecommend = this.findViewById(R.id.lv_recommend);
        // With nested scrolling off, the recommendation list scrolls as part of the enclosing
        // NestedScrollView instead of on its own.
        lvRecommend.setNestedScrollingEnabled(false);

        lvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        rimLayout = findViewById(R.id.rim_layout);
        rimLayout.setOnClickListener(clickListener);
        /*跳转*/
        gvClassifyList.setOnItemClickListener((parent, view, position, id) -> {
            HomeMenuModel model = (HomeMenuModel) parent.getAdapter().getItem(position);
            Log.i("点击了第", model.getCtype().toString() + "项");
            Intent intent = new Intent();
            switch (model.getCtype()) {
                case 1://二手房
                    intent.setClass(mContext, SecondHandHouseActivity.class);
                    break;
                case 2://新房
                    intent.setClass(mContext, NewHouseActivity.class);
                    break;
                case 3://租房
                    intent.setClass(mContext, RentHouseActivity.class);
                    break;
                case 4://找小区
                    intent.setClass(mContext, CommunityActivity.class);
                    break;
                case 5://查房价
                    intent.setClass(mContext, RrJuHomeWebViewActivity.class);
                    intent.putExtra("WEB_TYPE", 0);
                    break;
                case 6://房源发布
                    intent.setClass(mContext, PublishHouseSourceActivity.class);
                    break;
                case 7://经纪人
                    intent.setClass(mContext, AgentActivity.class);
                    break;
                case 8://地图找房
                    intent.setClass(mContext, MapFindActivity.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        });

        // Each factory builds the TextView children the switcher alternates between; setText in
        // setMapInfo writes to the hidden child and swaps it in with the animations set in
        // nearbyMapStyle.
        tsHouseName.setFactory(() -> {

            TextView t = new TextView(getActivity());
            t.setTextSize(19);
            ColorStateList csl = getResources().getColorStateList(R.color.text_back_theme_content);
            t.setTextColor(csl);
            t.setPadding(0, DisplayUtil.sp2px(getContext(), 8), 0, 0);
            t.setGravity(Gravity.BOTTOM);
            return t;

        });
        tsHouseSell.setFactory(() -> {

            TextView t = new TextView(getActivity());

            ColorStateList csl = getResources().getColorStateList(R.color.text_back_theme_content);
            t.setTextColor(csl);
            t.setTextSize(13);
            t.setPadding(0, 0, 0, DisplayUtil.sp2px(getContext(), 3));
            t.setGravity(Gravity.CENTER_VERTICAL);
            return t;

        });
        tsDistance.setFactory(() -> {

            TextView t = new TextView(getActivity());
            ColorStateList csl = getResources().getColorStateList(R.color.text_gray_theme_content);
            t.setTextColor(csl);
            t.setTextSize(12);
            t.setGravity(Gravity.CENTER_VERTICAL);
            return t;

        });
        /*banner的点击事件*/
        mBvHomeBanner.setBannerPageClickListener((view, position) -> {
            BannerModel model = homeAdvUrl_bak.get(position);
            if (TextUtils.isEmpty(model.getLinkurl())) {
                return;
            }
            if (ToolUtils.getIsLogin(getActivity(), model.getIsLogin())) {
                Intent intent = new Intent(mContext, SpecialWebViewActivty.class);
                intent.putExtra("IMAGE_UEL", ToolUtils.getPublicUrl(model.getUrl()));
                intent.putExtra("WEB_URL", model.getLinkurl());
                intent.putExtra("WEB_TITLE", model.getFristtitle());
                intent.putExtra("WEB_SECOND_TITLE", model.getSecondtitle());
                startActivity(intent);
            }


        });
    }

    /**
     * Pushes one nearby entry into the three switchers and records its id in rimId for the rim
     * click. The sale suffix appears only when saleCount is non-empty and not "0"; the price is
     * left out when empty or the literal string "null". Example: price "3.5" and saleCount "12"
     * give "3.5万/m²  在售12套"; with saleCount "0" the line is just "3.5万/m²".
     */
    private void setMapInfo(HomeDataModel.NearbyMapListBean mapInfo) {
        String model = "";
        rimId = mapInfo.getDataId();
        tsHouseName.setText(mapInfo.getKey());
        String saleCount = mapInfo.getSaleCount();
        if (!TextUtils.isEmpty(saleCount) && !TextUtils.equals(saleCount, "0")) {
            model = "  在售" + saleCount + "套";
        }
        if (TextUtils.isEmpty(mapInfo.getBuildPrice()) ||
                TextUtils.equals(mapInfo.getBuildPrice(), "null")) {
            tsHouseSell.setText(model);
        } else {
            tsHouseSell.setText(mapInfo.getBuildPrice() + "万/m²" + model);
        }
        tsDistance.setText("距离您" + mapInfo.getDistance());
    }

    /**
     * Resets all three tab labels to grey, then colours the chosen one, so exactly one tab is
     * highlighted.
     */
    private void setTextColor(TextView tv) {
        tvFrahEsf.setTextColor(getResources().getColor(R.color.grey));
        tvFrahZf.setTextColor(getResources().getColor(R.color.grey));
        tvFrahXf.setTextColor(getResources().getColor(R.color.grey));
        tv.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
    }

    private void setData() {

        // Starts the menu request, shows the cached or default menu at once, creates the list
        // adapters, starts the home request chain, and then paints whatever home and homeLike
        // objects ACache already holds, so cached content appears while the requests are in
        // flight.
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        DJLOKHttpClient.asyncPost(URLConstants.URL + "/appicon/findByType", new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data) {

                try {
                    // Only a 200 status with a non-empty list replaces the cached "menulist"
                    // entry, storing the whole response object, after which the grid is rebuilt
                    // from it; other answers keep the previous cache, and a JSONException is
                    // swallowed.
                    if (data.getInt("status") == 200) {
                        Type listType = new TypeToken<List<HomeMenuModel>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<HomeMenuModel> models = gson.fromJson(data.optString("data"), listType);
                        if (models.size() > 0) {
                            if (ACache.get(getActivity()).getAsJSONObject("menulist") != null) {
                                ACache.get(getActivity()).remove("menulist");
                                ACache.get(getActivity()).put("menulist", data);
                            } else {
                                ACache.get(getActivity()).put("menulist", data);
                            }
                            getMenuSharedPreferences();
                        }
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onProgress(int currentSize) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }, params, getActivity());
        homeClassifyAdapter = new HomeClassifyAdapter(getActivity());
        gvClassifyList.setAdapter(homeClassifyAdapter);
        // Fills the grid immediately from the cache or the built-in defaults, without waiting for
        // the request above.
        getMenuSharedPreferences();

        // Pull-to-refresh stays disabled until the request chain reaches getConditionInFoV2 in
        // requestCallback, which enables it and clears the spinner.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            homepgaeManages.getHomeData();
        });
        // initHttp ran earlier in onCreate, so the manager is already set here.
        if (homepgaeManages != null) {
            homepgaeManages.getHomeData();
        }

        mHouseListAdapter = new SecondHandHouseListAdapter(getActivity());
        mNewHouseAdpater = new NewHouseListAdapter(getActivity());
        mRentHouseAdpater = new RentHouseListAdapter(getActivity());

        // Cached models are painted with acache true, which suppresses the notice popup; any
        // exception, such as a failed cast, is swallowed and leaves the page to the network data.
        try {
            mHomeDataModel = (HomeDataModel) ACache.get(mContext).getAsObject("home");
            mHomeRecommendModel = (HomeRecommendModel) ACache.get(mContext).getAsObject("homeLike");
            if (mHomeDataModel != null) {
                setHomeData(mHomeDataModel, true);
            }
            if (mHomeRecommendModel != null) {
                setHomeRecommend(mHomeRecommendModel);
            }
        } catch (Exception e) {
        }

    }

    private void getMenuSharedPreferences() {
        // Rebuilds mMenuList from the data array of the cached "menulist" response or, when
        // nothing is cached, from eight built-in entries with ctype 1 to 8 matching the grid click
        // switch; either way the adapter is cleared and refilled.
        JSONObject json = ACache.get(getActivity()).getAsJSONObject("menulist");
        Gson gson = new Gson();
        mMenuList.clear();
        if (json != null) {
            List<HomeMenuModel> list = gson.fromJson(json.optString("data"), new TypeToken<List<HomeMenuModel>>() {
            }.getType());
            mMenuList.addAll(list);
            homeClassifyAdapter.clearItem();
            homeClassifyAdapter.addAllItem(mMenuList);
        } else {
            mMenuList.add(new HomeMenuModel(1, R.mipmap.main_buy_esf, "二手房"));
            mMenuList.add(new HomeMenuModel(2, R.mipmap.main_buy_esf, "新房"));
            mMenuList.add(new HomeMenuModel(3, R.mipmap.main_buy_esf, "租房"));
            mMenuList.add(new HomeMenuModel(4, R.mipmap.main_buy_esf, "找小区"));
            mMenuList.add(new HomeMenuModel(5, R.mipmap.main_buy_esf, "查房价"));
            mMenuList.add(new HomeMenuModel(6, R.mipmap.main_buy_esf, "发布房源"));
            mMenuList.add(new HomeMenuModel(7, R.mipmap.main_buy_esf, "经纪人"));
            mMenuList.add(new HomeMenuModel(8, R.mipmap.main_buy_esf, "地图找房"));

            homeClassifyAdapter.clearItem();
            homeClassifyAdapter.addAllItem(mMenuList);
        }
    }

    private void initHttp() {
        // Callback shared by every HomePageManages request, dispatched by mark. Success and
        // failure advance the same chain: home leads to getHomeRecommend(type), homeLike leads to
        // getAllFiltrate for the current city id, and getConditionInFoV2 ends it by enabling
        // pull-to-refresh and clearing the spinner. A failed home request also hides the banner
        // and the special section.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String mark, Object t) {
                switch (mark) {
                    case "home": {//首页数据
                        // The next request starts before this model is painted; both happen inside
                        // this callback.
                        homepgaeManages.getHomeRecommend(type);
                        HomeDataModel model = (HomeDataModel) t;
                        setHomeData(model, false);
                        break;
                    }
                    case "homeLike": {//猜你喜欢
                        homepgaeManages.getAllFiltrate(AppConfig.getInstance().getCityId(mContext));
                        HomeRecommendModel model = (HomeRecommendModel) t;
                        setHomeRecommend(model);
                        break;
                    }
                    case "getConditionInFoV2": {//筛选条件
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        break;
                    }

                }
            }

            @Override
            public void onFailure(String mark, Object t) {
                switch (mark) {
                    case "home": {
                        mBvHomeBanner.setVisibility(View.GONE);
                        mBvHomeBanner.pause();
                        mLlHomeSpecial.setVisibility(View.GONE);
                        homepgaeManages.getHomeRecommend(type);
                        break;
                    }
                    case "homeLike":
                        homepgaeManages.getAllFiltrate(AppConfig.getInstance().getCityId(mContext));
                        break;
                    case "getConditionInFoV2": {
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        break;
                    }

                }
            }

            @Override
            public void onProgress(String mark, int currentSize) {

            }
        };
        // Reuses an existing manager; initlize then binds it to the context and this callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(mContext, requestCallback);
    }

    //点击
    View.OnClickListener clickListener = new View.OnClickListener() {
        // Shared by every clickable view and switched on view id; each branch that starts an
        // activity overwrites this one intent field.
        Intent intent;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cd_seacher://搜索框
                    intent = new Intent(getActivity(), SearchContentActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_city_layout://城市切换
                    intent = new Intent(getActivity(), CitySelectActivity.class);
                    startActivity(intent);
                    break;
                // Each tab sets type and refetches; setHomeRecommend reads type when the answer
                // arrives to decide which list is visible.
                case R.id.tv_frah_esf://切换展示二手房类型
                    setTextColor(tvFrahEsf);
                    type = 1;
                    homepgaeManages.getHomeRecommend(type);
                    break;
                case R.id.tv_frah_xf://切换展示新房类型
                    setTextColor(tvFrahXf);
                    type = 2;
                    homepgaeManages.getHomeRecommend(type);
                    break;
                case R.id.tv_frah_zf://切换展示租房类型
                    setTextColor(tvFrahZf);
                    type = 3;
                    homepgaeManages.getHomeRecommend(type);
                    break;
                case R.id.rim_layout://推荐小区
                    // Does nothing until setMapInfo has stored a community id.
                    if (!TextUtils.isEmpty(rimId)) {
                        intent = new Intent(getActivity(), CommunityDetailsActivity.class);
                        intent.putExtra("HOUSE_ID", rimId);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_more_live://更多直播
                    intent = new Intent(mContext, LivePlayBackActivity.class);
                    startActivity(intent);
                    break;
                // Image index 0 to 3 selects the matching recommendTopic entry.
                case R.id.iv_home_special_one://专题Web页面（0）
                    jumpSpecialWeb(0);
                    break;
                case R.id.iv_home_special_two://专题Web页面（1）
                    jumpSpecialWeb(1);
                    break;
                case R.id.iv_home_special_three://专题Web页面（2）
                    jumpSpecialWeb(2);
                    break;
                case R.id.iv_home_special_four://专题Web页面（3）
                    jumpSpecialWeb(3);
                    break;
                case R.id.giv_the_customer_story://客户故事
                    intent = new Intent(getActivity(), TheCustomerStoryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_rim_layout://推荐小区跳转到小区地图
                    intent = new Intent(getActivity(), MapFindActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Opens the topic link at the given position in the web view; returns without action unless
     * recommendTopic holds exactly four entries, the same condition under which setHomeData shows
     * the images.
     */
    private void jumpSpecialWeb(int position) {
        BannerModel model;

        if (recommendTopic == null || recommendTopic.size() <= 0 || recommendTopic.size() != 4) {
            return;
        }
        model = recommendTopic.get(position);


        Intent intent = new Intent(mContext, SpecialWebViewActivty.class);
        intent.putExtra("WEB_URL", model.getLinkurl());
        startActivity(intent);
    }

    /**
     * Paints one HomeDataModel: topics, banner, second-hand and new-house rows, nearby rotation,
     * live rooms, notice popup and customer-story image. acache true marks cached input. A null
     * second-hand or new-house list leaves that row as it was, while null topics, banner, nearby
     * or live lists hide their sections.
     */
    private void setHomeData(final HomeDataModel model, boolean acache) {
        if (model == null) {
            return;
        }

        //推荐专题信息
        recommendTopic = model.getRecommendTopic();
        // The four images load only with exactly four topics, and any other count hides the
        // section; memory cache is skipped while decoded resources go to disk cache.
        if (recommendTopic != null && recommendTopic.size() == 4) {
            mLlHomeSpecial.setVisibility(View.VISIBLE);
            mIvHomeSpecialOne.error(R.mipmap.agent_test4).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(recommendTopic.get(0).getUrl()));
            mIvHomeSpecialTwo.error(R.mipmap.agent_test5).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(recommendTopic.get(1).getUrl()));
            mIvHomeSpecialThree.error(R.mipmap.agent_test6).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(recommendTopic.get(2).getUrl()));
            mIvHomeSpecialFour.error(R.mipmap.agent_test7).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(recommendTopic.get(3).getUrl()));
        } else {
            mLlHomeSpecial.setVisibility(View.GONE);
        }

        homeAdvUrl_bak = model.getHomeAdvUrl_bak();
        if (homeAdvUrl_bak != null && homeAdvUrl_bak.size() > 0) {
            mBvHomeBanner.setVisibility(View.VISIBLE);
            // BvAdpater::new acts as the page-holder factory for the banner.
            mBvHomeBanner.setPages(homeAdvUrl_bak, BvAdpater::new);
            mBvHomeBanner.start();
        } else {
            mBvHomeBanner.setVisibility(View.GONE);
            mBvHomeBanner.pause();
        }

        List<HomeDataModel.HouseSelectedListBean> secondHandHouseError = model.getHouseSelectedList();
        if (secondHandHouseError != null) {
            // Converts each selected house to a CrossSlipHouseModel with unit suffixes; e.g.
            // saletotal 120 and builtarea 89 give content "120万" and area "89㎡".
            ArrayList<CrossSlipHouseModel> secondHandHouseList = new ArrayList<>();
            for (int i = 0; i < secondHandHouseError.size(); i++) {
                HomeDataModel.HouseSelectedListBean secondHandHouse = secondHandHouseError.get(i);
                CrossSlipHouseModel model1 = new CrossSlipHouseModel();
                model1.setId(secondHandHouse.getHouseid());
                model1.setUrl(secondHandHouse.getListUrl());
                model1.setName(secondHandHouse.getBuildname());
                model1.setContent(secondHandHouse.getSaletotal() + "万");
                model1.setFang(secondHandHouse.getFang());
                model1.setTing(secondHandHouse.getTing());
                model1.setWei(secondHandHouse.getWei());
                model1.setBuiltarea(secondHandHouse.getBuiltarea() + "㎡");
                model1.setHasVideo(secondHandHouse.getHasVideo());
                model1.setIsPanorama(secondHandHouse.getIsPanorama());
                secondHandHouseList.add(model1);
            }

            // Clearing before addAll makes repeated calls replace rather than append; the row
            // hides when the converted list is empty.
            if (rvSecondHandAdapter.getItemCount() > 0) {
                rvSecondHandAdapter.clear();
            }
            if (secondHandHouseList.size() > 0) {
                mLlSecondHouse.setVisibility(View.VISIBLE);
            } else {
                mLlSecondHouse.setVisibility(View.GONE);
            }
            rvSecondHandAdapter.addAll(secondHandHouseList);
        }
        List<HomeDataModel.BuildingGoodListBean> newHouseList = model.getBuildingGoodList();
        if (newHouseList != null) {
            ArrayList<CrossSlipHouseModel> newHouseModels = new ArrayList<>();

            for (int i = 0; i < newHouseList.size(); i++) {
                HomeDataModel.BuildingGoodListBean newHouse = newHouseList.get(i);
                CrossSlipHouseModel model1 = new CrossSlipHouseModel();
                model1.setId(newHouse.getRrjuId());
                model1.setUrl(newHouse.getListPic());
                model1.setName(newHouse.getBuildname());
                model1.setContent("总价约" + newHouse.getTotalPrice() + "万/套");
                String zzsaleprice = newHouse.getZzsaleprice();
                // A zero or empty unit price becomes the placeholder label; otherwise e.g. "15000"
                // becomes "15000元/㎡".
                if (TextUtils.equals(zzsaleprice, "0") || TextUtils.isEmpty(zzsaleprice)) {
                    model1.setBuildPrice("价格待定");
                } else {
                    model1.setBuildPrice("" + newHouse.getZzsaleprice() + "元/㎡");
                }
                newHouseModels.add(model1);
            }
            if (rvBridalChamberAdapter.getItemCount() > 0) {
                rvBridalChamberAdapter.clear();
            }
            if (newHouseModels.size() > 0) {
                mLlNewHouse.setVisibility(View.VISIBLE);
            } else {
                mLlNewHouse.setVisibility(View.GONE);
            }

            rvBridalChamberAdapter.addAll(newHouseModels);
        }

        List<HomeDataModel.NearbyMapListBean> nearbyMapList = model.getNearbyMapList();
        if (nearbyMapList != null && nearbyMapList.size() > 0) {
            // Keeps the model's list itself, then nearbyMapStyle shows entry 0 and restarts the
            // rotation.
            mapHouseInfos = nearbyMapList;
            nearbyMapStyle();
            llNearbyMaps.setVisibility(View.VISIBLE);
        } else {
            llNearbyMaps.setVisibility(View.GONE);
        }

        List<LiveRoomModel> liveRoomModels = model.getLiveOrderList();
        if (liveRoomModels == null || liveRoomModels.size() == 0) {
            mLlLiveLayout.setVisibility(View.GONE);
        } else {
            mLiveRoomItemAdpater.clearItem();
            mLiveRoomItemAdpater.addAllItem(liveRoomModels);
            mLlLiveLayout.setVisibility(View.VISIBLE);
            // The listener is set again on every call and reads the adapter at click time, so it
            // opens whichever room is at that position then.
            mGrdLiveList.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(mContext, LiveRoomActivity.class);
                intent.putExtra("LIVE_ROOM_INFO", mLiveRoomItemAdpater.getItem(position));
                mContext.startActivity(intent);
            });
        }

        // The popup is shown only for network data, so replaying cached data at startup does not
        // show it.
        if (!acache) {//是否不需要记载缓存数据
            String noticeList = model.getNoticeList();
            if (!TextUtils.isEmpty(noticeList)) {
                new XPopup.Builder(getContext())
                        .asCustom(new PopHomeLiveAd(mContext, noticeList))
                        .show();
            }
        }
        // The customer-story image URL comes from AppConfig, not from the model; the image hides
        // when that URL is empty.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getCustomerStoryImg())) {
            Log.d("====", "图片路径 === " + AppConfig.getInstance().getCustomerStoryImg());
            mGivTheCustomerStory.error(R.drawable.default_load_image).load(ToolUtils.getPublicUrl(AppConfig.getInstance().getCustomerStoryImg()), R.drawable.default_load_image);
            mGivTheCustomerStory.setVisibility(View.VISIBLE);
        } else {
            mGivTheCustomerStory.setVisibility(View.GONE);
        }
    }

    private void nearbyMapStyle() {
        // Sets fade in and out on all three switchers, shows entry 0 at once, and replaces any
        // pending task with one due in five seconds; the caller must pass a non-empty
        // mapHouseInfos, as setHomeData does.
        Animation in = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);

        tsHouseName.setInAnimation(in);
        tsHouseName.setOutAnimation(out);
        tsHouseSell.setInAnimation(in);
        tsHouseSell.setOutAnimation(out);
        tsDistance.setInAnimation(in);
        tsDistance.setOutAnimation(out);
        setMapInfo(mapHouseInfos.get(0));
        handler.removeCallbacks(task);
        handler.postDelayed(task, 5000);
    }

    /*周边小区信息轮播*/
    private Runnable task = new Runnable() {
        public void run() {
            // Reposts itself first, so each return below must remove the callback to stop. An
            // empty list stops; a single entry is shown and the loop stops; otherwise it shows
            // count modulo size and advances. With three entries and count 0, successive ticks
            // show entries 0, 1, 2, 0.
            handler.postDelayed(this, 5000);

            if (mapHouseInfos.size() == 0) {
                handler.removeCallbacks(task);
                return;
            }
            if (mapHouseInfos.size() == 1) {
                setMapInfo(mapHouseInfos.get(count % mapHouseInfos.size()));
                handler.removeCallbacks(task);
                return;
            }
            setMapInfo(mapHouseInfos.get(count % mapHouseInfos.size()));
            count++;
        }
    };

    private void setHomeRecommend(HomeRecommendModel model) {
        // Fills each adapter whose list is non-empty and attaches it to lvRecommend in the order
        // second-hand, rental, new house, so when several lists are non-empty the last one
        // attached is the one shown.
        List<SecondHandHouseListModel> houseLikeList = model.getHouseLikeList();
        if (houseLikeList != null && houseLikeList.size() > 0) {
            if (mHouseListAdapter.getItemCount() > 0) {
                mHouseListAdapter.clear();
            }
            mHouseListAdapter.addAll(houseLikeList);
            lvRecommend.setAdapter(mHouseListAdapter);
        }
        List<RentHouseListModel> rentLikeList = model.getRentLikeList();
        if (rentLikeList != null && rentLikeList.size() > 0) {
            if (mRentHouseAdpater.getItemCount() > 0) {
                mRentHouseAdpater.clear();
            }
            mRentHouseAdpater.addAll(rentLikeList);
            lvRecommend.setAdapter(mRentHouseAdpater);
        }

        List<NewHouseListModel> buildingLikeList = model.getBuildingLikeList();
        if (buildingLikeList != null && buildingLikeList.size() > 0) {
            if (mNewHouseAdpater.getItemCount() > 0) {
                mNewHouseAdpater.clear();
            }
            mNewHouseAdpater.addAll(buildingLikeList);
            lvRecommend.setAdapter(mNewHouseAdpater);
        }
        //展示哪种类型的房源推荐
        switch (type) {
            case 1:
                if (houseLikeList != null && houseLikeList.size() > 0) {
                    lvRecommend.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    lvRecommend.setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (buildingLikeList != null && buildingLikeList.size() > 0) {
                    lvRecommend.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    lvRecommend.setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (rentLikeList != null && rentLikeList.size() > 0) {
                    lvRecommend.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    lvRecommend.setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventEntity eventEntity) {
        // Runs on the main thread; event type 201 refreshes the city label and reloads home data,
        // restarting the request chain, and other types are ignored.
        if (eventEntity.getType() == 201) {
            fhpCityTv.setText(ToolUtils.getCity(getActivity()));

            homepgaeManages.getHomeData();
        }
    }

    /*获取启动页的信息*/
    private void initLauncherData() {
        // Requests the launcher video record. A data object with a URL goes to setLaucherData; a
        // null data field instead deletes the file named by the cached "video" key and clears that
        // key. Errors are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        DJLOKHttpClient.asyncPost(URLConstants.URL + "/appvideo/getAppVideo", new HttpResponseHandler() {
            public void onSuccess(JSONObject data) {
                try {
                    if (data.getInt("status") == 200) {
                        if (!data.isNull("data")) {
                            JSONObject data1 = new JSONObject(data.getString("data"));
                            LauncherDataModel model = new Gson().fromJson(data1.toString(), LauncherDataModel.class);
                            if (model != null && !TextUtils.isEmpty(model.getUrl())) {
                                String url = ToolUtils.getPublicUrl(model.getUrl());
                                String duration = model.getDuration();
                                setLaucherData(url, duration);
                            }
                        } else {
                            // The stored name begins with "/", since DOWNLOAD takes it from the
                            // URL's last slash, so dir + video is the full path.
                            String dir = Environment.getExternalStorageDirectory() + "/" + getActivity().getPackageName();
                            String video = ACache.get(getActivity()).getAsString("video");
                            if (video != null && !video.isEmpty()) {
                                deleteSingleFile(dir + video);//删除
                                ACache.get(getActivity()).put("video", "");
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            public void onProgress(int currentSize) {
            }

            public void onError(int errorCode, String errorMsg) {
            }
        }, params, getActivity());
    }

    /*下载文件*/
    private void setLaucherData(String url, String duration) {
        // Target directory is the package name under external storage; mkdir creates only that
        // last level.
        String dir = Environment.getExternalStorageDirectory() + "/" + getActivity().getPackageName();
        final File imagefile = new File(dir);
        if (!imagefile.exists())//判断文件是否存在
        {
            imagefile.mkdir();
        }
        // The file name is the URL tail from the last slash, slash included; a URL ending in
        // "media/clip.mp4" gives "/clip.mp4" and the path dir + "/clip.mp4".
        int l = url.lastIndexOf("/");
        String fileName = dir + url.substring(l, url.length());
        String video = ACache.get(getActivity()).getAsString("video");
        // A name equal to the cached "video" value means the file was already downloaded, so
        // nothing happens and the duration is not stored again.
        if (video != null && video.equals(url.substring(l, url.length()))) {
            Log.i("已经下载过了", fileName + "====" + duration);
        } else {
            // The application context is taken before the thread starts, so the worker never calls
            // getActivity.
            final Context appContext = getActivity().getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // On the worker thread: delete the previous file, record the new duration,
                    // then download. DOWNLOAD stores the name and "xzwc" once the copy finished.
                    if (video != null) {
                        deleteSingleFile(dir + video);//删除
                    }
                    Log.i("下载中。。。", "" + fileName);
                    ACache.get(appContext).put("videoDuration", duration);
                    ACache.get(appContext).remove("xzwc");
                    DOWNLOAD(url, fileName, appContext);
                }
            }).start();
        }
    }

    /*删除单个文件*/
    private boolean deleteSingleFile(String filePath) {
        // Returns true only when the path names an existing regular file and delete succeeds;
        // missing paths and directories return false, and each outcome is logged.
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "不存在！");
            return false;
        }
    }

    /*下载文件*/
    private void DOWNLOAD(String down_url, String file_dir, Context appContext) {
        //下载函数
        InputStream is = null;
        OutputStream os = null;
        try {
            // 构造URL地址
            URL url = new URL(down_url);
            // 开始下载
            URLConnection con = url.openConnection();
            is = con.getInputStream();
            // Copies in 1 KB chunks until read returns -1.
            byte[] bs = new byte[1024];
            int len;
            os = new FileOutputStream(file_dir);
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            // Both keys are written only after the whole copy; any exception skips them, leaving
            // "xzwc" absent, since setLaucherData removed it, and "video" unchanged.
            ACache.get(appContext).put("video", down_url.substring(down_url.lastIndexOf("/")));
            ACache.get(appContext).put("xzwc", "1");
            Log.e("mainActivity", "download-finish");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("mainActivity", "e.getMessage() --- " + e.getMessage());
        } finally {
            // Each stream closes in its own try, so a failure closing the output still lets the
            // input close.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, stops the rotation and releases the banner.
        EventBus.getDefault().unregister(this);
        if (task != null) {
            handler.removeCallbacks(task);
        }
        if (mBvHomeBanner != null) {
            mBvHomeBanner.onDestroy();
        }
    }

    //Banner的适配器
    public class BvAdpater implements BannerViewHolder<BannerModel> {
        /**
         * Set in createView and used by onBind, so each holder binds only the view it created.
         */
        private GlideImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_banner, null);
            mImageView = view.findViewById(R.id.viewpage_item_image);
            return view;
        }

        /**
         * Loads the page image with the default house drawable as the error fallback, skipping
         * memory cache and keeping decoded resources on disk.
         */
        @Override
        public void onBind(Context context, int position, BannerModel data) {
            // 数据绑定
            mImageView.error(R.drawable.default_house_image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getPublicUrl(data.getUrl()));

        }
    }
}
