/*
 * Binds an agent's house listings into list rows. Title cutting, price text, visibility, labels
 * and the click target all depend on the type passed at construction, and type 4 further splits
 * each item by its dealtype. Pages are appended with addAllItem and wiped with clearItem, each
 * followed by notifyDataSetChanged. getView reuses rows through the ViewAgentHolder kept in the
 * view tag. A click opens SecondHandHouseInfoActivity or RentHouseDetailsActivity with the item's
 * houseid as HOUSE_ID.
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
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.home.agent.AgnetHouseVoModel;
import com.talnelix.devices.util.ToolUtils;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 经纪人详情里的成交
 */
public class AgentDetailsCjAdapter extends BaseAdapter {

    private Activity activity;
    private List<AgnetHouseVoModel> list;
    //列表类型（1.成交，2.二手房，3.租房，4.按交易类型区分出售或出租）
    private int type;

    /**
     * The type fixes every branch in getView and in the click handler for the adapter's whole
     * life, since no setter changes it.
     */
    public AgentDetailsCjAdapter(Activity activity, int type) {
        this.activity = activity;
        list = new ArrayList<>();
        this.type = type;
    }

    /**
     * Leaves type at 0. Titles are still cut after the first space and the summary line is shown,
     * but no price, label or time branch matches and row clicks start nothing.
     */
    public AgentDetailsCjAdapter(Activity activity) {
        this.activity = activity;
        list = new ArrayList<>();
    }

