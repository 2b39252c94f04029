/*
 * Shows second-hand house listings as a horizontally paged card list beneath a drop-down filter
 * menu with five tabs: area, total price, floor area, more, and sort. Each filter choice writes
 * into the shared SecondHouseFiltrateMode, closes the menu and calls loadDeatils, which asks
 * HomePageManages for the list. Results come back through OnListInfoItemLoadListener:
 * onGetPageStart resets a buffer, onGetItem fills it, and onGetPageFinish moves it into the
 * adapter and switches the StateLayout. Swiping to the last card requests the next page, and the
 * title tracks "position/total".
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.SecondHandHouseCrossSlipAdapter;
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
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.AreaSelectView;
import com.talnelix.devices.view.DropDownMenu;
import com.talnelix.devices.view.ListGridSelectView;
import com.talnelix.devices.view.ListSelectView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.ui.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：二手房横滑列表
 */
public class SecondHandHouseCrossSlipActivity extends BaseActivity {

    private DropDownMenu mDdmCrossSlipLayout;
    /**
     * Tab headers for the drop-down menu; their ids "0" to "4" are the strings that onSelected
     * compares against getTabTopId to decide which filter changed.
     */
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    /**
     * Popup views for each tab, added in the same order as mFiltrateTitleModels so the two lists
     * pair up by index.
     */
    private List<View> popupViews = new ArrayList<>();
    private ListSelectView mPriceFiltrate;
    private ListSelectView mHouseAreaFiltrate;
    private ListSelectView mRankFiltrate;
    private ListGridSelectView mMoreFiltrate;
    private AreaSelectView mAreaFiltrate;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * Local sort options for the last tab; the chosen entry's idStr is sent as the sale sort.
     */
    private ArrayList<LabelThreeSubModel> orderList;
    private StateLayout mSlSecondHandHouseLayout;
    /**
     * Per-page buffer: onGetPageStart creates or clears it, onGetItem appends to it, and
     * onGetPageFinish copies it into the adapter.
     */
    private List<SecondHandHouseListModel> mList;
    private SecondHandHouseCrossSlipAdapter adapter;
    private RecyclerView mRvCrossSlipList;
    /**
     * Filter state shared by every listener and sent with each request; initView replaces this
     * default with the intent extra.
     */
    private SecondHouseFiltrateMode mFiltrateMode = new SecondHouseFiltrateMode();
    /**
     * Footer progress for next-page loads; its visibility also acts as the in-flight flag that
     * onLoadMore checks and that finish and error reset to GONE.
     */
    private CircleProgressBar mPbProgress;
    /**
     * Listing count taken from the last item received, shown as the denominator of the title.
     */
    private String total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_hand_house_cross_clip);
        // initHttp runs first because initView ends with loadDeatils, which does nothing while
        // homepgaeManages is still null.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        // The caller's filter arrives under the "FiltrateMode" extra, so later tab choices build
        // on those criteria.
        mFiltrateMode = (SecondHouseFiltrateMode) getIntent().getSerializableExtra("FiltrateMode");

        mDdmCrossSlipLayout = (DropDownMenu) findViewById(R.id.ddm_cross_slip_layout);

        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "区域"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "总价"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "面积"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("3", "更多"));
        // The fifth tab uses a different constructor from the others; its id "4" routes selections
        // to the sort case.
        mFiltrateTitleModels.add(new FiltrateTitleModel("4", "0", "m", "m"));
        orderList = new ArrayList<>();

        orderList.add(new LabelThreeSubModel("0", "默认排序"));
        orderList.add(new LabelThreeSubModel("1", "最新排序"));
        orderList.add(new LabelThreeSubModel("2", "总价从低到高"));
        orderList.add(new LabelThreeSubModel("3", "总价从高到低"));
        orderList.add(new LabelThreeSubModel("4", "单价从低到高"));
        orderList.add(new LabelThreeSubModel("5", "单价从高到低"));
        orderList.add(new LabelThreeSubModel("6", "面积从低到高"));
        orderList.add(new LabelThreeSubModel("7", "面积从高到低"));
        orderList.add(new LabelThreeSubModel("8", "带看从高到低"));


        // Inflated without a parent because DropDownMenu receives it as its content view below.
        View contentView = LayoutInflater.from(SecondHandHouseCrossSlipActivity.this).inflate(R.layout.activity_cross_slip, null);
        mSlSecondHandHouseLayout = contentView.findViewById(R.id.sl_second_hand_house_layout);
        mRvCrossSlipList = contentView.findViewById(R.id.rv_cross_slip_list);
        mPbProgress = contentView.findViewById(R.id.pbProgress);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SecondHandHouseCrossSlipActivity.this);
        // Horizontal layout, combined with PagerSnapHelper below, makes each fling settle on
        // exactly one card.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRvCrossSlipList.setLayoutManager(linearLayoutManager);

        // Stays visible until onGetPageFinish or onError replaces it.
        mSlSecondHandHouseLayout.showProgressView("玩命加载中...");

        // The error and empty views share one retry action that re-sends the request with the
        // current filter.
        mSlSecondHandHouseLayout.setErrorAndEmptyAction(view -> {
            mSlSecondHandHouseLayout.showProgressView("重新加载...");
            loadDeatils();
        });

        adapter = new SecondHandHouseCrossSlipAdapter(this);
        mRvCrossSlipList.setAdapter(adapter);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRvCrossSlipList);

        mAreaFiltrate = new AreaSelectView(this);
        mPriceFiltrate = new ListSelectView(this);
        mHouseAreaFiltrate = new ListSelectView(this);
        mMoreFiltrate = new ListGridSelectView(this);
        mRankFiltrate = new ListSelectView(this);

        // Uses the app-wide cached filter options; if they are not loaded yet, setFiltrateList
        // fetches them.
        setFiltrateList(AppConfig.getInstance().getmAllFiltrate());

        mHouseAreaFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);
        mMoreFiltrate.setOnConfirmClickListener(confirmClickListener);
        mRankFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);

        mAreaFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);

        // The order here must match the title list, since DropDownMenu pairs tab i with popup i.
        popupViews.add(mAreaFiltrate);
        popupViews.add(mPriceFiltrate);
        popupViews.add(mHouseAreaFiltrate);
        popupViews.add(mMoreFiltrate);
        popupViews.add(mRankFiltrate);

        mDdmCrossSlipLayout.setConcealLayout(false);
        mDdmCrossSlipLayout.setDropDownMenu(mFiltrateTitleModels, popupViews, contentView);

        // Loads more when scrolling stops on the last card after a leftward swipe, and updates the
        // title on every stop.
        mRvCrossSlipList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Prevents a second nextPage while one is pending; onGetPageFinish and onError set
                // the bar back to GONE.
                if (mPbProgress.getVisibility() == View.GONE) {
                    mPbProgress.setVisibility(View.VISIBLE);
                    homepgaeManages.nextPage();
                }
            }

            @Override
            public void currentPosition(int position) {
                // The position is zero-based, so stopping on index 4 with total "30" shows "5/30".
                setTitle((position + 1) + "/" + total);
            }
        });
        mRvCrossSlipList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        loadDeatils();
    }

    /**
     * Fills each popup from the server filter model. The sort popup always gets the local
     * orderList. With no model yet, it disables the tabs, fetches the options through ToolUtils,
     * then calls itself again with the refreshed cache.
     */
    private void setFiltrateList(AllFiltrateModel mAllFiltrateModel) {
        if (mAllFiltrateModel != null) {
            mAreaFiltrate.setLabelList(mAllFiltrateModel.getDisplayNameFrAppVoList());
            mPriceFiltrate.setLabelList(mAllFiltrateModel.getHouseSaleTotalAppVoList(), true, true);
            mHouseAreaFiltrate.setLabelList(mAllFiltrateModel.getHouseBuiltAreaAppVoList());
            mMoreFiltrate.setLabelList(mAllFiltrateModel.getHouseMoreAppVoList());
            mRankFiltrate.setLabelList(orderList);
        } else {
            // Tabs stay unclickable until the fetch callback re-enables them, so no popup opens
            // with empty options.
            mDdmCrossSlipLayout.setTabClickable(false);
            ToolUtils.getAllFiltrate(SecondHandHouseCrossSlipActivity.this, o -> {
                mDdmCrossSlipLayout.setTabClickable(true);
                setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
            });
        }
    }

    /**
     * One listener serves the area, price, floor-area and sort popups. The filter to change is
     * chosen from the currently open tab's id, not from which view fired.
     */
    private OnFiltrateSelectedListener<LabelThreeSubModel, String> onFiltrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {
        @Override
        public void onSelected(LabelThreeSubModel labelThreeSubModel, String cityCode) {
            // Maps the tab id string to an int; an unknown id leaves -1, so only closing the menu
            // and reloading happen.
            int itemStyle = -1;
            String i = mDdmCrossSlipLayout.getTabTopId();
            switch (i) {
                case "0":
                    itemStyle = 0;
                    break;
                case "1":
                    itemStyle = 1;
                    break;
                case "2":
                    itemStyle = 2;
                    break;
                case "3":
                    itemStyle = 3;
                    break;
                case "4":
                    itemStyle = 4;
                    break;
                default:
                    break;
            }
            switch (itemStyle) {
                case 0:
                    String text;
                    // The area popup sends a comma-separated string prefixed with "区域" for
                    // districts or "地铁" for metro. For example, "区域A,不限,L" splits to
                    // ["A","不限","L"], giving areaName "A", an empty districtName and the tab label
                    // "L".
                    if (cityCode.contains("区域")) {
                        String[] code = cityCode.replace("区域", "").split(",");
                        mFiltrateMode.setAreaName(TextUtils.equals(code[0], "不限") ? "" : code[0]);
                        mFiltrateMode.setDistrictName(TextUtils.equals(code[1], "不限") ? "" : code[1]);
                        // District and metro filters exclude each other: setting one pair clears
                        // the other pair.
                        mFiltrateMode.setMetrstation("");
                        mFiltrateMode.setMetrname("");
                        // Label rule: both parts "不限" gives "区域"; only the second part "不限" gives
                        // code[2]; otherwise the picked label's name is used.
                        if (TextUtils.equals(code[1], "不限"))
                            text = TextUtils.equals(code[0], "不限") ? "区域" : code[2];
                        else
                            text = labelThreeSubModel.getName();
                        mDdmCrossSlipLayout.setTabText(text);
                    } else {
                        // Any string without "区域" is treated as a metro selection.
                        String[] code = cityCode.replace("地铁", "").split(",");
                        mFiltrateMode.setMetrstation(TextUtils.equals(code[0], "不限") ? "" : code[0]);
                        mFiltrateMode.setMetrname(TextUtils.equals(code[1], "不限") ? "" : code[1]);
                        mFiltrateMode.setAreaName("");
                        mFiltrateMode.setDistrictName("");
                        if (TextUtils.equals(code[1], "不限"))
                            text = TextUtils.equals(code[0], "不限") ? "区域" : code[2];
                        else
                            text = labelThreeSubModel.getName();
                        mDdmCrossSlipLayout.setTabText(text);
                    }
                    break;
                case 1:
                    // Choosing "不限" clears the price filter and restores the default tab title;
                    // any other choice sends its idStr and shows its name.
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mFiltrateMode.setSaletotal("");
                        mDdmCrossSlipLayout.setTabText("总价");
                    } else {
                        mFiltrateMode.setSaletotal(labelThreeSubModel.getIdStr());
                        mDdmCrossSlipLayout.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 2:
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mFiltrateMode.setBuiltArea("");
                        mDdmCrossSlipLayout.setTabText("面积");
                    } else {
                        // The floor-area filter follows the same rule as price: "不限" clears it,
                        // anything else sends the idStr.
                        mFiltrateMode.setBuiltArea(labelThreeSubModel.getIdStr());
                        mDdmCrossSlipLayout.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 3:
                    // The "more" tab reports through confirmClickListener, so a selection arriving
                    // here changes no field.
                    break;
                case 4:
                    // Stores the sort id; the tab text becomes "0" for the default sort (id "0")
                    // and an empty string for every other sort.
                    mFiltrateMode.setSaleSort(labelThreeSubModel.getIdStr());
                    if (TextUtils.equals(labelThreeSubModel.getIdStr(), "0"))
                        mDdmCrossSlipLayout.setTabText("0");
                    else
                        mDdmCrossSlipLayout.setTabText("");
                    break;
                default:
                    break;
            }
            // Every single selection ends the same way: close the popup, show the filtering
            // progress, and reload with the updated filter.
            mDdmCrossSlipLayout.closeMenu();
            mSlSecondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> multipleFiltrate) {
            if (multipleFiltrate != null && multipleFiltrate.size() > 0) {
                mDdmCrossSlipLayout.setTabText(multipleFiltrate.size() > 1 ? "总价(多选)" : multipleFiltrate.get(0).getName());
                mDdmCrossSlipLayout.closeMenu();
            } else {
                mDdmCrossSlipLayout.setTabText("总价");
                mDdmCrossSlipLayout.closeMenu();
            }
        }
    };

    /**
     * Each group in the "more" popup maps by its index to one filter field, from 0 (setFang) to 7
     * (setHouseRight); groups beyond index 7 are ignored.
     */
    private OnConfirmClickListener confirmClickListener = new OnConfirmClickListener() {
        @Override
        public void onConfirmClick(ArrayList<LabelClassifySubModel> list) {
            ArrayList<LabelThreeSubModel> labelThreeSubModels = new ArrayList<>();
            int idSize = 0;
            for (int i = 0; i < list.size(); i++) {
                ArrayList<LabelThreeSubModel> subModels = list.get(i).getSubInfoList();
                // Built fresh for each group, so a group with no entries stores an empty string in
                // its field.
                StringBuilder parameter = new StringBuilder();
                if (subModels != null && subModels.size() > 0) {
                    for (int j = 0; j < subModels.size(); j++) {
                        // A comma follows every id only when the group has more than one, so ["a"]
                        // gives "a" and ["a","b"] gives "a,b,".
                        parameter.append(subModels.get(j).getIdStr() + (subModels.size() == 1 ? "" : ","));
                        // idSize counts every entry across all groups, while labelThreeSubModels
                        // collects only entries flagged isSelect.
                        idSize++;
                        if (subModels.get(j).isSelect()) {
                            labelThreeSubModels.add(subModels.get(j));
                        }
                    }
                }
                switch (i) {
                    case 0:
                        mFiltrateMode.setFang(parameter.toString());
                        break;
                    case 1:
                        mFiltrateMode.setHousecx(parameter.toString());
                        break;
                    case 2:
                        mFiltrateMode.setCharacteristicStr(parameter.toString());
                        break;
                    case 3:
                        mFiltrateMode.setBuildingAge(parameter.toString());
                        break;
                    case 4:
                        mFiltrateMode.setFloorState(parameter.toString());
                        break;
                    case 5:
                        mFiltrateMode.setHousezx(parameter.toString());
                        break;
                    case 6:
                        mFiltrateMode.setHouseUse(parameter.toString());
                        break;
                    case 7:
                        mFiltrateMode.setHouseRight(parameter.toString());
                        break;
                }
            }
            // More than one entry shows "更多(多选)", none shows "更多", and exactly one shows the first
            // selected entry's name.
            mDdmCrossSlipLayout.setTabText(idSize > 1 ? "更多(多选)" : idSize == 0 ? "更多" : labelThreeSubModels.get(0).getName());
            mDdmCrossSlipLayout.closeMenu();
            mSlSecondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }
    };

    /**
     * Creates the page listener once, a toast callback, and the shared manager, then registers
     * both with the manager. This must happen before any loadDeatils or nextPage call.
     */
    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetPageStart() {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean bRefresh) {
                    mPbProgress.setVisibility(View.GONE);
                    if (adapter != null) {
                        if (bRefresh)
                            adapter.clear();
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        // The empty view appears only when nothing is held after merging, so an
                        // empty later page keeps the existing cards on screen.
                        if (adapter.getItemCount() == 0)
                            mSlSecondHandHouseLayout.showEmptyView("暂无数据");
                        else {
                            mSlSecondHandHouseLayout.showContentView();
                            if (bRefresh)
                                setTitle("1/" + total);
                        }
                    }
                }

                @Override
                public void onError(boolean isListRefresh, String url, String error) {
                    mPbProgress.setVisibility(View.GONE);
                    mSlSecondHandHouseLayout.showErrorView(error);
                }

                @Override
                public void onGetItem(Object object) {
                    UsedHouseListGatherModel mSecondHandHouseGatherModel = (UsedHouseListGatherModel) object;

                    total = mSecondHandHouseGatherModel.getTotal();

                    mSecondHandHouseGatherModel.getHouseList();

                    mList.add(mSecondHandHouseGatherModel.getHouse());
                }
            };
        }

        // Success and failure both toast the string form of the returned object.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object listener) {
                toast("" + listener);
            }

            @Override
            public void onProgress(String url, int progress) {
            }

            @Override
            public void onFailure(String url, Object listener) {
                toast("" + listener);
            }
        };
        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        homepgaeManages.initlizePage(SecondHandHouseCrossSlipActivity.this, listInfoItemLoadListener);
        homepgaeManages.initlize(SecondHandHouseCrossSlipActivity.this, requestCallback);
    }

    /**
     * Sends the list request with the current mFiltrateMode; results return asynchronously through
     * listInfoItemLoadListener.
     */
    private void loadDeatils() {
        if (homepgaeManages != null)
            homepgaeManages.getSecondHandHouseHrList(mFiltrateMode);
    }

    /**
     * 向左滑到最后一项停下时加载更多
     */
    public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Updated on every scroll step: true when the last dx was positive, meaning the content
         * moved toward later items.
         */
        private boolean isSlidingToLeft = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // With snapping this is the card in view. If no card is completely visible, it
                // returns -1, and the title reads "0/total".
                int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();

                int itemCount = manager.getItemCount();
                currentPosition(lastItemPosition);
                // A stop on the last card reached by swiping back from the other direction does
                // not load another page.
                if (lastItemPosition == (itemCount - 1) && isSlidingToLeft) {
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
//记录是否向左滑动
            isSlidingToLeft = dx > 0;
        }

        /**
         * Called on the main thread once the list settles on the last card after a leftward swipe.
         */
        public abstract void onLoadMore();

        /**
         * Receives the last completely visible index each time scrolling becomes idle.
         */
        public abstract void currentPosition(int position);
    }
}
