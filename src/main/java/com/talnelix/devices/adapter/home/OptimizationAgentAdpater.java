/*
 * Binds building contact agents into a RecyclerView through CommonRecycleViewAdapter, given the
 * item_new_hous_agent_list layout. convert fills one row from one model: it reaches the row's
 * views through the ViewHolderHelper, shows or hides the gold medal and the two remark lines,
 * loads the round avatar and wires three taps to an optional SelectTypeUtils callback. Each tap
 * sends its own code: 1 with the employee id for the avatar, 2 with the whole model for the
 * message icon and 3 with the model for the phone icon.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.BuildingEmpContactListModel;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.devices.util.ToolUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

/**
 * 优选经济人
 */

public class OptimizationAgentAdpater extends CommonRecycleViewAdapter<BuildingEmpContactListModel> {
    /**
     * Read when a tap happens, not when the row is bound; while it is null, all three taps do
     * nothing.
     */
    private SelectTypeUtils selectTypeUtils;
    private Activity activity;
    public OptimizationAgentAdpater(Activity activity) {
        super(activity, R.layout.item_new_hous_agent_list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, BuildingEmpContactListModel item) {
        LinearLayout item_layout = helper.getView(R.id.item_layout);
        GlideImageView iv_experts_logo = helper.getView(R.id.iv_experts_logo);
        TextView tv_experts_name = helper.getView(R.id.tv_experts_name);
        TextView tv_pingfen = helper.getView(R.id.tv_pingfen);
        TextView tv_experts_phone = helper.getView(R.id.tv_experts_phone);
        ImageView tiv_message = helper.getView(R.id.tiv_message);
        ImageView tiv_phone = helper.getView(R.id.tiv_phone);
        ImageView ivGoldMedal = helper.getView(R.id.iv_gold_medal);
        // Listeners are set again on every bind and replace those from the row's earlier item, so
        // a recycled row always reports its current model.
        tiv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTypeUtils!=null){
                    selectTypeUtils.getData(item,2);
                }
            }
        });
        tiv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTypeUtils!=null){
                    selectTypeUtils.getData(item,3);
                }
            }
        });
        iv_experts_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTypeUtils!=null){
                    // Unlike the two icons, the avatar passes only the employee id, so the
                    // receiver has to tell the value shapes apart by code 1.
                    selectTypeUtils.getData(item.getEmplid(),1);
                }
            }
        });
        // emplindex is a string here, so only the exact text "1" shows the medal; null, "01" or "
        // 1" all hide it.
        if (TextUtils.equals(item.getEmplindex(),"1")) {
            ivGoldMedal.setVisibility(View.VISIBLE);
        } else {
            ivGoldMedal.setVisibility(View.GONE);
        }
        iv_experts_logo.error(R.mipmap.default_user_image)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .loadCircle(ToolUtils.getUrl(item.getEmpUrl()), R.mipmap.default_user_image);
        tv_experts_name.setText(item.getEmpName());
        // INVISIBLE rather than GONE keeps the line's space when the score remark is null or
        // empty, so the row layout does not shift.
        tv_pingfen.setVisibility(TextUtils.isEmpty(item.getScoreRemark()) ? View.INVISIBLE : View.VISIBLE);
        tv_pingfen.setText(item.getScoreRemark());
        // Same rule for the second remark: it is hidden but still takes up space when empty.
        tv_experts_phone.setVisibility(TextUtils.isEmpty(item.getDkRemark()) ? View.INVISIBLE : View.VISIBLE);
        tv_experts_phone.setText(item.getDkRemark());

    }
    public void setSelectTypeUtils(SelectTypeUtils selectTypeUtils){
        this.selectTypeUtils = selectTypeUtils;
    }
}
