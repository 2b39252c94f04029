/*
 * Shows a paged list of second-hand houses for one community, filtered by total price, house type,
 * a multi-group "more" panel and a sort order. onCreate sets up HomePageManages first, then builds
 * the drop-down filter menu. Its four popups are filled from the filter options held in AppConfig,
 * which are fetched when absent. Every filter pick writes into the shared SecondHouseFiltrateMode,
 * then loadDeatils adds the intent's KEYWORDS and requests the list. Items arrive one by one into
 * mList, and each page finish moves them into the adapter and picks the content, empty or error
 * view.
 */
package com.talnelix.devices.activity.home.secondhouse;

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
 * 描述: 同小区房源
 */
public class WithTheCommunityHouseActivity extends BaseActivity {

    private StateLayout secondHandHouseLayout;
    private IRecyclerView lvSecondHandHouseFiltrate;
    private SecondHandHouseListAdapter adapter;

    private boolean m_bListViewRefreshing;
    /**
     * Buffer for the page being received: onGetItem fills it, and each page finish drains it into
     * the adapter and clears it.
     */
    private List<SecondHandHouseListModel> mList;

    private DropDownMenu mfvFiltrate;
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    /**
     * Tab titles and popup views are matched by index: the i-th popup opens under the i-th title.
     */
    private List<View> popupViews = new ArrayList<>();

    /**筛选*/
    private ListSelectView mPriceFiltrate;
    private ListSelectView mRankFiltrate;
    /**多级筛选*/
    private ListGridSelectView mMoreFiltrate;
    private ListSelectView mHouseTypeFiltrate;

    private View mContentVew;

