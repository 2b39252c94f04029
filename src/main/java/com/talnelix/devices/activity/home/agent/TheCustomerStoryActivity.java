/*
 * Shows a paged list of TheCustomerStoryModel rows in a StateLayout that begins on a progress view
 * rather than filler rows. onCreate links a HomePageManages to a page listener before building the
 * views, so loadDetails, refresh, retry and load-more can all reach it. The listener rebuilds
 * mList at each page start, fills it item by item, and on finish copies it into the adapter and
 * sets the footer. On error it stops the refresh spinner, hides the footer and shows the message.
 */
package com.talnelix.devices.activity.home.agent;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.agentplaza.TheCustomerStoryAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.home.agent.TheCustomerStoryModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户故事页面
 */
public class TheCustomerStoryActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    private IRecyclerView mLrvStory;
    /**
     * Created lazily in onGetPageStart and reused afterwards, so it holds only the page now being
     * received.
     */
    private List<TheCustomerStoryModel> mList;
    private TheCustomerStoryAdapter mAdapter;
    private OnListInfoItemLoadListener mListInfoItemLoadListener;
    /**
     * 主页接口管理类
     */
    private HomePageManages mHomePageManages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_customer_story);
        // initHttp runs first because initView ends with loadDetails, which calls
        // mHomePageManages.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("客户故事");
        mSlHttpLoadState = findViewById(R.id.sl_http_load_state);

        mLrvStory = findViewById(R.id.lrv_story);
        mLrvStory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TheCustomerStoryAdapter(this);
        mLrvStory.setAdapter(mAdapter);
        mLrvStory.setOnRefreshListener(() -> loadDetails());
        mLrvStory.setOnLoadMoreListener(loadMoreView -> {
            mLrvStory.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            mHomePageManages.nextPage();
        });
        // Retry shows a progress message first, so the user sees the error or empty view replaced
        // while the request runs again.
        mSlHttpLoadState.setErrorAndEmptyAction(v -> {
            mSlHttpLoadState.showProgressView("重新加载中...");
            loadDetails();
        });
        mSlHttpLoadState.showProgressView("玩命加载中...");
        loadDetails();
    }

    /**
     * 获取详情方法
     */
    private void loadDetails() {
        mHomePageManages.getTheCustomerStory();
    }

    private void initHttp() {
        if (mListInfoItemLoadListener == null) {
            mListInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object object) {
                    // mList is never created here, so this relies on onGetPageStart having run
                    // first for the page.
                    mList.add((TheCustomerStoryModel) object);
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
                public void onGetPageFinish(boolean isJavaIntoPage) {
                    mLrvStory.setRefreshing(false);
                    if (mAdapter != null) {
                        // A true flag replaces the rows shown; a false flag appends the new page
                        // after them.
                        if (isJavaIntoPage) {
                            mAdapter.clear();
                        }
                        if (mList != null) {
                            mAdapter.addAll(mList);
                        }
                        if (mAdapter.getItemCount() == 0) {
                            mSlHttpLoadState.showEmptyView("暂无数据");
                        } else {
                            mSlHttpLoadState.showContentView();
                        }
                        // With a page size of 10, a page of 10 stories leaves the footer loading,
                        // while 6 stories set THE_END.
                        mLrvStory.setLoadMoreStatus(mList.size() >= mHomePageManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isJavaIntoPage, String errorCode, String errorMsg) {
                    mLrvStory.setRefreshing(false);
                    // Hiding the footer on error stops the load-more indicator from spinning after
                    // a failed page.
                    mLrvStory.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    mSlHttpLoadState.showErrorView(errorMsg);
                }
            };
        }
        if (mHomePageManages == null)
            mHomePageManages = new HomePageManages();
        mHomePageManages.initlizePage(this, mListInfoItemLoadListener);
    }
}
