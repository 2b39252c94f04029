/*
 * Fills a list of hint/content rows from a list of FlowInfoBean objects. The list is null until
 * setmList is called. Before then, getCount reports 0, so the list view asks for no rows.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.my.FlowInfoBean;
import com.talnelix.utils.RichTextStringUtils;

import java.util.List;

public class FlowInfoAdapter extends BaseAdapter {
    private Activity activity;
    private List<FlowInfoBean> mList;

    public FlowInfoAdapter(Activity activity) {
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
            // Reuses the recycled row when one is given and only inflates item_flow_info when none
            // is, so each position costs one findViewById.
            convertView = LinearLayout.inflate(activity, R.layout.item_flow_info, null);
        }
        TextView tv_content = convertView.findViewById(R.id.tv_content);
        FlowInfoBean flowInfoBean = mList.get(position);
        // The hint is the styled prefix, and the content is appended after it in text_black.
        tv_content.setText(RichTextStringUtils.getBuilder(flowInfoBean.getHint(),activity)
                .append(flowInfoBean.getContent())
                .setTextColor(R.color.text_black)
                .create());

        return convertView;
    }

    /**
     * The caller's list is stored by reference, not copied. notifyDataSetChanged makes the
     * attached list view re-query getCount and getView.
     */
    public void setmList(List<FlowInfoBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
}
