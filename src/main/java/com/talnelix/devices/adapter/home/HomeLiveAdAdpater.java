/*
 * Displays a list of image URLs, one image per row, loaded through GlideImageView with
 * default_load_image as the placeholder. The list is taken in the constructor and kept by
 * reference.
 */
package com.talnelix.devices.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnelix.devices.R;
import com.loadiamge.GlideImageView;

import java.util.List;

public class HomeLiveAdAdpater extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public HomeLiveAdAdpater(Context context, List<String> list) {
        mContext=context;
        mList=list;
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public String getItem(int position) {
        // Falls back to an empty string when no list was given. getCount is then 0, so no row is
        // requested.
        return mList==null?"":mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String ad=getItem(position);
        // A new row is inflated on every call and convertView is ignored. Passing parent with
        // false lets the row take layout params from the parent without being attached to it.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_item_home_live_ad, parent, false);
        GlideImageView imageView = rootView.findViewById(R.id.giv_home_live_ad_item);
        imageView.load(ad,R.drawable.default_load_image,5);
        return rootView;
    }
}
