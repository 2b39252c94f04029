/*
 * Lists every floor plan of a building in a BaseAdapter. getView inflates or reuses a row, caches
 * its views in a HouseTypeHolder tag, and fills image, room layout, area, price and labels from
 * the HuxingListModel at that position. cityMianji is read at bind time and chooses which area
 * figure rows show, so the caller sets it before rows are drawn or refreshes after. Taps open
 * either the panorama web page or the floor-plan details screen, with building and plan ids as
 * extras.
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
import com.talnelix.devices.activity.home.newhouse.HouseTypeDetailsActivity;
import com.talnelix.devices.activity.webview.PanoramaWebViewActivity;
import com.talnelix.devices.mode.home.newhouse.HuxingListModel;
import com.talnelix.devices.util.ToolUtils;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘户型全部适配器
 */
public class MoreHouseTypeAdpater extends BaseAdapter {
    private Activity mContext;
    private List<HuxingListModel> mList;
    /**
     * Area mode: only the exact value "套内" selects the interior area, and any other value, or
     * null, selects the building area.
     */
    private String cityMianji;

    public String getCityMianji() {
        return cityMianji;
    }

    public void setCityMianji(String cityMianji) {
        this.cityMianji = cityMianji;
    }

    public MoreHouseTypeAdpater(Activity context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends to the current rows; a null or empty list is ignored and triggers no refresh.
     */
    public void addAllItem(List<HuxingListModel> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Replaces the list with a new empty one and refreshes, so getCount drops to 0.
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
    public HuxingListModel getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HuxingListModel mHuxingListModel = getItem(position);
        HouseTypeHolder holder = null;
        // First use inflates the row and stores its holder as the tag. A recycled row reuses that
        // holder, so findViewById runs once per row view.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_more_house_type, parent, false);
            holder = new HouseTypeHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HouseTypeHolder) convertView.getTag();
        }

        holder.mIvHouseType.error(R.drawable.error_load_image).
                load(ToolUtils.getUrl(mHuxingListModel.getHxUrl()), R.drawable.default_load_image);
        holder.mTvHouseTypeName.setText(ToolUtils.getHouseType(mHuxingListModel.getFang(), mHuxingListModel.getTing(), mHuxingListModel.getWei()));
        // Example: with mode "套内" and tnmj "89" the text reads "套内面积：89m²".
        holder.mTvHouseTypeArge.setText((TextUtils.equals(getCityMianji(), "套内") ? "套内面积：" + mHuxingListModel.getTnmj() : "建筑面积：" + mHuxingListModel.getJzmj()) + "m²");
        // Price range: saletotal "120" with saletotalMax "150" gives "120 - 150万/套". A max that is
        // empty, "0" or equal to the total gives "120万/套". An empty total shows "价格待定" whatever
        // the max.
        holder.mTvHouseTypeSellMoney.setText(TextUtils.isEmpty(mHuxingListModel.getSaletotal()) ? "价格待定" : mHuxingListModel.getSaletotal() + (!TextUtils.isEmpty(mHuxingListModel.getSaletotalMax()) && !TextUtils.equals(mHuxingListModel.getSaletotalMax(), "0") && !TextUtils.equals(mHuxingListModel.getSaletotal(), mHuxingListModel.getSaletotalMax()) ? " - " + mHuxingListModel.getSaletotalMax() : "") + "万/套");

        ToolUtils.addCopyKeLabe(mContext, holder.mHsvHouseTypeDetailsLable, mHuxingListModel.getHxspecial());
        ToolUtils.addLabe(mContext, holder.mMlvHouseTypeLabel, mHuxingListModel.getSellout(), R.drawable.label_new_house_type, R.color.lable_new_house_type, 12, 8, 2, 10);


        // Visibility is set in both branches because a recycled row may still carry the previous
        // row's state.
        if (mHuxingListModel.getIsQj() == 1) {
            holder.mGivHouseTypePanorama.setVisibility(View.VISIBLE);
        } else {
            holder.mGivHouseTypePanorama.setVisibility(View.GONE);
        }

        // Listeners are attached again on each bind so they capture the model of the current
        // position, not the one from the row's first use.
        holder.mGivHouseTypePanorama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, PanoramaWebViewActivity.class);
                i.putExtra("HOUSE_ID", mHuxingListModel.getBuildid());
                i.putExtra("HOUSE_HX_ID", mHuxingListModel.getBuildhxid());
                mContext.startActivity(i);
            }
        });

        holder.mLlHouseTypeLayout.setOnClickListener(v -> {
            // 打开户型详情
            Intent intent = new Intent(mContext, HouseTypeDetailsActivity.class);
            intent.putExtra("URL", mHuxingListModel.getHxUrl());
            // Concatenating with an empty string sends the room count as a String extra.
            intent.putExtra("FANG", mHuxingListModel.getFang() + "");
            intent.putExtra("BUDINFG_ID", mHuxingListModel.getBuildid());
            intent.putExtra("HXID", mHuxingListModel.getBuildhxid());
            intent.putExtra("HNAME", mHuxingListModel.getHxname());
            mContext.startActivity(intent);
        });

        return convertView;
    }

    class HouseTypeHolder {
        private GlideImageView mIvHouseType;
        private LinearLayout mLlHouseTypeLayout;
        private TextView mTvHouseTypeName;
        private HorizontalScrollView mMlvHouseTypeLabel;
        private TextView mTvHouseTypeArge;
        private HorizontalScrollView mHsvHouseTypeDetailsLable;
        private TextView tv_house_type;
        private GlideImageView mGivHouseTypePanorama;
        private TextView mTvHouseTypeSellMoney;

        public HouseTypeHolder(View view) {
            mIvHouseType = view.findViewById(R.id.iv_house_type);
            mLlHouseTypeLayout = view.findViewById(R.id.ll_house_type_layout);
            mTvHouseTypeName = view.findViewById(R.id.tv_house_type_name);
            mMlvHouseTypeLabel = view.findViewById(R.id.mlv_house_type_label);
            mTvHouseTypeArge = view.findViewById(R.id.tv_house_type_arge);
            mHsvHouseTypeDetailsLable = view.findViewById(R.id.hsv_house_type_details_lable);
            mTvHouseTypeSellMoney = view.findViewById(R.id.tv_house_type_sell_money);
            tv_house_type = view.findViewById(R.id.tv_house_type);
            mGivHouseTypePanorama = view.findViewById(R.id.giv_house_type_panorama);
        }
    }
}
