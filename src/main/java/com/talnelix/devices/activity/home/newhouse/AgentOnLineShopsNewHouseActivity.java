/*
 * Shows one agent's online listing of new-house projects, with a drop-down filter bar over a
 * paged, pull-to-refresh list. The tab popups and the search screen write their choices into one
 * shared NewHouseFiltrateMode, and each change calls loadDeatils, which sends that object to
 * HomePageManages. Results come back through the listener built in initHttp: onGetPageStart resets
 * the buffer, onGetItem fills it, and onGetPageFinish moves it into the adapter. initHttp must run
 * before intiView, because intiView ends with a load and sets up load-more, and both use the
 * manager that initHttp creates.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalbeno.holder.BannerViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.SearchContentActivity;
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
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.AreaSelectView;
import com.talnelix.devices.view.DropDownMenu;
import com.talnelix.devices.view.ListGridSelectView;
import com.talnelix.devices.view.ListSelectView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 *   经纪人网上店 - 新房
 * </Pre>
 */
public class AgentOnLineShopsNewHouseActivity extends BaseActivity {
    public static String HOUSE_ID = "HOUSE_ID";
    public static String AGENT_EMPID = "mAaentEmpId";
    /**
     * Inflated without a parent and handed to the DropDownMenu as the content shown below the
     * filter tabs; the state layout and the list are found inside it.
     */
    private View mContentView;
    private ArrayList<LabelThreeSubModel> orderList;
    private DropDownMenu mfvFiltrate;
    private AreaSelectView mAreaFiltrate;
    private ListSelectView mPriceFiltrate;
    private ListSelectView mHouseTypeFiltrate;
    private ListGridSelectView mMoreFiltrate;
    private ListSelectView mRankFiltrate;
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();
    private StateLayout mNewHouseLayout;
    private IRecyclerView mIrvMyList;
    private NewHouseListAdapter recAdapter;
    /**
     * The single query state shared by every filter listener, the search result handler and each
     * call to loadDeatils; a change to any one filter keeps the values set by the others.
     */
    private NewHouseFiltrateMode mFiltrateMode = new NewHouseFiltrateMode();
    /**
     * Comma-separated search keywords, first taken from the launching intent and later replaced by
     * the search screen's result; picking an area can clear them.
     */
    private String keywords = "";
    private String mAgentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_title_search_bar);

        initHttp();
        intiView();
    }

    /**
     * 初始化控件
     */
    private void intiView() {
        setBackIcon();

        // The agent id is handed to the list adapter further down.
        mAgentId = getIntent().getStringExtra("AGENT_ID");


        keywords = getIntent().getStringExtra("KEYWORDS");
        mFiltrateMode.setKeywords(keywords);
        setTitle(ToolUtils.getFilter(getIntent().getStringExtra("SELECT_TITLE"), 1))
                .setOnClickListener(view -> {
                    // The search screen is opened with request code 2000, and onActivityResult
                    // only handles a reply carrying that code.
                    Intent intent = new Intent(this, SearchContentActivity.class);
                    intent.putExtra("TYPE", 3);
                    startActivityForResult(intent, 2000);
                });

        mContentView = LayoutInflater.from(this).inflate(R.layout.activity_second_house, null);


        // The ids "0" to "4" are what getTabTopId returns in filtrateSelectedListener, so each
        // switch case there belongs to the tab with the same id.
        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "区域"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "单价"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "房型"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("3", "更多"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("4", "", "m", "m"));

        orderList = new ArrayList<>();
        orderList.add(new LabelThreeSubModel("0", "默认排序"));
        orderList.add(new LabelThreeSubModel("1", "单价从低到高"));
        orderList.add(new LabelThreeSubModel("2", "单价从高到低"));
        orderList.add(new LabelThreeSubModel("3", "开盘时间顺序"));
        orderList.add(new LabelThreeSubModel("4", "开盘时间倒序"));


        mfvFiltrate = (DropDownMenu) findViewById(R.id.ddm_title_filtraate_layout);
        mAreaFiltrate = new AreaSelectView(this);
        mPriceFiltrate = new ListSelectView(this);
        mPriceFiltrate.setDefaulCustomHint("价格区间(元)", null, null);
        mHouseTypeFiltrate = new ListSelectView(this);
        mMoreFiltrate = new ListGridSelectView(this);
        mRankFiltrate = new ListSelectView(this);

        mHouseTypeFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        // When the shared filter data is not loaded yet, this disables the tabs and fetches it,
        // then fills the popups once it arrives.
        setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
        mMoreFiltrate.setOnConfirmClickListener(confirmClickListener);
        mRankFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);

        mAreaFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);

        mNewHouseLayout = (StateLayout) mContentView.findViewById(R.id.second_hand_house_layout);
        recAdapter = new NewHouseListAdapter(this, true,mAgentId);
        mIrvMyList = (IRecyclerView) (mContentView.findViewById(R.id.irv_my_list));
        mIrvMyList.setLayoutManager(new LinearLayoutManager(this));
        recAdapter.openLoadAnimation(new ScaleInAnimation());
        mIrvMyList.setAdapter(recAdapter);

        // The progress view is shown before the first load and replaced once onGetPageFinish or
        // onError runs.
        mNewHouseLayout.showProgressView("玩命加载中...");
        mNewHouseLayout.setErrorAndEmptyAction(view -> {
            mNewHouseLayout.showProgressView("重新加载中...");
            loadDeatils();
        });

        // The popups are added in the same order as the tab titles above, so index i in both lists
        // refers to the same tab.
        popupViews.add(mAreaFiltrate);
        popupViews.add(mPriceFiltrate);
        popupViews.add(mHouseTypeFiltrate);
        popupViews.add(mMoreFiltrate);
        popupViews.add(mRankFiltrate);

        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels, popupViews, mContentView);

        // A pull-to-refresh reloads the first page using the current filters.
        mIrvMyList.setOnRefreshListener(() -> this.loadDeatils());
        mIrvMyList.setOnLoadMoreListener(view -> {
            mIrvMyList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            // The next page is requested with the filters stored in the manager; its result
            // reaches onGetPageFinish with isReshing false, so the items are added to the list
            // rather than replacing it.
            homepgaeManages.nextPage();
        });

        loadDeatils();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the confirm button of the "more" popup, which uses the multi-group grid instead of
     * filtrateSelectedListener.
     */
    private OnConfirmClickListener confirmClickListener = new OnConfirmClickListener() {
        @Override
        public void onConfirmClick(ArrayList<LabelClassifySubModel> filtrates) {
            LabelClassifySubModel classifyModel;
            ArrayList<LabelThreeSubModel> subInfos, selectList = new ArrayList<>();
            int total = 0;
            // Each group's position selects which filter field it writes to: 0 characteristic, 1
            // sell-out, 2 property type, 3 opening time; groups past index 3 are read but not
            // stored.
            for (int i = 0; i < filtrates.size(); i++) {
                classifyModel = filtrates.get(i);
                subInfos = classifyModel.getSubInfoList();
                StringBuilder idBuilder = new StringBuilder();
                if (subInfos != null && subInfos.size() > 0) {
                    for (int j = 0; j < subInfos.size(); j++) {
                        // Appends the id of every sub-item in the group, followed by a comma,
                        // whether it is marked selected or not; ids 5 and 7 give "5,7,". total
                        // counts the same items.
                        idBuilder.append(subInfos.get(j).getIdStr() + ",");
                        total++;
                        if (subInfos.get(j).isSelect()) {
                            selectList.add(subInfos.get(j));
                        }
                    }
                }
                switch (i) {
                    case 0:
                        mFiltrateMode.setCharacteristic(idBuilder.toString());
                        break;
                    case 1:
                        mFiltrateMode.setSellOut(idBuilder.toString());
                        break;
                    case 2:
                        mFiltrateMode.setPropertyType(idBuilder.toString());
                        break;
                    case 3:
                        mFiltrateMode.setOpenTime(idBuilder.toString());
                        break;
                }
            }
            // With total above 1 the tab shows the multi-select label, with 0 the default label,
            // and with exactly 1 the name of the first entry in selectList.
            mfvFiltrate.setTabText(total > 1 ? "更多(多选)" : total == 0 ? "更多" : selectList.get(0).getName());
            mfvFiltrate.closeMenu();

            mNewHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }
    };

    /**
     * Handles a single choice from the area, price, house-type and sort popups. The active tab's
     * id picks which fields of mFiltrateMode change; after the switch it closes the menu and
     * reloads.
     */
    private OnFiltrateSelectedListener<LabelThreeSubModel, String> filtrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {
        @Override
        public void onSelected(LabelThreeSubModel filtrate, String fragmentExtra) {
            String[] strings;
            String topid = mfvFiltrate.getTabTopId();
            switch (topid) {
                case "0":
                    // fragmentExtra holds comma-separated parts after an area or subway prefix.
                    // Area and subway exclude each other: filling one pair clears the other, and
                    // "不限" is stored as an empty string.
                    if (fragmentExtra.contains("区域")) {
                        strings = fragmentExtra.replace("区域", "").split(",");
                        mFiltrateMode.setAreaName(TextUtils.equals(strings[0], "不限") ? "" : strings[0]);
                        mFiltrateMode.setDistrictName(TextUtils.equals(strings[1], "不限") ? "" : strings[1]);
                        mFiltrateMode.setMetrstation("");
                        mFiltrateMode.setMetrname("");
                    } else {
                        strings = fragmentExtra.replace("地铁", "").split(",");
                        mFiltrateMode.setMetrstation(TextUtils.equals(strings[0], "不限") ? "" : strings[0]);
                        mFiltrateMode.setMetrname(TextUtils.equals(strings[1], "不限") ? "" : strings[1]);
                        mFiltrateMode.setAreaName("");
                        mFiltrateMode.setDistrictName("");
                    }


                    // With a second part of "不限" the tab shows the area label when the first part
                    // is also "不限", or else the third part; otherwise it shows the chosen item's
                    // name. For "区域A,不限,X" the area becomes "A", the district "", and the tab text
                    // "X".
                    mfvFiltrate.setTabText(TextUtils.equals(strings[1], "不限") ?
                            (TextUtils.equals(strings[0], "不限") ? "区域" : strings[2]) : filtrate.getName());

                    // Only keywords with more than one comma-separated part are dropped when an
                    // area is picked; the title is reset to match the empty keyword.
                    if (!TextUtils.isEmpty(keywords) && keywords.split(",").length > 1) {
                        keywords = "";
                        mFiltrateMode.setKeywords(keywords);
                        setTitle(ToolUtils.getFilter(keywords, 1));
                    }
                    break;
                case "1":
                    if (TextUtils.equals(filtrate.getName(), "不限")) {
                        mfvFiltrate.setTabText("单价");
                        mFiltrateMode.setZzsaleprice("");
                    } else {
                        mFiltrateMode.setZzsaleprice(filtrate.getIdStr());
                        mfvFiltrate.setTabText(filtrate.getName());
                    }
                    break;
                case "2":
                    if (TextUtils.equals(filtrate.getName(), "不限")) {
                        mfvFiltrate.setTabText("房型");
                        mFiltrateMode.setRoom("");
                    } else {
                        mFiltrateMode.setRoom(filtrate.getIdStr());
                        mfvFiltrate.setTabText(filtrate.getName());
                    }
                    break;
                // The sort tab stores the chosen order id; the tab receives "0" for the default
                // order (id "0") and an empty string for any other order.
                case "4":
                    mFiltrateMode.setNewBuildSort(filtrate.getIdStr());
                    if (TextUtils.equals(filtrate.getIdStr(), "0")) {
                        mfvFiltrate.setTabText("0");
                    } else {
                        mfvFiltrate.setTabText("");
                    }
                    break;
            }
            mfvFiltrate.closeMenu();

            mNewHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> filtrateList) {
            if (filtrateList != null && filtrateList.size() > 0) {
                mfvFiltrate.setTabText(filtrateList.size() > 1 ? "价格(多选)" : filtrateList.get(0).getName());
                mfvFiltrate.closeMenu();
            } else {
                mfvFiltrate.setTabText("单价");
                mfvFiltrate.closeMenu();
            }
        }
    };

    /**
     * 设置筛选列表
     *
     * @param allFiltrate
     */
    private void setFiltrateList(AllFiltrateModel allFiltrate) {
        // The popups are filled from the shared filter model and the tabs are enabled only when
        // that model is present.
        if (allFiltrate != null) {
            mfvFiltrate.setTabClickable(true);
            mAreaFiltrate.setLabelList(allFiltrate.getDisplayNameFrAppVoList());
            mPriceFiltrate.setLabelList(allFiltrate.getBuildZzSalePriceAppVoList(), true, true);
            mHouseTypeFiltrate.setLabelList(allFiltrate.getBuildFangAppVoList());
            mMoreFiltrate.setLabelList(allFiltrate.getNewBuildMoreConditionList());
            mRankFiltrate.setLabelList(orderList);
        } else {
            mfvFiltrate.setTabClickable(false);
            // The callback reads AppConfig again and calls this method, so a model that is still
            // null starts another fetch with the tabs still disabled.
            ToolUtils.getAllFiltrate(this, isSuccess -> setFiltrateList(AppConfig.getInstance().getmAllFiltrate()));
        }
    }

    /**
     * The total count last reported by the manager; it is used only for the toast after a refresh.
     */
    private String total;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private List<NewHouseListModel> mList;
    private HomePageManages homepgaeManages;

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            // The listener is created once and kept; the manager reports each page to it in the
            // order start, items, finish.
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object object) {
                    if (object != null) {
                        // Each parsed item is added to the page buffer that onGetPageStart has
                        // just created or cleared.
                        mList.add((NewHouseListModel) object);
                    }
                }

                @Override
                public void onGetPageStart() {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isReshing) {
                    mIrvMyList.setRefreshing(false);
                    if (recAdapter != null) {
                        // isReshing marks a first-page load (initial, refresh or filter change):
                        // the adapter is cleared and the list scrolled to the top, while a
                        // load-more page is only appended.
                        if (isReshing) {
                            recAdapter.clear();
                        }
                        if (mList != null) {
                            recAdapter.addAll(mList);
                            if (isReshing) {
                                mIrvMyList.scrollToPosition(0);
                            }
                        }
                        if (recAdapter.getItemCount() == 0) {
                            mNewHouseLayout.showEmptyView("暂无数据");
                        } else {
                            mNewHouseLayout.showContentView();
                            total = homepgaeManages.getTotal();
                            // The count toast appears only on a first-page load and only for a
                            // non-empty total other than "0".
                            if (isReshing && !TextUtils.isEmpty(total) && !TextUtils.equals(total, "0")) {
                                toast("共找到" + total + "个楼盘");
                            }
                        }
                        // A full page means more pages may exist. With a page size of 10, a page
                        // of 10 items keeps the footer loading, while 7 items set it to the end.
                        boolean isFull = mList.size() >= homepgaeManages.getPageSize();
                        mIrvMyList.setLoadMoreStatus(isFull ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isReshing, String ErrorCode, String message) {
                    mNewHouseLayout.showErrorView(message);
                }
            };
        }

        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // Binds the manager to this activity and the listener; the loads and nextPage calls above
        // depend on it.
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
    }

    private void loadDeatils() {
        // Does nothing if initHttp has not created the manager yet.
        if (homepgaeManages != null) {
            homepgaeManages.getNewHouseList(mFiltrateMode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's result code 2002 is handled; the new keywords and title are
        // applied and the list reloads with the other filters kept.
        if (requestCode == 2000 && resultCode == 2002) {
            keywords = data.getStringExtra("KEYWORDS");
            setTitle(ToolUtils.getFilter(data.getStringExtra("SELECT_TITLE"), 1));
            mFiltrateMode.setKeywords(keywords);
            loadDeatils();
        }
    }


    /**
     * Banner数据回调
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
        public void onBind(Context context, int i, BannerModel item) {
            // onBind uses the image view saved by the latest createView on this instance. The
            // image loads from the public URL built by ToolUtils, shows a default house picture on
            // error, skips the memory cache, and caches decoded resources on disk.
            mImageView.error(R.drawable.default_house_image).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getPublicUrl(item.getUrl()));
        }
    }
}
