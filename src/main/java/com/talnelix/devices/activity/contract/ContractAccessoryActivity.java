package com.talnelix.devices.activity.contract;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.my.ContractAccessoryAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.view.statelayout.StateLayout;

import java.util.List;

/**
 * 合同附件：按 dataId、vType 取房源证件，分组显示图片
 */
public class ContractAccessoryActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    private ContractAccessoryAdapter mAdapter;
    private HomePageManages mManages;
    private String mDataId;
    private String mVType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_accessory);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("合同附件");
        mDataId = getIntent().getStringExtra("dataId");
        mVType = getIntent().getStringExtra("vType");

        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_contract_accessory);
        RecyclerView rvAccessory = findViewById(R.id.rv_contract_accessory);
        mAdapter = new ContractAccessoryAdapter(this);
        rvAccessory.setLayoutManager(new LinearLayoutManager(this));
        rvAccessory.setAdapter(mAdapter);

        mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_dead_load_test));
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_reload_test));
            mManages.getContractAccessory(mDataId, mVType);
        });
        mManages.getContractAccessory(mDataId, mVType);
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
                    mSlHttpLoadState.showEmptyView("暂无附件");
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
