/*
 * Receipt page built on ContractListPageActivity: it supplies the title, the empty text and
 * ContractReceiptAdapter, and requests receipts by the ContractId intent extra.
 */
package com.talnelix.devices.activity.contract;

import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.talnelix.devices.adapter.my.ContractReceiptAdapter;
import com.talnelix.devices.http.HomePageManages;

/**
 * 合同的收据列表（ContractId），点击收据预览 PDF
 */
public class ContractReceiptActivity extends ContractListPageActivity {

    @Override
    protected String getPageTitle() {
        return "收据信息";
    }

    @Override
    protected String getEmptyText() {
        return "暂无收据";
    }

    @Override
    protected CommonRecycleViewAdapter createAdapter() {
        return new ContractReceiptAdapter(this);
    }

    @Override
    protected void load(HomePageManages manages) {
        // Called for the first load and for every retry, with the extra re-read each time.
        manages.getContractReceipt(getIntent().getStringExtra("ContractId"));
    }
}