    /**
     * Appends to the existing rows; null or empty input returns without a refresh.
     */
    public void addAllItem(List<AgnetHouseVoModel> list) {
        if (list != null && list.size() > 0) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list, replaces it and notifies, so the list view shows no rows until the next
     * addAllItem.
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewAgentHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gent_make_a_bargain, null);
            viewHolder = new ViewAgentHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewAgentHolder) convertView.getTag();
        }
        AgnetHouseVoModel bean = list.get(position);
        // Appends the suffix ".512x288.jpg" to listUrl before ToolUtils.getUrl resolves it; on
        // error the image falls back to default_load_image.
        viewHolder.mHouseIv.error(R.drawable.default_load_image)
                .load(ToolUtils.getUrl(bean.getListUrl() + ".512x288.jpg"),R.drawable.default_load_image);
        //title
        String title = bean.getHousetitle();
        // Type 1 shows the full title. Every other type drops the text up to and including the
        // first space, so "Area 3室2厅" becomes "3室2厅". A title without a space stays whole, because
        // indexOf returns -1 and the cut starts at 0.
        if (type == 1) {
            viewHolder.mTvTitle.setText(title);
        } else {
            String subtitle = "";
            if (!TextUtils.isEmpty(title)) {
                subtitle = title.substring(title.indexOf(" ") + 1, title.length());
            }
            viewHolder.mTvTitle.setText(subtitle);
        }
        //形态
        String miandantext = "";
        String louceng = "";
        // The floor part, with its own separator, is added only when ToolUtils.getFloor returns
        // non-empty text.
        if (!TextUtils.isEmpty(ToolUtils.getFloor(bean.getFloorDesc()))) {
            louceng = " | " + ToolUtils.getFloor(bean.getFloorDesc());
        }
        // Builds the area with the square_meter string, then housezx and the optional floor part,
        // each preceded by " | ", plus a trailing " | ". ToolUtils.getTSW combines this with fang,
        // ting and wei into the summary line.
        miandantext = " | " + bean.getBuiltarea1() + activity.getResources().getString(R.string.square_meter) + " | " + bean.getHousezx() + louceng + " | ";
        String content = ToolUtils.getTSW(bean.getFang(), bean.getTing(), bean.getWei(), miandantext);
        viewHolder.mTvContent.setText(content);
        if (type == 1) {
            ToolUtils.addColorLabe(activity, viewHolder.mMlvLabel, bean.getHousebq());
            viewHolder.mTvAllMoney.setText(bean.getSaletotal() + "万");
            viewHolder.mTvSquareMoney.setText(bean.getSaleprice() + "元/m²");
            viewHolder.mTvTime.setText("成交日期：" + bean.getCreateTime());
            viewHolder.mTvTime.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            ToolUtils.addColorLabe(activity, viewHolder.mMlvLabel, bean.getHousebq());
            viewHolder.mTvAllMoney.setText(bean.getSaletotal() + "万");
            viewHolder.mTvSquareMoney.setText(bean.getSaleprice() + "元/m²");
            viewHolder.mTvTime.setVisibility(View.GONE);
        } else if (type == 3) {
            ToolUtils.addColorLabe(activity, viewHolder.mMlvLabel, bean.getHousebq());
            // An empty rent or the string "0" shows 租价面议. Any other string, such as "2500",
            // becomes "2500元/月".
            if (TextUtils.isEmpty(bean.getZutotal()) || TextUtils.equals(bean.getZutotal(), "0")) {
                viewHolder.mTvAllMoney.setText("租价面议");
            } else {
                viewHolder.mTvAllMoney.setText(bean.getZutotal() + "元/月");
            }
            viewHolder.mTvSquareMoney.setVisibility(View.GONE);
            viewHolder.mTvTime.setVisibility(View.GONE);
        } else if (type == 4) {
            // Only type 4 shows the district line, and it uses addCopyKeLabe instead of
            // addColorLabe for the labels.
            viewHolder.mTvContentSite.setText(bean.getDistrictname());
            viewHolder.mTvContentSite.setVisibility(View.VISIBLE);
            ToolUtils.addCopyKeLabe(activity, viewHolder.mMlvLabel, bean.getHousebq());
            // Only a dealtype equal to 出租 is handled as a rental; any other value, null included,
            // takes the sale branch.
            if (TextUtils.equals(bean.getDealtype(), "出租")) {
                if (TextUtils.isEmpty(bean.getZutotal()) || TextUtils.equals(bean.getZutotal(), "0")) {
                    viewHolder.mTvAllMoney.setText("租价面议");
                } else {
                    // A rent that is non-empty and not "0" still shows 暂无数据 when
                    // ToolUtils.getMoney rejects it.
                    viewHolder.mTvAllMoney.setText(ToolUtils.getMoney(bean.getZutotal()) ? bean.getZutotal() + "元/月" : "暂无数据");
                }
                viewHolder.mTvSquareMoney.setVisibility(View.GONE);
            } else {
                // ToolUtils.getMoney chooses between the price pair and 暂无数据. The per-area price
                // is made VISIBLE again here because a recycled row may have hidden it in the
                // rental branch.
                if (ToolUtils.getMoney(bean.getSaletotal())) {
                    viewHolder.mTvAllMoney.setText(bean.getSaletotal() + "万");
                    viewHolder.mTvSquareMoney.setText(bean.getSaleprice() + "元/平");
                    viewHolder.mTvSquareMoney.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.mTvAllMoney.setText("暂无数据");
                    viewHolder.mTvSquareMoney.setVisibility(View.GONE);
                }
            }
            viewHolder.mTvTime.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and replaces the previous item's one, so the click
        // always uses this bean.
        viewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click target follows the price branches. Types 1 and 2 and non-rental type 4
                // items open the sale details; type 3 and rental type 4 items open the rent
                // details.
                if (type == 1 || type == 2) {
                    Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                    intent.putExtra("HOUSE_ID", bean.getHouseid());
                    activity.startActivity(intent);
                } else if (type == 3) {
                    Intent intent = new Intent(activity, RentHouseDetailsActivity.class);
                    intent.putExtra("HOUSE_ID", bean.getHouseid());
                    activity.startActivity(intent);
                } else if (type == 4) {
                    if (TextUtils.equals(bean.getDealtype(), "出租")) {
                        Intent intent = new Intent(activity, RentHouseDetailsActivity.class);
                        intent.putExtra("HOUSE_ID", bean.getHouseid());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                        intent.putExtra("HOUSE_ID", bean.getHouseid());
                        activity.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, so findViewById runs only once for each inflated row.
     */
    static class ViewAgentHolder {
        public LinearLayout mItemLayout;
        public GlideImageView mHouseIv;
        public TextView mTvTitle;
        public TextView mTvContent;
        public TextView mTvContentSite;
        public HorizontalScrollView mMlvLabel;
        public TextView mTvAllMoney;
        public TextView mTvSquareMoney;
        public TextView mTvTime;


        public ViewAgentHolder(View view) {
            mItemLayout = view.findViewById(R.id.item_layout);
            mHouseIv = view.findViewById(R.id.house_iv);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvContent = view.findViewById(R.id.tv_content);
            mTvContentSite = view.findViewById(R.id.tv_content_site);
            mMlvLabel = view.findViewById(R.id.mlv_label);
            mTvAllMoney = view.findViewById(R.id.tv_all_money);
            mTvSquareMoney = view.findViewById(R.id.tv_square_money);
            mTvTime = view.findViewById(R.id.tv_time);
        }
    }
}
