/*
 * Lists label and content pairs for a building, each rendered as "label：content" in one TextView
 * per row. The isShowFour flag switches between an expanded mode, where every row's text is shown,
 * and a collapsed mode, where only positions 0 to 4 show text. setShowFour refreshes the list so
 * the switch takes effect at once. Data enters through addAllItem and is reset with clearItem.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.newhouse.ShowBuildingInfoModel;
import com.talnelix.utils.RichTextStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowBuildingInfoAdpater extends BaseAdapter {

    private Activity mContext;
    private List<ShowBuildingInfoModel> mList;
    //为true时显示全部条目，否则只显示前5条
    private boolean isShowFour;


    public ShowBuildingInfoAdpater(Activity mContext) {
        this.mContext = mContext;
        this.mList = new ArrayList<>();
    }

    public boolean isShowFour() {
        return isShowFour;
    }

    /**
     * Toggling calls notifyDataSetChanged, so every visible row is rebound and picks up the new
     * visibility rule.
     */
    public void setShowFour(boolean showFour) {
        isShowFour = showFour;
        notifyDataSetChanged();
    }

    /**
     * Appends after existing entries; null or empty input changes nothing and does not refresh.
     */
    public void addAllItem(List<ShowBuildingInfoModel> list) {
        if (list != null && list.size() > 0) {
            this.mList.addAll(list);
            ShowBuildingInfoAdpater.this.notifyDataSetChanged();
        }
    }

    public void clearItem() {
        if (this.mList != null) {
            this.mList.clear();
            this.mList = null;
        }
        this.mList = new ArrayList<>();
        ShowBuildingInfoAdpater.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // getCount always reports every entry, so in collapsed mode rows past position 4 still
        // exist but hold no visible text.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ShowBuildingInfoModel getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShowBuildingInfoModel bean = getItem(i);
        BuildingInfoHolder holder = null;
        if (view == null) {
            // Inflating against the parent with attachToRoot false keeps the layout params from
            // the item XML without adding the view twice.
            view = LayoutInflater.from(mContext).inflate(R.layout.show_building_info_item, viewGroup, false);
            holder = new BuildingInfoHolder(view);
            view.setTag(holder);
        } else {
            holder = (BuildingInfoHolder) view.getTag();
        }
        // Sets a baseline first: visible in expanded mode and hidden in collapsed mode, which the
        // next block overrides for the first five positions.
        holder.mTvShowBuildingInfo.setVisibility(isShowFour ? View.VISIBLE : View.GONE);
        if (!isShowFour) {
            // For example, position 4 is filled and shown, while position 5 stays GONE and keeps
            // any text from its recycled view.
            if (i < 5) {
                holder.mTvShowBuildingInfo.setText(RichTextStringUtils.getBuilder(bean.getmLableName() + "：", mContext)
                        .append(bean.getmContent()).setTextColor(R.color.djl_text_black).create());
                holder.mTvShowBuildingInfo.setVisibility(View.VISIBLE);
            }
        }
        if (isShowFour) {
            holder.mTvShowBuildingInfo.setText(RichTextStringUtils.getBuilder(bean.getmLableName() + "：", mContext)
                    .append(bean.getmContent()).setTextColor(R.color.djl_text_black).create());
        }
        return view;
    }

    class BuildingInfoHolder {
        private TextView mTvShowBuildingInfo;

        public BuildingInfoHolder(View v) {
            this.mTvShowBuildingInfo = (TextView) v.findViewById(R.id.tv_show_building_info);
        }
    }
}
