/*
 * Shows the user's own entrust records as a paged, refreshable list and lets them start a new sell
 * or rent entrust. initHttp builds a UserInfoManages and registers one page listener with it;
 * initView then wires the views and calls loadDeatils. Each page arrives as a sequence of
 * callbacks: onGetPageStart, then onGetItem per record, then onGetPageFinish, or onError on
 * failure. Pull-to-refresh, the retry action and the first load all call getMyEntrustRecord.
 * Load-more calls nextPage instead. All of them report through that same listener.
 */
package com.talnelix.devices.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.PublishHouseSourceActivity;
import com.talnelix.devices.adapter.my.MyEntrustAdpater;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.my.MyEvtrustModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的委托
 */
public class MyEntrustActivity extends BaseActivity {
    private StateLayout mSlEctrustState;
    private IRecyclerView mPrlvEntrustList;
    private TextImageView rightTitle;
    private TextView tvSellers, tvRentOut;
    private LinearLayout llNoDataLayout;
    private MyEntrustAdpater mMEAdpter;
    /**
     * Holds only the page currently arriving: onGetPageStart creates or empties it, onGetItem
     * fills it, and onGetPageFinish copies it into the adapter.
     */
    private List<MyEvtrustModel> mList;
    private UserInfoManages userInfoManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ectrust);
        // initHttp must run before initView, because initView calls loadDeatils, which does
        // nothing while userInfoManages is still null.
        initHttp();
        initView();
    }

    private void initView() {
        //设置标题
        setBackIcon();
        setTitle("我的委托");
        // The "≡" glyph is drawn with the font from DJLUtils.getFontFace, which is why the
        // typeface and the larger text size are set here.
        rightTitle = setRightTitle("≡");
        rightTitle.setTypeface(DJLUtils.getFontFace(this));
        rightTitle.setTextSize(25);
        // The menu button stays hidden until onGetPageFinish sees a page with at least one record.
        rightTitle.setVisibility(View.GONE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEntrustActivity.this, PublishHouseSourceActivity.class);
                startActivity(intent);
            }
        });
        //列表
        mPrlvEntrustList = findViewById(R.id.prlv_my_entrust_list);
        //状态布局
        mSlEctrustState = findViewById(R.id.sl_ectrust_state);
        //适配器
        mMEAdpter = new MyEntrustAdpater(this);
        mMEAdpter.openLoadAnimation(new ScaleInAnimation());
        //向RecyclerView中添加LinearLayoutManager布局管理器
        mPrlvEntrustList.setLayoutManager(new LinearLayoutManager(this));
        //将适配器绑定到RecyclerView上
        mPrlvEntrustList.setAdapter(mMEAdpter);
        //委托卖房
        tvSellers = findViewById(R.id.tv_sellers);
        //委托出租
        tvRentOut = findViewById(R.id.tv_rent_out);

        mSlEctrustState.showProgressView("玩命加载中...");
        mSlEctrustState.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same action serves both the error and the empty state: it puts the spinner
                // back and repeats the first-page request.
                mSlEctrustState.showProgressView("重新加载中...");
                loadDeatils();
            }
        });
        //委托卖房监听
        tvSellers.setOnClickListener(onClick);
        //委托出租监听
        tvRentOut.setOnClickListener(onClick);
        //无数据
        llNoDataLayout = findViewById(R.id.ll_no_data_layout);
        llNoDataLayout.setVisibility(View.GONE);

        loadDeatils();

        mPrlvEntrustList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });
        mPrlvEntrustList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The footer is set to loading before the request; onGetPageFinish or onError
                // later replaces that status.
                mPrlvEntrustList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                userInfoManages.nextPage();
            }
        });
    }

    /**
     * 点击
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        // A single Intent field is reused by both branches; each click assigns a fresh Intent
        // before starting it.
        Intent intent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_sellers:
                    //委托卖房
                    intent = new Intent(MyEntrustActivity.this, PublishHouseSourceActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_rent_out:
                    //委托出租
                    intent = new Intent(MyEntrustActivity.this, PublishHouseSourceActivity.class);
                    // Only the rent-out entry adds the "type" extra with value 2; the sell entry
                    // starts the same screen with no extra.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
            }
        }
    };


    private void initHttp() {
        // The guards make repeated calls reuse the existing listener and manager instead of
        // creating new ones.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object o) {
                    if (o != null) {
                        // Null items are skipped, so the buffer holds only real records.
                        mList.add((MyEvtrustModel) o);
                    }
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
                public void onGetPageFinish(boolean b) {
                    mPrlvEntrustList.setRefreshing(false);
                    if (mMEAdpter != null) {
                        // When b is true, the adapter is emptied first, so this page replaces the
                        // rows shown. When b is false, the page's records are appended after the
                        // existing ones.
                        if (b) {
                            mMEAdpter.clear();//清除集合
                        }
                        if (mList != null) {
                            mMEAdpter.addAll(mList);
                        }
                        // Visibility follows only the latest page's size, not the adapter's total.
                        if (mList != null && mList.size() > 0) {
                            rightTitle.setVisibility(View.VISIBLE);
                        } else {
                            rightTitle.setVisibility(View.GONE);
                        }
                        // Both branches show the content view; only the in-layout no-data panel
                        // changes, and it is visible when the adapter holds nothing at all.
                        if (mMEAdpter.getItemCount() == 0) {
                            mSlEctrustState.showContentView();
                            llNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mSlEctrustState.showContentView();
                            llNoDataLayout.setVisibility(View.GONE);
                        }
                        // A full page means more may follow. For example, if getPageSize() returns
                        // 10, a page of 10 keeps the footer loading, while a page of 7 marks the
                        // end.
                        mPrlvEntrustList.setLoadMoreStatus(mList.size() >= userInfoManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);

                    }
                }

                @Override
                public void onError(boolean b, String s, String s1) {
                    // On failure, the refresh spinner stops and the footer is hidden. The state
                    // layout shows the message from the third argument, and the no-data panel is
                    // hidden so it does not overlap the error view.
                    mPrlvEntrustList.setRefreshing(false);
                    mPrlvEntrustList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    mSlEctrustState.showErrorView(s1);
                    llNoDataLayout.setVisibility(View.GONE);
                }
            };
        }

        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        // Binds the listener to the manager; every later getMyEntrustRecord or nextPage result is
        // delivered through it.
        userInfoManages.initlizePage(this, listInfoItemLoadListener);
    }

    /**
     * 获取数据
     */
    private void loadDeatils() {
        // The null check turns calls made before initHttp into no-ops.
        if (userInfoManages != null) {
            userInfoManages.getMyEntrustRecord();
        }
    }

}
