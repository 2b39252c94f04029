/*
 * Shows a paged rental-house list that can be filtered. onCreate calls initHttp first, which
 * registers a page listener with HomePageManages. It then calls initView, which builds the search
 * title, four drop-down filter panels (area, rent, layout, sort), the state layout and the list,
 * and issues the first request. Filter choices, search results, pull-to-refresh and retries all
 * update the shared RentHouseFiltrateMode and call loadDeatils, which requests the list again with
 * it. Pages arrive through onGetPageStart, one onGetItem per item and onGetPageFinish, which moves
 * the collected items into the adapter.
 */
package com.talnelix.devices.activity.home.renthouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.SearchContentActivity;
import com.talnelix.devices.adapter.home.RentHouseListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseFiltrateMode;
import com.talnelix.devices.mode.home.renthouse.RentHouseListGatherModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseListModel;
import com.talnelix.devices.mode.other.FiltrateTitleModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.AreaSelectView;
import com.talnelix.devices.view.DropDownMenu;
import com.talnelix.devices.view.ListSelectView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房列表界面
 */
public class RentHouseActivity extends BaseActivity {


    /**
     * Search keywords from the launching intent or the search screen. They are cleared when an
     * area or metro filter is picked while they contain more than one comma-separated part.
     */
    private String keywords;
    private StateLayout secondHandHouseLayout;
    private View mContentView;
    private IRecyclerView mIrvMyList;
    private RentHouseListAdapter adapter;
    private DropDownMenu mfvFiltrate;
    private ListSelectView mHouseTypeFiltrate;
    /**
     * Tab titles with ids "0" to "3". The selection listener maps these same ids to its switch
     * positions.
     */
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    private ListSelectView mRankFiltrate;
    private ListSelectView mPriceFiltrate;
    private AreaSelectView mAreaFiltrate;
    /**
     * Panels are added in the same order as the tab titles: area, rent, layout, sort.
     */
    private List<View> popupViews = new ArrayList<>();
    private ArrayList<LabelThreeSubModel> orderList;
    /**
     * The single query object that filters and search change in place. It is passed to every
     * getRentHouseList call.
     */
    private RentHouseFiltrateMode mFiltrateMode = new RentHouseFiltrateMode();
    private List<RentHouseListModel> togetherHouseList;
    /**
     * Total count string from the latest item, shown in a toast after a fresh load.
     */
    private String total;
    /**
     * Items of the latest page only: reset at page start, filled per item, then appended to the
     * adapter at page finish.
     */
    private List<RentHouseListModel> mList;


