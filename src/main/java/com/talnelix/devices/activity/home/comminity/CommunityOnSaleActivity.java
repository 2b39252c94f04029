/*
 * Shows a paged list of second-hand houses that match a search keyword passed in the launching
 * Intent, inside a layout that switches between progress, content, empty and error views. onCreate
 * registers a page listener with HomePageManages and then starts the first load, so requests
 * always have a manager to go through. Each page is reported as a start event, one item event per
 * house and a finish event; the listener collects the houses in mList and moves them into the
 * adapter on finish. When TYPE is 1, a header built from the first search info received shows the
 * community and a broker, with taps opening the community details or a call dialog.
 */
package com.talnelix.devices.activity.home.comminity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.SecondHandHouseListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.home.secondhouse.SearchKeywordsInfo;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseFiltrateMode;
import com.talnelix.devices.mode.home.secondhouse.UsedHouseListGatherModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.LogUtils;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 同小区在售
 */
public class CommunityOnSaleActivity extends BaseActivity {

    private IRecyclerView lvSecondHandHouseFiltrate;//刷新视图
    private SecondHandHouseListAdapter adapter;//适配器
    private View mapFindListTop = null;

    private StateLayout secondHandHouseLayout;

    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;
    private SearchKeywordsInfo searchKeywordsInfo;
    /**
     * Reset at each page start and emptied again when a first page finishes.
     */
    private List<SecondHandHouseListModel> togetherHouseList = new ArrayList<>();//地图找房添加顶部 同小区数据源
    /**
     * Buffer for the current page only; it is created in onGetPageStart, and onGetItem adds to it
     * without a null check.
     */
    private List<SecondHandHouseListModel> mList;
    private String keywords;//搜索关键字

    /**
     * One filter object reused for every request; only its keywords are set in this class.
     */
    private SecondHouseFiltrateMode mFiltrateMode = new SecondHouseFiltrateMode();//查询筛选条件
    /**
     * Defaults to 0 when the Intent has no TYPE extra, so the header appears only when a caller
     * passes 1 explicitly.
     */
    private int type;//type ==1,添加顶部信息:同小区、顶部

