/*
 * Binds each AccessoryContractMode to an item_accessory_contract row. The row shows the contract
 * type, a rich-text contract number line, and the finish and creation times. Tapping it opens
 * PreviewPdfActivity for that contract.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.contract.PreviewPdfActivity;
import com.talnelix.devices.mode.contract.AccessoryContractMode;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class AccessoryContractAdapter extends CommonRecycleViewAdapter<AccessoryContractMode> {

    private Activity activity;

    public AccessoryContractAdapter(Activity activity) {
        super(activity, R.layout.item_accessory_contract);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper holder, final AccessoryContractMode bean) {

        LinearLayout itemLayout = holder.getView(R.id.ll_item);
        TextView tvContractType = holder.getView(R.id.tv_contract_type);
        TextView tvSalesContract = holder.getView(R.id.tv_sales_contract);
        TextView tvEndTime = holder.getView(R.id.tv_end_time);
        TextView tvStartTime = holder.getView(R.id.tv_start_time);


        tvContractType.setText(bean.getTemplateTypeValue());
        // The fixed prefix label and the appended contract number go through RichTextStringUtils.
        // Colour text_black and size 16 are set after the number is appended.
        tvSalesContract.setText(RichTextStringUtils.getBuilder("合同编号：", activity)
                .append(bean.getAdditionalNo())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        // Both times are concatenated exactly as the model returns them; no date formatting
        // happens here.
        tvEndTime.setText("完成签约时间：" + bean.getFinishTime());
        tvStartTime.setText("合同创建时间：" + bean.getCreateTime());

        // Every row of this adapter sends TYPE 3, together with the row's additional id under
        // "ID".
        itemLayout.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PreviewPdfActivity.class);
            intent.putExtra("ID", bean.getAdditionalId());
            intent.putExtra("TYPE", 3);
            activity.startActivity(intent);
        });
    }
}
