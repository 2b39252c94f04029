/*
 * Shows a filterable, paged list of residential communities. initHttp binds a HomePageManages
 * pager to a listener that buffers each page's items in mList and hands them to
 * CommunityListAdapter when the page finishes. initView builds a four-tab DropDownMenu (area,
 * average price, building age, sort) over that list. Every filter pick, search result,
 * pull-to-refresh and retry writes into the shared mFiltrateMode and calls loadDeatils(true),
 * which re-queries with all filters gathered so far; load-more instead asks the pager for its next
 * page. initHttp must run before initView, because initView issues the first request through
 * homepgaeManages.
 */
package com.talnelix.devices.activity.home.comminity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.SearchContentActivity;
import com.talnelix.devices.adapter.home.CommunityListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.comminity.CommunityFiltrateMode;
import com.talnelix.devices.mode.home.comminity.CommunityListModel;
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
import com.i.recycler.universaladapter.recyclerview.OnItemClickListener;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区列表
 */
public class CommunityActivity extends BaseActivity {

    private DropDownMenu mfvFiltrate; // 筛选控件
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();

    private List<View> popupViews = new ArrayList<>();

    private View mContentView;
    private IRecyclerView mPrlvCommunityList;
    private CommunityListAdapter recAdapter;
    private StateLayout mCommunityStateLayout;
    private AreaSelectView mAreaFiltrate; // 区域控件
    private ListSelectView mPriceFiltrate; // 价格控件
    private ListSelectView mHouseAge; // 楼龄控件
    private ListSelectView mPaiXuFiltrate; // 排序控件
    private HomePageManages homepgaeManages;

