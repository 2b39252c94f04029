/*
 * Shows an agent's recommended listings as a paged, pull-to-refresh list: second-hand houses for
 * sale or rentals, chosen by the "type" intent extra. onCreate sets up the paging manager and its
 * listener first, then builds the views and starts the first request. Each page arrives through
 * the listener in steps: onGetPageStart empties a per-page buffer, onGetItem appends to it, and
 * onGetPageFinish copies the buffer into the adapter and sets the empty, content and footer
 * states. In every callback, houseType decides which of the two buffers and adapters is used.
 */
package com.talnelix.devices.activity.home.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.RentHouseListAdapter;
import com.talnelix.devices.adapter.home.SecondHandHouseListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.home.renthouse.RentHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐房源列表
 */
public class AgentOnlineShopsTuiJianActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    /**
     * 列表布局
     */
    private IRecyclerView mPrlvMoreList;
    /**
     * 列表适配器
     */
    private SecondHandHouseListAdapter adapter;

    /**
     * Only one of the two adapters is ever created, chosen by houseType; the other stays null.
     */
    private RentHouseListAdapter mRentHouseAdpater;
    /**
     * Holds only the latest second-hand page, since onGetPageStart clears it before any items
     * arrive.
     */
    private List<SecondHandHouseListModel> mList;
    /**
     * Value of the "type" extra: "1" selects the second-hand list, and any other value, including
     * a missing extra, selects the rental list.
     */
    private String houseType;
    private String mAgentId;
    /**
     * Rental counterpart of mList, filled and cleared the same way.
     */
    private List<RentHouseListModel> mTuiJianZfList;

    //**************************  data  ***************************//
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private HomePageManages homepgaeManages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_list);
        // initHttp must run before initView, because initView ends with loadDeatils, which does
        // nothing while homepgaeManages is still null.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        houseType = getIntent().getStringExtra("type");
        mAgentId = getIntent().getStringExtra("AGENT_ID");
        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        mPrlvMoreList = (IRecyclerView) findViewById(R.id.prlv_more_list);
        mPrlvMoreList.setLayoutManager(new LinearLayoutManager(this));
        // TextUtils.equals accepts null, so a missing "type" extra falls into the rental branch
        // instead of throwing.
        if (TextUtils.equals(houseType, "1")){
            setTitle("在售");
            adapter = new SecondHandHouseListAdapter(this,mAgentId);
            adapter.openLoadAnimation(new ScaleInAnimation());
            mPrlvMoreList.setAdapter(adapter);
        }else {
            setTitle("在租");
            mRentHouseAdpater = new RentHouseListAdapter(this,mAgentId);
            mRentHouseAdpater.openLoadAnimation(new ScaleInAnimation());
            mPrlvMoreList.setAdapter(mRentHouseAdpater);
        }
        mPrlvMoreList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The footer shows loading first; onGetPageFinish or onError later turns it into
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

        // The progress view covers the list until the first onGetPageFinish or onError, and one
        // retry action serves both the empty and error views.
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
        // The listener and the manager are each created only once, so a repeated initHttp
        // registers the same objects again.
        if (listInfoItemLoadListener == null)listInfoItemLoadListener = new OnListInfoItemLoadListener() {
            @Override
            public void onGetItem(Object item) {
                // The item is cast to the model of the active list; an item of the other type
                // would throw ClassCastException.
                if (TextUtils.equals(houseType, "1")){
                    if (mList == null){
                        mList = new ArrayList<>();
                    }
                    mList.add((SecondHandHouseListModel) item);
                }else {
                    if (mTuiJianZfList == null){
                        mTuiJianZfList = new ArrayList<>();
                    }
                    mTuiJianZfList.add((RentHouseListModel) item);
                }
            }

            @Override
            public void onGetPageStart() {
                if (TextUtils.equals(houseType, "1")){
                    if (mList == null){
                        mList = new ArrayList<>();
                    }else {
                        mList.clear();
                    }
                }else {
                    if (mTuiJianZfList == null){
                        mTuiJianZfList = new ArrayList<>();
                    }else {
                        mTuiJianZfList.clear();
                    }
                }
            }

            @Override
            public void onGetPageFinish(boolean isRefresh) {
                mPrlvMoreList.setRefreshing(false);
                if (TextUtils.equals(houseType, "1")){
                    if (adapter != null){
                        // On a refresh the adapter is emptied first, so the new page replaces the
                        // old rows; otherwise the page is appended, as load more needs.
                        if (isRefresh){
                            adapter.clear();
                        }
                        if (mList != null)adapter.addAll(mList);
                        // Emptiness is judged on all rows the adapter holds, so a later page that
                        // returns nothing keeps earlier rows on screen.
                        if (adapter.getItemCount() == 0){
                            mSlHttpLoadState.showEmptyView("暂无数据");
                        }else {
                            mSlHttpLoadState.showContentView();
                        }
                        // A full page means more may follow: with a page size of 10, a page of 10
                        // keeps the footer loading, while a page of 7 shows the end marker.
                        mPrlvMoreList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }else {
                    if (mRentHouseAdpater != null){
                        if (isRefresh){
                            mRentHouseAdpater.clear();
                        }
                        if (mTuiJianZfList != null)mRentHouseAdpater.addAll(mTuiJianZfList);
                        if (mRentHouseAdpater.getItemCount() == 0){
                            mSlHttpLoadState.showEmptyView("暂无数据");
                        }else {
                            mSlHttpLoadState.showContentView();
                        }
                        mPrlvMoreList.setLoadMoreStatus(mTuiJianZfList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }
            }

            @Override
            public void onError(boolean isRefresh, String errCode, String errMsg) {
                // Errors stop the spinner and footer; the error view replaces the list only when
                // the adapter holds no rows. The lists and the adapter keep what they already hold.
                mPrlvMoreList.setRefreshing(false);
                mPrlvMoreList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                int count = TextUtils.equals(houseType, "1")
                        ? (adapter == null ? 0 : adapter.getItemCount())
                        : (mRentHouseAdpater == null ? 0 : mRentHouseAdpater.getItemCount());
                if (count == 0) mSlHttpLoadState.showErrorView(errMsg);
            }
        };
        if (homepgaeManages == null)homepgaeManages = new HomePageManages();
        homepgaeManages.initlizePage(this,listInfoItemLoadListener);
    }
    /**
     * 加载详情
     */
    private void loadDeatils() {
        // Sends the agent id and the raw type extra; without a manager the request is skipped.
        if (homepgaeManages != null)homepgaeManages.getAgentOnLineShposTuiJian(mAgentId,houseType);
    }
}
