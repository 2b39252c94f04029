/*
 * Shows a pull-to-refresh list of after-sales records fetched through HomePageManages. onCreate
 * builds the request callback before the views, because initView ends by firing the first request
 * through mManages. Three things trigger a load: opening the screen, pull-to-refresh, and tapping
 * the error or empty view. Each calls getAfterSalesList, and the one shared callback stops the
 * refresh spinner and switches the StateLayout to content, empty or error.
 */
package com.talnelix.devices.activity.afterSales;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.my.AfterSalesListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnRefreshListener;

import java.util.List;

/**
 * Custom  售后流程列表界面
 */
public class AfterSalesListActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;//加载网络的View
    private IRecyclerView mIrvAfterSalesList;//列表

    private HomePageManages mManages;//中间处理者
    private OnHttpRequestCallback onHttpRequestCallback;//请求网络回调

    private AfterSalesListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales_list);
        // initHttp must run before initView, since initView calls loadDetails, which dereferences
        // mManages; swapping the two lines would throw a NullPointerException.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("售后流程");

        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        mIrvAfterSalesList = findViewById(R.id.irv_after_sales_list);

        mAdapter = new AfterSalesListAdapter(this);
        mIrvAfterSalesList.setLayoutManager(new LinearLayoutManager(this));
        mIrvAfterSalesList.setAdapter(mAdapter);

        // The progress view covers the list until the first callback switches the state.
        mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_dead_load_test));
        // One action serves both the error and the empty state: it shows the reload message and
        // requests the list again.
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_reload_test));
            this.loadDetails();
        });

        mIrvAfterSalesList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetails();
            }
        });

        loadDetails();
    }

    /**
     * 加载详细数据
     */
    private void loadDetails() {
        mManages.getAfterSalesList();
    }

    /**
     * 监听网络设置
     */
    private void initHttp() {
        // The null checks create the callback and manager only once, but initlize is called on
        // every initHttp call with that same callback.
        if (onHttpRequestCallback == null) {
            onHttpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String tag, Object data) {
                    mIrvAfterSalesList.setRefreshing(false);

                    List list = (List) data;

                    // A null result and a zero-size list both lead to the empty view.
                    if (list != null && list.size() > 0) {
                        // A new adapter is built on each successful load, so a refresh shows only
                        // the new rows instead of appending them to the previous ones.
                        mAdapter = new AfterSalesListAdapter(AfterSalesListActivity.this);
                        mIrvAfterSalesList.setAdapter(mAdapter);
                        mAdapter.addAll(list);
                        mSlHttpLoadState.showContentView();
                    } else {
                        mSlHttpLoadState.showEmptyView("暂无数据");
                    }
                }

                @Override
                public void onProgress(String tag, int progress) {
                }

                @Override
                public void onFailure(String tag, Object data) {
                    // The failure payload is cast to String and shown as the error message, so it
                    // must be a String or this cast throws.
                    mSlHttpLoadState.showErrorView((String) data);
                    mIrvAfterSalesList.setRefreshing(false);
                }
            };
        }

        if (mManages == null) {
            mManages = new HomePageManages();
        }

        mManages.initlize(this, onHttpRequestCallback);
    }
}
