/*
 * Lists nearby schools found by a Baidu map search, showing each one's name, address and
 * straight-line distance from a reference point. setmList replaces the data and refreshes.
 * setAddress only stores the point and does not refresh, so it must be called before setmList for
 * distances to appear on the first draw.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.talnelix.devices.R;
import com.talnelix.utils.Log;

import java.util.List;

/**
 *  描述: 周边学校
 */
public class AroundTheSchoolAdapter extends BaseAdapter {
    private Activity activity;
    private List<PoiInfo> mList;
    /**
     * Reference point for distances; while it is null the distance column is blanked.
     */
    private LatLng address;
    public AroundTheSchoolAdapter(Activity activity) {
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
        if (view == null){
            view = LayoutInflater.from(activity).inflate(R.layout.item_around_the_school,null);
        }

        TextView tvSchoolName = (TextView) view.findViewById(R.id.tv_school_name);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
        PoiInfo poiInfo = mList.get(i);

        tvSchoolName.setText(poiInfo.getName());
        tvAddress.setText(poiInfo.getAddress());

        LatLng location = poiInfo.getLocation();
        // DistanceUtil returns metres as a double. The int cast truncates, so 1234.9 is shown as
        // "1234米".
        if (address != null){
            double distance = DistanceUtil.getDistance(address, location);
            tvDistance.setText((int) distance + "米");
        }else {
            tvDistance.setText("");
        }
        Log.d("====","学校信息 == " +poiInfo.distance + "  " +poiInfo.getDistance() + poiInfo.toString());
        return view;
    }

    public void setmList(List<PoiInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setAddress(LatLng address) {
        this.address = address;
    }
}
