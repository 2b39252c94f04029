/*
 * Shows an agent's recommended new houses as a paged, pull-to-refresh list, always requesting type
 * "3" from the paging manager. onCreate sets up the manager and listener before the views, and
 * initView ends by loading the first page. The items of each page are gathered into mList between
 * onGetPageStart and onGetPageFinish, then moved into the single NewHouseListAdapter, which also
 * decides the empty, content and footer states.
 */
package com.talnelix.devices.activity.home.agent;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.NewHouseListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人推荐新房列表
 */
public class AgentTuiJianXfMoreActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;

    /*列表布局*/
    private IRecyclerView mPrlvMoreList;

    /*列表适配器*/
    private NewHouseListAdapter adapter;

    /**
     * Holds only the latest page, since onGetPageStart clears it before any items arrive.
     */
    private List<NewHouseListModel> mList;

    private String mAgentId;

    /*************************************************data*************************************************/
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private HomePageManages homepgaeManages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_list);
        // The order matters: initView calls loadDeatils, which skips the request while
        // homepgaeManages is null.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        mAgentId = getIntent().getStringExtra("AGENT_ID");
        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        mPrlvMoreList = (IRecyclerView) findViewById(R.id.prlv_more_list);
        mPrlvMoreList.setLayoutManager(new LinearLayoutManager(this));
        setTitle("新房");
            adapter = new NewHouseListAdapter(this,true,mAgentId);
            adapter.openLoadAnimation(new ScaleInAnimation());
            mPrlvMoreList.setAdapter(adapter);
        mPrlvMoreList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The loading footer is set before nextPage; the page callbacks later switch it to
                // loading, the end marker or hidden.
                mPrlvMoreList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                homepgaeManages.nextPage();
            }
        });
        mPrlvMoreList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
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

    private void initHttp() {
        // Created only once, so a repeated initHttp keeps the same listener and manager.
        if (listInfoItemLoadListener == null)listInfoItemLoadListener = new OnListInfoItemLoadListener() {
            @Override
            public void onGetItem(Object item) {

                if (mList == null){
                    mList = new ArrayList<>();
                }
                // Null items are dropped, so they never reach the adapter or count toward the
                // page-size check.
                if (item != null)mList.add((NewHouseListModel) item);
            }

            @Override
            public void onGetPageStart() {
                    if (mList == null){
                        mList = new ArrayList<>();
                    }else {
                        mList.clear();
                    }
            }

            @Override
            public void onGetPageFinish(boolean isRefresh) {
                mPrlvMoreList.setRefreshing(false);
                    if (adapter != null) {
                        // A refresh empties the adapter so the new page replaces the old rows;
                        // without a refresh the page is appended, as load more needs.
                        if (isRefresh) {
                            adapter.clear();
                        }
                        if (mList != null && mList.size() > 0){
                            adapter.addAll(mList);
                        }
                        // Emptiness is judged on all rows held, so an empty later page leaves
                        // earlier rows visible.
                        if (adapter.getItemCount() == 0) {
                            mSlHttpLoadState.showEmptyView("暂无数据");
                        } else {
                            mSlHttpLoadState.showContentView();
                        }
                        // With a page size of 10, a page of 10 keeps the footer loading, while a
                        // page of 9 shows the end marker.
                        mPrlvMoreList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
            }

            @Override
            public void onError(boolean isRefresh, String errCode, String errMsg) {
                mPrlvMoreList.setRefreshing(false);
                mPrlvMoreList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                // The error view is shown whatever rows the adapter already holds.
                mSlHttpLoadState.showErrorView(errMsg);
            }
        };
        if (homepgaeManages == null)homepgaeManages = new HomePageManages();
        homepgaeManages.initlizePage(this,listInfoItemLoadListener);
    }
    /**
     * 加载详情
     */
    private void loadDeatils() {
        // The type is fixed at "3"; no type extra is read here.
        if (homepgaeManages != null)homepgaeManages.getAgentOnLineShposTuiJian(mAgentId, "3");
    }
}
