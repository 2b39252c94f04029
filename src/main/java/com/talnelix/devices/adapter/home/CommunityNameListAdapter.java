/*
 * A ListView adapter over CommunityNameListModel items. addAllItem appends batches and clearItem
 * empties the list. getView inflates item_community_name_list only when no recycled view is given,
 * keeps its TextViews in a Horder stored as the view's tag, and shows each item's build name and
 * area name.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.comminity.CommunityNameListModel;

import java.util.ArrayList;
import java.util.List;

public class CommunityNameListAdapter extends BaseAdapter {

    /**
     * Set in the constructor and again in clearItem, so it is non-null after either call; getCount
     * and addAllItem still guard against null.
     */
    private List<CommunityNameListModel> list;

    private Activity activity;


    public CommunityNameListAdapter(Activity activity) {
        this.activity = activity;

        list = new ArrayList<>();
    }

    /**
     * Null or empty batches are ignored; other batches are appended after existing items,
     * duplicates included.
     */
    public void addAllItem(List<CommunityNameListModel> mList) {
        if (mList != null && mList.size() > 0) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Ends with a fresh empty list and a redraw, so getCount returns 0 afterwards.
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
        // No bounds check; the ListView only asks for positions from 0 to getCount() - 1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Horder horder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params from the XML are not
            // applied to the row.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_community_name_list, null);
            horder = new Horder(convertView);
            // Storing the holder as the tag lets recycled views skip the findViewById lookups.
            convertView.setTag(horder);
        } else {
            horder = (Horder) convertView.getTag();
        }

        CommunityNameListModel listBean = list.get(position);

        horder.tvName.setText(listBean.getBuildName());
        horder.tvContent.setText(listBean.getAreaName());


        return convertView;
    }

    /**
     * Caches the row's TextViews, and is reached again through the view tag when the ListView
     * reuses the row.
     */
    class Horder {
        private TextView tvName;
        private TextView tvContent;
        private TextView tvNumber;

        public Horder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
        }
    }

}
