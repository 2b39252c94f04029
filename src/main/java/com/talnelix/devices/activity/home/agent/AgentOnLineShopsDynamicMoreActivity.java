/*
 * Shows all of an agent's dynamics in a paged IRecyclerView with pull-to-refresh and load-more.
 * HomePageManages drives the paging through the listener built in initHttp, which must exist
 * before initView triggers the first load. For each page, onGetPageStart resets the mList buffer,
 * onGetItem appends each parsed item, and onGetPageFinish moves the buffer into the adapter and
 * picks the footer state. Refresh and the retry action restart from getAgentDetailsDy, while
 * scrolling to the end calls nextPage.
 */
package com.talnelix.devices.activity.home.agent;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.agentplaza.AgentOnLineShopsDynamicAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人全部动态
 */
public class AgentOnLineShopsDynamicMoreActivity extends BaseActivity {
    private IRecyclerView mIrvPlazaList;
    private AgentOnLineShopsDynamicAdapter adapter;
    private StateLayout mSlHttpLoadState;
    private HomePageManages userInfoManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /*动态列表*/
    private List<MyDetailsModel> mList;
    private String mAgentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_list);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("全部动态");
        mAgentID = getIntent().getStringExtra("AGENT_ID");
        mIrvPlazaList = (IRecyclerView) findViewById(R.id.prlv_more_list);
        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        adapter = new AgentOnLineShopsDynamicAdapter(this, 1);
        mIrvPlazaList.setLayoutManager(new LinearLayoutManager(this));
        mIrvPlazaList.setAdapter(adapter);
        // Scrolling to the end shows the loading footer and asks the manager for the next page.
        // Results arrive through the same listener.
        mIrvPlazaList.setOnLoadMoreListener(view -> {
            mIrvPlazaList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            userInfoManages.nextPage();
        });
        // Pull-to-refresh reissues the initial details request. Whether the old rows are dropped
        // depends on the isClearData flag in onGetPageFinish.
        mIrvPlazaList.setOnRefreshListener(() -> {
            loadDeatils();
        });
        mSlHttpLoadState.showProgressView("玩命加载中...");
        mSlHttpLoadState.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDeatils();
            }
        });
        loadDeatils();
    }


    private void loadDeatils() {
        if (userInfoManages != null) {
            userInfoManages.getAgentDetailsDy(mAgentID);
        }
    }

    /**
     * The guards make repeated calls reuse the existing listener and manager. Each call re-binds
     * them through initlizePage.
     */
    public void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetPageStart() {
                    // The buffer is created on first use and cleared for later pages, so onGetItem
                    // never sees items from a previous page.
                    if (mList == null)
                        mList = new ArrayList<>();
                    else
                        mList.clear();
                }

                @Override
                public void onGetPageFinish(boolean isClearData) {
                    mIrvPlazaList.setRefreshing(false);
                    if (adapter != null) {
                        // When the manager marks the page as replacing data, the adapter is
                        // emptied before the new page is added. Otherwise the page is appended.
                        if (isClearData)
                            adapter.clear();
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        // The empty or content state is judged on the adapter's total count, not
                        // the current page. A short later page still shows content.
                        if (adapter.getItemCount() == 0) {
                            mSlHttpLoadState.showEmptyView("暂无数据");
                        } else {
                            mSlHttpLoadState.showContentView();
                        }
                        // A full page means more may follow. With a page size of 10, 10 items keep
                        // the footer LOADING, while 7 items set THE_END.
                        mIrvPlazaList.setLoadMoreStatus(mList.size() >= userInfoManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isNextPage, String errorNo, String strMsg) {
                    // On any error, refreshing stops, the footer is hidden and the error view
                    // shows the message. The retry action reloads from the start.
                    mIrvPlazaList.setRefreshing(false);
                    mIrvPlazaList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    mSlHttpLoadState.showErrorView(strMsg);
                }

                @Override
                public void onGetItem(Object item) {
                    // This relies on onGetPageStart having created mList for the current page, and
                    // it casts every item to MyDetailsModel.
                    mList.add((MyDetailsModel) item);
                }
            };
        }
        if (userInfoManages == null)
            userInfoManages = new HomePageManages();
        userInfoManages.initlizePage(this, listInfoItemLoadListener);
    }
}
