/*
 * Renders one receipt row per ContractReceiptModel. It shows number, payer, receipt type, payment
 * type and amount as prefixed, styled text, plus a plain creation time. Tapping the row opens
 * PreviewPdfActivity with the receipt id and TYPE 2. That is the same target ContractListAdapter
 * uses with TYPE 1 for contracts.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.contract.PreviewPdfActivity;
import com.talnelix.devices.mode.contract.ContractReceiptModel;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class ContractReceiptAdapter extends CommonRecycleViewAdapter<ContractReceiptModel> {
    private Activity activity;


    public ContractReceiptAdapter(Activity context) {
        super(context, R.layout.item_contract_receipt);
        this.activity = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, ContractReceiptModel model) {
        LinearLayout llItem = (LinearLayout) helper.getView(R.id.ll_item);
        TextView tvSalesContract = (TextView) helper.getView(R.id.tv_sales_contract);
        TextView tvPayer = (TextView) helper.getView(R.id.tv_payer);
        TextView tvReceiptType = (TextView) helper.getView(R.id.tv_receipt_type);
        TextView tvPaymentType = (TextView) helper.getView(R.id.tv_payment_type);
        TextView tvReceivableAmount = (TextView) helper.getView(R.id.tv_receivable_amount);
        TextView tvCreationTime = (TextView) helper.getView(R.id.tv_creation_time);

        // All five styled fields share one chain: the prefix with the activity, the appended model
        // value, a colour, size 16, then create.
        tvSalesContract.setText(RichTextStringUtils.getBuilder("收据编号：", activity)
                .append(model.getReceiptNo())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        tvPayer.setText(RichTextStringUtils.getBuilder("付款人：", activity)
                .append(model.getSignerName())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        tvReceiptType.setText(RichTextStringUtils.getBuilder("收据类型：", activity)
                .append(model.getReceiptTypeValue())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        tvPaymentType.setText(RichTextStringUtils.getBuilder("收款类型：", activity)
                .append(model.getBillTypeValue())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        // The amount is the only field coloured djl_theme_red, and it gets a "￥" prefix. For
        // example, a bill amount of 1500 shows as "￥1500", and a null amount shows as "￥null".
        tvReceivableAmount.setText(RichTextStringUtils.getBuilder("收款金额：", activity)
                .append("￥" + model.getBillAmount())
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(16)
                .create());
        tvCreationTime.setText("创建时间：" + model.getCreateTime());
        // The lambda captures the model bound in this call, so a reused row always opens the
        // receipt it displays now.
        llItem.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PreviewPdfActivity.class);
            intent.putExtra("ID", model.getReceiptId());
            intent.putExtra("TYPE", 2);
            activity.startActivity(intent);
        });
    }
}
