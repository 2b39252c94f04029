/*
 * Shows the rental listings of one community in a paged list with pull-to-refresh and load-more.
 * initHttp binds a HomePageManages pager to a listener that unwraps each returned item into mList
 * and hands the page to RentHouseListAdapter. initView builds the list and issues the first
 * request. Every request goes through loadDeatils, which copies the keyword from the launching
 * intent into mFiltrateMode before querying. initHttp must run before initView so the pager exists
 * when initView requests page one.
 */
package com.talnelix.devices.activity.home.comminity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.RentHouseListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.home.renthouse.RentHouseFiltrateMode;
import com.talnelix.devices.mode.home.renthouse.RentHouseListGatherModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseListModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.LogUtils;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 同小区在租列表
 */
public class CommunityInRentActivity extends BaseActivity {

    private com.i.recycler.IRecyclerView lvSecondHandHouseFiltrate;
    private RentHouseListAdapter adapter;
    private List<RentHouseListModel> mList;

    private HomePageManages homepgaeManages;
    private StateLayout secondHandHouseLayout;

    /**
     * Holds the query; only the keyword is set here, and it is rewritten before every request.
     */
    private RentHouseFiltrateMode mFiltrateMode = new RentHouseFiltrateMode(); // 筛选条件数据管理器

    private OnListInfoItemLoadListener listInfoItemLoadListener; // 网络请求 解析
    private OnHttpRequestCallback requestCallback;

    /**
     * Replaced by each returned item that has a non-null house list, so after a page it holds the
     * last such list.
     */
    private List<RentHouseListModel> togetherHouseList;
    private ArrayList<LabelThreeSubModel> orderList;
    private String keywords;//搜索关键字


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_in_rent);

        // Runs first so the pager exists when initView calls loadDeatils; the null check there
        // would otherwise skip the first request.
        initHttp();
        initView();
    }

    private void initView() {
        keywords = getIntent().getStringExtra("KEYWORDS");
        LogUtils.showTest("列表搜索关键字 ====  " + keywords);
        setBackIcon();
        setTitle("同小区在租");

        secondHandHouseLayout = (StateLayout) findViewById(R.id.second_hand_house_layout);
        lvSecondHandHouseFiltrate = (IRecyclerView) findViewById(R.id.lv_second_hand_house_filtrate);


        adapter = new RentHouseListAdapter(this);
        lvSecondHandHouseFiltrate.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(new ScaleInAnimation());
        lvSecondHandHouseFiltrate.setAdapter(adapter);

        // Progress covers the list until the first page finishes or fails.
        secondHandHouseLayout.showProgressView("玩命加载中...");

        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载错误 点击了 重新加载
                secondHandHouseLayout.showProgressView("重新加载中...");
                loadDeatils(true);
            }
        });

        lvSecondHandHouseFiltrate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils(true);
            }
        });

        lvSecondHandHouseFiltrate.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                //加载更多触发的事件
                lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                // Advances the pager; the next page comes back through onGetPageFinish.
                if (homepgaeManages != null) {
                    homepgaeManages.nextPage();
                }
            }
        });
        // First request, issued after all listeners are attached.
        loadDeatils(true);
    }

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object bean) {
                    // Each item is a wrapper: its house goes into the page buffer, and a non-null
                    // house list replaces togetherHouseList rather than being merged into it.
                    if (togetherHouseList == null) {
                        togetherHouseList = new ArrayList<>();
                    }
                    RentHouseListGatherModel superiorModel = (RentHouseListGatherModel) bean;
                    List<RentHouseListModel> houseList = superiorModel.getHouseList();
                    if (houseList != null) {
                        togetherHouseList = houseList;
                    }
                    mList.add(superiorModel.getHouse());
                }

                @Override
                public void onGetPageStart() {
                    // 开始获取 列表
                    if (mList == null) {
                        // Resets the per-page buffer; it must run before onGetItem, which appends
                        // to mList without a null check.
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isRefresh) {
                    // 结束获取 列表
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    if (adapter != null) {
                        // A refresh replaces the rows; otherwise the page is appended. mList is
                        // not cleared here, only at the next page start, so its size below is this
                        // page's count.
                        if (isRefresh) {
                            adapter.clear();
                        }
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        if (adapter.getItemCount() == 0) {
                            secondHandHouseLayout.showEmptyView("暂无数据");
                        } else {
                            secondHandHouseLayout.showContentView();
                        }
                        // The footer keeps LOADING when the page was full, for example 20 items
                        // with a page size of 20, and shows THE_END for a shorter page.
                        lvSecondHandHouseFiltrate.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ?
                                LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isPage, String errorNo, String strMsg) {
                    // 错误消息
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    // With rows shown, the error is only a toast and the state layout is left as
                    // it is; with none, the error view appears and its action retries.
                    if (adapter != null && adapter.getItemCount() > 0) {
                        toast(strMsg);
                    } else {
                        secondHandHouseLayout.showErrorView(strMsg);
                    }

                }
            };
        }

        // Callback for the manager's other operations; both outcomes toast the returned data.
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

        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
        homepgaeManages.initlize(this, requestCallback);
    }

    private void loadDeatils(boolean isRefresh) {
        if (homepgaeManages != null) {
            // The keyword is copied in on every call, so the first load, refresh and retry all use
            // the intent's keyword.
            mFiltrateMode.setKeywords(keywords);
            homepgaeManages.getRentHouseList(mFiltrateMode);
        }
    }
}
