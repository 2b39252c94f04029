/*
 * Base for contract pages that show one list. A subclass supplies the title, the empty text, the
 * adapter and the request to send. initHttp registers one callback that fills the adapter or shows
 * the empty text on success, and shows the failure message as the error view. initView wires the
 * list, shows progress and fires the first load. Tapping the empty or error view shows the reload
 * text and calls load again with the same manager.
 */
package com.talnelix.devices.activity.contract;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.view.statelayout.StateLayout;

import java.util.List;

/**
 * 合同的一页列表（收据、补充协议、附件）：加载中 → 列表 / 空 / 出错，空或出错时点击重新加载
 */
public abstract class ContractListPageActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    private CommonRecycleViewAdapter mAdapter;
    /**
     * One manager and callback serve both the initial load and every retry.
     */
    private HomePageManages mManages;

    /** 页面标题 */
    protected abstract String getPageTitle();

    /** 列表为空时的提示 */
    protected abstract String getEmptyText();

    /**
     * Called once, from initView. The adapter it returns receives the raw List delivered by the
     * request's success callback.
     */
    protected abstract CommonRecycleViewAdapter createAdapter();

    /** 发出这一页的请求 */
    protected abstract void load(HomePageManages manages);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list_page);
        // initHttp must come first, because initView calls load(mManages) straight away and would
        // otherwise pass null.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle(getPageTitle());

        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_contract_list_page);
        RecyclerView recyclerView = findViewById(R.id.rv_contract_list_page);
        mAdapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_dead_load_test));
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_reload_test));
            load(mManages);
        });
        load(mManages);
    }

    private void initHttp() {
        mManages = new HomePageManages();
        mManages.initlize(this, new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                // Every success on this page is treated as the list result, whatever its tag,
                // since each subclass sends exactly one kind of request.
                List list = (List) data;
                if (list != null && list.size() > 0) {
                    // Clearing before adding keeps a retry from appending the same rows twice.
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    mSlHttpLoadState.showContentView();
                } else {
                    mSlHttpLoadState.showEmptyView(getEmptyText());
                }
            }

            @Override
            public void onProgress(String tag, int progress) {
            }

            @Override
            public void onFailure(String tag, Object data) {
                // The failure payload is cast to String and shown as the error text.
                mSlHttpLoadState.showErrorView((String) data);
            }
        });
    }
}
