/*
 * Backs a list with strings set through setmList, one item_hot_bot row per string. getView either
 * inflates a row and tags it with a new HotBotHeader, or reuses a recycled row and its tagged
 * header. getCount, and so the number of rows, follows the list given to setmList.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;

import java.util.List;

/**
 * 热云
 */

public class HotBotAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Stays null until setmList is called. Meanwhile getCount reports 0, so getItem and getView
     * are not reached.
     */
    private List<String> mList;

    public HotBotAdapter(Activity activity) {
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
        // A header is created only for newly inflated rows; a recycled row hands back the one
        // stored in its tag.
        HotBotHeader header = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_hot_bot, null);
            header = new HotBotHeader(convertView);
            convertView.setTag(header);
        } else {
            header = (HotBotHeader) convertView.getTag();
        }

        return convertView;
    }

    class HotBotHeader {
        private TextView name;

        public HotBotHeader(View convertView) {
        }
    }

    /**
     * Stores the caller's list reference and redraws. Passing null empties the list.
     */
    public void setmList(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
}
