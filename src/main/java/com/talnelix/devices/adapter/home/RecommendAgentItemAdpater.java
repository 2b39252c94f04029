/*
 * Binds EmployeeVoBean agents into a RecyclerView through CommonRecycleViewAdapter with the
 * item_hot_experts layout; convert fills one row per model. It sets the gold medal from emplindex,
 * loads the round avatar and writes the name, the rating line and the past sales count. It also
 * wires three taps to an optional SelectTypeUtils callback, each sending a different value with
 * its own code: the whole model with 2 for the message icon, the phone number with 3 for the phone
 * icon and getRrjuId with 1 for the avatar.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.TextImageView1;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

public class RecommendAgentItemAdpater extends CommonRecycleViewAdapter<EmployeeVoBean> {
    /**
     * Looked up at tap time; with no callback set, all three taps do nothing.
     */
    private SelectTypeUtils selectTypeUtils;
    private Activity activity;

    public void setSelectTypeUtils(SelectTypeUtils selectTypeUtils) {
        this.selectTypeUtils = selectTypeUtils;
    }

    public RecommendAgentItemAdpater(Activity context) {
        super(context, R.layout.item_hot_experts);
        activity = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, EmployeeVoBean item) {
        LinearLayout item_layout = helper.getView(R.id.item_layout);
        GlideImageView iv_experts_logo = helper.getView(R.id.iv_experts_logo);
        TextView tv_experts_name = helper.getView(R.id.tv_experts_name);
        TextView tv_pingfen = helper.getView(R.id.tv_pingfen);
        TextView tv_vomule_record = helper.getView(R.id.tv_vomule_record);
        TextView tv_experts_phone = helper.getView(R.id.tv_experts_phone);
        TextImageView1 tiv_message = helper.getView(R.id.tiv_message);
        TextImageView1 tiv_phone = helper.getView(R.id.tiv_phone);
        ImageView ivGoldMedal = helper.getView(R.id.iv_gold_medal);
        // emplindex is compared as a number here; only the value 1 shows the medal.
        if (item.getEmplindex() ==1){
            ivGoldMedal.setVisibility(View.VISIBLE);
        }else {
            ivGoldMedal.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row reports only its current item.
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
                    // Unlike the message tap, only the phone number is sent, so code 3 tells the
                    // receiver which kind of value arrives.
                    selectTypeUtils.getData(item.getEmpPhone(),3);
                }
            }
        });
        iv_experts_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTypeUtils !=null){
                    selectTypeUtils.getData(item.getRrjuId(),1);
                }
            }
        });
        iv_experts_logo.error(R.mipmap.default_user_image).loadCircle(ToolUtils.getUrl(item.getEmpUrl()), R.mipmap.default_user_image);
        tv_experts_name.setText(item.getEmpName());
        // Example: an eval point of 4.8 and 25 reviews give "评分：4.8 | 25人评价"; a null object value
        // would print as "null".
        tv_pingfen.setText("评分："+item.getEmpEvalPoint()+" | " + item.getEmpEvalNum() + "人评价");
        // Example: 7 past sales give "历史成交套数7套".
        tv_vomule_record.setText("历史成交套数" + item.getHisSaleCount() + "套");
    }
}
