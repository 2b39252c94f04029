package com.talnelix.devices.activity.contract;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.my.AccessoryContractAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.view.statelayout.StateLayout;

import java.util.List;

/**
 * 合同的补充协议列表（ContractId），点击协议预览 PDF
 */
public class AccessoryContractActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    private AccessoryContractAdapter mAdapter;
    private HomePageManages mManages;
    private String mContractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessory_contract);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("补充协议");
        mContractId = getIntent().getStringExtra("ContractId");

        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_accessory_contract);
        RecyclerView rvAccessory = findViewById(R.id.rv_accessory_contract);
        mAdapter = new AccessoryContractAdapter(this);
        rvAccessory.setLayoutManager(new LinearLayoutManager(this));
        rvAccessory.setAdapter(mAdapter);

        mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_dead_load_test));
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_reload_test));
            mManages.getAccessoryContract(mContractId);
        });
        mManages.getAccessoryContract(mContractId);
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
                    mSlHttpLoadState.showEmptyView("暂无补充协议");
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
