/*
 * Backs a recommended-house list with rows built on HouseListHolder, which is created once per
 * inflated row and kept in the view's tag. setmList stores the given list and refreshes, and
 * getCount reports zero while no list is set. Binding does not read the model at the row's
 * position: every row gets the same fixed label string and the same visibility settings.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnelix.devices.R;
import com.talnelix.devices.holder.HouseListHolder;
import com.talnelix.devices.mode.home.RecommendListModel;
import com.talnelix.devices.util.ToolUtils;

import java.util.List;

/**
 * 推荐列表
 */

public class RecommendListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Null until setmList is called; getItem would throw then, while getCount returns 0.
     */
    private List<RecommendListModel> mList;

    public RecommendListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseListHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_recommend_list, null);
            holder = new HouseListHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Visibility is set on every bind below, so a recycled row never keeps the state it
            // had for another position.
            holder = (HouseListHolder) convertView.getTag();
        }
        //测试数据
        ToolUtils.addLabe(activity, holder.hsvLayout, "测试1,测试2,测试3");
        //租房 rent
        holder.ezfLayout.setVisibility(View.VISIBLE);
        //价格
        holder.tvSquareMoney.setVisibility(View.VISIBLE);
        //新房专属 isNewHouse
        holder.xfLayout.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Stores the caller's list object itself, without copying, and redraws.
     */
    public void setmList(List<RecommendListModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
}