    /**
     * Local sort choices for the last tab; the chosen idStr goes to setSaleSort.
     */
    private ArrayList<LabelThreeSubModel> orderList;

    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;
    /**
     * Filter state shared by all pickers and sent whole with each list request, so earlier picks
     * stay in force when another tab changes.
     */
    private SecondHouseFiltrateMode mFiltrateMode = new SecondHouseFiltrateMode();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_title_filtrate_bar);
        // initHttp must run first: when no filter options are saved, initView calls
        // homepgaeManages.getAllFiltrate, which would hit a null manager otherwise.
        initHttp();
        initView();
    }

    /**
     * 筛选数据填进总价、面积、更多、排序四个筛选项
     */
    private void setFiltrateList(AllFiltrateModel model){
        mPriceFiltrate.setLabelList(model.getHouseSaleTotalAppVoList(),true,true);
        mHouseTypeFiltrate.setLabelList(model.getHouseBuiltAreaAppVoList());
        mMoreFiltrate.setLabelList(model.getHouseMoreAppVoList());
        mRankFiltrate.setLabelList(orderList);
    }

    private void initView(){

        setBackIcon();
        setTitle("同小区房源");

        // This inflated view becomes the content below the drop-down menu through setDropDownMenu,
        // so its views are looked up on mContentVew, while the menu itself is found on the
        // activity layout.
        mContentVew = LayoutInflater.from(this).inflate(R.layout.activity_with_the_community_house,null);

        // Tab ids "0" to "3" are what getTabTopId returns and what onSelected switches on.
        mFiltrateTitleModels.add(new FiltrateTitleModel("0","总价"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1","房型"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("2","更多"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("3","0","m","m"));

        orderList = new ArrayList<>();
        orderList.add(new LabelThreeSubModel("0","默认排序"));
        orderList.add(new LabelThreeSubModel("1","最新排序"));
        orderList.add(new LabelThreeSubModel("2","总价从低到高"));
        orderList.add(new LabelThreeSubModel("3","总价从高到低"));
        orderList.add(new LabelThreeSubModel("4","单价从低到高"));
        orderList.add(new LabelThreeSubModel("5","单价从高到低"));
        orderList.add(new LabelThreeSubModel("6","面积从低到高"));
        orderList.add(new LabelThreeSubModel("7","面积从高到低"));
        orderList.add(new LabelThreeSubModel("8","带看从高到低"));


        secondHandHouseLayout = mContentVew.findViewById(R.id.second_hand_house_layout);
        lvSecondHandHouseFiltrate = mContentVew.findViewById(R.id.lv_second_hand_house_filtrate);

        adapter = new SecondHandHouseListAdapter(this);
        lvSecondHandHouseFiltrate.setAdapter(adapter);
        lvSecondHandHouseFiltrate.setLayoutManager(new LinearLayoutManager(this));

        adapter.openLoadAnimation(new ScaleInAnimation());

        // The progress view stays until the first page finish or error replaces it.
        secondHandHouseLayout.showProgressView("玩命加载中...");

        // Tapping the error or empty view retries the list from the first page.
        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDeatils(true);
            }
        });

        mfvFiltrate = findViewById(R.id.ddm_title_filtraate_layout);

        mPriceFiltrate = new ListSelectView(this);
        mHouseTypeFiltrate = new ListSelectView(this);
        mMoreFiltrate = new ListGridSelectView(this);
        mRankFiltrate = new ListSelectView(this);

        // Filter options are the saved ones (AppConfig.getmAllFiltrate). When they are missing, no
        // option lists are set, not even the local sort list.
        AllFiltrateModel model = AppConfig.getInstance().getmAllFiltrate();

        if (model!=null){

            setFiltrateList(model);
        }else{
            // Tabs stay locked until requestCallback.onSuccess fills the option lists and unlocks
            // them.
            mfvFiltrate.setTabClickable(false);
            homepgaeManages.getAllFiltrate(AppConfig.getInstance().getCityId(this));
        }

        mHouseTypeFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);
        mMoreFiltrate.setOnConfirmClickListener(confirmClickListener);
        mRankFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);
        mPriceFiltrate.setOnFiltrateSelectedListener(onFiltrateSelectedListener);

        // Order must match mFiltrateTitleModels: price, house type, more, rank.
        popupViews.add(mPriceFiltrate);
        popupViews.add(mHouseTypeFiltrate);
        popupViews.add(mMoreFiltrate);
        popupViews.add(mRankFiltrate);

        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels,popupViews,mContentVew);

        lvSecondHandHouseFiltrate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils(true);
            }
        });

        lvSecondHandHouseFiltrate.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The footer shows loading while nextPage asks for the following page;
                // onGetPageFinish or onError then sets the footer again.
                lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                if (homepgaeManages!=null){
                    homepgaeManages.nextPage();
                }
            }
        });
        // 筛选条件要请求时，列表等它答复后再请求：同一个 HomePageManages 按最后发出的请求分派答复
        if (model!=null){
            // Otherwise the first list load is started from requestCallback, on either success or
            // failure.
            loadDeatils(true);
        }
    }

    /**
     * Handles single picks from the price, house type and sort popups; the open tab's id decides
     * which filter field is set.
     */
    private OnFiltrateSelectedListener<LabelThreeSubModel,String> onFiltrateSelectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {
        @Override
        public void onSelected(LabelThreeSubModel selectModel, String selectId) {

            String id = mfvFiltrate.getTabTopId();

            switch (id){
                case "0":{
                    // Picking 不限 clears the field to an empty string and restores the tab title;
                    // choosing a real price range instead stores its idStr in saletotal and shows
                    // its name on the tab.
                    if (TextUtils.equals(selectModel.getName(),"不限")){
                        mfvFiltrate.setTabText("总价");
                        mFiltrateMode.setSaletotal("");
                    }else {
                        mFiltrateMode.setSaletotal(selectModel.getIdStr());
                        mfvFiltrate.setTabText(selectModel.getName());
                    }
                }break;
                case "1":{
                    if (TextUtils.equals(selectModel.getName(),"不限")){
                        mfvFiltrate.setTabText("房型");
                        mFiltrateMode.setBuiltArea("");
                    }else {
                        mFiltrateMode.setBuiltArea(selectModel.getIdStr());
                        mfvFiltrate.setTabText(selectModel.getName());
                    }
                }break;
                case "3":{
                    // The sort id is stored as it is, including "0" for 默认排序.
                    mFiltrateMode.setSaleSort(selectModel.getIdStr());
                    if (TextUtils.equals(selectModel.getIdStr(),"0")){
                        mfvFiltrate.setTabText("0");
                    }else {
                        mfvFiltrate.setTabText("");
                    }
                }break;
            }

            // Each pick closes the menu, shows 筛选中... and reloads from the first page with all
            // current filters.
            mfvFiltrate.closeMenu();
            secondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils(true);

        }

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> selectList) {

        }
    };

    /**
     * Applies the multi-group 更多 panel: group i sets one filter field, and the tab text reflects
     * how many items are selected across all groups.
     */
    private OnConfirmClickListener confirmClickListener = new OnConfirmClickListener() {
        @Override
        public void onConfirmClick(ArrayList<LabelClassifySubModel> selectIdList) {

            ArrayList<LabelThreeSubModel> list = new ArrayList<>();
            StringBuilder stringBuilder;
            int num = 0;

            for (int i = 0; i < selectIdList.size(); i++) {

                ArrayList<LabelThreeSubModel> subInfoList = selectIdList.get(i).getSubInfoList();
                // A fresh builder per group, so one group's ids never run into the next field.
                stringBuilder = new StringBuilder();
                // A group with a null or empty sub-list still sets its field, to an empty string.
                if (subInfoList!=null&&subInfoList.size()>0){
                    for (int j = 0; j < subInfoList.size(); j++) {
                        // The group string is built from its sub-items' idStr values, each
                        // followed by a comma, so ids "3" and "5" give "3,5,"; selected items are
                        // counted in num and kept in list.
                        stringBuilder.append(subInfoList.get(j).getIdStr()+",");
                        if (subInfoList.get(j).isSelect()){
                            num++;
                            list.add(subInfoList.get(j));
                        }
                    }
                }
                // 组的顺序同二手房“更多”：房型、朝向、特色、楼龄、楼层、装修、用途、产权
                switch (i){
                    // Groups past index 7 have no matching field and are ignored.
                    case 0: mFiltrateMode.setFang(stringBuilder.toString()); break;
                    case 1: mFiltrateMode.setHousecx(stringBuilder.toString()); break;
                    case 2: mFiltrateMode.setCharacteristicStr(stringBuilder.toString()); break;
                    case 3: mFiltrateMode.setBuildingAge(stringBuilder.toString()); break;
                    case 4: mFiltrateMode.setFloorState(stringBuilder.toString()); break;
                    case 5: mFiltrateMode.setHousezx(stringBuilder.toString()); break;
                    case 6: mFiltrateMode.setHouseUse(stringBuilder.toString()); break;
                    case 7: mFiltrateMode.setHouseRight(stringBuilder.toString()); break;
                }
            }

            String name;
            // None selected gives 更多, exactly one gives that item's name, and two or more give
            // 更多(多选).
            if (num>1){
                name = "更多(多选)";
            }else {
                if (num==0){
                    name = "更多";
                }else {
                    name = list.get(0).getName();
                }
            }
            mfvFiltrate.setTabText(name);
            mfvFiltrate.closeMenu();
            secondHandHouseLayout.showProgressView("筛选中...");
            loadDeatils(true);
        }
    };



    private void initHttp(){

        if (listInfoItemLoadListener==null){
            // Created only once; a later initHttp call keeps the existing listener.
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object item) {

                    if (mList==null){
                        mList = new ArrayList<>();
                    }
                    // Each item is a UsedHouseListGatherModel wrapper, and only its house is kept;
                    // any other item type would throw ClassCastException here.
                    mList.add(((UsedHouseListGatherModel) item).getHouse());

                }

                @Override
                public void onGetPageStart() {

                }

                @Override
                public void onGetPageFinish(boolean isFirstPage) {

                    m_bListViewRefreshing = false;
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    // A full page may have a next one: the footer stays loading so scrolling to the
                    // bottom asks for it. A shorter page ends the list.
                    lvSecondHandHouseFiltrate.setLoadMoreStatus(mList!=null&&mList.size()>=homepgaeManages.getPageSize()?
                            LoadMoreFooterView.Status.LOADING:LoadMoreFooterView.Status.THE_END);

                    if(adapter!=null){
                        // A first page replaces the adapter contents; later pages append to them.
                        if (isFirstPage){
                            adapter.clear();
                        }
                        if (mList!=null){
                            adapter.addAll(mList);
                            mList.clear();
                        }

                        // The empty check uses the adapter total, so a short last page after
                        // earlier pages still shows content.
                        if (adapter.getItemCount() ==0) {
                            secondHandHouseLayout.showEmptyView("暂无数据");
                        }else {
                            secondHandHouseLayout.showContentView();
                        }
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String code, String error) {

                    m_bListViewRefreshing = false;
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    // The footer hides on error, and the state layout shows the error text, which
                    // retries from the first page when tapped.
                    lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    secondHandHouseLayout.showErrorView(error);
                }
            };
        }

        // Recreated on every initHttp call, unlike the item listener.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onProgress(String url, int numProgress) {

            }

            @Override
            public void onSuccess(String url, Object obj) {
                // obj is the filter JSON text; HomePageManages has already stored it in AppConfig.
                AllFiltrateModel model = AppConfig.getInstance().getmAllFiltrate();
                if (model!=null){
                    setFiltrateList(model);
                }
                mfvFiltrate.setTabClickable(true);
                toast(obj+"");
                loadDeatils(true);
            }

            @Override
            public void onFailure(String url, Object obj) {
                // On failure the option lists stay unset and the tabs are not unlocked here, but
                // the list is still requested.
                toast(obj+"");
                loadDeatils(true);
            }
        };

        if (homepgaeManages==null){
            homepgaeManages = new HomePageManages();
        }
        // initlizePage feeds list pages to the item listener. initlize routes other requests to
        // requestCallback, which shows the result as a toast and then asks for the list.
        homepgaeManages.initlizePage(this,listInfoItemLoadListener);
        homepgaeManages.initlize(this,requestCallback);
    }

    /**
     * Reads KEYWORDS again on every call, so the community key stays in the filter mode whatever
     * the pickers changed.
     */
    private void loadDeatils(boolean isFristPage){
        // 与同小区在售（CommunityOnSaleActivity）同一列表：searchSale 按 "KEYWORDS" 里的 "6,小区id"
        mFiltrateMode.setKeywords(getIntent().getStringExtra("KEYWORDS"));
        homepgaeManages.getSecondHandHouseList(mFiltrateMode);
    }
}
