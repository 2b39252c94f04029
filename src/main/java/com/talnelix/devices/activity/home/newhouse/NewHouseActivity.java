/*
 * Shows a paged list of new-house listings under an optional banner, with a drop-down filter menu
 * and a row of tabs that mirrors the menu's tab titles. onCreate calls initHttp first, which
 * creates the page listener and HomePageManages, and then intiView, which builds the five filter
 * views, wires their listeners and triggers the first load through loadDeatils. Each filter
 * selection writes into the shared mFiltrateMode and calls loadDeatils again. Results come back
 * through the listener: onGetPageStart resets mList, onGetItem fills it, and onGetPageFinish
 * pushes it into the adapter, the banner and the state layout. The flags isInTheRequest and
 * isAppBarLayoutSlide are shared by the refresh, banner-touch and app-bar drag handlers.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.talnelix.devices.adapter.home.NewHouseListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.interfaces.OnConfirmClickListener;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.BannerModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseFiltrateMode;
import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.mode.other.FiltrateTitleModel;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.AreaSelectView;
import com.talnelix.devices.view.DropDownMenu;
import com.talnelix.devices.view.ListGridSelectView;
import com.talnelix.devices.view.ListSelectView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class NewHouseActivity extends BaseActivity {

    /**
     * Inflated in intiView and handed to DropDownMenu as the content shown beneath the tabs; the
     * list and its StateLayout are looked up inside it.
     */
    private View mContentView;
    private BannerView mBvSecondHouse;
    private LinearLayout mLlSecondListTopLayout;
    private IRecyclerView mIrvMyList;
    private StateLayout mNewHouseLayout;
    private NewHouseListAdapter recAdapter;
    private DropDownMenu mfvFiltrate;

    /**
     * Five tab titles, whose index order must match popupViews, tabList and tabIconList, because
     * tabs are addressed by position.
     */
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    /**
     * Filter panels in the same order as the titles: area, price, house type, more, sort.
     */
    private List<View> popupViews = new ArrayList<>();

    //筛选条件
    private AreaSelectView mAreaFiltrate;
    private ListSelectView mPriceFiltrate;
    private ListSelectView mHouseTypeFiltrate;
    private ListGridSelectView mMoreFiltrate;
    private ListSelectView mRankFiltrate;

    //接口逻辑
    public static String HOUSE_ID = "HOUSE_ID";
    //内部人员id
    public static String AGENT_EMPID = "mAaentEmpId";
    /**
     * Holds paging state; created once in initHttp and reused for first-page loads
     * (getNewHouseList) and next pages (nextPage).
     */
    private HomePageManages homepgaeManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * Holds only the items of the latest page; onGetPageStart creates or clears it before
     * onGetItem appends to it.
     */
    private List<NewHouseListModel> mList;

    /**
     * Accumulated filter parameters; every handler mutates this one object, and each request sends
     * it whole.
     */
    private NewHouseFiltrateMode mFiltrateMode = new NewHouseFiltrateMode();
    /**
     * Sort options for the fifth tab, with ids "0" to "4"; the selected id is sent through
     * setNewBuildSort.
     */
    private ArrayList<LabelThreeSubModel> orderList;
    /**
     * Taken from the intent or from the search screen's result; cleared when an area is picked
     * while it holds more than one comma-separated part.
     */
    private String keywords = "";
    /**
     * Banner pages from the last refresh; onResume restarts the carousel only when this is
     * non-empty, and onError nulls it.
     */
    private List<BannerModel> topTopicList;
    private AppBarLayout mAblHouseList;
    //刚进来是否滑动
    private boolean isAppBarLayoutSlide = true;
    private String total;
    private FloatingActionButton mFabHouseListHorizontal;
    private SwipeRefreshLayout mSrlHouseList;
    /**
     * True while a request is in flight. It starts true because intiView fires the first load.
     * While it is true, collapsing the app bar or dragging the banner leaves the refresh spinner
     * running.
     */
    private boolean isInTheRequest = true;
    /**
     * Row that addTab fills with one clickable cell per filter title.
     */
    private LinearLayout mLlHover;
    private LinearLayout llSpecial;

    /**
     * Icon text views, parallel to tabList and indexed like mFiltrateTitleModels.
     */
    private List<TextView> tabIconList;
    private List<TextView> tabList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initHttp must run before intiView: intiView ends with loadDeatils, which does nothing
        // while homepgaeManages is still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_title_search_bar_banner);
        initHttp();
        intiView();
    }

    private void intiView() {
        setBackIcon();
        // The extra may be absent, in which case null is stored and passed to the filter model.
        keywords = getIntent().getStringExtra("KEYWORDS");
        mFiltrateMode.setKeywords(keywords);
        // Right title-bar icon opens the map search with SEARCH_TYPE 2.
        findViewById(R.id.tiv_title_bar_right).setOnClickListener(v -> {
            Intent intent = new Intent(this, MapFindActivity.class);
            intent.putExtra("SEARCH_TYPE", 2);
            startActivity(intent);
        });
        // Tapping the title opens the search screen with request code 2000; onActivityResult only
        // reacts to that code.
        setTitle(ToolUtils.getFilter(getIntent().getStringExtra("SELECT_TITLE"), 1)).setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchContentActivity.class);
            intent.putExtra("TYPE", 3);
            startActivityForResult(intent, 2000);
        });
        mFabHouseListHorizontal = findViewById(R.id.fab_house_list_horizontal);
        mFabHouseListHorizontal.setVisibility(View.GONE);
        mSrlHouseList = findViewById(R.id.srl_house_list);
        mContentView = LayoutInflater.from(this).inflate(R.layout.activity_second_house_banner, null);
        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "区域"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "单价"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "房型"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("3", "更多"));
        // The fifth (sort) title is empty and carries only icon text, so addTab renders it as a
        // centred icon-only cell.
        mFiltrateTitleModels.add(new FiltrateTitleModel("4", "", "m", "m"));

        orderList = new ArrayList<>();
        orderList.add(new LabelThreeSubModel("0", "默认排序"));
        orderList.add(new LabelThreeSubModel("1", "单价从低到高"));
        orderList.add(new LabelThreeSubModel("2", "单价从高到低"));
        orderList.add(new LabelThreeSubModel("3", "开盘时间顺序"));
        orderList.add(new LabelThreeSubModel("4", "开盘时间倒序"));

        mfvFiltrate = findViewById(R.id.ddm_title_filtraate_layout);

        // Area, price, house type and sort panels report through the shared
        // filtrateSelectedListener; the "more" panel reports through confirmClickListener instead.
        mAreaFiltrate = new AreaSelectView(this);

        mPriceFiltrate = new ListSelectView(this);

        mPriceFiltrate.setDefaulCustomHint("价格区间(元)", null, null);
        mHouseTypeFiltrate = new ListSelectView(this);
        mMoreFiltrate = new ListGridSelectView(this);
        mRankFiltrate = new ListSelectView(this);

        mHouseTypeFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        // If the global filter data is not loaded yet, the tabs are made unclickable and a fetch
        // is started (see setFiltrateList).
        setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
        mMoreFiltrate.setOnConfirmClickListener(confirmClickListener);
        mRankFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);

        mAreaFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);

        mNewHouseLayout = mContentView.findViewById(R.id.second_hand_house_layout);
        recAdapter = new NewHouseListAdapter(this);
        mIrvMyList = mContentView.findViewById(R.id.irv_my_list);
        mIrvMyList.setLayoutManager(new LinearLayoutManager(this));
        recAdapter.openLoadAnimation(new ScaleInAnimation());
        mIrvMyList.setAdapter(recAdapter);
        // Progress stays visible until onGetPageFinish or onError replaces it.
        mNewHouseLayout.showProgressView("玩命加载中...");
        // The same action serves the error and empty views: it shows progress again and reloads
        // the first page with the current filters.
        mNewHouseLayout.setErrorAndEmptyAction(v -> {
            mNewHouseLayout.showProgressView("重新加载中...");
            loadDeatils();
        });

        popupViews.add(mAreaFiltrate);
        popupViews.add(mPriceFiltrate);
        popupViews.add(mHouseTypeFiltrate);
        popupViews.add(mMoreFiltrate);
        popupViews.add(mRankFiltrate);
        mfvFiltrate.setConcealLayout(true);
        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels, popupViews, mContentView);
        mLlHover = findViewById(R.id.ll_hover);
        llSpecial = findViewById(R.id.ll_special);
        llSpecial.setVisibility(View.GONE);
        tabList = new ArrayList<>();
        tabIconList = new ArrayList<>();
        // Builds the hover tab row; addTab appends to tabList and tabIconList, so their indices
        // line up with the titles.
        for (int i = 0; i < mFiltrateTitleModels.size(); i++) {
            addTab(mFiltrateTitleModels, i);
        }
        // Pull-to-refresh starts disabled; it is enabled when a page finishes or when the app bar
        // is fully expanded.
        mSrlHouseList.setEnabled(false);
        mSrlHouseList.setOnRefreshListener(() -> loadDeatils());
        mIrvMyList.setOnRefreshListener(() -> loadDeatils());
        // Load-more sets the request flag and asks for the next page; the result arrives through
        // the same listener callbacks as a refresh.
        mIrvMyList.setOnLoadMoreListener(v -> {
            mIrvMyList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isInTheRequest = true;
            homepgaeManages.nextPage();
        });
        mLlSecondListTopLayout = findViewById(R.id.ll_second_List_top_layout);
        mBvSecondHouse = findViewById(R.id.bv_second_house);
        mBvSecondHouse.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_selected_banner);
        //是否可以无限轮播
        mBvSecondHouse.setCanLoop(true);
        mBvSecondHouse.setIndicatorVisible(true);
        ToolUtils.setBannerHeight(this, mBvSecondHouse);
        mAblHouseList = findViewById(R.id.abl_house_list);
        //把滑动监听加给RefreshLayout
        mAblHouseList.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (mAppBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                mSrlHouseList.setEnabled(true);
            } else {
                if (!isInTheRequest) {
                    mSrlHouseList.setRefreshing(false);
                    mSrlHouseList.setEnabled(false);
                }

            }
        });

        // Only tab index 1 allows dragging the app bar; the drag callback installed in
        // onGetPageFinish reads isAppBarLayoutSlide. The object is cast to a list of one model per
        // tab, and each hover tab is repainted from it.
        mfvFiltrate.setTabSelectUtils((o, i) -> {
            if (i == 1) {
                isAppBarLayoutSlide = true;
            } else {
                isAppBarLayoutSlide = false;
            }

            List<LabelThreeSubModel> listTabTop = (List<LabelThreeSubModel>) o;
            for (int j = 0; j < listTabTop.size(); j++) {
                setTabLayoutContent(j, listTabTop.get(j));
            }
        });

        // A single-tab update re-enables app-bar dragging and repaints just that tab.
        mfvFiltrate.setTabSingleShowClickListener((o, position) -> {
            isAppBarLayoutSlide = true;
            setTabLayoutContent(position, (LabelThreeSubModel) o);
        });
        loadDeatils();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restart the carousel only when the last refresh produced banner pages; setBanner pauses
        // it when there were none.
        if (topTopicList != null && topTopicList.size() > 0) {
            if (null != mBvSecondHouse)
                mBvSecondHouse.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mBvSecondHouse)
            //停止广告条轮播
            mBvSecondHouse.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mBvSecondHouse)
            mBvSecondHouse.onDestroy();
    }


    /**
     * 设置当前选中的tab文字内容，兼容显示选中的内容
     */
    private void setTabLayoutContent(int i, LabelThreeSubModel model) {
        // The last cell (index 4 of 5, the sort tab) never shows a name, only its icon text. Every
        // other cell shows the model's name. In both cases the icon text is replaced by the
        // model's idStr.
        if (i == tabList.size() - 1) {
            tabList.get(i).setText("");
        } else {
            tabList.get(i).setText(model.getName());
        }
        tabIconList.get(i).setText(model.getIdStr());
        // Selected tabs turn red (#d61719); unselected ones return to the default dark text colour
        // (#111111).
        if (model.isSelect()) {
            tabList.get(i).setTextColor(Color.parseColor("#d61719"));
            tabIconList.get(i).setTextColor(Color.parseColor("#d61719"));
        } else {
            tabList.get(i).setTextColor(Color.parseColor("#111111"));
            tabIconList.get(i).setTextColor(Color.parseColor("#111111"));
        }
    }

    /**
     * 添加菜单项
     */
    private void addTab(List<FiltrateTitleModel> mFiltrateTitleModels, int i) {
        // Zero width with weight 1 makes the five cells share the row equally.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        TextView tab = new TextView(this);
        TextView tabIcon = new TextView(this);
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTpPx(14));
        tab.setText(mFiltrateTitleModels.get(i).getmTitleName());
        tab.setTextColor(Color.parseColor("#111111"));
        // A real title gets right-aligned text and left-aligned icon so the pair meets in the
        // middle. The empty sort title, or a literal "0", takes the else branch and becomes a
        // centred icon-only cell.
        if (!TextUtils.equals(mFiltrateTitleModels.get(i).getmTitleName(), "0") && !TextUtils.isEmpty(mFiltrateTitleModels.get(i).getmTitleName())) {
            tabIcon.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tab.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tabIcon.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tab.setPadding(dpTpPx(5), dpTpPx(12), 0, dpTpPx(12));
            tab.setPadding(0, dpTpPx(12), 0, dpTpPx(12));
        } else {
            tab.setText("");
            tab.setGravity(Gravity.CENTER);
            tabIcon.setGravity(Gravity.CENTER);
            tabIcon.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tab.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tab.setPadding(dpTpPx(0), dpTpPx(12), 0, dpTpPx(12));
        }
        tabIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTpPx(14));
        tabIcon.setTextColor(Color.parseColor("#111111"));
        tabIcon.setText(mFiltrateTitleModels.get(i).getmUnSelectTextIcon());
        // The icon text is drawn with the typeface from DJLUtils.getFontFace, so its characters
        // render as glyphs of that font.
        tabIcon.setTypeface(DJLUtils.getFontFace(this));
        linearLayout.addView(tab);
        linearLayout.addView(tabIcon);
        // Collapses the app bar before opening DropDownMenu tab i, which is captured per cell.
        linearLayout.setOnClickListener(v -> {
            mAblHouseList.setExpanded(false);
            mfvFiltrate.setTabClick(i);
        });
        tabList.add(tab);
        tabIconList.add(tabIcon);
        mLlHover.addView(linearLayout);
    }

    /***
     * 筛选菜单点击确定
     */
    private OnConfirmClickListener confirmClickListener = new OnConfirmClickListener() {
        @Override
        public void onConfirmClick(ArrayList<LabelClassifySubModel> listGridLableList) {
            ArrayList<LabelThreeSubModel> allSelectList = new ArrayList<>();
            int size = 0;
            for (int j = 0; j < listGridLableList.size(); j++) {
                ArrayList<LabelThreeSubModel> subInfoList = listGridLableList.get(j).getSubInfoList();
                StringBuilder s = new StringBuilder();
                if (subInfoList != null && subInfoList.size() > 0) {
                    for (int i = 0; i < subInfoList.size(); i++) {
                        s.append(subInfoList.get(i).getIdStr() + ",");
                        size++;
                        if (subInfoList.get(i).isSelect()) {
                            allSelectList.add(subInfoList.get(i));
                        }
                    }
                }
                // 0:特色   1 出售   2 类型    3 开盘时间
                switch (j) {
                    case 0:
                        mFiltrateMode.setCharacteristic(s.toString());
                        break;
                    case 1:
                        mFiltrateMode.setSellOut(s.toString());
                        break;
                    case 2:
                        mFiltrateMode.setPropertyType(s.toString());
                        break;
                    case 3:
                        mFiltrateMode.setOpenTime(s.toString());
                        break;
                }
            }
            // Tab text: size 0 gives "更多", size 1 gives the first selected entry's name, and
            // anything larger gives "更多(多选)". Then the menu closes and the first page reloads.
            mfvFiltrate.setTabText(size > 1 ? "更多(多选)" : size == 0 ? "更多" : allSelectList.get(0).getName());
            mfvFiltrate.closeMenu();
            mNewHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }
    };

    private OnFiltrateSelectedListener<LabelThreeSubModel, String> filtrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {
        @Override
        public void onSelected(LabelThreeSubModel labelThreeMode, String mCurrentArea) {
            // Maps the menu's current tab id to a case: "0" is area, "1" is price, "2" is house
            // type and "4" is sort (case 3). "3", the "more" tab, and unknown ids map to -1, which
            // only closes the menu and reloads.
            String tabTopId = mfvFiltrate.getTabTopId();
            int i = -1;
            switch (tabTopId) {
                case "0":
                    i = 0;
                    break;
                case "1":
                    i = 1;
                    break;
                case "2":
                    i = 2;
                    break;
                case "3":
                    i = -1;
                    break;
                case "4":
                    i = 3;
                    break;
                default:
                    break;
            }
            switch (i) {
                //区域
                case 0:
                    String[] s = null;
                    // The selection string carries a "区域" marker for district picks; anything else
                    // is treated as a metro pick with "地铁" stripped. Each branch blanks the other
                    // branch's fields so the two kinds never combine.
                    if (mCurrentArea.contains("区域")) {
                        s = mCurrentArea.replace("区域", "").split(",");
                        // Split by commas: part 0 is the area or line and part 1 is the sub-area
                        // or station; "不限" becomes an empty filter. At least two parts are
                        // required.
                        mFiltrateMode.setAreaName(TextUtils.equals(s[0], "不限") ? "" : s[0]);
                        mFiltrateMode.setDistrictName(TextUtils.equals(s[1], "不限") ? "" : s[1]);
                        mFiltrateMode.setMetrstation("");
                        mFiltrateMode.setMetrname("");
                    } else {
                        s = mCurrentArea.replace("地铁", "").split(",");
                        mFiltrateMode.setMetrstation(TextUtils.equals(s[0], "不限") ? "" : s[0]);
                        mFiltrateMode.setMetrname(TextUtils.equals(s[1], "不限") ? "" : s[1]);
                        mFiltrateMode.setAreaName("");
                        mFiltrateMode.setDistrictName("");

                    }
                    // Example: "区域A,不限,A" gives areaName "A" and districtName "". s[1] is "不限" and
                    // s[0] is not, so the tab shows s[2], "A". If both are "不限" it shows "区域";
                    // otherwise it shows the chosen label's name.
                    mfvFiltrate.setTabText(TextUtils.equals(s[1], "不限") ? TextUtils.equals(s[0], "不限") ? "区域" : s[2] : labelThreeMode.getName());
                    //选择区域之后关键字为未选中状态
                    if (!TextUtils.isEmpty(keywords) && keywords.split(",").length > 1) {
                        keywords = "";
                        mFiltrateMode.setKeywords(keywords);
                        setTitle(ToolUtils.getFilter(keywords, 1));
                    }
                    break;
                //单价
                case 1:
                    // "不限" resets the price filter and restores the default tab title; any other
                    // choice sends its idStr.
                    if (TextUtils.equals(labelThreeMode.getName(), "不限")) {
                        mfvFiltrate.setTabText("单价");
                        mFiltrateMode.setZzsaleprice("");
                    } else {
                        mFiltrateMode.setZzsaleprice(labelThreeMode.getIdStr());
                        mfvFiltrate.setTabText(labelThreeMode.getName());
                    }
                    break;
                //房型
                case 2:
                    if (TextUtils.equals(labelThreeMode.getName(), "不限")) {
                        mfvFiltrate.setTabText("房型");
                        mFiltrateMode.setRoom("");
                    } else {
                        mFiltrateMode.setRoom(labelThreeMode.getIdStr());
                        mfvFiltrate.setTabText(labelThreeMode.getName());
                    }
                    break;
                //排序
                case 3:
                    // The sort id is always sent; the tab text becomes "0" for the default order
                    // and empty for the others.
                    mFiltrateMode.setNewBuildSort(labelThreeMode.getIdStr());
                    if (TextUtils.equals(labelThreeMode.getIdStr(), "0"))
                        mfvFiltrate.setTabText("0");
                    else
                        mfvFiltrate.setTabText("");
                    break;
                default:
                    break;
            }
            // Every single-choice selection, including the -1 case, closes the menu, shows
            // progress and reloads from the first page.
            mfvFiltrate.closeMenu();
            mNewHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> labelThreeMode) {
            if (labelThreeMode != null && labelThreeMode.size() > 0) {
                mfvFiltrate.setTabText(labelThreeMode.size() > 1 ? "价格(多选)" : labelThreeMode.get(0).getName());
                mfvFiltrate.closeMenu();
            } else {
                mfvFiltrate.setTabText("单价");
                mfvFiltrate.closeMenu();
            }
        }
    };

    /*****************Banner广告接口****************/
    //banner适配器
    public class BvAdpater implements BannerViewHolder<BannerModel> {
        private GlideImageView mImageView;

        @Override
        public View createView(Context context) {
            //获取Banner的自定义View
            View view = LayoutInflater.from(context).inflate(R.layout.list_banner, null);
            mImageView = view.findViewById(R.id.viewpage_item_image);
            return view;//返回自定义View
        }

        @Override
        public void onBind(Context context, int position, BannerModel data) {
            // Loads the banner URL through ToolUtils.getPublicUrl, bypassing the memory cache and
            // keeping only the resource in disk cache, with a default house image on error.
            mImageView.error(R.drawable.default_house_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(data.getUrl()));
        }
    }

    private void setBanner(final List<BannerModel> topTopicList) {
        // Stored so that onResume and the page click handler see the latest list.
        this.topTopicList = topTopicList;
        if (topTopicList != null && topTopicList.size() > 0) {
            mBvSecondHouse.setVisibility(View.VISIBLE);
            mLlSecondListTopLayout.setVisibility(View.VISIBLE);
            // While a banner is dragged and no request is running, pull-to-refresh is stopped and
            // disabled; it comes back on ACTION_UP. Returning false lets the banner still handle
            // the touch.
            mBvSecondHouse.setOnTouch((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (!isInTheRequest) {
                            mSrlHouseList.setRefreshing(false);
                            mSrlHouseList.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mSrlHouseList.setEnabled(true);
                        break;
                }
                return false;
            });

            mBvSecondHouse.setBannerPageClickListener((banner, position) -> {
                // Pages without a link do nothing. Otherwise ToolUtils.getIsLogin must return true
                // before the web page opens with the image, link and both titles.
                final BannerModel bannerModel = topTopicList.get(position);
                if (TextUtils.isEmpty(bannerModel.getLinkurl())) {
                    return;
                }
                if (ToolUtils.getIsLogin(this, bannerModel.getIsLogin())) {
                    Intent intent = new Intent(this, SpecialWebViewActivty.class);
                    intent.putExtra("IMAGE_UEL", ToolUtils.getPublicUrl(bannerModel.getUrl()));
                    intent.putExtra("WEB_URL", bannerModel.getLinkurl());
                    intent.putExtra("WEB_TITLE", bannerModel.getFristtitle());
                    intent.putExtra("WEB_SECOND_TITLE", bannerModel.getSecondtitle());
                    startActivity(intent);
                }
            });

            mBvSecondHouse.setPages(topTopicList, BvAdpater::new);
            mBvSecondHouse.start();
        } else {
            mBvSecondHouse.setVisibility(View.GONE);
            //停止广告条轮播
            mBvSecondHouse.pause();
            mLlSecondListTopLayout.setVisibility(View.GONE);
        }
    }

    private void setFiltrateList(AllFiltrateModel allFiltrateModel) {
        // With filter data present, each panel gets its list and the tabs become clickable. The
        // sort panel always uses the local orderList.
        if (allFiltrateModel != null) {
            mAreaFiltrate.setLabelList(allFiltrateModel.getDisplayNameFrAppVoList());
            mPriceFiltrate.setLabelList(allFiltrateModel.getBuildZzSalePriceAppVoList(), true, true);
            mHouseTypeFiltrate.setLabelList(allFiltrateModel.getBuildFangAppVoList());
            mMoreFiltrate.setLabelList(allFiltrateModel.getNewBuildMoreConditionList());
            mRankFiltrate.setLabelList(orderList);
            mfvFiltrate.setTabClickable(true);
        } else {
            mfvFiltrate.setTabClickable(false);
            // The fetch callback ignores its argument and re-enters with whatever AppConfig holds
            // at that point.
            ToolUtils.getAllFiltrate(this, allFiltrateModel1 -> setFiltrateList(AppConfig.getInstance().getmAllFiltrate()));
        }
    }

    /**************  接口逻辑 ****************/
    private void initHttp() {
        // The listener is built only once, but initlizePage is called on every initHttp run.
        if (null == listInfoItemLoadListener) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object itemObj) {
                    // Null items are skipped. mList must already exist, which onGetPageStart
                    // ensures as long as it fires first.
                    if (null != itemObj)
                        mList.add((NewHouseListModel) itemObj);
                }

                @Override
                public void onGetPageStart() {
                    if (null == mList) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isRefresh) {
                    // Finishing any page clears the request flag, stops both refresh indicators
                    // and re-enables pull-to-refresh.
                    isInTheRequest = false;
                    mSrlHouseList.setRefreshing(false);
                    mSrlHouseList.setEnabled(true);
                    mIrvMyList.setRefreshing(false);
                    if (null != recAdapter) {
                        // A refresh clears the adapter and rebuilds the banner from the manager; a
                        // next page only appends.
                        if (isRefresh) {
                            recAdapter.clear();
                            setBanner(homepgaeManages.getTopTopicList());
                        }
                        if (null != mList) {
                            recAdapter.addAll(mList);
                            if (isRefresh) {
                                mIrvMyList.scrollToPosition(0);
                            }
                            //控制滑动
                            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAblHouseList.getLayoutParams()).getBehavior();
                            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                @Override
                                public boolean canDrag(AppBarLayout appBarLayout) {
                                    return isAppBarLayoutSlide;
                                }
                            });
                        }
                        //无数据页面就是空页面，否则就是内容页面
                        if (0 == recAdapter.getItemCount()) {
                            mNewHouseLayout.showEmptyView("暂无数据");
                        } else {
                            mNewHouseLayout.showContentView();
                            total = homepgaeManages.getTotal();
                            // The count toast appears only on refresh and only when total is
                            // non-empty and not "0".
                            if (isRefresh && !TextUtils.isEmpty(total) && !TextUtils.equals(total, "0"))
                                toast("共找到" + total + "个楼盘");
                        }
                        //判断是否有更多，是为加载更多，不是为加载到底
                        mIrvMyList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isRefresh, String toastMessage, String errorMessage) {
                    // On error, pull-to-refresh stays disabled. The banner list is dropped so
                    // onResume will not restart it, and the error view, whose retry action was set
                    // in intiView, is shown.
                    isInTheRequest = false;
                    mSrlHouseList.setRefreshing(false);
                    mSrlHouseList.setEnabled(false);
                    topTopicList = null;
                    mLlSecondListTopLayout.setVisibility(View.GONE);
                    mBvSecondHouse.pause();
                    mNewHouseLayout.showErrorView(errorMessage);
                }
            };
        }

        if (null == homepgaeManages) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
    }

    private void loadDeatils() {
        // Sets the flag before the request so the app-bar and banner handlers leave the spinner
        // alone; it does nothing if initHttp has not run.
        if (null != homepgaeManages) {
            isInTheRequest = true;
            homepgaeManages.getNewHouseList(mFiltrateMode);
        }
    }

    public int dpTpPx(float dp) {
        Resources r = getResources();
        // Converts dp to pixels with the current display density and rounds half up. Example: 14dp
        // at density 2.625 is 36.75px, plus 0.5 gives 37.25, truncated to 37.
        double px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) (px + 0.5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2002 for request 2000 counts, and data is read without a null
        // check in that case. The new keywords and title replace the old ones and the first page
        // reloads.
        if (requestCode == 2000 && resultCode == 2002) {
            keywords = data.getStringExtra("KEYWORDS");
            setTitle(ToolUtils.getFilter(data.getStringExtra("SELECT_TITLE"), 1));
            mFiltrateMode.setKeywords(keywords);
            loadDeatils();
        }
    }
}
