/*
 * Shows the user's loan applications in a list inside a state layout that switches between
 * progress, empty, error and content views. onCreate registers with the default EventBus, builds
 * the HTTP callback and manager in initHttp, then initView wires the views and sends the first
 * getMyLoans request. The callback then either shows the empty view or refills the adapter. A
 * retry on the state layout and an EventBus event of type 200 both repeat the same request, and
 * the apply button opens the loan-type chooser for logged-in users.
 */
package com.talnelix.devices.activity.home.financialsupermarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.FinancialSupermarketAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.FinanciclSupermarketListModel;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 金融大超市
 */

public class FinancialSupermarketActivity extends BaseActivity implements View.OnClickListener {

    private ListView mpullToRefreshListView;
    private boolean m_bListViewRefreshing;
    private TextView mTvApplyLoan;
    private StateLayout secondHandHouseLayout;
    /**
     * 接口回调接口
     */
    private OnHttpRequestCallback requestCallback;
    /**
     * 数据管理类
     */
    private HomePageManages homepgaeManages;
    private FinancialSupermarketAdapter adapter;
    private List<FinanciclSupermarketListModel> mList = new ArrayList<FinanciclSupermarketListModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_financial_supermarket_layout);
        // initHttp must run before initView, because initView calls getMyLoans on homepgaeManages,
        // which stays null until initHttp creates it.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("我的贷款申请");
        mpullToRefreshListView = (ListView) findViewById(R.id.lv_finance_supermarket_list);
        adapter = new FinancialSupermarketAdapter(FinancialSupermarketActivity.this);
        mpullToRefreshListView.setAdapter(adapter);
        mTvApplyLoan = (TextView)findViewById(R.id.tv_apply_loan);
        mTvApplyLoan.setOnClickListener(this);
        secondHandHouseLayout = (StateLayout) findViewById(R.id.second_hand_house_layout);
        secondHandHouseLayout.showProgressView("玩命加载中...");
        // The error and empty states share this one action, so tapping either returns to a
        // progress view and repeats the request, and the callback then picks the next state.
        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondHandHouseLayout.showProgressView("重新加载中...");
                homepgaeManages.getMyLoans();
            }
        });
        homepgaeManages.getMyLoans();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_loan:
            // The chooser opens only when userIsLogin returns true; otherwise this method does
            // nothing further.
            if(UserUtils.getInstance(this).userIsLogin()) {
                Intent it = new Intent(this, IAskForLoanActivity.class);
                startActivityForResult(it, 10);
            }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String tag, Object obj) {
                FinanciclSupermarketListModel model = (FinanciclSupermarketListModel) obj;
                // A null model, a null list or a list of zero items all count as empty, so the
                // empty view is shown and the adapter is left untouched.
                if (model == null || model.getMortgage_list() == null ||model.getMortgage_list().size() <= 0) {
                    secondHandHouseLayout.showEmptyView("暂无数据");
                } else {
                    secondHandHouseLayout.showContentView();
                    // Clearing before adding makes each successful reload replace the rows instead
                    // of appending to them, so a retry or a type-200 refresh does not duplicate
                    // entries.
                    adapter.clearItem();
                    adapter.addAllItem(model.getMortgage_list());
                }
            }

            @Override
            public void onFailure(String tag, Object errorInfo) {
                toast(errorInfo + "");
                secondHandHouseLayout.showErrorView(errorInfo.toString());
            }

            @Override
            public void onProgress(String tag, int progress) {

            }
        };
        // The manager is created once and reused, and initlize binds it to this activity and the
        // callback above.
        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * Delivered on the main thread only while the activity is registered, between onCreate and
     * onDestroy; event types other than 200 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventEntity eventEntity) {
        // 200: refresh the loan list
        if(eventEntity.getType() == 200){
            homepgaeManages.getMyLoans();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
