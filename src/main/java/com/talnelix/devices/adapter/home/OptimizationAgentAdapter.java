/*
 * Shows a list of preferred agents in an AdapterView and turns taps on a row into actions. Items
 * are appended with addAllItem or dropped with clearItem, and both end with notifyDataSetChanged
 * so the view re-reads getCount and getView. Each getView inflates a fresh row, fills it from the
 * model at that position and attaches three click handlers. The avatar opens
 * AgentOnlineShopsActivity with the agent's id. The message and phone icons pass the model with
 * code 1 or 2 to a SelectTypeUtils callback set through setSelectTypeUtils, and without that
 * callback those two taps do nothing.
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
import com.talnelix.devices.mode.home.secondhouse.OptimizationAgentListModel;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.devices.util.ToolUtils;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优选经纪人
 */

public class OptimizationAgentAdapter extends BaseAdapter {

    private Activity activity;
    private List<OptimizationAgentListModel> mList;
    /**
     * Optional and may stay null, in which case message and phone taps are ignored. It is read at
     * click time, so setting it after rows are shown still takes effect.
     */
    private SelectTypeUtils selectTypeUtils;//点击不同的类型

    public OptimizationAgentAdapter(Activity activity) {
        this.activity = activity;
        this.mList = new ArrayList<>();
    }

    /**
     * Recreates the list if it is null before appending. Null or empty input is skipped without a
     * refresh.
     */
    public void addAllItem(List<OptimizationAgentListModel> list) {
        if (list != null && list.size() > 0) {
            if (mList == null)
                mList = new ArrayList<>();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves the adapter holding a new empty list rather than null. getCount depends on this,
     * since it calls size() with no null check.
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
        // Relies on mList being non-null: the constructor, addAllItem and clearItem each leave it
        // set.
        return mList.size();
    }

    @Override
    public OptimizationAgentListModel getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // The view passed in is not reused; a new row is inflated on every call, so no state from
        // another position carries over and no holder is needed.
        view = LayoutInflater.from(activity).inflate(R.layout.item_optimization_agent, null);
        TextView tvAgentName = (TextView) view.findViewById(R.id.tv_agent_name);
        TextView tvAgentGrade = (TextView) view.findViewById(R.id.tv_agent_grade);
        GlideImageView pvAgentHeadImage = (GlideImageView) view.findViewById(R.id.riv_agent_head_image);
        TextView getTvAgentComment = (TextView) view.findViewById(R.id.tv_agent_comment);
        ImageView tiMessage = (ImageView) view.findViewById(R.id.tiv_message);
        ImageView tiPhone = (ImageView) view.findViewById(R.id.tiv_phone);
        ImageView ivGoldMedal = (ImageView) view.findViewById(R.id.iv_gold_medal);
        // Read once here and captured by the click handlers below, so each handler acts on the
        // agent this row was built for.
        OptimizationAgentListModel bean = mList.get(pos);
        // Only an emplindex of exactly 1 shows the gold medal; any other value, 0 included, hides
        // it.
        if (bean.getEmplindex() == 1) {
            ivGoldMedal.setVisibility(View.VISIBLE);
        } else {
            ivGoldMedal.setVisibility(View.GONE);
        }
        //头像
        pvAgentHeadImage.error(R.mipmap.default_user_image)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .loadCircle(ToolUtils.getUrl(bean.getUrl()), R.mipmap.default_user_image);
        //名字
        tvAgentName.setText(bean.getEmplname());
        //等级
        tvAgentGrade.setText(bean.getEmpEvalPoint() + "分/" + bean.getEmpEvalNum() + "人评价");
        //内容
        getTvAgentComment.setText(bean.getDesc());
        //跳转
        pvAgentHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an explicit intent for the agent shop screen. The id travels under the
                // key AGENT_ID, and the target screen must read it with that same key.
                Intent intent = new Intent(activity, AgentOnlineShopsActivity.class);
                intent.putExtra("AGENT_ID", bean.getEmplid());
                activity.startActivity(intent);
            }
        });
        //短信
        tiMessage.setOnClickListener(v -> {
            if (null != selectTypeUtils){
                // Code 1 marks a message tap; the phone handler below sends code 2 with the same
                // model.
                selectTypeUtils.getData(bean,1);
            }
        });
        //通话
        tiPhone.setOnClickListener(v -> {
            if (null != selectTypeUtils){
                selectTypeUtils.getData(bean,2);
            }
        });
        return view;
    }

    public void setSelectTypeUtils(SelectTypeUtils selectTypeUtils){
        this.selectTypeUtils = selectTypeUtils;
    }
}
