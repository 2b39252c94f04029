/*
 * An activity that shows a paged list of second-hand house listings for a keyword passed in its
 * intent, with three drop-down filter tabs for total price, area and house type. onCreate runs
 * initHttp before initView, so the paging manager and its listener exist before the first request.
 * initView builds the list and filter panels, seeds the shared mFiltrateMode from filters passed
 * in the intent, and loads the first page. Every request goes through loadDeatils, and results
 * come back through one listener. That listener fills the adapter page by page and keeps the first
 * search-keyword info, which is used to build a single header about a community and its broker.
 * Filter picks, pull-to-refresh and load-more all act on the same mFiltrateMode.
 */
package com.talnelix.devices.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.comminity.CommunityDetailsActivity;
import com.talnelix.devices.adapter.home.SecondHandHouseListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.secondhouse.SearchKeywordsInfo;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseFiltrateMode;
import com.talnelix.devices.mode.home.secondhouse.UsedHouseListGatherModel;
import com.talnelix.devices.mode.other.FiltrateTitleModel;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.DropDownMenu;
import com.talnelix.devices.view.ListSelectView;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.devices.view.TextImageView1;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.Log;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class MapFindListActivity extends BaseActivity {

    /**
     * Intent extra key for the screen title, read in initView.
     */
    public static final String TITLE = "TITLE";
    public static final String TYPE = "TYPE";
    /**
     * Intent extra key for a serialized ArrayList of preselected filters; initView reads index 0
     * as price, index 1 as area, and index 2 onward as house types.
     */
    public static final String FILTRSTE_MODE = "FILTRSTE_MODE";

    //筛选值

    ArrayList<LabelThreeSubModel> subInfoLists = new ArrayList<LabelThreeSubModel>();

    /**
     * The ids "0", "1" and "2" are the values the selection listener switches on to decide which
     * filter field a pick changes.
     */
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    //popupView
    private List<View> popupViews = new ArrayList<>();


    private ListSelectView mPriceFiltrate;//总价
    private ListSelectView mAreaFiltrate;//面积
    private ListSelectView mHouseTypeFiltrate;//房型


    //列表详情
    private SecondHandHouseListAdapter adapter;//adapter列表
    private IRecyclerView lvSecondHandHouseFiltrate;//列表
    private StateLayout secondHandHouseLayout;//stateView

    private ArrayList<LabelThreeSubModel> orderList;//三级标签

    private DropDownMenu mfvFiltrate;//filtratView

    /**
     * Created in initHttp; loadDeatils does nothing while it is null.
     */
    private HomePageManages homepgaeManages;

    private OnListInfoItemLoadListener listInfoItemLoadListener;


    /**
     * Holds only the rows of the page currently being received: onGetPageStart clears it and
     * onGetPageFinish copies it into the adapter.
     */
    private List<SecondHandHouseListModel> mList;


    //置顶操作
    private View mapFindListTop = null;

    //置顶Model
    private SearchKeywordsInfo searchKeywordsInfo;


    /**
     * Taken from the "KEYWORDS" extra and written into mFiltrateMode on every request, so filter
     * changes never lose the search term.
     */
    private String keywords;

    @Override
    public void onBackPressed() {
        // An open filter panel is closed first; only a second back press leaves the screen.
        if (mfvFiltrate.isShowing()) {
            mfvFiltrate.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_find);

        // Must run before initView, because initView ends by calling loadDeatils, which skips the
        // request when homepgaeManages is still null.
        initHttp();

        initView();


    }

    private View mContentView;

    private void initView() {
        setBackIcon();
        setTitle(getIntent().getStringExtra(TITLE));
        keywords = getIntent().getStringExtra("KEYWORDS");

        // The extra is required: ArrayList.addAll throws NullPointerException on null, so callers
        // must always pass a list, even an empty one.
        subInfoLists.addAll((ArrayList<LabelThreeSubModel>) getIntent().getSerializableExtra(FILTRSTE_MODE));

        orderList = new ArrayList<>();
        // Inflated without a parent; it is handed to setDropDownMenu below as the content area,
        // which is why the list and state layout are looked up in it.
        mContentView = LayoutInflater.from(this).inflate(R.layout.activity_map_find_list, null);
        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "总价"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "面积"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "房型"));


        // The menu lives in the activity layout, while the list views live in mContentView, hence
        // the two lookup sources.
        mfvFiltrate = findViewById(R.id.ddm_title_filtraate_layout);
        secondHandHouseLayout = mContentView.findViewById(R.id.second_hand_house_layout);

        lvSecondHandHouseFiltrate = mContentView.findViewById(R.id.lv_second_hand_house_filtrate);


        adapter = new SecondHandHouseListAdapter(MapFindListActivity.this);

        lvSecondHandHouseFiltrate.setAdapter(adapter);

        lvSecondHandHouseFiltrate.setAdapter(adapter);
        //设置 RecyclerView.LayoutManager
        lvSecondHandHouseFiltrate.setLayoutManager(new LinearLayoutManager(MapFindListActivity.this));

        adapter.openLoadAnimation(new ScaleInAnimation());

        mPriceFiltrate = new ListSelectView(this);
        mAreaFiltrate = new ListSelectView(this);
        mHouseTypeFiltrate = new ListSelectView(this);
        // Filter options come from the AppConfig cache; when they are missing they are fetched
        // asynchronously and this call is repeated from the callback.
        setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
        mAreaFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mHouseTypeFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(filtrateSelectedListener);

        // Progress is shown before the first request; the error/empty action shows it again and
        // reloads with the unchanged filters.
        secondHandHouseLayout.showProgressView("玩命加载中...");
        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondHandHouseLayout.showProgressView("玩命加载中...");
                loadDeatils();
            }
        });

        // Panels are added in the same order as mFiltrateTitleModels (price, area, type), so each
        // tab opens its matching panel.
        popupViews.add(mPriceFiltrate);
        popupViews.add(mAreaFiltrate);
        popupViews.add(mHouseTypeFiltrate);
        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels, subInfoLists, popupViews, mContentView);


        // Example: preselected ids "12", "7", "3", "4" give saletotal "12", builtArea "7" and fang
        // "3,4," with a trailing comma. With fewer than three entries nothing is seeded and the
        // first request carries only the keywords.
        if (subInfoLists != null && subInfoLists.size() >= 3) {
            mFiltrateMode.setSaletotal(subInfoLists.get(0).getIdStr());
            mFiltrateMode.setBuiltArea(subInfoLists.get(1).getIdStr());
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 2, len = subInfoLists.size(); i < len; i++) {
                stringBuffer.append(subInfoLists.get(i).getIdStr() + ",");
                Log.e("subInfoLists", subInfoLists.get(i).getIdStr() + ",");
            }
            mFiltrateMode.setFang(stringBuffer.toString());
        }
        //首次加载
        loadDeatils();

        // Pull-to-refresh re-sends the current mFiltrateMode through loadDeatils.
        lvSecondHandHouseFiltrate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });

        lvSecondHandHouseFiltrate.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The footer shows LOADING until onGetPageFinish sets LOADING or THE_END, or
                // onError sets THE_END.
                lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                if (homepgaeManages != null)
                    homepgaeManages.nextPage();
            }
        });

    }

    /**
     * 筛选数据加载
     *
     * @param mAllFiltrate
     */
    private void setFiltrateList(AllFiltrateModel mAllFiltrate) {
        // All three option lists must be non-null. Until they are, the tabs are disabled and a
        // fetch is started, and each callback re-runs this same check against the refreshed cache.
        if (mAllFiltrate == null || mAllFiltrate.getHouseSaleTotalAppVoList() == null
                || mAllFiltrate.getHouseBuiltAreaAppVoList() == null
                || mAllFiltrate.getHouseFangAppVoList() == null) {
            //参数为空 重新获取
            mfvFiltrate.setTabClickable(false);
            ToolUtils.getAllFiltrate(this, object -> setFiltrateList(AppConfig.getInstance().getmAllFiltrate()));
        } else {
            // Preselection matches on option name, not id, and only when at least three filters
            // were passed in, so the panel opens with the caller's price already marked.
            for (int i = 0, len = mAllFiltrate.getHouseSaleTotalAppVoList().size(); i < len; i++) {
                if (subInfoLists.size() >= 3)
                    if (TextUtils.equals(subInfoLists.get(0).getName()
                            , mAllFiltrate.getHouseSaleTotalAppVoList().get(i).getName()))
                        mAllFiltrate.getHouseSaleTotalAppVoList().get(i).setSelect(true);
            }

            // Only the price panel gets the two extra boolean flags; onMultiple in the listener
            // writes only the price filter and the price tab text, which matches this.
            mPriceFiltrate.setLabelList(mAllFiltrate.getHouseSaleTotalAppVoList(), true, true);


            for (int i = 0, len = mAllFiltrate.getHouseBuiltAreaAppVoList().size(); i < len; i++) {
                if (subInfoLists.size() >= 3)
                    if (TextUtils.equals(subInfoLists.get(1).getName()
                            , mAllFiltrate.getHouseBuiltAreaAppVoList().get(i).getName()))
                        mAllFiltrate.getHouseBuiltAreaAppVoList().get(i).setSelect(true);
            }


            mAreaFiltrate.setLabelList(mAllFiltrate.getHouseBuiltAreaAppVoList());


            // Only index 2 is compared, so when several house types were passed in, just the first
            // one is marked here, although the request built in initView sends all of them.
            for (int i = 0, len = mAllFiltrate.getHouseFangAppVoList().size(); i < len; i++) {
                if (subInfoLists.size() >= 3)
                    if (TextUtils.equals(subInfoLists.get(2).getName()
                            , mAllFiltrate.getHouseFangAppVoList().get(i).getName()))
                        mAllFiltrate.getHouseFangAppVoList().get(i).setSelect(true);
            }

            mHouseTypeFiltrate.setLabelList(mAllFiltrate.getHouseFangAppVoList());
            // Tabs are re-enabled only after all three panels have their options.
            mfvFiltrate.setTabClickable(true);

        }
    }


    /////////////////////头  部///////////////////////
    private TextView tvSite;
    private TextImageView tivArrows;
    private LinearLayout llCommunity;

    private GlideImageView tvHead;//责任人头像
    private TextView tvBrokerName;
    private TextView tvContent;
    private ImageView tvNote;//短信
    private TextImageView1 tvPhone;//拨号
    private LinearLayout llBroker;
    private TextView tvName;
    private TextView tvMoney;
    private ImageView ivGoldMedal;

    /**
     * Shared by the header views. It reads searchKeywordsInfo.getBuildNameInfo() without null
     * checks, which relies on addTop attaching it only when both are non-null.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        // One Intent field is reused; each community click replaces it with a new Intent.
        Intent intent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_community://小区详情
                    intent = new Intent(MapFindListActivity.this, CommunityDetailsActivity.class);
                    intent.putExtra("HOUSE_ID", searchKeywordsInfo.getBuildNameInfo().getRrjuId());
                    startActivity(intent);
                    break;
                case R.id.tv_phone:
                    // Passes the community id in two argument positions, followed by the broker's
                    // id, name and phone from the same build info.
                    TestDialog.addMakingCalls(MapFindListActivity.this, 7
                            , searchKeywordsInfo.getBuildNameInfo().getRrjuId()
                            , searchKeywordsInfo.getBuildNameInfo().getRrjuId()
                            , searchKeywordsInfo.getBuildNameInfo().getEmployeeOldBuildId()
                            , searchKeywordsInfo.getBuildNameInfo().getEmployeeOldBuildName()
                            , searchKeywordsInfo.getBuildNameInfo().getEmployeeOldBuildPhone());
                    break;
            }
        }
    };

    private void addTop() {
        // The header is built at most once. After mapFindListTop is set, later pages and filter
        // changes neither add another header nor update its text, so it always reflects the first
        // searchKeywordsInfo received.
        if (mapFindListTop == null) {
            if (searchKeywordsInfo != null && searchKeywordsInfo.getBuildNameInfo() != null) {
                mapFindListTop = LayoutInflater.from(this).inflate(R.layout.tiem_map_find_list_top, null);
                lvSecondHandHouseFiltrate.addHeaderView(mapFindListTop);

                tvName = mapFindListTop.findViewById(R.id.tv_name);
                tvMoney = mapFindListTop.findViewById(R.id.tv_money);
                tvSite = mapFindListTop.findViewById(R.id.tv_site);
                tivArrows = mapFindListTop.findViewById(R.id.tiv_arrows);
                llCommunity = mapFindListTop.findViewById(R.id.ll_community);

                tvHead = mapFindListTop.findViewById(R.id.tv_head);
                tvBrokerName = mapFindListTop.findViewById(R.id.tv_broker_name);
                tvContent = mapFindListTop.findViewById(R.id.tv_content);
                tvNote = mapFindListTop.findViewById(R.id.tv_note);
                tvPhone = mapFindListTop.findViewById(R.id.tv_phone);
                llBroker = mapFindListTop.findViewById(R.id.ll_broker);
                ivGoldMedal = mapFindListTop.findViewById(R.id.iv_gold_medal);

                // The arrow view is drawn with the custom typeface from DJLUtils.
                tivArrows.setTypeface(DJLUtils.getFontFace(this));

                llCommunity.setOnClickListener(clickListener);
                tvPhone.setOnClickListener(clickListener);
                llBroker.setOnClickListener(clickListener);

                SearchKeywordsInfo.BuildNameInfoBean buildNameInfoBean = searchKeywordsInfo.getBuildNameInfo();

                // The broker row is shown only when a broker id is present; an empty or null id
                // hides it.
                if (!TextUtils.isEmpty(buildNameInfoBean.getEmployeeOldBuildId())) {
                    llBroker.setVisibility(View.VISIBLE);
                } else {
                    llBroker.setVisibility(View.GONE);
                }

                // 如果 有奖章 则加载奖章
                if (TextUtils.equals(buildNameInfoBean.getEmplindex(), "1")) {
                    ivGoldMedal.setVisibility(View.VISIBLE);
                } else {
                    ivGoldMedal.setVisibility(View.GONE);
                }


                tvName.setText(buildNameInfoBean.getBuildname());


                // When ToolUtils.getMoney returns true for the deal average, a value such as 35000
                // is shown as "35000元/m²"; otherwise the "暂无数据" placeholder is shown.
                tvMoney.setText(ToolUtils.getMoney(buildNameInfoBean.getDealAverage()) ? buildNameInfoBean.getDealAverage() + "元/m²" : "暂无数据");
                tvSite.setText(buildNameInfoBean.getAdreess1());


                // The avatar is loaded as a circle with the default image as placeholder and error
                // image. The memory cache is skipped and only the resource is cached on disk.
                tvHead.error(R.mipmap.default_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .loadCircle(ToolUtils.getUrl(buildNameInfoBean.getEmployeeOldBuildUrl()), R.mipmap.default_user_image);

                tvBrokerName.setText(buildNameInfoBean.getEmployeeOldBuildName());


            }
        }
    }

    /////////////////////头  部///////////////////////


    /**
     * 初始化分页请求
     */
    private void initHttp() {
        // The listener is built once and reused for every page. onGetPageStart empties mList,
        // onGetItem adds one row per item, and onGetPageFinish moves the batch into the adapter.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object item) {
                    // Each item carries one house row, plus an optional house list and optional
                    // search-keyword info.
                    UsedHouseListGatherModel usedHouseListModel = (UsedHouseListGatherModel) item;
                    if (mList == null)
                        mList = new ArrayList<>();
                    if (togetherHouseList == null)
                        togetherHouseList = new ArrayList<>();

                    List<SecondHandHouseListModel> together = usedHouseListModel.getHouseList();
                    if (together != null) {
                        // A null house list leaves the previous togetherHouseList in place.
                        togetherHouseList = together;
                    }

                    mList.add(usedHouseListModel.getHouse());

                    // Only the first non-null info is kept, so later filtered loads never replace
                    // the header data.
                    if (searchKeywordsInfo == null)
                        searchKeywordsInfo = usedHouseListModel.getSearchKeywordsInfo();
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
                public void onGetPageFinish(boolean isLoadRefresh) {

                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    if (adapter != null) {
                        // A refresh result replaces all rows; a next-page result is appended to
                        // those already shown.
                        if (isLoadRefresh)
                            adapter.clear();

                        if (mList != null) {
                            adapter.addAll(mList);
                            // Called after rows are added, so searchKeywordsInfo from this page's
                            // items is available when the header is first built.
                            addTop();
                        }


                        // The empty view depends on the adapter's total rows, not just this page,
                        // so an empty next page keeps earlier rows visible.
                        if (adapter.getItemCount() == 0) {
                            secondHandHouseLayout.showEmptyView("暂无数据");
                        } else {
                            secondHandHouseLayout.showContentView();
                        }

                        // A full page means more may exist. Example: with a page size of 20, 20
                        // rows keep the footer at LOADING, while 13 rows set THE_END.
                        if (mList.size() >= homepgaeManages.getPageSize()) {
                            lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                        } else {
                            lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    }
                }

                @Override
                public void onError(boolean isLoadRefresh, String code, String message) {
                    // The retry action set up in initView shows progress and reloads with the same
                    // filters. Rows already shown stay visible.
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    // A failed next-page request ends the footer, so the list stops asking for
                    // more.
                    if (!isLoadRefresh)
                        lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    if (adapter == null || adapter.getItemCount() == 0)
                        secondHandHouseLayout.showErrorView(message);
                    else {
                        secondHandHouseLayout.showContentView();
                        toast(message);
                    }
                }


            };
        }

        // The manager is created once; initlizePage binds it to this activity and the listener
        // before any getSecondHandHouseList call.
        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);

    }

    private void loadDeatils() {
        if (homepgaeManages != null) {
            // mFiltrateMode is the single request object, so the keywords are re-set here each
            // time before it is sent.
            mFiltrateMode.setKeywords(keywords);
            homepgaeManages.getSecondHandHouseList(mFiltrateMode);
        }
    }


    /**
     * The one request object shared by seeding, the filter listener and loadDeatils. Fields
     * persist between requests, so changing one tab keeps the values of the other two.
     */
    private SecondHouseFiltrateMode mFiltrateMode = new SecondHouseFiltrateMode();

    private List<SecondHandHouseListModel> togetherHouseList = new ArrayList<>();

    private OnFiltrateSelectedListener<LabelThreeSubModel, String> filtrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {

        @Override
        public void onSelected(LabelThreeSubModel modelListBean, String tabTopId) {//单选

            // The switch uses the menu's current tab id rather than the tabTopId argument.
            switch (mfvFiltrate.getTabTopId()) {
                case "0"://总价
                    // Picking "不限" clears the field to "" and restores the tab's default title
                    // instead of showing the option name.
                    if (TextUtils.equals(modelListBean.getName(), "不限")) {
                        mfvFiltrate.setTabText("总价");
                        mFiltrateMode.setSaletotal("");
                    } else {
                        mFiltrateMode.setSaletotal(modelListBean.getIdStr());
                        mfvFiltrate.setTabText(modelListBean.getName());
                    }
                    break;
                case "1"://面积
                    if (TextUtils.equals(modelListBean.getName(), "不限")) {
                        mfvFiltrate.setTabText("面积");
                        mFiltrateMode.setBuiltArea("");
                    } else {
                        mFiltrateMode.setBuiltArea(modelListBean.getIdStr());
                        mfvFiltrate.setTabText(modelListBean.getName());
                    }
                    break;
                case "2"://房型
                    if (TextUtils.equals(modelListBean.getName(), "不限")) {
                        mfvFiltrate.setTabText("房型");
                        mFiltrateMode.setFang("");
                    } else {
                        mFiltrateMode.setFang(modelListBean.getIdStr());
                        mfvFiltrate.setTabText(modelListBean.getName());
                    }
                    break;
            }
            // The panel is closed and progress shown before reloading with the combined filters.
            mfvFiltrate.closeMenu();
            secondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils();

        }

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> list) {
            if (list != null && list.size() > 0) {
                // One selection shows its name; more than one shows "总价(多选)". Ids are joined with
                // trailing commas, so ids 2 and 5 become "2,5,".
                mfvFiltrate.setTabText(list.size() > 1 ? "总价(多选)" : list.get(0).getName());
                StringBuffer stringBuffer = new StringBuffer();
                for (LabelThreeSubModel model : list) {
                    stringBuffer.append(model.getIdStr() + ",");
                }
                mFiltrateMode.setSaletotal(stringBuffer.toString());
                mfvFiltrate.closeMenu();
            } else {
                // A null or empty selection clears the price filter and resets the tab title.
                mfvFiltrate.setTabText("总价");
                mFiltrateMode.setSaletotal("");
                mfvFiltrate.closeMenu();
            }
            secondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils();
        }
    };

    private ArrayList<LabelClassifySubModel> arrayList = new ArrayList<>();
}
