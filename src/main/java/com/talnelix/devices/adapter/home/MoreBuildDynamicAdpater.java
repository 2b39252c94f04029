/*
 * Binds one building-news entry per row: convert sets the title, a date cut from the creation
 * time, and the info text in an expandable text view.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.newhouse.BuildingDongtaiModel;
import com.talnelix.ui.ExpandableTextView;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘动态适配器
 */
public class MoreBuildDynamicAdpater extends CommonRecycleViewAdapter<BuildingDongtaiModel> {
    private Activity mContext;
    private List<BuildingDongtaiModel> mList;

    public MoreBuildDynamicAdpater(Activity mContext) {
        super(mContext, R.layout.item_more_build_dynamic);
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, BuildingDongtaiModel item) {
        TextView mTvDyDate = holderHelper.getView(R.id.tv_dynamic_date);
        TextView mTvDyLable = holderHelper.getView(R.id.tv_dynamic_lable);

        TextView mTvDyTitle = holderHelper.getView(R.id.tv_dynamic_title);
        View mVv = holderHelper.getView(R.id.v_vertical);
        LinearLayout mLlItemLayout = holderHelper.getView(R.id.ll_item_layout);

        ExpandableTextView mTvDyContent = holderHelper.getView(R.id.tv_dynamic_content);

        mTvDyTitle.setText(item.getTitle());

        // Only the part before the first space is kept, so a date-and-time value shows just its
        // date, and a value with no space is shown whole. An empty or null value clears the text
        // so a recycled row shows no stale date.
        if (!TextUtils.isEmpty(item.getCreatetime())) {
            mTvDyDate.setText(item.getCreatetime().split(" ")[0]);
        } else {
            mTvDyDate.setText("");
        }

        mTvDyContent.setText(item.getInfo());

    }

}
