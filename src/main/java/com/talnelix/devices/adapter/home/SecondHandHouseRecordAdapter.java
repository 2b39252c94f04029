/*
 * Adapts a list of second-hand house records to ListView rows, each showing a thumbnail, shortened
 * title, layout and area summary, district and total price. Callers append pages with addAllItem
 * and reset with clearItem, and both refresh the list view. getView reuses row views through a
 * tag-stored holder. It captures each row's record in the row's click listener, so tapping a row
 * opens the detail screen for that house id.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.util.ToolUtils;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class SecondHandHouseRecordAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Backing rows in display order; clearItem replaces it with a fresh empty list rather than
     * leaving it null.
     */
    private List<SecondHandHouseListModel> list;

    public SecondHandHouseRecordAdapter(Activity activity) {
        this.activity = activity;
        this.list = new ArrayList<>();
    }


    /**
     * A null or empty page is ignored and triggers no refresh, so calling this with an empty
     * result leaves the current rows and scroll position untouched.
     */
    public void addAllItem(List<SecondHandHouseListModel> list) {
        if (list != null && list.size() > 0) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(list);
            SecondHandHouseRecordAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Leaves the adapter with an empty list and notifies, so getCount returns 0 and the list view
     * drops every row.
     */
    public void clearItem() {
        if (this.list != null) {
            this.list.clear();
            this.list = null;
        }
        this.list = new ArrayList<>();
        SecondHandHouseRecordAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across clearItem or inserts.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LookHouseRecordHolder holder = null;
        // A recycled view already carries its holder in the tag, so findViewById runs only once
        // per inflated row.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_my_record_list, null);
            holder = new LookHouseRecordHolder(view);
            view.setTag(holder);
        } else {
            holder = (LookHouseRecordHolder) view.getTag();
        }
        final SecondHandHouseListModel bean = this.list.get(i);

        holder.mHouseIv.error(R.drawable.default_load_image).loadCircle(ToolUtils.getUrl(bean.getListUrl()), R.drawable.default_load_image);
        // Cleared on every bind so a recycled row never shows text left from an earlier record.
        holder.mTvAgentInfo.setText("");
        // indexOf returns -1 when the title has no space, so substring(0) keeps the whole title;
        // for "Park 3rd floor" only "3rd floor" is shown.
        String title = bean.getHousetitle();
        // 标题去掉前面的小区名称
        holder.mTvHouseName.setText(!TextUtils.isEmpty(title) ? title.substring(title.indexOf(" ") + 1) : "");
        // The area, the localized square-metre unit and the fitment text are joined with " | " and
        // handed to getTSW as one suffix after the room counts.
        holder.mTvHouseInfo.setText(ToolUtils.getTSW(bean.getFang(), bean.getTing(), bean.getWei(), " | " + bean.getBuiltarea() + activity.getResources().getString(R.string.square_meter) + " | " + ToolUtils.getFitment(bean.getHousezx())));
        holder.mTvContentSite.setText(bean.getDistrictname());
        holder.mTvHosueAllMoney.setText(bean.getSaletotal() + "万");

        ToolUtils.addLabe(activity, holder.mHsvHouseLabel, "");
        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record id is passed under the "HOUSE_ID" extra, the same key ServiceAdapter
                // uses to open this screen.
                Intent mine = new Intent(activity, SecondHandHouseInfoActivity.class);
                mine.putExtra("HOUSE_ID", bean.getHouseid());
                activity.startActivity(mine);
            }
        });
        return view;
    }

    /**
     * Caches one row's child views so rebinding a recycled row only sets their content.
     */
    class LookHouseRecordHolder {
        private LinearLayout mItemLayout;
        private TextView mTvAgentInfo;
        private GlideImageView mHouseIv;
        private TextView mTvHouseName;
        private TextView mTvHouseInfo;
        private TextView mTvContentSite;
        /**
         * 特殊标签 如经纪人推荐 免佣去税
         */
        private HorizontalScrollView mHsvHouseLabel;
        private TextView mTvHosueAllMoney;

        public LookHouseRecordHolder(View v) {
            this.mItemLayout = (LinearLayout) v.findViewById(R.id.item_layout);
            this.mTvAgentInfo = (TextView) v.findViewById(R.id.tv_agent_info);
            this.mHouseIv = (GlideImageView) v.findViewById(R.id.house_iv);
            this.mTvHouseName = (TextView) v.findViewById(R.id.tv_house_name);
            this.mTvHouseInfo = (TextView) v.findViewById(R.id.tv_house_info);
            this.mTvContentSite = (TextView) v.findViewById(R.id.tv_content_site);
            this.mHsvHouseLabel = (HorizontalScrollView) v.findViewById(R.id.hsv_house_label);
            this.mTvHosueAllMoney = (TextView) v.findViewById(R.id.tv_hosue_all_money);
        }
    }
}
