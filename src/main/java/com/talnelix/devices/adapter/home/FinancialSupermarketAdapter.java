/*
 * Shows a paged list of mortgage application entries, each row with a title, a status text and a
 * labelled application date. addAllItem appends a page and clearItem resets to an empty list, and
 * both trigger a redraw. getView binds the entry at a position through a Holder kept in the row's
 * tag, so recycled rows skip the view lookups.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.FinanciclSupermarketListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 金融超市
 *
 * @title:FinancialSupermarketAdapter
 */
public class FinancialSupermarketAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The adapter's own list: addAllItem copies the caller's elements into it, so later changes to
     * the caller's list do not change the rows.
     */
    private List<FinanciclSupermarketListModel.MortgageListBean> list;

    public FinancialSupermarketAdapter(Activity activity) {
        this.activity = activity;
        this.list = new ArrayList<>();
    }

    public void addAllItem(List<FinanciclSupermarketListModel.MortgageListBean> addAllItem) {
        // A null or empty page returns early, so no redraw happens.
        if (addAllItem != null && addAllItem.size() > 0) {
            if (list == null) {
                this.list = new ArrayList<>();
            }
            list.addAll(addAllItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Always ends with a fresh empty list and a redraw, so getCount returns 0 until the next
     * addAllItem.
     */
    public void clearItem() {
        if (list != null) {
            list.clear();
            list = null;
        }
        list = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_financial_supermarket, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        FinanciclSupermarketListModel.MortgageListBean bean = list.get(position);
        holder.tvFsmTitle.setText(bean.getTitle());
        holder.tvLoansApplyState.setText(bean.getStatus());
        // The raw date is prefixed with the label "申请时间：" (application time).
        holder.tvLoansApplyTime.setText("申请时间：" + bean.getDate());

        return convertView;
    }

    private void initView() {

    }

    /**
     * Holds the three TextViews found once per inflated row. It is stored as the row's tag and
     * read back when the row is reused.
     */
    class Holder {
        private TextView tvFsmTitle;
        private TextView tvLoansApplyState;  //申请状态
        private TextView tvLoansApplyTime;   //申请时间
        public Holder(View view) {
            tvFsmTitle = view.findViewById(R.id.tv_fsm_title);
            tvLoansApplyState = view.findViewById(R.id.tv_loans_apply_state);
            tvLoansApplyTime = view.findViewById(R.id.tv_loans_apply_time);
        }
    }

}
