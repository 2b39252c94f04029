/*
 * Shows a house's amenity configuration as rows of icon text and a name, and strikes through the
 * name when the house lacks that item. The list comes from setmList. getView reuses the row view
 * but looks up its children again on each call.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.HouseMatingModel;
import com.talnelix.devices.view.TextImageView1;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源配置
 */

public class HouseMatingAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts empty so that getCount is 0 before setmList is called.
     */
    private List<HouseMatingModel> mList = new ArrayList<>();

    public HouseMatingAdapter(Activity activity) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_house_mating_layout, null);
        }

        LinearLayout item_layout = convertView.findViewById(R.id.item_layout);
        ImageView iv_img = convertView.findViewById(R.id.iv_img);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextImageView1 tiv_icon = convertView.findViewById(R.id.tiv_icon);

        // The icon text comes from the model's text image, which is set on a TextImageView1 view.
        HouseMatingModel model = mList.get(position);
        tiv_icon.setText(model.getTextImage());
        tv_name.setText(model.getName());
        //是否有此配置 1 有  0 没有
        if (model.getType() == 1) {
            // Type 1 clears the strike-through and any other value (for example 0) sets it. Both
            // branches are needed because a recycled row may still carry the flag from an earlier
            // unavailable item.
            tv_name.setPaintFlags(tv_name.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            tv_name.setPaintFlags(tv_name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return convertView;
    }

    /**
     * Stores the caller's list reference and redraws.
     */
    public void setmList(List<HouseMatingModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


}
