/*
 * Supplementary-agreement page built on ContractListPageActivity: it supplies the title, the empty
 * text and AccessoryContractAdapter, and requests agreements by the ContractId intent extra.
 */
package com.talnelix.devices.activity.contract;

import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.talnelix.devices.adapter.my.AccessoryContractAdapter;
import com.talnelix.devices.http.HomePageManages;

/**
 * 合同的补充协议列表（ContractId），点击协议预览 PDF
 */
public class AccessoryContractActivity extends ContractListPageActivity {

    @Override
    protected String getPageTitle() {
        return "补充协议";
    }

    @Override
    protected String getEmptyText() {
        return "暂无补充协议";
    }

    @Override
    protected CommonRecycleViewAdapter createAdapter() {
        return new AccessoryContractAdapter(this);
    }

    @Override
    protected void load(HomePageManages manages) {
        // This runs on the first load and again on every retry, and each run re-reads the extra.
        manages.getAccessoryContract(getIntent().getStringExtra("ContractId"));
    }
}