    /**
     * One listener serves all four panels. The tab that is currently open decides which field of
     * mFiltrateMode the choice sets.
     */
    private OnFiltrateSelectedListener<LabelThreeSubModel, String> filtrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {
        @Override
        public void onSelected(LabelThreeSubModel item, String areaName) {
            String tabTopId = mfvFiltrate.getTabTopId();
            // An unknown tab id leaves position at -1, so no case runs, but the menu still closes
            // and the list reloads.
            int position = -1;
            switch (tabTopId) {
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
                    position = 3;
                    break;
            }
            switch (position) {
                case 0:
                    String[] split;
                    // The area string must split into at least two comma parts, and into three
                    // when the second is "不限" but the first is not. "不限" becomes an empty filter
                    // value. A string without "区域" is treated as a metro choice.
                    if (areaName.contains("区域")) {
                        split = areaName.replace("区域", "").split(",");
                        mFiltrateMode.setAreaName(TextUtils.equals(split[0], "不限") ? "" : split[0]);
                        mFiltrateMode.setDistrictName(TextUtils.equals(split[1], "不限") ? "" : split[1]);
                        // Area and metro filters exclude each other: setting one clears the other.
                        mFiltrateMode.setMetrstation("");
                        mFiltrateMode.setMetrname("");
                    } else {
                        split = areaName.replace("地铁", "").split(",");
                        mFiltrateMode.setMetrstation(TextUtils.equals(split[0], "不限") ? "" : split[0]);
                        mFiltrateMode.setMetrname(TextUtils.equals(split[1], "不限") ? "" : split[1]);
                        mFiltrateMode.setAreaName("");
                        mFiltrateMode.setDistrictName("");
                    }
                    // Tab label: both parts "不限" gives "区域"; only the second "不限" gives the third
                    // part; otherwise the item name. For example, "区域X,不限,X" sets area X, an empty
                    // district and the label X.
                    mfvFiltrate.setTabText(TextUtils.equals(split[1], "不限") ? (TextUtils.equals(split[0], "不限") ? "区域" : split[2]) : item.getName());
                    // Combined keywords are dropped when a location is picked, and the title is
                    // reset from the now-empty keywords.
                    if (!TextUtils.isEmpty(keywords) && keywords.split(",").length > 1) {
                        keywords = "";
                        mFiltrateMode.setKeywords(keywords);
                        setTitle(ToolUtils.getFilter(keywords));
                    }
                    break;
                case 1:
                    // "不限" clears the filter and restores the tab's default title; any other item
                    // stores its idStr as the filter value.
                    if (TextUtils.equals(item.getName(), "不限")) {
                        mFiltrateMode.setZutotal("");
                        mfvFiltrate.setTabText("租金");
                    } else {
                        mFiltrateMode.setZutotal(item.getIdStr());
                        mfvFiltrate.setTabText(item.getName());
                    }
                    break;
                case 2:
                    if (TextUtils.equals(item.getName(), "不限")) {
                        mFiltrateMode.setFang("");
                        mfvFiltrate.setTabText("房型");
                    } else {
                        mFiltrateMode.setFang(item.getIdStr());
                        mfvFiltrate.setTabText(item.getName());
                    }
                    break;
                case 3:
                    // The default sort entry (id "0") sets the label "0", matching the title the
                    // sort tab was created with; other entries set an empty label. leaseSort
                    // always takes the item id.
                    if (TextUtils.equals(item.getIdStr(), "0")) {
                        mfvFiltrate.setTabText("0");
                    }else {
                        mfvFiltrate.setTabText("");
                    }
                    mFiltrateMode.setLeaseSort(item.getIdStr());
                    break;
            }


            // Each single choice closes the menu, shows progress and reloads with the updated
            // mode.
            mfvFiltrate.closeMenu();
            secondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> mSelectedList) {
            if (mSelectedList != null && mSelectedList.size() > 0) {
                mfvFiltrate.setTabText(mSelectedList.size() > 1 ? "租金(多选)" : mSelectedList.get(0).getName());
                mfvFiltrate.closeMenu();
            } else {
                mfvFiltrate.setTabText("租金");
                mfvFiltrate.closeMenu();
            }
        }
    };
    private OnHttpRequestCallback requestCallback;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * Created in initHttp. initView's first load and load-more both depend on it.
     */
    private HomePageManages homepgaeManages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_title_search_bar);
        // initHttp must come first. Otherwise homepgaeManages is still null when initView ends
        // with loadDeatils, and the null check skips the first load.
        initHttp();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        keywords = intent.getStringExtra("KEYWORDS");
        mFiltrateMode.setKeywords(keywords);
        setBackIcon();
        // Tapping the title opens the search screen with TYPE 2 and request code 2000. The result
        // is handled in onActivityResult.
        setTitle(ToolUtils.getFilter(intent.getStringExtra("SELECT_TITLE"))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentHouseActivity.this, SearchContentActivity.class);
                intent.putExtra("TYPE", 2);
                startActivityForResult(intent, 2000);
            }
        });

        // The list content is inflated without a parent, and its views are found through
        // mContentView. It is then handed to the drop-down menu as the menu's content.
        mContentView = LayoutInflater.from(this).inflate(R.layout.activity_second_house, null);
        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "区域"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "租金"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "房型"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("3", "0","m","m"));



        // Sort options with ids "0" to "6". The chosen id becomes leaseSort.
        orderList = new ArrayList<>();
        orderList.add(new LabelThreeSubModel("0", "默认排序"));
        orderList.add(new LabelThreeSubModel("1", "最新排序"));
        orderList.add(new LabelThreeSubModel("2", "租金从低到高"));
        orderList.add(new LabelThreeSubModel("3", "租金从高到低"));
        orderList.add(new LabelThreeSubModel("4", "面积从低到高"));
        orderList.add(new LabelThreeSubModel("5", "面积从高到低"));
        orderList.add(new LabelThreeSubModel("6", "地铁最近"));

        mAreaFiltrate = new AreaSelectView(this);
        mPriceFiltrate = new ListSelectView(this);
        mPriceFiltrate.setDefaulCustomHint("价格区间(元)", null, null);
        mHouseTypeFiltrate = new ListSelectView(this);
        mRankFiltrate = new ListSelectView(this);



        mRankFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mHouseTypeFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mAreaFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);

        // Looked up before setFiltrateList, which toggles its tab clickability.
        mfvFiltrate = ((DropDownMenu) findViewById(R.id.ddm_title_filtraate_layout));
        AllFiltrateModel allFiltrate = AppConfig.getInstance().getmAllFiltrate();
        setFiltrateList(allFiltrate);


        secondHandHouseLayout = (StateLayout) mContentView.findViewById(R.id.second_hand_house_layout);
        adapter = new RentHouseListAdapter(this);

        // Progress stays visible until the first page finishes. The error and empty views' action
        // retries with the current filters.
        secondHandHouseLayout.showProgressView("玩命加载中...");
        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondHandHouseLayout.showProgressView("重新加载...");
                loadDeatils();
            }
        });

        mIrvMyList = (IRecyclerView) mContentView.findViewById(R.id.irv_my_list);
        mIrvMyList.setAdapter(adapter);
        mIrvMyList.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(new ScaleInAnimation());
        popupViews.add(mAreaFiltrate);
        popupViews.add(mPriceFiltrate);
        popupViews.add(mHouseTypeFiltrate);
        popupViews.add(mRankFiltrate);
        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels, popupViews, mContentView);

        mIrvMyList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });

        mIrvMyList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // Marks the footer as loading, then asks the manager for the next page. That page
                // arrives through the same page listener.
                mIrvMyList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                if (homepgaeManages != null) {
                    homepgaeManages.nextPage();
                }
            }
        });

        loadDeatils();
    }

    /**
     * With no cached filter data, tabs are disabled and a load is started. Its callback calls this
     * method again with whatever AppConfig then holds, whatever loaded says, so a still-null value
     * starts another load.
     */
    private void setFiltrateList(AllFiltrateModel allFiltrate) {
        if (allFiltrate != null) {
            mAreaFiltrate.setLabelList(allFiltrate.getDisplayNameFrAppVoList());
            mPriceFiltrate.setLabelList(allFiltrate.getHouseZuTotalAppVoList(), true, true);
            mHouseTypeFiltrate.setLabelList(allFiltrate.getHouseFangAppVoList());
            mRankFiltrate.setLabelList(orderList);
            mfvFiltrate.setTabClickable(true);
        } else {
            mfvFiltrate.setTabClickable(false);
            ToolUtils.getAllFiltrate(this, new ToolUtils.OnFiltrateLoadingListener() {
                @Override
                public void onLoadComplete(boolean loaded) {
                    setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
                }
            });
        }
    }

    private void initHttp() {
        // The page listener is built only once, while requestCallback is rebuilt on every call.
        // Both are then registered with the manager.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object object) {
                    if (togetherHouseList == null) {
                        togetherHouseList = new ArrayList<>();
                    }
                    // Each item is a wrapper that carries the total, one house, and an optional
                    // house list.
                    RentHouseListGatherModel bean = (RentHouseListGatherModel) object;
                    total = bean.getTotal();
                    List<RentHouseListModel> houseList = bean.getHouseList();
                    if (houseList != null) {
                        togetherHouseList = houseList;
                    }
                    // Relies on onGetPageStart having created mList before any item arrives.
                    mList.add(bean.getHouse());
                }

                @Override
                public void onGetPageStart() {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        // Clearing per page keeps mList to the latest page, so each finish appends
                        // only new items.
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isFresh) {
                    mIrvMyList.setRefreshing(false);
                    if (adapter != null) {
                        // A fresh load replaces the adapter contents; otherwise the page is
                        // appended.
                        if (isFresh) {
                            adapter.clear();
                        }
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        if (adapter.getItemCount() == 0) {
                            secondHandHouseLayout.showEmptyView("暂无数据");
                        } else {
                            secondHandHouseLayout.showContentView();
                            // The count toast appears only on fresh loads with a non-empty,
                            // nonzero total.
                            if (isFresh && (!TextUtils.isEmpty(total)) && !TextUtils.equals(total, "0")) {
                                toast("共找到" + total + "套房源");
                            }
                        }

                        // A full page keeps the footer in LOADING so more can load; a shorter page
                        // ends the list. For example, with a page size of 10, a page of 7 items
                        // sets THE_END.
                        mIrvMyList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFresh, String code, String message) {
                    // The error view's action, set in initView, retries the load.
                    secondHandHouseLayout.showErrorView(message);
                }
            };
        }

        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onProgress(String request, int progress) {

            }

            @Override
            public void onSuccess(String request, Object object) {
                // Request results are shown to the user as their string form.
                toast(object + "");
            }

            @Override
            public void onFailure(String request, Object object) {
                toast(object + "");

            }
        };

        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * 加载租房列表
     */
    private void loadDeatils() {
        // Requests the list using the current state of mFiltrateMode.
        if (homepgaeManages != null) {
            homepgaeManages.getRentHouseList(mFiltrateMode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only result code 2002 from request 2000 is handled: it applies the new keywords and
            // title, then reloads. Other results are ignored.
            case 2000://标题
                switch (resultCode) {
                    case 2002:
                        keywords = data.getStringExtra("KEYWORDS");
                        setTitle(ToolUtils.getFilter(data.getStringExtra("SELECT_TITLE")));
                        mFiltrateMode.setKeywords(keywords);
                        loadDeatils();
                        break;

                }
                break;
        }
    }
}
