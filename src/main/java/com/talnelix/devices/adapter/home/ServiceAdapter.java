/*
 * Turns agent activity records into one clickable text line per ListView row. A record whose type
 * equals "1" becomes a viewing entry: the "【最新带看】" prefix, the building summary and a count
 * suffix. Any other type, null included, becomes a deal entry with the "【最新成交】" prefix. Only
 * viewing entries open the second-hand house detail screen when tapped. Rows are refilled through
 * addAllItem and emptied through clearItem, both of which refresh the list.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.home.agent.AgnetDynamicVoModel;
import com.talnelix.utils.RichTextStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人服务适配器
 */
public class ServiceAdapter extends BaseAdapter {
    private Activity activity;
    private List<AgnetDynamicVoModel> list;

    public ServiceAdapter(Activity activity) {
        this.activity = activity;
        this.list = new ArrayList<>();
    }


    /**
     * Null or empty input is skipped without a refresh; otherwise the records are appended after
     * the existing ones.
     */
    public void addAllItem(List<AgnetDynamicVoModel> list) {
        if (list != null && list.size() > 0) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(list);
            ServiceAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Swaps in a new empty list and refreshes, so the list view shows no rows afterwards.
     */
    public void clearItem() {
        if (this.list != null) {
            this.list.clear();
            this.list = null;
        }
        this.list = new ArrayList<>();
        ServiceAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // No holder is kept, so the text view is looked up again on every bind, recycled rows
        // included.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_server_list, null);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        final AgnetDynamicVoModel bean = this.list.get(i);

        // TextUtils.equals returns false when the type is null, so a record without a type falls
        // through to the deal text.
        if (TextUtils.equals(bean.getType(), "1")) {
            // When the building name is empty the whole summary segment is dropped, leaving for
            // example "【最新带看】 <time> 带客户看了 等3套".
            tvContent.setText(RichTextStringUtils.getBuilder("【最新带看】 " + bean.getDyTime() + " 带客户看了 ", activity).
                    append(TextUtils.isEmpty(bean.getBuildName()) ? "" : bean.getBuildName() + " " + bean.getShi() + "室" + bean.getTing() + "厅 " + bean.getArea() + "平 " + bean.getPrice() + "万 ")
                    .setTextColor(R.color.blue_integral_text_color).append("等" + bean.getCount() + "套").create());
        } else {
            tvContent.setText(RichTextStringUtils.getBuilder("【最新成交】 " + bean.getDyTime() + " 成交了 ", activity).
                    append(TextUtils.isEmpty(bean.getBuildName()) ? "" : bean.getBuildName() + " " + bean.getShi() + "室" + bean.getTing() + "厅 " + bean.getArea() + "平 " + bean.getPrice() + "万 ").setTextColor(R.color.blue_integral_text_color).create());
        }
        // The listener is set on every bind, replacing the one from the row's previous record, so
        // each tap uses the record currently shown.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(bean.getType(), "1")) {
                    Intent mine = new Intent(activity, SecondHandHouseInfoActivity.class);
                    // The record's rrjuId is sent as the house id under the same "HOUSE_ID" key
                    // used by the record list.
                    mine.putExtra("HOUSE_ID", bean.getRrjuId());
                    activity.startActivity(mine);
                }
            }
        });
        return view;
    }
}
