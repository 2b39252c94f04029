/*
 * Lists plain strings, one per row, using the item_update layout. setList replaces the backing
 * list without calling notifyDataSetChanged, so the caller must refresh the view after setting new
 * data.
 */
package com.talnelix.devices.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;

import java.util.ArrayList;
import java.util.List;

public class UpdateAdapter extends BaseAdapter {
    private Context mContext;//上下文
    private List<String> list;

    /**
     * 构造方法
     */
    public UpdateAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        // A null list from setList counts as empty rather than throwing here.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Inflating against parent with attachToRoot false keeps the layout's parameters
            // without adding the view twice.
            convertView = mInflater.inflate(R.layout.item_update, parent, false);
        }

        TextView tv_content = (TextView) convertView.findViewById( R.id.tv_content);
        tv_content.setText(item);

        return convertView;
    }

    public void setList(List<String> list) {
        // Stores the caller's list itself and does not refresh.
        this.list = list;
    }
}
