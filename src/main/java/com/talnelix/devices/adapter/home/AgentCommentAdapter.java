/*
 * Feeds a list view with agent comment rows. Callers append pages of HouseToUserVo with addAllItem
 * or empty the list with clearItem; each change calls notifyDataSetChanged, and getView binds one
 * item per row. Tapping the avatar opens AgentOnlineShopsActivity for that agent. Message and
 * phone taps go to the SelectTypeUtils given through setSelectTypeUtils, and do nothing until it
 * is set.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails.HouseToUserVo;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.devices.util.ToolUtils;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 经纪人评论
 */
public class AgentCommentAdapter extends BaseAdapter {

    /**
     * Backing list that every public method reads, so clearItem swaps in a new empty list rather
     * than leaving it null.
     */
    private List<HouseToUserVo> mList;
    /**
     * Optional callback for the message and phone icons; while it is null those taps are ignored.
     */
    private SelectTypeUtils selectTypeUtils;
    private Activity activity;

    public AgentCommentAdapter(Activity context) {
        this.activity = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so paged calls add up; a null or empty page returns without a
     * refresh.
     */
    public void addAllItem(List<HouseToUserVo> list) {
        if (list != null && list.size() > 0) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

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
        return mList.size();
    }

    @Override
    public HouseToUserVo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, so the listeners below capture the bean for this
        // position only.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_agent_comment, null);
        TextView tvAgentName = (TextView) view.findViewById(R.id.tv_agent_name);
        TextView tvAgentGrade = (TextView) view.findViewById(R.id.tv_agent_grade);
        GlideImageView rivAgentHeadImage = (GlideImageView) view.findViewById(R.id.riv_agent_head_image);
        TextView tvAgentComment = (TextView) view.findViewById(R.id.tv_agent_comment);
        ImageView tivMessage = (ImageView) view.findViewById(R.id.tiv_message);
        ImageView tivPhone = (ImageView) view.findViewById(R.id.tiv_phone);
        ImageView ivGoldMedal = (ImageView) view.findViewById(R.id.iv_gold_medal);
        HouseToUserVo bean = mList.get(position);
        // Only an emplindex of exactly 1 shows the gold medal; every other value hides it.
        if (bean.getEmplindex() == 1) {
            ivGoldMedal.setVisibility(View.VISIBLE);
        } else {
            ivGoldMedal.setVisibility(View.GONE);
        }
        rivAgentHeadImage.error(R.mipmap.default_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .loadCircle(ToolUtils.getUrl(bean.getEmpUrl()), R.mipmap.default_user_image);
        tvAgentName.setText(bean.getEmpName());
        // Joins the evaluation point and count, so a point of 4.8 and a count of 12 give
        // "4.8分/12人评价".
        tvAgentGrade.setText(bean.getEmpEvalPoint() + "分" + "/" + bean.getEmpEvalNum() + "人评价");
        tvAgentComment.setText(bean.getDesc());
        rivAgentHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AgentOnlineShopsActivity.class);
                intent.putExtra("AGENT_ID", bean.getEmplID());
                activity.startActivity(intent);
            }
        });
        tivMessage.setOnClickListener(v -> {
            if (selectTypeUtils != null) {
                // The second argument tells the callback which icon was tapped: 1 for the message
                // icon here, 2 for the phone icon below.
                selectTypeUtils.getData(bean, 1);
            }
        });
        tivPhone.setOnClickListener(v -> {
            if (selectTypeUtils != null) {
                selectTypeUtils.getData(bean, 2);
            }
        });
        return view;
    }

    public void setSelectTypeUtils(SelectTypeUtils selectTypeUtils) {
        this.selectTypeUtils = selectTypeUtils;
    }
}
