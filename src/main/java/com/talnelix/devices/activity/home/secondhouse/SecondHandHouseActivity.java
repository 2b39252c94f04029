/*
 * Lists second-hand houses in a paged list under a collapsing header that holds a looping banner
 * and four promotional images, with a five-tab drop-down filter menu above the list. Every filter
 * choice is written into the shared mFiltrateMode and followed by loadDeatils(true), which hands
 * that mode to HomePageManages. Results come back through the OnListInfoItemLoadListener built in
 * initHttp, which fills the adapter and, on a refresh, rebuilds the banner and promo images. The
 * flags isInTheRequest, isTopRefresh and isAppBarLayoutSlide are shared by the app bar, banner
 * touch and load callbacks to decide when outer pull-to-refresh and header dragging are allowed.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalbeno.BannerView;
import com.jalbeno.holder.BannerViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.MapFindActivity;
import com.talnelix.devices.activity.home.SearchContentActivity;
import com.talnelix.devices.activity.webview.SpecialWebViewActivty;
import com.talnelix.devices.adapter.home.SecondHandHouseListAdvertisingAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.interfaces.OnConfirmClickListener;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.BannerModel;
import com.talnelix.devices.mode.home.secondhouse.HouseListBannerModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseFiltrateMode;
import com.talnelix.devices.mode.home.secondhouse.UsedHouseListGatherModel;
import com.talnelix.devices.mode.other.FiltrateTitleModel;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.AreaSelectView;
import com.talnelix.devices.view.DropDownMenu;
import com.talnelix.devices.view.ListGridSelectView;
import com.talnelix.devices.view.ListSelectView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.DisplayUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;
import com.loadiamge.GlideImageView;
import com.loadiamge.GlideNiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房
 */
