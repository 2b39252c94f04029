package com.talnelix.devices.activity.contract;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.my.ContractReceiptAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.view.statelayout.StateLayout;

import java.util.List;

/**
 * 合同的收据列表（ContractId），点击收据预览 PDF
 */
public class ContractReceiptActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    private ContractReceiptAdapter mAdapter;
    private HomePageManages mManages;
    private String mContractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_receipt);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("收据信息");
        mContractId = getIntent().getStringExtra("ContractId");

        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_contract_receipt);
        RecyclerView rvReceipt = findViewById(R.id.rv_contract_receipt);
        mAdapter = new ContractReceiptAdapter(this);
        rvReceipt.setLayoutManager(new LinearLayoutManager(this));
        rvReceipt.setAdapter(mAdapter);

        mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_dead_load_test));
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_reload_test));
            mManages.getContractReceipt(mContractId);
        });
        mManages.getContractReceipt(mContractId);
    }

    private void initHttp() {
        mManages = new HomePageManages();
        mManages.initlize(this, new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                List list = (List) data;
                if (list != null && list.size() > 0) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    mSlHttpLoadState.showContentView();
                } else {
                    mSlHttpLoadState.showEmptyView("暂无收据");
                }
            }

            @Override
            public void onProgress(String tag, int progress) {
            }

            @Override
            public void onFailure(String tag, Object data) {
                mSlHttpLoadState.showErrorView((String) data);
            }
        });
    }
}
