/*
 * Lists SecondHandHouseListModel rows for the agent named by the "AGENT_ID" Intent extra, inside a
 * StateLayout with content, empty and error views. onCreate links a HomePageManages to a page
 * listener, then builds the views. These show ten blank models and then request the first page
 * through loadDeatils. Scrolling to the end asks for the next page, and retry on the error or
 * empty view repeats loadDeatils. The listener gathers each page into mList and copies it into the
 * adapter, then sets the footer from the page size.
 */
package com.talnelix.devices.activity.home.agent;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.SecondHandHouseListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * TA的在售房源
 */
public class TaOnSellHouseActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    private IRecyclerView mPrlvMoreList;
    private List<SecondHandHouseListModel> mList;
    private SecondHandHouseListAdapter adapter;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * 主页接口管理类
     */
    private HomePageManages homepgaeManages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_list);
        // initHttp must come first because initView calls loadDeatils, which needs homepgaeManages
        // already created.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("TA的在售房源");
        mSlHttpLoadState = findViewById(R.id.sl_http_load_state);
        mPrlvMoreList = findViewById(R.id.prlv_more_list);
        adapter = new SecondHandHouseListAdapter(this);
        mPrlvMoreList.setAdapter(adapter);
        mPrlvMoreList.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(new ScaleInAnimation());
        mPrlvMoreList.setAdapter(adapter);
        mPrlvMoreList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // Results of the next page reach the same listener, and with the flag false they
                // are appended below the current rows.
                homepgaeManages.nextPage();
            }
        });
        mSlHttpLoadState.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDeatils();
            }
        });

        // Ten empty models act as filler rows so the list has content before the first response.
        mList=new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mList.add(new SecondHandHouseListModel());
        }
        mSlHttpLoadState.showContentView();
        adapter.addAll(mList);
        loadDeatils();
    }

    /**
     * Called at start-up and from the retry action; the agent id is read from the Intent on each
     * call, so a missing extra arrives as null.
     */
    private void loadDeatils() {
        // 同网店的推荐房源（AgentOnlineShopsTuiJianActivity）：经纪人 id 在 "AGENT_ID"，dealType 1（在售）
        homepgaeManages.getAgentOnLineShposTuiJian(getIntent().getStringExtra("AGENT_ID"), "1");
    }

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object object) {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    // Each item is cast to SecondHandHouseListModel, so the manager must deliver
                    // that type here or the cast throws.
                    mList.add((SecondHandHouseListModel) object);
                }

                @Override
                public void onGetPageStart() {
                    if (mList != null)
                        mList.clear();
                }

                @Override
                public void onGetPageFinish(boolean isJavaIntoPage) {
                    mPrlvMoreList.setRefreshing(false);
                    if (adapter != null) {
                        // A true flag replaces all rows, the filler included, while a false flag
                        // appends the page after them.
                        if (isJavaIntoPage) {
                            adapter.clear();
                        }
                        if (mList != null)
                            adapter.addAll(mList);
                        if (adapter.getItemCount() == 0) {
                            mSlHttpLoadState.showEmptyView("暂无数据");
                        } else {
                            mSlHttpLoadState.showContentView();
                        }
                        // A page as large as the page size keeps the footer loading: with size 10,
                        // 10 items keep loading and 3 items set THE_END.
                        mPrlvMoreList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isJavaIntoPage, String errorCode, String errorMsg) {
                    mSlHttpLoadState.showErrorView(errorMsg);
                }
            };
        }
        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        // The null checks above let initHttp run again without a second listener or manager.
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
    }
}
