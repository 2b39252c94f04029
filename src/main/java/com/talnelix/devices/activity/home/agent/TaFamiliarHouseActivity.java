/*
 * Displays a list of CommunityListModel rows inside a StateLayout that switches between content,
 * empty and error views. onCreate first links a HomePageManages to a page listener, then builds
 * the views. It seeds the adapter with ten blank models and hooks pull-to-refresh and retry to
 * loadDeatils, and load-more to nextPage. The listener gathers one page into mList, then on page
 * finish copies it into the adapter, replacing or appending by the flag, and sets the footer from
 * the page size.
 */
package com.talnelix.devices.activity.home.agent;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.CommunityListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.home.comminity.CommunityListModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * TA熟悉的楼盘
 */
public class TaFamiliarHouseActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    private IRecyclerView mPrlvMoreList;
    /**
     * Holds only the page now being received: onGetPageStart empties it and onGetPageFinish copies
     * it into the adapter, which keeps all rows shown so far.
     */
    private List<CommunityListModel> mList;
    private CommunityListAdapter adapter;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * 主页接口管理类
     */
    private HomePageManages homepgaeManages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_list);
        // initHttp runs before initView so the manager and listener already exist when the view
        // callbacks and the first loadDeatils call can fire.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("TA熟悉的楼盘");
        mSlHttpLoadState = findViewById(R.id.sl_http_load_state);
        mPrlvMoreList = findViewById(R.id.prlv_more_list);
        adapter = new CommunityListAdapter(this);
        mPrlvMoreList.setAdapter(adapter);
        mPrlvMoreList.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(new ScaleInAnimation());
        mSlHttpLoadState.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDeatils();
            }
        });
        // Ten empty models fill the list at once, and the content view is shown before any page
        // has arrived.
        mList=new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mList.add(new CommunityListModel());
        }
        mSlHttpLoadState.showContentView();
        adapter.addAll(mList);
        loadDeatils();
        mPrlvMoreList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });
        mPrlvMoreList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The footer is set to loading before the next page is requested, and the null
                // check means a scroll never calls into a manager that was not created.
                mPrlvMoreList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                if (homepgaeManages!=null)
                    homepgaeManages.nextPage();
            }
        });
    }

    private void loadDeatils() {
    }

    private void initHttp() {
        if (listInfoItemLoadListener ==null)
        {
            listInfoItemLoadListener =new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object object) {
                    if (mList==null)
                    {
                        mList =new ArrayList<>();
                    }
                    mList.add((CommunityListModel) object);
                }

                @Override
                public void onGetPageStart() {
                    if (mList!=null)
                        mList.clear();
                }

                @Override
                public void onGetPageFinish(boolean isJavaIntoPage) {
                    mPrlvMoreList.setRefreshing(false);
                    if (adapter!=null)
                    {
                        // A true flag lets the page replace every row, the ten filler rows
                        // included; a false flag appends mList after the rows already shown.
                        if (isJavaIntoPage)
                        {
                            adapter.clear();
                        }
                        if (mList!=null)
                            adapter.addAll(mList);
                        if (adapter.getItemCount()==0)
                        {
                            mSlHttpLoadState.showEmptyView("暂无数据");
                        }else{
                            mSlHttpLoadState.showContentView();
                        }
                        // A full page suggests more may follow: with a page size of 10, a page of
                        // 10 items keeps the footer loading, while 7 items set it to THE_END.
                        mPrlvMoreList.setLoadMoreStatus(mList.size()>= homepgaeManages.getPageSize()? LoadMoreFooterView.Status.LOADING:LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isJavaIntoPage, String errorCode, String errorMsg) {
                    mSlHttpLoadState.showErrorView(errorMsg);
                }
            };
        }
        if (homepgaeManages==null)
            homepgaeManages =new HomePageManages();
        // The null checks above let initHttp run again without making a second listener or
        // manager; the same listener is registered each time.
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
    }
}
