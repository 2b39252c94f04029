/*
 * ListView adapter over a city list supplied through setmList. Each row inflates
 * item_city_select_layout only when no recycled view is passed in.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.CitySelectListModel;

import java.util.ArrayList;
import java.util.List;

public class CitySelectAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts empty so getCount is 0 before any data arrives. getCount also returns 0 if null is
     * later set.
     */
    private List<CitySelectListModel> mList = new ArrayList<>();
    public CitySelectAdapter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = LayoutInflater.from(activity).inflate(R.layout.item_city_select_layout,null);
        }
        TextView title = (TextView)view.findViewById(R.id.tv_name);
        CitySelectListModel cityInfo = mList.get(i);
        return view;
    }

    /**
     * Replaces the list reference and redraws.
     */
    public void setmList(List<CitySelectListModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
}
