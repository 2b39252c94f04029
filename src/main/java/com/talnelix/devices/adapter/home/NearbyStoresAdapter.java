/*
 * Shows the nearby stores of a second-hand listing. setmList stores the list and refreshes.
 * getView fills each row with the store's name and address and makes a tap start navigation to its
 * coordinates through ToolUtils.navigation. Row views are reused when given, but their child views
 * are looked up again on each bind.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;
import com.talnelix.devices.util.ToolUtils;

import java.util.List;

public class NearbyStoresAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Null until setmList is called; getCount reports 0 while it is null.
     */
    private List<SecondHandHouseDatails.GeoMdList> mList;

    public NearbyStoresAdapter(Activity activity) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_narby_stores, null);
        }
        LinearLayout mLlItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
        TextView mTvShopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
        TextView mTvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
        TextView mTvAddress = (TextView) convertView.findViewById(R.id.tv_address);
        ImageView mIvNavigation = (ImageView) convertView.findViewById(R.id.iv_navigation);
        SecondHandHouseDatails.GeoMdList geoMdList = mList.get(position);
        mTvShopName.setText(geoMdList.getGeoMdName());
        mTvAddress.setText(geoMdList.getGeoMdAddr());

        // The lambda captures this position's store, so a reused row navigates to the store it now
        // shows.
        mLlItem.setOnClickListener(view -> ToolUtils.navigation(activity,geoMdList.getPx(),geoMdList.getPy(),geoMdList.getGeoMdName()));
        return convertView;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up after the next
     * notifyDataSetChanged.
     */
    public void setmList(List<SecondHandHouseDatails.GeoMdList> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
}
