/*
 * BaseAdapter that fills a grid with one ImageView per URL. The count is 0 for a null list. Each
 * cell reuses an ImageView when one is offered, is sized to full width and 80dp high, and loads
 * its URL through Glide with a placeholder.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talnelix.devices.R;

import java.util.List;

/**
 * 合同附件一组图片的宫格
 */
public class ContractAccessoryImgAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> urlList;

    public ContractAccessoryImgAdapter(Activity activity, List<String> urlList) {
        this.activity = activity;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        // A null list reports 0 items, so getItem and getView are never asked for a position.
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public String getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView; otherwise a new one is
        // created.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // The dp value is converted to pixels and truncated: density 2.0 gives 160 px, and 1.5
        // gives 120 px.
        int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with(activity) ties the load to the activity. The placeholder shows until the
        // URL's image arrives.
        Glide.with(activity).load(getItem(position)).placeholder(R.drawable.default_load_image).into(imageView);
        return imageView;
    }
}