    public static final String TITLE = "TITLE";
    public static final String TYPE = "TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_the_community_house);
        // Must run before initView, since initView starts the first load and loadDeatils skips the
        // request while homepgaeManages is null.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        String title = getIntent().getStringExtra(TITLE);
        type = getIntent().getIntExtra(TYPE, 0);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("同小区在售");
        }
        keywords = getIntent().getStringExtra("KEYWORDS");
        LogUtils.showTest("列表搜索关键字 ====  " + keywords);
        secondHandHouseLayout = (StateLayout) findViewById(R.id.second_hand_house_layout);
        lvSecondHandHouseFiltrate = (IRecyclerView) findViewById(R.id.lv_second_hand_house_filtrate);
        adapter = new SecondHandHouseListAdapter(this);
        lvSecondHandHouseFiltrate.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(new ScaleInAnimation());
        lvSecondHandHouseFiltrate.setAdapter(adapter);
        // The progress view stays up until the first page finishes or fails.
        secondHandHouseLayout.showProgressView("玩命加载中...");
        // The same retry action is used for both the empty and the error view, and it always
        // reloads from the first page.
        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                secondHandHouseLayout.showProgressView("重新加载中...");
                loadDeatils(true);
            }
        });
        loadDeatils(true);

        lvSecondHandHouseFiltrate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils(true);
            }
        });

        // Later pages come back through the same page listener with isFristPage false, so they are
        // appended rather than replacing the list.
        lvSecondHandHouseFiltrate.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                if (homepgaeManages != null) {
                    homepgaeManages.nextPage();
                }
            }
        });
    }


    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object item) {
                    // Every item is cast to UsedHouseListGatherModel; any other type delivered
                    // here throws ClassCastException.
                    UsedHouseListGatherModel model = (UsedHouseListGatherModel) item;
                    List<SecondHandHouseListModel> houseList = model.getHouseList();
                    if (houseList != null) {
                        togetherHouseList = houseList;
                    }
                    mList.add(model.getHouse());
                    // Only the first non-null search info is kept: later pages and refreshes never
                    // overwrite it, because onGetPageStart does not reset it.
                    if (searchKeywordsInfo == null) {
                        searchKeywordsInfo = model.getSearchKeywordsInfo();
                    }

                }

                @Override
                public void onGetPageStart() {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                    if (togetherHouseList == null) {
                        togetherHouseList = new ArrayList<>();
                    } else {
                        togetherHouseList.clear();
                    }
                }

                // Stops the refresh spinner first, so it clears even if the adapter is not set.
                @Override
                public void onGetPageFinish(boolean isFristPage) {
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    if (adapter != null) {
                        // A first page, whether from the initial load, pull-to-refresh or a retry,
                        // replaces the adapter contents instead of appending.
                        if (isFristPage) {
                            adapter.clear();
                            togetherHouseList.clear();
                        }
                        // number of items in the page just loaded, taken before the list is cleared
                        int loadedCount = 0;
                        if (mList != null) {
                            loadedCount = mList.size();
                            adapter.addAll(mList);
                            // Emptied after copying so the next page does not add these houses a
                            // second time.
                            mList.clear();
                            // Called after every page, but the header is built at most once.
                            addTop();

                        }
                        // Checks the adapter's total rather than this page's count, so an empty
                        // later page does not hide rows already shown.
                        if (adapter.getItemCount() == 0) {
                            secondHandHouseLayout.showEmptyView("暂无数据");
                        } else {
                            secondHandHouseLayout.showContentView();
                        }
                        // A full page means more may follow: with a page size of 10, loading 10
                        // keeps the footer in LOADING, while 7 (or 0 when mList is null) sets
                        // THE_END and stops further load-more.
                        lvSecondHandHouseFiltrate.setLoadMoreStatus(loadedCount >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                // A failed first page replaces the whole list with the error view and its retry
                // action. A failed later page marks the footer as ended and only shows a toast.
                @Override
                public void onError(boolean isFristPage, String code, String error) {
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    if (isFristPage) {
                        secondHandHouseLayout.showErrorView(error);
                    } else {
                        lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                        toast(error);
                    }
                }
            };
        }
        // Handles the manager's other requests by toasting the result or error text; progress
        // updates are ignored.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String id, Object result) {
                toast("" + result);
            }

            @Override
            public void onFailure(String id, Object error) {
                toast("" + error);
            }

            @Override
            public void onProgress(String id, int curBytes) {
            }
        };
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // Both the page listener and the request callback are registered on the same manager
        // before any request is sent.
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
        homepgaeManages.initlize(this, requestCallback);
    }


    protected LinearLayout llCommunity;
    protected LinearLayout llBroker;
    protected TextImageView tivArrows;
    protected TextView tvBrokerName, tvName, tvMoney, tvSite, tvContent;
    protected ImageView tvNote;
    protected View tvPhone;
    protected GlideImageView tvHead;

    /**
     * Builds the community and broker header from the stored search info; the checks below make it
     * a no-op on every call after the first success.
     */
    private void addTop() {
        // The header needs type 1, no header yet, and build info from the first page; if that info
        // is missing, later pages retry the check.
        if (type == 1 && mapFindListTop == null && searchKeywordsInfo != null && searchKeywordsInfo.getBuildNameInfo() != null) {
            // Inflated with a null root, so the header root's layout_* attributes are not applied
            // from a parent.
            mapFindListTop = LayoutInflater.from(this).inflate(R.layout.tiem_map_find_list_top, null);
            lvSecondHandHouseFiltrate.addHeaderView(mapFindListTop);
            tvName = (TextView) mapFindListTop.findViewById(R.id.tv_name);
            tvMoney = (TextView) mapFindListTop.findViewById(R.id.tv_money);
            tvSite = (TextView) mapFindListTop.findViewById(R.id.tv_site);
            tivArrows = (TextImageView) mapFindListTop.findViewById(R.id.tiv_arrows);
            llCommunity = (LinearLayout) mapFindListTop.findViewById(R.id.ll_community);

            tvHead = (GlideImageView) mapFindListTop.findViewById(R.id.tv_head);
            tvBrokerName = (TextView) mapFindListTop.findViewById(R.id.tv_broker_name);
            tvContent = (TextView) mapFindListTop.findViewById(R.id.tv_content);
            tvNote = (ImageView) mapFindListTop.findViewById(R.id.tv_note);
            tvPhone = mapFindListTop.findViewById(R.id.tv_phone);
            llBroker = (LinearLayout) mapFindListTop.findViewById(R.id.ll_broker);

            tivArrows.setTypeface(DJLUtils.getFontFace(this));

            // Both click targets exist only once the header is built, which guarantees that the
            // search info the listener reads was non-null at that time.
            llCommunity.setOnClickListener(onClickListener);
            tvPhone.setOnClickListener(onClickListener);
            SearchKeywordsInfo.BuildNameInfoBean buildNameInfo = searchKeywordsInfo.getBuildNameInfo();

            tvName.setText(buildNameInfo.getBuildname());
            // Appends the unit to the average price, for example 35000 becomes "35000元/m²".
            tvMoney.setText(buildNameInfo.getDealAverage() + "元/m\u00B2");
            tvSite.setText(buildNameInfo.getAdreess1());


            tvHead.error(R.drawable.default_house_image).load(buildNameInfo.getEmployeeOldBuildUrl(), R.mipmap.default_user_image);
            tvBrokerName.setText(buildNameInfo.getEmployeeOldBuildName());

        }
    }

    /**
     * Shared by the header's community row and its phone view, dispatching on the clicked view's
     * id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        // Overwritten on each community click; it is not kept between clicks.
        private Intent intent;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_community:

                    intent = new Intent(CommunityOnSaleActivity.this, CommunityDetailsActivity.class);
                    // Passes the build info's getRrjuId value as HOUSE_ID to the details screen.
                    intent.putExtra("HOUSE_ID", searchKeywordsInfo.getBuildNameInfo().getRrjuId());
                    startActivity(intent);
                    break;

                case R.id.tv_phone:
                    // Takes the broker id, name and phone from the same build info whose name the
                    // header shows.
                    TestDialog.addMakingCalls(CommunityOnSaleActivity.this, 4, searchKeywordsInfo.getBuildNameInfo().getRrjuId(), searchKeywordsInfo.getBuildNameInfo().getRrjuId(), searchKeywordsInfo.getBuildNameInfo().getEmployeeOldBuildId(), searchKeywordsInfo.getBuildNameInfo().getEmployeeOldBuildName(), searchKeywordsInfo.getBuildNameInfo().getEmployeeOldBuildPhone());

                    break;
            }

        }
    };

    /**
     * Single entry point for the initial load, retry and pull-to-refresh; the results arrive later
     * through listInfoItemLoadListener.
     */
    private void loadDeatils(boolean isFrist) {
        if (homepgaeManages != null) {
            // The keyword is copied onto the filter before each request, so it always uses the
            // Intent's KEYWORDS value, which may be null.
            mFiltrateMode.setKeywords(keywords);
            homepgaeManages.getSecondHandHouseList(mFiltrateMode);
        }
    }

}