    /**
     * Gathers every active filter (keywords, area, district, price, building age, sort) across
     * picks; each request sends the whole object, so a new pick keeps the earlier ones.
     */
    private CommunityFiltrateMode mFiltrateMode = new CommunityFiltrateMode(); // 筛选条件数据管理器
    private OnListInfoItemLoadListener listInfoItemLoadListener; // 网络请求 解析
    private OnHttpRequestCallback requestCallback;
    /**
     * Total result count reported by the pager, read after each non-empty page and shown as a
     * toast on a refresh.
     */
    private String total;
    private String selectTitle = "";//  搜索框 标题
    private String keywords;//搜索关键字
    private ArrayList<LabelThreeSubModel> orderList;
    /**
     * Per-page buffer: reset at page start, filled item by item, then moved into the adapter and
     * cleared when the page finishes.
     */
    private List<CommunityListModel> mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_title_search_bar);

        // Runs first so homepgaeManages and its listener exist before initView triggers the first
        // loadDeatils; otherwise the null check in loadDeatils would skip that request.
        initHttp();
        initView();
    }

    private void initView() {
        // Keywords and title may come from the launching screen; the keywords go into the filter
        // before the first request so the initial list is already narrowed.
        keywords = getIntent().getStringExtra("KEYWORDS");
        mFiltrateMode.setKeywords(keywords);
        selectTitle = getIntent().getStringExtra("SELECT_TITLE");
        setBackIcon();
        // Tapping the title opens the search screen with TYPE 4 and request code 2000;
        // onActivityResult accepts its answer only for that code paired with result 2002.
        setTitle(ToolUtils.getFilter(selectTitle))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CommunityActivity.this, SearchContentActivity.class);
                        intent.putExtra("TYPE", 4);
                        startActivityForResult(intent, 2000);
                    }
                });

        // Inflated without a parent because DropDownMenu takes it as its content view in
        // setDropDownMenu below.
        mContentView = LayoutInflater.from(this).inflate(R.layout.activity_second_house, null);
        // The ids "0" to "3" are what getTabTopId returns in the selection listener, where they
        // pick the area, price, age and sort branches; they must keep matching the order of
        // popupViews.
        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "区域"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "均价"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "楼龄"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("3", "0", "m", "m"));

        // Sort options; the value sent is getIdStr, not the list position (the third entry has id
        // "3", the fourth "2"), so each id must stay paired with its label.
        orderList = new ArrayList<>();
        orderList.add(new LabelThreeSubModel("0", "默认排序"));
        orderList.add(new LabelThreeSubModel("1", "最近30天成交量从高到低"));
        orderList.add(new LabelThreeSubModel("3", "最近30天成交量从低到高"));
        orderList.add(new LabelThreeSubModel("2", "均价从低到高"));
        orderList.add(new LabelThreeSubModel("4", "均价从高到低"));

        mfvFiltrate = (DropDownMenu) findViewById(R.id.ddm_title_filtraate_layout);
        //  获取 选项 弹窗
        mAreaFiltrate = new AreaSelectView(this);
        mPriceFiltrate = new ListSelectView(this);
        mPriceFiltrate.setDefaulCustomHint("价格区间(元)", null, null);
        mHouseAge = new ListSelectView(this);
        mPaiXuFiltrate = new ListSelectView(this);
        // Fills the four panels from the cached global filter data, or disables the tabs and
        // fetches that data first.
        setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
        // One shared listener serves all four panels; it tells them apart by the currently open
        // tab, not by which panel fired.
        mHouseAge.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mAreaFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mPaiXuFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);

        mCommunityStateLayout = mContentView.findViewById(R.id.second_hand_house_layout);
        mPrlvCommunityList = mContentView.findViewById(R.id.irv_my_list);
        recAdapter = new CommunityListAdapter(this);
        mPrlvCommunityList.setAdapter(recAdapter);
        mPrlvCommunityList.setLayoutManager(new LinearLayoutManager(this));
        recAdapter.openLoadAnimation(new ScaleInAnimation());
        // Progress stays up until the first page finishes or fails.
        mCommunityStateLayout.showProgressView("玩命加载中...");

        mCommunityStateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载错误 点击了 重新加载
                mCommunityStateLayout.showProgressView("重新加载中...");
                loadDeatils(true);
            }
        });

        recAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The click position is offset by two before indexing the adapter, so position 2
                // opens the first community; the detail screen receives its id as HOUSE_ID.
                CommunityListModel second = recAdapter.get(position - 2);
                Intent intent = new Intent(CommunityActivity.this, CommunityDetailsActivity.class);
                intent.putExtra("HOUSE_ID", second.getRrjuId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        // Added in the same order as the titles, so a panel's index matches its tab id.
        popupViews.add(mAreaFiltrate);// 区域
        popupViews.add(mPriceFiltrate);// 价格
        popupViews.add(mHouseAge);// 楼龄
        popupViews.add(mPaiXuFiltrate);// 排序
        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels, popupViews, mContentView);

        // First request, from page one, with the keyword filter set above.
        loadDeatils(true);

        mPrlvCommunityList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils(true);
            }
        });

        mPrlvCommunityList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                //加载更多触发的事件
                mPrlvCommunityList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                // The pager advances its own page; results come back through onGetPageFinish,
                // which appends them unless told the load is a refresh.
                if (homepgaeManages != null) {
                    homepgaeManages.nextPage();
                }
            }
        });
    }

    private OnFiltrateSelectedListener<LabelThreeSubModel, String> filtrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {
        @Override
        public void onSelected(LabelThreeSubModel labelThreeSubModel, String title) {
            // The open tab's id decides which filter field this pick sets; an unknown id leaves id
            // at -1, changes no field and still reloads.
            String tabTopId = mfvFiltrate.getTabTopId();
            int id = -1;
            switch (tabTopId) {
                case "0":// 区域
                    id = 0;
                    break;
                case "1":// 均价
                    id = 1;
                    break;
                case "2":// 楼龄
                    id = 2;
                    break;
                case "3":// 排序
                    id = 3;
                    break;
                default:
                    break;
            }
            switch (id) {
                case 0:
                    // An area pick arrives as a title such as "区域A,B": the prefix is stripped and
                    // the rest split on commas into area and district, with "不限" stored as empty.
                    // After stripping, the title is expected to have at least two parts; a title
                    // without the prefix leaves split empty and changes no area field.
                    String[] split = new String[0];
                    if (title.contains("区域")) {
                        String replace = title.replace("区域", "");
                        split = replace.split(",");
                        mFiltrateMode.setAreaName(TextUtils.equals(split[0], "不限") ? "" : split[0]);
                        mFiltrateMode.setDistrictName(TextUtils.equals(split[1], "不限") ? "" : split[1]);
                    }
                    // When the district is "不限", the tab shows "区域" if the area is also
                    // unrestricted, else the third part if present, else the area; otherwise it
                    // shows the picked item's name. Example: "区域A,不限" splits to ["A","不限"], sets
                    // area A and an empty district, and the tab reads A.
                    mfvFiltrate.setTabText(split.length > 1 && TextUtils.equals(split[1], "不限") ? (TextUtils.equals(split[0], "不限") ? "区域" : (split.length > 2 ? split[2] : split[0])) : labelThreeSubModel.getName());
                    /**
                     * 选择区域时 清空首页带区域的搜索关键字
                     * */
                    if (!TextUtils.isEmpty(keywords) && keywords.split(",").length > 1) {
                        // Only keywords containing a comma are cleared; a single keyword survives
                        // the area pick.
                        keywords = "";
                        mFiltrateMode.setKeywords(keywords);
                        selectTitle = "";
                        setTitle(ToolUtils.getFilter(selectTitle));
                    }
                    break;
                case 1:
                    // Unrestricted resets the tab to its title and sends an empty price; otherwise
                    // the item's idStr is the price value sent and its name becomes the tab text.
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mfvFiltrate.setTabText("均价");
                        mFiltrateMode.setZzsaleprice("");
                    } else {
                        mFiltrateMode.setZzsaleprice(labelThreeSubModel.getIdStr());
                        mfvFiltrate.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 2:
                    // Same rule as for price, applied to the building-age field.
                    if (TextUtils.equals(labelThreeSubModel.getName(), "不限")) {
                        mfvFiltrate.setTabText("楼龄");
                        mFiltrateMode.setHouseClasses("");
                    } else {
                        mFiltrateMode.setHouseClasses(labelThreeSubModel.getIdStr());
                        mfvFiltrate.setTabText(labelThreeSubModel.getName());
                    }
                    break;
                case 3:
                    // The sort id is always stored; the tab text is set to "0" for the default
                    // sort and to empty for any other.
                    mFiltrateMode.setOldBuildSort(labelThreeSubModel.getIdStr());
                    if (TextUtils.equals(labelThreeSubModel.getIdStr(), "0")) {
                        mfvFiltrate.setTabText("0");
                    } else {
                        mfvFiltrate.setTabText("");
                    }
                    break;
                default:
                    break;
            }
            // Closes the panel, then reloads from the first page with all filters so far, showing
            // progress over the list.
            mfvFiltrate.closeMenu();

            mCommunityStateLayout.showProgressView("筛选中...");
            loadDeatils(true);
        }

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> labelXSs) {

        }
    };


    /**
     * 设置 筛选数据
     */
    private void setFiltrateList(AllFiltrateModel filtrateModel) {
        // The area panel gets only the first group of area data; the sublist is copied into a new
        // list before it is handed over.
        if (filtrateModel != null && filtrateModel.getDisplayNameFrAppVoList() != null) {
            // 区域只取第一组
            ArrayList labelThreeModels = new ArrayList<>(filtrateModel.getDisplayNameFrAppVoList().subList(0, 1));
            mAreaFiltrate.setLabelList((ArrayList) labelThreeModels);

            mPriceFiltrate.setLabelList(filtrateModel.getBuildZzSalePriceAppVoList(), false, true);
            mHouseAge.setLabelList(filtrateModel.getBuildHouseClassesAppVoList());
            mPaiXuFiltrate.setLabelList(orderList);
            mfvFiltrate.setTabClickable(true);

        } else {
            // Without cached data the tabs are disabled and a fetch starts; its callback re-enters
            // this method with whatever AppConfig then holds, which enables the tabs once data is
            // present.
            mfvFiltrate.setTabClickable(false);//  获取数据时禁用选项按钮点击事件
            // 获取全部筛选项后重新设置
            ToolUtils.getAllFiltrate(this, tag -> setFiltrateList(AppConfig.getInstance().getmAllFiltrate()));
        }
    }

    private void initHttp() {
        // Created once and kept, so repeat initHttp calls reuse the same listener.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object bean) {
                    // Items arrive one by one between onGetPageStart and onGetPageFinish;
                    // onGetPageStart must create mList before the first one.
                    mList.add((CommunityListModel) bean);
                }

                @Override
                public void onGetPageStart() {
                    // 开始获取 列表
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isRefresh) {
                    // 结束获取 列表
                    mPrlvCommunityList.setRefreshing(false);
                    // A refresh replaces the shown rows; a next page is appended to them.
                    if (recAdapter != null) {
                        if (isRefresh) {
                            recAdapter.clear();
                        }
                        // 本页条数 需在清空前记录
                        int pageCount = 0;
                        if (mList != null) {
                            pageCount = mList.size();
                            recAdapter.addAll(mList);
                            mList.clear();
                        }
                        if (recAdapter.getItemCount() == 0) {
                            mCommunityStateLayout.showEmptyView("暂无数据");
                        } else {
                            mCommunityStateLayout.showContentView();

                            // The total-count toast appears only on a refresh with a non-empty,
                            // non-zero total, so paging does not repeat it.
                            total = homepgaeManages.getTotal();
                            if (isRefresh && !TextUtils.isEmpty(total) && !TextUtils.equals(total, "0")) {
                                toast("共找到" + total + "个小区");
                            }

                        }
                        // A full page means more may follow: with a page size of 20, a 20-item
                        // page leaves the footer in LOADING and a 7-item page shows THE_END. An
                        // empty page also ends with THE_END.
                        mPrlvCommunityList.setLoadMoreStatus(pageCount >= homepgaeManages.getPageSize() ?
                                LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isPage, String errorNo, String strMsg) {
                    // 错误消息
                    mPrlvCommunityList.setRefreshing(false);
                    // The footer is hidden on any error. Rows already shown stay visible and the
                    // message appears as a toast; only an empty list switches to the error view,
                    // whose action retries from page one.
                    mPrlvCommunityList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    if (recAdapter != null && recAdapter.getItemCount() > 0) {
                        mCommunityStateLayout.showContentView();
                        toast(strMsg);
                    } else {
                        mCommunityStateLayout.showErrorView(strMsg);
                    }

                }
            };
        }

        // Callback for the manager's non-list operations; both outcomes simply toast the returned
        // data.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String action, Object data) {
                // 支持操作后 的成功信息
                toast(data + "");
            }

            @Override
            public void onFailure(String action, Object data) {
                // 支持操作后 的失败信息
                toast(data + "");
            }

            @Override
            public void onProgress(String action, int count) {
                // 提交进度
            }
        };

        // The manager is kept across calls; initlizePage binds the list listener and initlize
        // binds the operation callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * Sends the current mFiltrateMode as a fresh community query; does nothing if initHttp has not
     * run.
     */
    private void loadDeatils(boolean isRefresh) {
        if (homepgaeManages != null) {
            homepgaeManages.getCommunityList(mFiltrateMode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2002 from the request-2000 search screen is taken; it replaces the keywords
        // and title and reloads, keeping the other filters. The returned intent must be non-null
        // for this pair.
        if (requestCode == 2000 && resultCode == 2002) {
            keywords = data.getStringExtra("KEYWORDS");
            selectTitle = data.getStringExtra("SELECT_TITLE");
            mFiltrateMode.setKeywords(keywords);
            setTitle(ToolUtils.getFilter(selectTitle));
            loadDeatils(true);
        }
    }
}
