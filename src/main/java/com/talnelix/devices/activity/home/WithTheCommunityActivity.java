/*
 * Shows a paged list of house listings under a four-tab drop-down filter menu: price, house type,
 * more and sort. onCreate runs initHttp before initView, because initView uses the HomePageManages
 * instance that initHttp creates, both to fetch missing filter options and to load the first list.
 * Each filter callback writes its choice into the shared mFiltrateMode, closes the menu, shows a
 * progress view and calls loadDeatils, which sends mFiltrateMode to the manager. Results arrive
 * item by item through the page listener into mList, and onGetPageFinish copies that buffer into
 * the adapter and chooses the content, empty or load-more state.
 */
package com.talnelix.devices.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.SecondHandHouseListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.interfaces.OnConfirmClickListener;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseFiltrateMode;
import com.talnelix.devices.mode.home.secondhouse.UsedHouseListGatherModel;
import com.talnelix.devices.mode.other.FiltrateTitleModel;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.view.DropDownMenu;
import com.talnelix.devices.view.ListGridSelectView;
import com.talnelix.devices.view.ListSelectView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.ACache;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 方法描述：[带看小区]
 */
public class WithTheCommunityActivity extends BaseActivity {


    /*房源列表*/
    private IRecyclerView lvSecondHandHouseFiltrate;
    /*存放筛选的负载view*/
    private View mContentVew;
    /**
     * Tab titles; onSelected compares their ids "0", "1" and "3" against getTabTopId, and their
     * order must match popupViews so each tab opens its own view.
     */
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    private StateLayout secondHandHouseLayout;
    private ListSelectView mPriceFiltrate, mHouseTypeFiltrate;
    private ListGridSelectView mMoreFiltrate;
    private ListSelectView mRankFiltrate;
    /*负载view的筛选*/
    private List<View> popupViews = new ArrayList<>();
    /*筛选控件*/
    private DropDownMenu mfvFiltrate;
    /*排序数据*/
    private ArrayList<LabelThreeSubModel> orderList;
    private SecondHandHouseListAdapter adapter;
    /**
     * Buffer for one page: onGetPageStart clears it, onGetItem appends to it and onGetPageFinish
     * adds its contents to the adapter; initView first fills it with ten empty models.
     */
    private List<SecondHandHouseListModel> mList;
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * Accumulated search criteria; each callback changes only its own fields, so choices made on
     * other tabs stay in effect for every later loadDeatils.
     */
    private SecondHouseFiltrateMode mFiltrateMode = new SecondHouseFiltrateMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house);
        // Must come before initView, which calls getAllFiltrate and loadDeatils on the manager
        // created here.
        initHttp();
        initView();
    }

    /**
     * 筛选数据填进总价、面积、更多、排序四个筛选项
     */
    private void setFiltrateList(AllFiltrateModel allFiltrateModel) {
        mPriceFiltrate.setLabelList(allFiltrateModel.getHouseSaleTotalAppVoList(), true, true);
        mHouseTypeFiltrate.setLabelList(allFiltrateModel.getHouseBuiltAreaAppVoList());
        mMoreFiltrate.setLabelList(allFiltrateModel.getHouseMoreAppVoList());
        // Sort options come from the local orderList, not from the model, so orderList must exist
        // before this runs; initView builds it before its own call.
        mRankFiltrate.setLabelList(orderList);
    }

    private void initView() {
        setBackIcon();
        setRightTitle("地图");
        setTitle("请输入默认筛选条件");
        mContentVew = LayoutInflater.from(this).inflate(R.layout.activity_with_the_community_house, null);
        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "价格"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "房型"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "更多"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("3", "0", "m", "m"));
        /*初始化筛选数据*/
        orderList = new ArrayList();
        // Ids "0" to "8" go unchanged to setSaleSort in onSelected; id "0" is the one that sets
        // the sort tab text to "0".
        orderList.add(new LabelThreeSubModel("0", "默认排序"));
        orderList.add(new LabelThreeSubModel("1", "最新排序"));
        orderList.add(new LabelThreeSubModel("2", "总价从低到高"));
        orderList.add(new LabelThreeSubModel("3", "总价从高到低"));
        orderList.add(new LabelThreeSubModel("4", "单价从低到高"));
        orderList.add(new LabelThreeSubModel("5", "单价从高到低"));
        orderList.add(new LabelThreeSubModel("6", "面积从低到高"));
        orderList.add(new LabelThreeSubModel("7", "面积从高到低"));
        orderList.add(new LabelThreeSubModel("8", "带看从高到低"));

        secondHandHouseLayout = (StateLayout) mContentVew.findViewById(R.id.second_hand_house_layout);
        lvSecondHandHouseFiltrate = (IRecyclerView) mContentVew.findViewById(R.id.lv_second_hand_house_filtrate);
        adapter = new SecondHandHouseListAdapter(this);
        lvSecondHandHouseFiltrate.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(new ScaleInAnimation());
        lvSecondHandHouseFiltrate.setAdapter(adapter);
        // Retry for the error and empty views: shows progress and resends the request with the
        // current mFiltrateMode.
        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*重新加载*/
                secondHandHouseLayout.showProgressView("重新加载中...");
                loadDeatils();
            }
        });
        mList = new ArrayList<>();
        /*模拟数据*/
        for (int i = 0; i < 10; i++) {
            mList.add(new SecondHandHouseListModel());
        }
        secondHandHouseLayout.showContentView();
        // These ten empty models stay visible until onGetPageFinish reports a first page, whose
        // adapter.clear() removes them.
        adapter.addAll(mList);
        // Looked up on the activity layout, not on mContentVew; setDropDownMenu later receives
        // mContentVew as the menu's content.
        mfvFiltrate = (DropDownMenu) findViewById(R.id.ddm_title_filtraate_layout);

        mPriceFiltrate = new ListSelectView(this);
        mHouseTypeFiltrate = new ListSelectView(this);
        mMoreFiltrate = new ListGridSelectView(this);
        mRankFiltrate = new ListSelectView(this);


        // The filter options are the saved ones (AppConfig.getmAllFiltrate). Without them, the tabs
        // are made unclickable and the options are requested for the current city id.
        AllFiltrateModel allFiltrateModel = AppConfig.getInstance().getmAllFiltrate();
        if (allFiltrateModel != null) {

            setFiltrateList(allFiltrateModel);
        } else {
            /*没有缓存，重新获取筛选数据*/
            mfvFiltrate.setTabClickable(false);
            // homepgaeManages is already set here because initHttp ran first; tabs stay
            // unclickable until onSuccess for "getConditionInFoV2" turns them back on.
            homepgaeManages.getAllFiltrate(AppConfig.getInstance().getCityId(this));
        }

        mHouseTypeFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);
        // The more view reports a confirmed selection across several groups; the other three share
        // the single-choice listener, which tells them apart by the open tab id.
        mMoreFiltrate.setOnConfirmClickListener(confirmClickListener);
        mRankFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);

        /*添加视图*/
        popupViews.add(mPriceFiltrate);
        popupViews.add(mHouseTypeFiltrate);
        popupViews.add(mMoreFiltrate);
        popupViews.add(mRankFiltrate);
        // The four views are added in the same order as the four titles, so position n in both
        // lists belongs to one tab.
        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels, popupViews, mContentVew);
        loadDeatils();
        lvSecondHandHouseFiltrate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });
        lvSecondHandHouseFiltrate.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The footer shows loading before the next page is requested; onGetPageFinish or
                // onError later sets LOADING or THE_END.
                lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                /*滑动到底部*/
                if (homepgaeManages != null) {
                    homepgaeManages.nextPage();
                }
            }
        });
    }

    /**
     * 方法描述：[筛选：多选的回调]
     */
    private OnConfirmClickListener confirmClickListener = new OnConfirmClickListener() {

        @Override
        public void onConfirmClick(ArrayList<LabelClassifySubModel> mList) {
            // Counts every sub item appended to an id string across all groups; the count picks
            // the tab text below.
            int length = 0;
            /*选中的数据*/
            ArrayList<LabelThreeSubModel> selectedList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                ArrayList<LabelThreeSubModel> subInfoList = mList.get(i).getSubInfoList();
                StringBuilder idList = new StringBuilder();
                if (subInfoList != null && subInfoList.size() > 0) {
                    for (int i2 = 0; i2 < subInfoList.size(); i2++) {
                        // Each id is followed by a comma, so ids "3" and "5" give "3,5,"; every
                        // sub item of the group is appended, and only the isSelect check decides
                        // what goes into selectedList.
                        idList.append(subInfoList.get(i2).getIdStr() + ",");
                        length++;
                        if (subInfoList.get(i2).isSelect()) {
                            selectedList.add(subInfoList.get(i2));
                        }
                    }
                }
                // Group position i picks the filter field; with more than eight groups, the later
                // ones add to length but set no field.
                switch (i) {
                    //                    <!--房型-->
                    case 0:
                        mFiltrateMode.setFang(idList.toString());
                        break;
                    //                    <!--朝向-->
                    case 1:
                        mFiltrateMode.setHousecx(idList.toString());
                        break;
                    //                    <!--特色-->
                    case 2:
                        mFiltrateMode.setCharacteristicStr(idList.toString());
                        break;
                    //                    <!--楼龄-->
                    case 3:
                        mFiltrateMode.setBuildingAge(idList.toString());
                        break;
                    //                    <!--楼层-->
                    case 4:
                        mFiltrateMode.setFloorState(idList.toString());
                        break;
                    //                    <!--装修-->
                    case 5:
                        mFiltrateMode.setHousezx(idList.toString());
                        break;
                    //                    <!--用途-->
                    case 6:
                        mFiltrateMode.setHouseUse(idList.toString());
                        break;
                    //                    <!--产权-->
                    case 7:
                        mFiltrateMode.setHouseRight(idList.toString());
                        break;
                }
            }
            // More than one counted item shows the multi-select label, zero restores the plain
            // label, and exactly one shows the name of the first entry in selectedList.
            if (length > 1) {
                mfvFiltrate.setTabText("更多(多选)");
            } else if (length == 0) {
                mfvFiltrate.setTabText("更多");
            } else {
                mfvFiltrate.setTabText(selectedList.get(0).getName());
            }
            mfvFiltrate.closeMenu();
            secondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }
    };

    /**
     * 方法描述：[筛选：单选的回调]
     */
    private OnFiltrateSelectedListener<LabelThreeSubModel, String> onFiltrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> mulPosition) {

        }

        @Override
        public void onSelected(LabelThreeSubModel position, String title) {
            // Which criterion is set depends on the tab whose menu is open; ids not listed, such
            // as "2", only copy the item name into the tab.
            switch (mfvFiltrate.getTabTopId()) {
                // 价格
                case "0":
                    // The "不限" item clears the criterion with an empty string and puts back the
                    // tab's own title instead of the item name.
                    if (TextUtils.equals(position.getName(), "不限")) {
                        mfvFiltrate.setTabText("价格");
                        mFiltrateMode.setSaletotal("");
                    } else {
                        mFiltrateMode.setSaletotal(position.getIdStr());
                        mfvFiltrate.setTabText(position.getName());
                    }
                    break;
                // 房型
                case "1":
                    if (TextUtils.equals(position.getName(), "不限")) {
                        mfvFiltrate.setTabText("房型");
                        // The house-type tab stores its choice as built area, matching the area
                        // list that setFiltrateList gives this view.
                        mFiltrateMode.setBuiltArea("");
                    } else {
                        mFiltrateMode.setBuiltArea(position.getIdStr());
                        mfvFiltrate.setTabText(position.getName());
                    }
                    break;
                // 排序
                case "3":
                    // The sort id is stored as is; the tab text becomes "0" for the default sort
                    // and empty for any other.
                    mFiltrateMode.setSaleSort(position.getIdStr());
                    if (TextUtils.equals(position.getIdStr(), "0")) {
                        mfvFiltrate.setTabText("0");
                    } else {
                        mfvFiltrate.setTabText("");
                    }
                    break;
                default:
                    mfvFiltrate.setTabText(position.getName());
                    break;
            }
            // Same tail as the multi-choice callback: close the menu, show progress, reload with
            // the updated mFiltrateMode.
            mfvFiltrate.closeMenu();
            secondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }
    };

    /**
     * 方法描述：[Http接口请求]
     */
    private void initHttp() {
        // Built once, so a repeated initHttp keeps the same page listener instance.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object data) {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    // Each item arrives wrapped in a list-gather model; only its house model is
                    // kept.
                    mList.add(((UsedHouseListGatherModel) data).getHouse());
                }

                @Override
                public void onGetPageStart() {
                    // Clearing at page start keeps mList to one page, so onGetPageFinish never
                    // adds rows twice.
                    if (mList != null) {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isFirstPage) {
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    if (adapter != null) {
                        // A first page empties the adapter, dropping the initial models or an
                        // earlier filter's rows; later pages are appended after the existing rows.
                        if (isFirstPage) {
                            adapter.clear();
                        }
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        /*判断是否存在数据*/
                        if (adapter.getItemCount() == 0) {
                            secondHandHouseLayout.showEmptyView("暂无数据");
                        } else {
                            secondHandHouseLayout.showContentView();
                        }
                        // A full page may have a successor: with a page size of 10, ten items keep
                        // the footer LOADING, while seven mark THE_END and stop further loading.
                        lvSecondHandHouseFiltrate.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ?
                                LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String extCode, String message) {
                    // On failure the refresh spinner stops, paging ends, and the error view shows
                    // the message; its retry action calls loadDeatils again.
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    secondHandHouseLayout.showErrorView(message);
                }
            };
        }
        // Filter options fill the filter views; other results of the manager's one-off requests are
        // shown as a toast here.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String method, Object reObj) {
                // Filter options are read again from AppConfig rather than from reObj, then the
                // tabs disabled in initView are made clickable.
                if (TextUtils.equals(method, "getConditionInFoV2")) {
                    setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
                    mfvFiltrate.setTabClickable(true);
                } else {
                    WithTheCommunityActivity.this.toast(reObj + "");
                }
            }

            @Override
            public void onFailure(String method, Object error) {
                WithTheCommunityActivity.this.toast(error + "");
            }

            @Override
            public void onProgress(String method, int curLen) {

            }
        };
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // Registers the page listener for list paging and the request callback for single requests
        // on the same manager.
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * 方法描述：[请求网络获取数据]
     */
    private void loadDeatils() {
        if (homepgaeManages != null) {
            // Sends whatever criteria mFiltrateMode holds at this moment; results come back
            // through listInfoItemLoadListener, not as a return value.
            homepgaeManages.getSecondHandHouseList(mFiltrateMode);
        }
    }
}
