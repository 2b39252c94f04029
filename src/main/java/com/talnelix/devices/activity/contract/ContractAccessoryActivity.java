/*
 * Contract attachment page built on ContractListPageActivity: it supplies the title, the empty
 * text and ContractAccessoryAdapter, and requests attachments by the dataId and vType intent
 * extras.
 */
package com.talnelix.devices.activity.contract;

import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.talnelix.devices.adapter.my.ContractAccessoryAdapter;
import com.talnelix.devices.http.HomePageManages;

/**
 * 合同附件：按 dataId、vType 取房源证件，分组显示图片
 */
public class ContractAccessoryActivity extends ContractListPageActivity {

    @Override
    protected String getPageTitle() {
        return "合同附件";
    }

    @Override
    protected String getEmptyText() {
        return "暂无附件";
    }

    @Override
    protected CommonRecycleViewAdapter createAdapter() {
        return new ContractAccessoryAdapter(this);
    }

    @Override
    protected void load(HomePageManages manages) {
        // Both extras are passed as given, and the base class calls this again on each retry.
        manages.getContractAccessory(getIntent().getStringExtra("dataId"), getIntent().getStringExtra("vType"));
    }
}
