/*
 * Binds each contract attachment group to a row in the item_contract_accessory layout. The row
 * shows the group title, and the group's image URL list fills a grid through its own
 * ContractAccessoryImgAdapter.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.contract.ContractAccessoryModel;
import com.talnelix.ui.MyGridView;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class ContractAccessoryAdapter extends CommonRecycleViewAdapter<ContractAccessoryModel> {
    private Activity activity;

    public ContractAccessoryAdapter(Activity context) {
        super(context, R.layout.item_contract_accessory);
        this.activity = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, ContractAccessoryModel item) {
        TextView tvAccessoryType = (TextView) helper.getView(R.id.tv_accessory_type);
        MyGridView mgvImg = (MyGridView) helper.getView(R.id.mgv_img);

        tvAccessoryType.setText(item.getTitle());

        // A new image adapter is built on every bind, so a recycled row never keeps the previous
        // item's URL list in its grid.
        ContractAccessoryImgAdapter imgAdapter = new ContractAccessoryImgAdapter(activity, item.getUrlList());
        mgvImg.setAdapter(imgAdapter);
    }
}
