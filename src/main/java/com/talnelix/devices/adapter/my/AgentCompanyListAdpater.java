/*
 * Lists agent companies in a ListView, with one company name per item_agent_company_list row. The
 * list passed to the constructor becomes the backing list. addAllItem appends to it and clearItem
 * swaps in a new empty list, each followed by notifyDataSetChanged. getView reuses rows through a
 * holder kept in the view's tag.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.my.AgnetCompanyModel;

import java.util.ArrayList;
import java.util.List;

public class AgentCompanyListAdpater extends BaseAdapter {

    private List<AgnetCompanyModel> mList;
    private Activity mContext;

    /**
     * Keeps a reference to the caller's list, so appends and the clear in clearItem change that
     * same list object. A null argument leaves mList null, and getCount reports 0 until clearItem
     * installs a new list.
     */
    public AgentCompanyListAdpater(Activity mContext, List<AgnetCompanyModel> mList) {
        this.mContext = mContext;
        this.mList = new ArrayList<>();
        this.mList = mList;
    }

    public void addAllItem(List<AgnetCompanyModel> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list currently held, which is the caller's list if it is still the one from the
     * constructor. It then installs a new ArrayList, so later appends no longer reach the caller's
     * list.
     */
    public void clearItem() {
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        mList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public AgnetCompanyModel getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        getItem(position);

        EvtrustListHolder holder = null;
        // Inflates the layout and tags a new holder only when no row view is supplied; otherwise
        // it reads the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agent_company_list, parent, false);
            holder = new EvtrustListHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EvtrustListHolder) convertView.getTag();
        }

        AgnetCompanyModel mModel = mList.get(position);

        holder.tvName.setText(mModel.getCompanyName());
        return convertView;
    }


    //操作ViewHolder，优化ListView
    class EvtrustListHolder {
        private TextView tvName;

        public EvtrustListHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
