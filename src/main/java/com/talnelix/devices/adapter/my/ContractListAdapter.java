/*
 * Renders one contract summary row per ContractListBean and wires three navigation actions. Each
 * labelled field is built with RichTextStringUtils from a fixed prefix plus the bean value. The
 * two time fields are joined as plain strings instead. Tapping the receipt label, the supplemental
 * agreement label or the whole row starts a different activity. Each of those activities is keyed
 * by the same contract id.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.contract.AccessoryContractActivity;
import com.talnelix.devices.activity.contract.ContractReceiptActivity;
import com.talnelix.devices.activity.contract.PreviewPdfActivity;
import com.talnelix.devices.mode.contract.ContractListBean;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class ContractListAdapter extends CommonRecycleViewAdapter<ContractListBean> {
    private Activity activity;

    public ContractListAdapter(Activity context) {
        super(context, R.layout.item_contract_list);
        this.activity = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, ContractListBean bean) {
        LinearLayout llItem = (LinearLayout) helper.getView(R.id.ll_item);
        TextView tvContractType = (TextView) helper.getView(R.id.tv_contract_type);
        TextView tvSalesContract = (TextView) helper.getView(R.id.tv_sales_contract);
        TextView tvPartyAsName = (TextView) helper.getView(R.id.tv_party_as_name);
        TextView tvPartyAsPhone = (TextView) helper.getView(R.id.tv_party_as_phone);
        TextView tvPartyBsName = (TextView) helper.getView(R.id.tv_party_bs_name);
        TextView tvPartyBsPhone = (TextView) helper.getView(R.id.tv_party_bs_phone);
        TextView tvEndTime = (TextView) helper.getView(R.id.tv_end_time);
        TextView tvStartTime = (TextView) helper.getView(R.id.tv_start_time);
        TextView tvReceiptOfInformation = (TextView) helper.getView(R.id.tv_receipt_of_information);
        TextView tvSupplementalAgreement = (TextView) helper.getView(R.id.tv_supplemental_agreement);

        tvContractType.setText(bean.getTemplateTypeValue());
        // Each party field is built the same way: a builder from the prefix and the activity,
        // append the value, set text_black and size 16, then create. Changing the style means
        // editing all five chains.
        tvSalesContract.setText(RichTextStringUtils.getBuilder("合同编号：", activity)
                .append(bean.getContractNo())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        tvPartyAsName.setText(RichTextStringUtils.getBuilder("甲方姓名：", activity)
                .append(bean.getSignatory1Name())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        tvPartyAsPhone.setText(RichTextStringUtils.getBuilder("甲方电话：", activity)
                .append(bean.getSignatory1Phone())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        tvPartyBsName.setText(RichTextStringUtils.getBuilder("乙方姓名：", activity)
                .append(bean.getSignatory2Name())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        tvPartyBsPhone.setText(RichTextStringUtils.getBuilder("乙方电话：", activity)
                .append(bean.getSignatory2Phone())
                .setTextColor(R.color.text_black)
                .setTextSize(16)
                .create());
        // String concatenation turns a null time into the literal text "null" after the label, not
        // a blank.
        tvEndTime.setText("完成签约时间：" + bean.getFinishTime());
        tvStartTime.setText("合同创建时间：" + bean.getCreateTime());

        // Listeners are set again on every bind. Each lambda captures this bind's bean, so a
        // recycled row always opens the contract it currently shows. Both label actions pass the
        // id under the key "ContractId".
        tvReceiptOfInformation.setOnClickListener(v -> {
            Intent receipt = new Intent(activity, ContractReceiptActivity.class);
            receipt.putExtra("ContractId", bean.getContractId());
            activity.startActivity(receipt);
        });
        tvSupplementalAgreement.setOnClickListener(v -> {
            Intent accessory = new Intent(activity, AccessoryContractActivity.class);
            accessory.putExtra("ContractId", bean.getContractId());
            activity.startActivity(accessory);
        });

        // The row tap uses different extra keys than the label taps: "ID" for the contract id and
        // "TYPE" = 1. ContractReceiptAdapter sends TYPE 2 with a receipt id to the same
        // PreviewPdfActivity.
        llItem.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PreviewPdfActivity.class);
            intent.putExtra("ID", bean.getContractId());
            intent.putExtra("TYPE", 1);
            activity.startActivity(intent);
        });
    }
}
