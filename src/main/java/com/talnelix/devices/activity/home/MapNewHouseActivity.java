/*
 * Shows a filterable, paged list of new-house listings for one area whose name and id arrive as
 * intent extras. Five drop-down filter panels write the chosen option ids into a shared
 * NewHouseFiltrateMode. Every selection, pull-to-refresh or retry sends that mode again through
 * HomePageManages. Results come back through an OnListInfoItemLoadListener: a page start resets a
 * buffer list, each item is added to it, and the page finish moves the buffer into the adapter and
 * picks the empty, content and load-more states. initHttp must run before intiView, because
 * intiView starts the first load.
 */
package com.talnelix.devices.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.adapter.home.NewHouseListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseFiltrateMode;
import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.mode.other.FiltrateTitleModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.DropDownMenu;
import com.talnelix.devices.view.ListSelectView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.universaladapter.recyclerview.OnItemClickListener;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class MapNewHouseActivity extends BaseActivity {
    /**
     * These are the intent extra keys. A caller puts the area name and id under them before
     * starting the activity, and intiView reads them back for the title and for every request.
     */
    public static String AREA_NAME = "AREA_NAME";
    public static String AREA_ID = "AREA_ID";
    private String areaName;
    private String areaId;

    private StateLayout mNewHouseLayout;

    private View mContentView;

    private DropDownMenu mfvFiltrate;
    private ListSelectView mSellOutFiltrate;  //是否在售
    private ListSelectView mPriceFiltrate;//价格
    private ListSelectView mHouseTypeFiltrate;//房型
    private ListSelectView mFeatureFiltrate;//特色
    private ListSelectView mClassTypeFiltrate;//类型

    /**
     * Tab titles and popupViews are matched by position. The title with id "0" opens the first
     * panel added to popupViews, and so on, so both lists must keep the same order.
     */
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();

    private IRecyclerView mNewHouseList;

    /**
     * Holds the page that is currently arriving. It stays null until the first onGetPageStart,
     * which must come before any onGetItem.
     */
    private List<NewHouseListModel> mList;
    private NewHouseListAdapter adapter;
    private HomePageManages homepgaeManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * Filter state shared by all the panels. An empty string means no limit on that field, and
     * loadDeatils adds the area before each request.
     */
    private NewHouseFiltrateMode mFiltrateMode = new NewHouseFiltrateMode();

    private OnFiltrateSelectedListener<LabelThreeSubModel, String> filtrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {
        @Override
        public void onSelected(LabelThreeSubModel labelThreeSubModel, String text) {

            // The open tab's id decides which filter field the chosen option belongs to. An id
            // outside "0" to "4" leaves TAB at -1, so no field changes, but the menu still closes
            // and the list reloads.
            String tabID = mfvFiltrate.getTabTopId();
            int TAB = -1;
            switch (tabID) {
                case "0":
                    TAB = 0;
                    break;
                case "1":
                    TAB = 1;
                    break;
                case "2":
                    TAB = 2;
                    break;
                case "3":
                    TAB = 3;
                    break;
                case "4":
                    TAB = 4;
                    break;
            }
            switch (TAB) {
                case 0:
                    // Choosing "不限" restores the tab's default title and clears the field to an
                    // empty string. Any other option stores its id and shows its name on the tab;
                    // for example, picking a house type on tab "1" sets room to that option's id
                    // string.
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mfvFiltrate.setTabText("售价");
                        mFiltrateMode.setTotalPrice("");
                    } else {
                        mFiltrateMode.setTotalPrice(labelThreeSubModel.getIdStr());
                        mfvFiltrate.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 1:
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mfvFiltrate.setTabText("房型");
                        mFiltrateMode.setRoom("");
                    } else {
                        mFiltrateMode.setRoom(labelThreeSubModel.getIdStr());
                        mfvFiltrate.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 2:
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mfvFiltrate.setTabText("特色");
                        mFiltrateMode.setCharacteristic("");
                    } else {
                        mFiltrateMode.setCharacteristic(labelThreeSubModel.getIdStr());
                        mfvFiltrate.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 3:
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mfvFiltrate.setTabText("状态");
                        mFiltrateMode.setSellOut("");
                    } else {
                        mFiltrateMode.setSellOut(labelThreeSubModel.getIdStr());
                        mfvFiltrate.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 4:
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mfvFiltrate.setTabText("类型");
                        mFiltrateMode.setPropertyType("");
                    } else {
                        mFiltrateMode.setPropertyType(labelThreeSubModel.getIdStr());
                        mfvFiltrate.setTabText(labelThreeSubModel.getName());
                    }
                    break;

            }
            // After any selection the menu closes and the progress view replaces the list.
            // loadDeatils then sends the whole mode again, so choices made earlier on other tabs
            // still apply.
            mfvFiltrate.closeMenu();
            mNewHouseLayout.showProgressView("筛选中...");
            loadDeatils();

        }

        // Only single choices are handled here; a multiple-selection callback leaves the filter
        // unchanged.
        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> list) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initHttp runs first because intiView ends by calling loadDeatils, which skips the
        // request while homepgaeManages is still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_new_house_list);
        initHttp();
        intiView();
    }


    private void intiView() {
        setBackIcon();
        areaName = getIntent().getStringExtra(AREA_NAME);
        areaId = getIntent().getStringExtra(AREA_ID);
        setTitle(areaName);
        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "售价"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "房型"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "特色"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("3", "状态"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("4", "类型"));

        // The list area lives in a separately inflated layout that the drop-down menu takes as its
        // content view. That is why the state layout and the list are looked up in mContentView
        // rather than in the activity layout.
        mContentView = LayoutInflater.from(this).inflate(R.layout.activity_second_house, null);
        mfvFiltrate = findViewById(R.id.ddm_title_filtraate_layout);
        mSellOutFiltrate = new ListSelectView(this);
        mPriceFiltrate = new ListSelectView(this);
        mPriceFiltrate.setDefaulCustomHint("价格区间(万元)", null, null);
        mHouseTypeFiltrate = new ListSelectView(this);
        mFeatureFiltrate = new ListSelectView(this);
        mClassTypeFiltrate = new ListSelectView(this);
        // Fills the panels from the cached filter data, or fetches that data first when the cache
        // is empty.
        setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
        mHouseTypeFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mFeatureFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mClassTypeFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mSellOutFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mNewHouseLayout = mContentView.findViewById(R.id.second_hand_house_layout);
        mNewHouseList = (IRecyclerView) mContentView.findViewById(R.id.irv_my_list);
        adapter = new NewHouseListAdapter(this);

        mNewHouseList.setAdapter(adapter);
        mNewHouseList.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(new ScaleInAnimation());
        // The progress view stays until the first onGetPageFinish or onError replaces it.
        mNewHouseLayout.showProgressView("玩命加载中...");
        // Both the error view and the empty view retry by sending the request again with the
        // current filters.
        mNewHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDeatils();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(MapNewHouseActivity.this, NewHouseDetailsActivity.class);
                // The clicked position is two more than the adapter index, so position 2 opens the
                // first listing. Its id is passed under NewHouseActivity's HOUSE_ID key.
                intent.putExtra(NewHouseActivity.HOUSE_ID, adapter.get(position - 2).getRrjuId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        popupViews.add(mPriceFiltrate);
        popupViews.add(mHouseTypeFiltrate);
        popupViews.add(mFeatureFiltrate);
        popupViews.add(mSellOutFiltrate);
        popupViews.add(mClassTypeFiltrate);

        // The order of popupViews above must match tab ids 0 to 4 as filtrateSelectedListener
        // interprets them.
        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels, popupViews, mContentView);
        loadDeatils();
        mNewHouseList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });
        mNewHouseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                //更新状态为加载中
                mNewHouseList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);

                // The next page is requested through the same manager, and its items reach the
                // adapter through onGetPageFinish.
                homepgaeManages.nextPage();

            }
        });

    }

    /**
     * 赋值数据
     *
     * @param mAllFiltrate
     */
    private void setFiltrateList(AllFiltrateModel mAllFiltrate) {
        // Price and house type come from their own lists. Feature, status and type come from
        // positions 2, 3 and 4 of the more-conditions list, and each gets a leading "不限" entry so
        // the listener can reset that filter.
        if (mAllFiltrate != null) {
            mPriceFiltrate.setLabelList(mAllFiltrate.getBuildTotalpriceAppVoList(), true, true);
            mHouseTypeFiltrate.setLabelList(mAllFiltrate.getBuildFangAppVoList());
            mfvFiltrate.setTabClickable(true);
            ArrayList<LabelThreeSubModel> featureList = mAllFiltrate.getMapNewBuildMoreConditionList().get(2).getSubInfoList();
            featureList.add(0, new LabelThreeSubModel("不限", "不限"));
            mFeatureFiltrate.setLabelList(featureList);
            ArrayList<LabelThreeSubModel> sellOutList = mAllFiltrate.getMapNewBuildMoreConditionList().get(3).getSubInfoList();
            sellOutList.add(0, new LabelThreeSubModel("不限", "不限"));
            mSellOutFiltrate.setLabelList(sellOutList);
            ArrayList<LabelThreeSubModel> buildTypeList = mAllFiltrate.getMapNewBuildMoreConditionList().get(4).getSubInfoList();
            buildTypeList.add(0, new LabelThreeSubModel("不限", "不限"));
            mClassTypeFiltrate.setLabelList(buildTypeList);
        } else {
            // While no filter data exists the tabs cannot be opened. The fetch callback runs this
            // method again with whatever AppConfig then holds.
            mfvFiltrate.setTabClickable(false);
            // 筛选条件为空时先拉取，完成后重新赋值
            ToolUtils.getAllFiltrate(this, o -> setFiltrateList(AppConfig.getInstance().getmAllFiltrate()));
        }
    }

    /**
     * 从服务器获取数据
     */
    private void initHttp() {
        // The listener and the manager are created only once and then reused, so calling initHttp
        // again just registers them with initlizePage.
        if (listInfoItemLoadListener == null)
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {

                @Override
                public void onGetItem(Object itemsInfo) {
                    // Null items are skipped. mList must already exist, which is true when
                    // onGetPageStart has run first.
                    if (itemsInfo != null) {
                        mList.add((NewHouseListModel) itemsInfo);
                    }
                }

                @Override
                public void onGetPageStart() {
                    // Each page starts with an empty buffer, so mList holds only the latest page.
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isFiltrate) {
                    mNewHouseList.setRefreshing(false);
                    if (adapter != null) {
                        // A filtered load replaces the adapter contents; otherwise the buffered
                        // page is added after the items already shown.
                        if (isFiltrate)
                            adapter.clear();
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        // The empty or content view is chosen from the adapter's total count, not
                        // from this page alone.
                        if (adapter.getItemCount() == 0) {
                            mNewHouseLayout.showEmptyView("暂无数据");
                        } else {
                            mNewHouseLayout.showContentView();
                        }
                        // A full page means more may follow, so the footer stays ready to load; a
                        // short page ends paging. With a page size of 10, a page of 10 items keeps
                        // LOADING and a page of 7 shows THE_END.
                        mNewHouseList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFiltrate, String errorType, String error) {
                    // On failure the refresh spinner stops, the footer is hidden and the error
                    // message is shown. The error view's action retries through loadDeatils.
                    mNewHouseList.setRefreshing(false);
                    mNewHouseList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    mNewHouseLayout.showErrorView(error);
                }
            };
        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);

    }

    /**
     * 加载数据
     */
    private void loadDeatils() {
        // The area name and id are written into the mode on every call. This keeps each request,
        // including refreshes and filter changes, limited to the area from the intent.
        if (homepgaeManages != null) {
            mFiltrateMode.setAreaName(areaName);
            mFiltrateMode.setAreaId(areaId);
            homepgaeManages.getMapNewHouseList(mFiltrateMode);
        }
    }




}