public class SecondHandHouseActivity extends BaseActivity {
    //标题筛选列表(区域、总价、面积、更多)模块
    private DropDownMenu mfvFiltrate;
    /**
     * Inflated in initView and handed to the drop-down menu as its content. The state layout and
     * the house list are looked up inside this view, not in the activity layout.
     */
    private View mContentView;
    /**
     * Shared by the four promo images and the floating button. Each image id maps to a fixed index
     * 0–3 into hotSearchList. The button opens the cross-slip list and passes the current
     * mFiltrateMode as the "FiltrateMode" extra.
     */
    private View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.iv_special_one:
                jumpSpecialWeb(0);
                break;
            case R.id.iv_special_two:
                jumpSpecialWeb(1);
                break;
            case R.id.iv_special_three:
                jumpSpecialWeb(2);
                break;
            case R.id.iv_special_four:
                jumpSpecialWeb(3);
                break;
            case R.id.fab_house_list_horizontal:
                Intent intent = new Intent(this, SecondHandHouseCrossSlipActivity.class);
                intent.putExtra("FiltrateMode", this.mFiltrateMode);
                startActivity(intent);
                break;
        }
    };
    private ListSelectView mPriceFiltrate;
    private ListGridSelectView mMoreFiltrate;
    private AreaSelectView mAreaFiltrate;
    private ListSelectView mHouseAreaFiltrate;
    private LinearLayout mLlHover;
    private ListSelectView mRankFiltrate;
    /**
     * Sort labels whose ids "0"–"8" are sent unchanged through setSaleSort when picked in the rank
     * panel.
     */
    private ArrayList<LabelThreeSubModel> orderList;
    ArrayList<LabelClassifySubModel> subInfoList;
    /**
     * Filled by addTab in title order, one text view and one icon view per tab, so index i in both
     * lists always refers to hover tab i.
     */
    private List<TextView> tabList;
    private List<TextView> tabIconList;
    //广告视图布局
    private LinearLayout mLlSpecial;
    private GlideNiceImageView mIvSpecialOne, mIvSpecialTwo, mIvSpecialThree, mIvSpecialFour;
    private View mPlaceholderView;
    private BannerView mBvSecondHouse;
    private AppBarLayout mAblHouseList;
    /**
     * Read by the app bar drag callback each time a drag starts. The filter menu's tab callbacks
     * set it: type 1 and single-tab updates allow dragging, any other type blocks it.
     */
    private boolean isAppBarLayoutSlide = true;
    /**
     * True while a list request is outstanding. It starts true because initView fires the first
     * request. While true, the offset listener and banner move handling leave the outer refresh
     * spinner running.
     */
    private boolean isInTheRequest = true;
    private FloatingActionButton mFabHouseListHorizontal;
    //房源列表模块
    private IRecyclerView mIrvMyList;
    private SecondHandHouseListAdvertisingAdapter adapter;
    private StateLayout secondHandHouseLayout;
    private LinearLayout mLlSecondListTopLayout;
    private SwipeRefreshLayout mSrlHouseList;
    /**
     * Set to false only in setHotSearch, when neither the banner nor the promo block is shown.
     * Nothing here sets it back to true, so from then on the outer SwipeRefreshLayout stays off
     * and the list's own pull refresh is used.
     */
    private boolean isTopRefresh = true;
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private String keywords;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * Holds only the items of the page being loaded; reset by onGetPageStart and appended to the
     * adapter in onGetPageFinish.
     */
    private List<SecondHandHouseListModel> mList;
    private String total;    //总条数
    private List<HouseListBannerModel> mBannerList;
    private List<BannerModel> hotSearchList;
    private List<BannerModel> topTopicList;
    /**
     * Replaced whenever a loaded item carries a house list, and cleared on every refresh.
     */
    private List<SecondHandHouseListModel> togetherHouseList = new ArrayList<>();
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    /**
     * Filled in initView in the same order as mFiltrateTitleModels, so each drop-down panel lines
     * up with its tab title.
     */
    private List<View> popupViews = new ArrayList<>();
    //初始化筛选参数
    private SecondHouseFiltrateMode mFiltrateMode = new SecondHouseFiltrateMode();

    /**
     * An open filter panel is closed first, so Back only leaves the screen when no panel is
     * showing.
     */
    @Override
    public void onBackPressed() {
        if (mfvFiltrate.isShowing()) {
            mfvFiltrate.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_title_search_bar_banner);
        // initHttp must come first: initView ends with loadDeatils, which skips the request when
        // homepgaeManages is still null.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        // Keywords passed in by the caller go into the filter mode before the first request is
        // made.
        keywords = getIntent().getStringExtra("KEYWORDS");
        mFiltrateMode.setKeywords(keywords);
        findViewById(R.id.tiv_title_bar_right).setOnClickListener(v -> {
            //地图操作
            Intent mapIntent = new Intent(SecondHandHouseActivity.this, MapFindActivity.class);
            // Map and search both use request code 2000; onActivityResult handles either through
            // result code 2002.
            startActivityForResult(mapIntent, 2000);
        });
        setTitle(ToolUtils.getFilter(getIntent().getStringExtra("SELECT_TITLE"))).setOnClickListener(v -> {
            Intent intent = new Intent(SecondHandHouseActivity.this, SearchContentActivity.class);
            intent.putExtra("TYPE", 1);
            startActivityForResult(intent, 2000);
        });
        //设置刷新控件
        mSrlHouseList = (SwipeRefreshLayout) findViewById(R.id.srl_house_list);
        mContentView = LayoutInflater.from(this).inflate(R.layout.activity_second_house_banner, null);
        //添加下拉筛选菜单模块
        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "区域"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "总价"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "面积"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("3", "更多"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("4", "0", "m", "m"));
        //排序
        orderList = new ArrayList<>();
        // Id "0" is the default order; choosing it sets the sort tab text to "0" in onSelected.
        orderList.add(new LabelThreeSubModel("0", "默认排序"));
        orderList.add(new LabelThreeSubModel("1", "最新排序"));
        orderList.add(new LabelThreeSubModel("2", "总价从低到高"));
        orderList.add(new LabelThreeSubModel("3", "总价从高到低"));
        orderList.add(new LabelThreeSubModel("4", "单价从低到高"));
        orderList.add(new LabelThreeSubModel("5", "单价从高到低"));
        orderList.add(new LabelThreeSubModel("6", "面积从低到高"));
        orderList.add(new LabelThreeSubModel("7", "面积从高到低"));
        orderList.add(new LabelThreeSubModel("8", "带看从高到低"));
        mfvFiltrate = (DropDownMenu) findViewById(R.id.ddm_title_filtraate_layout);    //筛选的附属界面

        mFabHouseListHorizontal = (FloatingActionButton) findViewById(R.id.fab_house_list_horizontal);

        //设置房源列表的模块
        secondHandHouseLayout = (StateLayout) mContentView.findViewById(R.id.second_hand_house_layout);
        mIrvMyList = (IRecyclerView) mContentView.findViewById(R.id.irv_my_list);
        //RecyclerView的布局管理器
        mIrvMyList.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        adapter = new SecondHandHouseListAdvertisingAdapter(this);
        adapter.openLoadAnimation(new ScaleInAnimation());
        mIrvMyList.setAdapter(adapter);

        //填入筛选项
        mAreaFiltrate = new AreaSelectView(this);    //区域筛选
        mPriceFiltrate = new ListSelectView(this);    //总价筛选
        mHouseAreaFiltrate = new ListSelectView(this);    //面积筛选
        mMoreFiltrate = new ListGridSelectView(this);    //更多筛选
        mRankFiltrate = new ListSelectView(this);    //排序
        //把标题模块的筛选列表项，加入数据
        AllFiltrateModel mAllFiltrate = AppConfig.getInstance().getmAllFiltrate();
        setFiltrateList(mAllFiltrate);

        // Region, price, floor area and sort all report through one listener, which tells them
        // apart by the active tab id. The "more" panel reports a whole batch through
        // confirmClickListener instead.
        mHouseAreaFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);
        mMoreFiltrate.setOnConfirmClickListener(confirmClickListener);
        mRankFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);
        mAreaFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);

        // The progress view stays up until the first page finishes. The error/empty action retries
        // with the same filters.
        secondHandHouseLayout.showProgressView("玩命加载中...");
        secondHandHouseLayout.setErrorAndEmptyAction(v -> {
            secondHandHouseLayout.showProgressView("重新加载...");
            loadDeatils(true);
        });

        // Added in the same order as the titles: region, price, floor area, more, sort.
        popupViews.add(mAreaFiltrate);
        popupViews.add(mPriceFiltrate);
        popupViews.add(mHouseAreaFiltrate);
        popupViews.add(mMoreFiltrate);
        popupViews.add(mRankFiltrate);

        mfvFiltrate.setConcealLayout(true);
        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels, popupViews, mContentView);

        mLlHover = (LinearLayout) findViewById(R.id.ll_hover);
        tabList = new ArrayList<>();
        tabIconList = new ArrayList<>();
        // Builds the hover tab row in title order, mirroring the drop-down's own tabs.
        for (int i = 0; i < mFiltrateTitleModels.size(); i++) {
            addTab(mFiltrateTitleModels, i);
        }

        // Starts disabled. It is enabled later by onGetPageFinish, or by the offset listener when
        // the header is fully expanded and isTopRefresh holds.
        mSrlHouseList.setEnabled(false);
        mSrlHouseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils(true);
            }
        });
        // Outer pull refresh and list pull refresh both reload through loadDeatils(true).
        mIrvMyList.setOnRefreshListener(() -> {
            loadDeatils(true);
        });
        // The footer switches to LOADING at once. The next page arrives in onGetPageFinish with
        // isRefresh false, so it is appended without clearing the adapter.
        mIrvMyList.setOnLoadMoreListener(view -> {
            mIrvMyList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            if (homepgaeManages != null)
                homepgaeManages.nextPage();
        });

        mPlaceholderView = findViewById(R.id.placeholder_view);
        mLlSecondListTopLayout = (LinearLayout) findViewById(R.id.ll_second_List_top_layout);
        mBvSecondHouse = (BannerView) findViewById(R.id.bv_second_house);
        //设置指示器
        mBvSecondHouse.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_selected_banner);
        mBvSecondHouse.setCanLoop(true);
        mBvSecondHouse.setIndicatorVisible(true);     //设置指示器为可见
        //获取屏幕宽度，设置banner高度
        ToolUtils.setBannerHeight(this, mBvSecondHouse);

        mAblHouseList = (AppBarLayout) findViewById(R.id.abl_house_list);
        // The cast relies on the app bar sitting in a CoordinatorLayout with an
        // AppBarLayout.Behavior. Each drag then asks isAppBarLayoutSlide for permission.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAblHouseList.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return isAppBarLayoutSlide;
            }
        });

        mAblHouseList.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the header is fully expanded, and outer refresh is
                // re-enabled only if top content exists. Any negative offset means a partial
                // collapse: the spinner is stopped and refresh disabled, unless a request is
                // running, in which case the spinner is kept.
                if (verticalOffset >= 0) {
                    if (isTopRefresh)
                        mSrlHouseList.setEnabled(true);
                } else {
                    if (!isInTheRequest) {
                        mSrlHouseList.setRefreshing(false);
                        mSrlHouseList.setEnabled(false);
                    }
                }
            }
        });

        // The menu reports tab labels in bulk. Label i is applied to hover tab i, so the list must
        // not be longer than tabList.
        mfvFiltrate.setTabSelectUtils((data, type) -> {
            if (type == 1) isAppBarLayoutSlide = true;
            else isAppBarLayoutSlide = false;
            List<LabelThreeSubModel> labelThreeSubModels = (List<LabelThreeSubModel>) data;
            for (int i = 0; i < labelThreeSubModels.size(); i++) {
                setTabLayoutContent(i, labelThreeSubModels.get(i));
            }
        });
        // Updates one hover tab and always re-allows header dragging.
        mfvFiltrate.setTabSingleShowClickListener((data, position) -> {
            isAppBarLayoutSlide = true;
            setTabLayoutContent(position, (LabelThreeSubModel) data);
        });

        mLlSpecial = findViewById(R.id.ll_special);
        mIvSpecialOne = findViewById(R.id.iv_special_one);
        mIvSpecialTwo = findViewById(R.id.iv_special_two);
        mIvSpecialThree = findViewById(R.id.iv_special_three);
        mIvSpecialFour = findViewById(R.id.iv_special_four);

        mIvSpecialOne.setOnClickListener(clickListener);
        mIvSpecialTwo.setOnClickListener(clickListener);
        mIvSpecialThree.setOnClickListener(clickListener);
        mIvSpecialFour.setOnClickListener(clickListener);
        mFabHouseListHorizontal.setOnClickListener(clickListener);

        // Worked example at 1080 px width and density 3: gap 30, bigWidth (1080−120)/3 = 320,
        // bigHeight 640, smallHeight (640−30)/2 = 305, margin 1080−320−640−90 = 30. Because three
        // bigWidths are about width minus 40dp, margin comes out near 10dp, matching gap up to
        // integer rounding.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int gap = DisplayUtil.dip2px(this, 10.0F);
        int bigWidth = (screenWidth - DisplayUtil.dip2px(this, 40)) / 3;
        int bigHeight = bigWidth * 2;
        int smallHeight = (bigHeight - gap) / 2;
        int margin = screenWidth - bigWidth - bigHeight - DisplayUtil.dip2px(this, 30);
        LinearLayout.LayoutParams bigLayoutParams = new LinearLayout.LayoutParams(bigWidth, bigHeight);
        // Image one is bigWidth wide and twice as tall. Image two is bigHeight wide and
        // smallHeight tall. Images three and four share one params object: a smallHeight square
        // with left and top margin.
        mIvSpecialOne.setLayoutParams(bigLayoutParams);
        LinearLayout.LayoutParams topBigLayoutParams = new LinearLayout.LayoutParams(bigHeight, smallHeight);
        topBigLayoutParams.leftMargin = margin;
        mIvSpecialTwo.setLayoutParams(topBigLayoutParams);
        LinearLayout.LayoutParams smallLayoutParams = new LinearLayout.LayoutParams(smallHeight, smallHeight);
        smallLayoutParams.leftMargin = margin;
        smallLayoutParams.topMargin = margin;
        mIvSpecialThree.setLayoutParams(smallLayoutParams);
        mIvSpecialFour.setLayoutParams(smallLayoutParams);
        // First load, sent with the keywords set above and empty filters otherwise.
        loadDeatils(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner resumes only if the last refresh produced entries. onError clears
        // topTopicList, so after a failure the banner is not restarted here.
        if (topTopicList == null || topTopicList.size() <= 0) {
            return;
        }
        if (mBvSecondHouse != null)
            mBvSecondHouse.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paused whenever the screen stops; onResume restarts it if there are entries.
        if (mBvSecondHouse != null)
            mBvSecondHouse.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBvSecondHouse != null)
            mBvSecondHouse.onDestroy();
    }

    /**
     * Applies a label to hover tab position. The last tab gets no text and only shows its icon
     * column, which receives model.getIdStr(). Selected labels use the theme color, others
     * #111111. position must be below tabList.size().
     */
    private void setTabLayoutContent(int position, LabelThreeSubModel model) {
        //区域排序的时候 设置点击位置后面筛选项的内容
        if (position == tabList.size() - 1) {
            tabList.get(position).setText("");
        } else {
            tabList.get(position).setText(model.getName());
        }
        tabIconList.get(position).setText(model.getIdStr());
        if (model.isSelect()) {
            tabList.get(position).setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            tabIconList.get(position).setTextColor(getResources().getColor(R.color.djl_theme_content_color));
        } else {
            tabList.get(position).setTextColor(Color.parseColor("#111111"));
            tabIconList.get(position).setTextColor(Color.parseColor("#111111"));
        }
    }

    private void addTab(List<FiltrateTitleModel> mFiltrateTitleModels, int position) {
        // Width 0 with weight 1 makes every tab share the row width equally.
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        TextView textView = new TextView(this);
        TextView icon = new TextView(this);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTpPx(14));
        textView.setText(mFiltrateTitleModels.get(position).getmTitleName());
        textView.setTextColor(Color.parseColor("#111111"));

        // A title of "0" or empty gives an icon-only tab with text and icon centered.
        if (TextUtils.equals(mFiltrateTitleModels.get(position).getmTitleName(), "0") || TextUtils.isEmpty(mFiltrateTitleModels.get(position).getmTitleName())) {
            textView.setText("");
            textView.setGravity(Gravity.CENTER);
            icon.setGravity(Gravity.CENTER);
            icon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(dpTpPx(0), dpTpPx(12), 0, dpTpPx(12));
        } else {
            icon.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(dpTpPx(5), dpTpPx(12), 0, dpTpPx(12));
            textView.setPadding(0, dpTpPx(12), 0, dpTpPx(12));
        }

        icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTpPx(14));
        icon.setTextColor(Color.parseColor("#111111"));
        icon.setText(mFiltrateTitleModels.get(position).getmUnSelectTextIcon());
        // Icon text is drawn with the font from DJLUtils.getFontFace; getmUnSelectTextIcon
        // supplies the glyph text.
        icon.setTypeface(DJLUtils.getFontFace(this));
        layout.addView(textView);
        layout.addView(icon);

        // Collapses the app bar, then opens the drop-down tab with the same index. position is
        // captured from the loop in initView.
        layout.setOnClickListener(v -> {
            mAblHouseList.setExpanded(false);
            mfvFiltrate.setTabClick(position);
        });

        // Text and icon are appended in the same call, which keeps tabList and tabIconList
        // index-aligned.
        tabList.add(textView);
        tabIconList.add(icon);
        mLlHover.addView(layout);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 14dp at density 2.75 gives 38.5 +
     * 0.5 = 39.
     */
    public int dpTpPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * Fills the five panels from config, using the sort labels for the rank panel. When config is
     * null, tabs are made unclickable while ToolUtils.getAllFiltrate fetches. Its callback
     * re-enables the tabs and calls this method again with the refreshed config.
     */
    private void setFiltrateList(AllFiltrateModel allFiltrate) {
        if (allFiltrate != null) {
            mAreaFiltrate.setLabelList(allFiltrate.getDisplayNameFrAppVoList());
            mPriceFiltrate.setLabelList(allFiltrate.getHouseSaleTotalAppVoList(), true, true);
            mHouseAreaFiltrate.setLabelList(allFiltrate.getHouseBuiltAreaAppVoList());
            mMoreFiltrate.setLabelList(allFiltrate.getHouseMoreAppVoList());
            mRankFiltrate.setLabelList(orderList);
        } else {
            mfvFiltrate.setTabClickable(false);
            ToolUtils.getAllFiltrate(this, data -> {
                mfvFiltrate.setTabClickable(true);
                setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
            });
        }
    }

    /**
     * The index comes from clickListener. It acts only when hotSearchList has exactly four
     * entries, one per image, so get for 0–3 stays in range, and it opens that entry's link in the
     * web page.
     */
    private void jumpSpecialWeb(int areaPosiont) {
        if (hotSearchList != null && hotSearchList.size() > 0) {
            if (hotSearchList.size() != 4) return;
            BannerModel bannerModel = hotSearchList.get(areaPosiont);
            Intent intent = new Intent(this, SpecialWebViewActivty.class);
            intent.putExtra("WEB_URL", bannerModel.getLinkurl());
            startActivity(intent);
        }
    }

    /**
     * Called right after setBanner in onGetPageFinish, so the banner's visibility already reflects
     * this refresh. With fewer than four entries the promo block is hidden. If the banner is
     * hidden as well, the whole top layout goes and outer refresh is switched off for good,
     * leaving pull refresh to the list.
     */
    private void setHotSearch(List<BannerModel> hotSearchList) {
        this.hotSearchList = hotSearchList;
        if (hotSearchList == null || hotSearchList.size() < 4) {
            if (mBvSecondHouse.getVisibility() == View.GONE) {
                mLlSecondListTopLayout.setVisibility(View.GONE);
                //顶部广告都没有时，关闭外层的下拉刷新
                isTopRefresh = false;
                mSrlHouseList.setEnabled(false);
            }
            mLlSpecial.setVisibility(View.GONE);
            mIrvMyList.setRefreshEnabled(true);   //由列表自身处理下拉刷新
            return;
        }
        mLlSpecial.setVisibility(View.VISIBLE);
        mLlSecondListTopLayout.setVisibility(View.VISIBLE);
        // Each slot loads its URL through ToolUtils.getPublicUrl, skipping the memory cache and
        // caching the decoded resource on disk, with its own fallback image on error.
        mIvSpecialOne.error(R.mipmap.agent_test4).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(hotSearchList.get(0).getUrl()));
        mIvSpecialTwo.error(R.mipmap.agent_test5).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(hotSearchList.get(1).getUrl()));
        mIvSpecialThree.error(R.mipmap.agent_test6).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(hotSearchList.get(2).getUrl()));
        mIvSpecialFour.error(R.mipmap.agent_test7).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(hotSearchList.get(3).getUrl()));
    }

    /**
     * Creates the page listener and the manager once each; both are registered on the manager at
     * the end.
     */
    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                // Called once per item of a page, between onGetPageStart and onGetPageFinish, and
                // relies on mList having been created by onGetPageStart. total is overwritten by
                // every item, so the last one wins. togetherHouseList is replaced only when an
                // item carries a non-null list.
                @Override
                public void onGetItem(Object data) {
                    if (togetherHouseList == null) {
                        togetherHouseList = new ArrayList<>();
                    }
                    UsedHouseListGatherModel model = (UsedHouseListGatherModel) data;
                    total = model.getTotal();
                    List<SecondHandHouseListModel> houseList = model.getHouseList();
                    if (houseList != null)
                        togetherHouseList = houseList;
                    mList.add(model.getHouse());
                }

                // Runs at the start of every page, refresh or next, so mList never holds more than
                // the current page.
                @Override
                public void onGetPageStart() {
                    if (mList == null) mList = new ArrayList<>();
                    else mList.clear();
                }

                // Ends every page: clears the request flag and both spinners, and re-enables outer
                // refresh if isTopRefresh holds. On a refresh, the adapter and togetherHouseList
                // are emptied and the banner and promo block are rebuilt from the manager's lists.
                // Only then is the new page added and the list scrolled to the top.
                @Override
                public void onGetPageFinish(boolean isRefresh) {
                    isInTheRequest = false;
                    mSrlHouseList.setRefreshing(false);
                    if (isTopRefresh)
                        mSrlHouseList.setEnabled(true);
                    mIrvMyList.setRefreshing(false);
                    if (adapter != null) {
                        if (isRefresh) {
                            adapter.clear();
                            togetherHouseList.clear();
                            setBanner(homepgaeManages.getTopTopicList());
                            setHotSearch(homepgaeManages.getCecnterTopicList());
                        }
                        if (mList != null) {
                            adapter.addAll(mList);
                            if (isRefresh)
                                mIrvMyList.scrollToPosition(0);
                        }
                        // Empty versus content is judged on the adapter's whole item count, so an
                        // empty next page after earlier results keeps the content view.
                        if (adapter.getItemCount() == 0) {
                            secondHandHouseLayout.showEmptyView("暂无数据");
                        } else {
                            secondHandHouseLayout.showContentView();
                            // The found-count toast appears only on a refresh, and only when total
                            // is non-empty and not "0".
                            if (isRefresh && !TextUtils.isEmpty(total) && !TextUtils.equals(total, "0")) {
                                toast("共找到" + total + "套房源");
                            }
                        }
                        // A full page means more may follow. With a page size of 20, a page of 20
                        // items leaves the footer LOADING, while 7 items set THE_END.
                        mIrvMyList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                // On failure, outer refresh is disabled and topTopicList is dropped, so onResume
                // does not restart the banner. The top layout is hidden and the error view shown;
                // its action from initView retries.
                @Override
                public void onError(boolean isRefresh, String status, String message) {
                    isInTheRequest = false;
                    mSrlHouseList.setRefreshing(false);
                    mSrlHouseList.setEnabled(false);
                    topTopicList = null;
                    mLlSecondListTopLayout.setVisibility(View.GONE);
                    mBvSecondHouse.pause();
                    secondHandHouseLayout.showErrorView(message);
                }
            };
        }
        // Success and failure both toast the data as text; progress is ignored.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                toast(data + "");
            }

            @Override
            public void onProgress(String tag, int progress) {

            }

            @Override
            public void onFailure(String tag, Object data) {
                toast(data + "");
            }
        };
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // The page listener and the request callback are registered on the same manager.
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * Marks a request in flight, then asks the manager for the list with the current
     * mFiltrateMode. Every filter change and refresh goes through here.
     */
    private void loadDeatils(boolean isPullToRefresh) {
        if (homepgaeManages != null) {
            isInTheRequest = true;
            homepgaeManages.getSecondHandHouseList(mFiltrateMode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2000 comes from both map and search. Only result 2002 is handled, and it must carry
        // data with new keywords and a title; these replace the current ones and the list is
        // reloaded.
        if (requestCode == 2000) {
            if (resultCode == 2002) {
                keywords = data.getStringExtra("KEYWORDS");
                setTitle(ToolUtils.getFilter(data.getStringExtra("SELECT_TITLE")));
                mFiltrateMode.setKeywords(keywords);
                loadDeatils(true);
            }
        }
    }

    /**
     * Keeps the list for onResume. An empty or null list hides and pauses the banner and shows the
     * placeholder. Otherwise the banner and top layout are shown and the placeholder hidden.
     */
    private void setBanner(List<BannerModel> topList) {
        this.topTopicList = topList;
        if (topList == null || topList.size() <= 0) {
            mBvSecondHouse.setVisibility(View.GONE);
            mBvSecondHouse.pause();
            mPlaceholderView.setVisibility(View.VISIBLE);
            return;
        }
        mBvSecondHouse.setVisibility(View.VISIBLE);
        mLlSecondListTopLayout.setVisibility(View.VISIBLE);
        mPlaceholderView.setVisibility(View.GONE);
        // Returning false leaves the touch to the banner. While a finger moves on it, outer
        // refresh is disabled unless a request is running, so dragging the banner does not pull
        // the refresh. On lift, refresh is re-enabled if isTopRefresh holds.
        mBvSecondHouse.setOnTouch(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isInTheRequest) {
                            mSrlHouseList.setRefreshing(false);
                            mSrlHouseList.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isTopRefresh)
                            mSrlHouseList.setEnabled(true);
                        break;
                }
                return false;
            }
        });
        // position indexes the topList captured here. Entries without a link are ignored.
        // ToolUtils.getIsLogin checks the entry's login flag before the web page opens with the
        // image, link and both titles.
        mBvSecondHouse.setBannerPageClickListener((view, position) -> {
            BannerModel model = topList.get(position);
            if (TextUtils.isEmpty(model.getLinkurl())) return;
            if (ToolUtils.getIsLogin(this, model.getIsLogin())) {
                Intent intent = new Intent(SecondHandHouseActivity.this, SpecialWebViewActivty.class);
                intent.putExtra("IMAGE_UEL", ToolUtils.getPublicUrl(model.getUrl()));
                intent.putExtra("WEB_URL", model.getLinkurl());
                intent.putExtra("WEB_TITLE", model.getFristtitle());
                intent.putExtra("WEB_SECOND_TITLE", model.getSecondtitle());
                startActivity(intent);
            }
        });
        // The constructor reference creates a new BvAdpater for each page; start begins the
        // looping.
        mBvSecondHouse.setPages(topList, BvAdpater::new);
        mBvSecondHouse.start();
    }


    /**
     * A holder for one banner page. createView inflates list_banner and keeps its image view;
     * onBind then loads the entry's URL into that view, with default_house_image on error. onBind
     * therefore needs createView to have run on the same instance.
     */
    public class BvAdpater implements BannerViewHolder<BannerModel> {
        private GlideImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_banner, null);
            mImageView = view.findViewById(R.id.viewpage_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerModel data) {
            //数据绑定
            mImageView.error(R.drawable.default_house_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(data.getUrl()));
        }
    }

    //房源筛选菜单栏
    private OnFiltrateSelectedListener<LabelThreeSubModel, String> onFiltrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {
        @Override
        public void onSelected(LabelThreeSubModel labelThreeSubModel, String areaModel) {
            // Maps the active tab id to a branch: "0"–"2" to 0–2 and "4", the sort tab, to 3. Id
            // "3" leaves -1, which matches no case, so only the close and reload at the end run.
            int position = -1;
            switch (mfvFiltrate.getTabTopId()) {
                case "0":
                    position = 0;
                    break;
                case "1":
                    position = 1;
                    break;
                case "2":
                    position = 2;
                    break;
                case "3":

                    break;
                case "4":
                    position = 3;
                    break;
            }
            switch (position) {
                case 0://区域筛选
                    String areaName = "区域";
                    // A value containing "区域" is a region choice; anything else is treated as
                    // "地铁". The label is stripped and the rest split on commas: v[0], v[1], and
                    // v[2] for tab text, with "不限" stored as "". Example: "区域X,不限,X" gives area X,
                    // district "", tab text X. "区域不限,不限" gives both empty and tab text "区域". At
                    // least two parts are needed, and three when only v[1] is "不限".
                    if (areaModel.contains(areaName)) {
                        String[] v = areaModel.replace(areaName, "").split(",");
                        mFiltrateMode.setAreaName(TextUtils.equals(v[0], "不限") ? "" : v[0]);
                        mFiltrateMode.setDistrictName(TextUtils.equals(v[1], "不限") ? "" : v[1]);
                        mFiltrateMode.setMetrstation("");
                        mFiltrateMode.setMetrname("");
                        mfvFiltrate.setTabText(TextUtils.equals(v[1], "不限") ? TextUtils.equals(v[0], "不限") ? "区域" : v[2] : labelThreeSubModel.getName());
                        // A multi-part, comma-separated search keyword is dropped once a region is
                        // picked, and the title is cleared with it.
                        if (!TextUtils.isEmpty(keywords) && keywords.split(",").length > 1) {
                            keywords = "";
                            mFiltrateMode.setKeywords(keywords);
                            setTitle(ToolUtils.getFilter(keywords));
                        }
                    } else {
                        String metrName = "地铁";
                        // Same parsing for the metro branch. Region fields are cleared here and
                        // metro fields in the other branch, so the mode never holds both.
                        String[] v = areaModel.replace(metrName, "").split(",");
                        mFiltrateMode.setMetrstation(TextUtils.equals(v[0], "不限") ? "" : v[0]);
                        mFiltrateMode.setMetrname(TextUtils.equals(v[1], "不限") ? "" : v[1]);
                        mFiltrateMode.setAreaName("");
                        mFiltrateMode.setDistrictName("");
                        mfvFiltrate.setTabText(TextUtils.equals(v[1], "不限") ? TextUtils.equals(v[0], "不限") ? "区域" : v[2] : labelThreeSubModel.getName());
                        if (!TextUtils.isEmpty(keywords) && keywords.split(",").length > 1) {
                            keywords = "";
                            mFiltrateMode.setKeywords(keywords);
                            setTitle(ToolUtils.getFilter(keywords));
                        }
                    }
                    break;
                case 1://总价
                    // "不限" restores the tab's default title and clears the filter; any other label
                    // sends its idStr.
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mfvFiltrate.setTabText("总价");
                        mFiltrateMode.setSaletotal("");
                    } else {
                        mFiltrateMode.setSaletotal(labelThreeSubModel.getIdStr());
                        mfvFiltrate.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 2://面积
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mfvFiltrate.setTabText("面积");
                        mFiltrateMode.setBuiltArea("");
                    } else {
                        mFiltrateMode.setBuiltArea(labelThreeSubModel.getIdStr());
                        mfvFiltrate.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 3:    //排序
                    // The sort id is always sent. Tab text becomes "0" for the default order and
                    // "" otherwise.
                    mFiltrateMode.setSaleSort(labelThreeSubModel.getIdStr());
                    if (TextUtils.equals(labelThreeSubModel.getIdStr(), "0"))
                        mfvFiltrate.setTabText("0");
                    else
                        mfvFiltrate.setTabText("");
                    break;

            }
            // Every single choice closes the menu, shows the progress view and reloads with the
            // updated mode.
            mfvFiltrate.closeMenu();
            secondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils(true);
        }

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> labelThreeSubModels) {
            if (labelThreeSubModels != null && labelThreeSubModels.size() > 0) {
                mfvFiltrate.setTabText(labelThreeSubModels.size() > 1 ? "总价(多选)" : labelThreeSubModels.get(0).getName());
                mfvFiltrate.closeMenu();
            } else {
                mfvFiltrate.setTabText("总价");
                mfvFiltrate.closeMenu();
            }
        }
    };

    //更多筛选
    private OnConfirmClickListener confirmClickListener = new OnConfirmClickListener() {
        @Override
        public void onConfirmClick(ArrayList<LabelClassifySubModel> array) {
            // For group i, every sub item's idStr is joined and counted in num, and items flagged
            // selected are collected in oh. A separator follows each id when the group has more
            // than one, so ids "1" and "2" give "1,2,", while a single id gives "1".
            ArrayList<LabelThreeSubModel> oh = new ArrayList<>();
            int num = 0;
            for (int i = 0; i < array.size(); i++) {
                ArrayList<LabelThreeSubModel> p = array.get(i).getSubInfoList();
                StringBuilder builder = new StringBuilder();
                if (p != null && p.size() > 0) {
                    for (int j = 0; j < p.size(); j++) {
                        builder.append(p.get(j).getIdStr() + (p.size() == 1 ? "" : ","));
                        num++;
                        if (p.get(j).isSelect())
                            oh.add(p.get(j));
                    }
                }
                // The group index fixes the target field for 0–7. Groups past index 7 are counted
                // but not stored.
                switch (i) {
                    case 0:
                        mFiltrateMode.setFang(builder.toString());
                        break;
                    case 1:
                        mFiltrateMode.setHousecx(builder.toString());
                        break;
                    case 2:
                        mFiltrateMode.setCharacteristicStr(builder.toString());
                        break;
                    case 3:
                        mFiltrateMode.setBuildingAge(builder.toString());
                        break;
                    case 4:
                        mFiltrateMode.setFloorState(builder.toString());
                        break;
                    case 5:
                        mFiltrateMode.setHousezx(builder.toString());
                        break;
                    case 6:
                        mFiltrateMode.setHouseUse(builder.toString());
                        break;
                    case 7:
                        mFiltrateMode.setHouseRight(builder.toString());
                        break;
                }
            }
            // Tab text is "更多(多选)" for more than one item and "更多" for none. With exactly one item
            // it takes oh.get(0)'s name, so that item must be flagged selected.
            mfvFiltrate.setTabText(num > 1 ? "更多(多选)" : num == 0 ? "更多" : oh.get(0).getName());
            mfvFiltrate.closeMenu();
            secondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils(true);
        }
    };

}
