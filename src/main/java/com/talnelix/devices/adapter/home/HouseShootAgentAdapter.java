/*
 * Lists recommended agents for a second-hand house, each row with a medal flag, a circular avatar,
 * a name and a description. Tapping the row opens AgentOnlineShopsActivity with the agent's id.
 * Tapping the message or phone icon passes the row's model to an optional SelectTypeUtils callback
 * with code 1 or 2. setmList replaces the data and setSelectTypeUtils sets the callback, which can
 * be set after rows are bound because the listeners read the field at click time.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.mode.home.secondhouse.OptimizationAgentListModel;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.devices.util.ToolUtils;
import com.loadiamge.GlideImageView;

import java.util.List;

/**
 *
 * @title:HouseShootAgentAdapter
 */

public class HouseShootAgentAdapter extends BaseAdapter {

    /**
     * 二手房代理人列表
     */
    private List<OptimizationAgentListModel> mList;


    /**
     * Used both to inflate rows and to start the agent shop activity.
     */
    private Activity activity;
    /**
     * Stays null until setSelectTypeUtils is called. The icon listeners check it, so taps do
     * nothing before a callback is set.
     */
    private SelectTypeUtils selectTypeUtils;


    public HouseShootAgentAdapter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_house_shoot_agent, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Declared final so the listeners capture this row's model. Listeners are reassigned on
        // every bind, so a recycled row never reports an earlier agent.
        final OptimizationAgentListModel bean = mList.get(position);
        // Only emplindex 1 shows the gold medal. Setting GONE explicitly clears a medal left on a
        // recycled row.
        if (bean.getEmplindex() == 1) {
            vh.mIvSecondOptAgentGoldMedal.setVisibility(View.VISIBLE);
        } else {
            vh.mIvSecondOptAgentGoldMedal.setVisibility(View.GONE);
        }
        // The avatar skips the memory cache and limits disk caching to the final resource. It is
        // loaded as a circle, with default_user_image as both the error image and the placeholder.
        vh.mRivSecondOptAgentHead.error(R.mipmap.default_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).loadCircle(ToolUtils.getUrl(bean.getUrl()), R.mipmap.default_user_image);
        vh.mTvSecondOptAgentName.setText(bean.getEmplname());
        vh.mTvSecondOptAgentHint.setText(bean.getDesc());
        vh.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AgentOnlineShopsActivity.class);
                // The agent id is sent under the "AGENT_ID" extra key.
                intent.putExtra("AGENT_ID", bean.getEmplid());
                activity.startActivity(intent);
            }
        });
        // Code 1 identifies the message icon in the callback.
        vh.tiv_message.setOnClickListener(v -> {
            if (selectTypeUtils != null) {
                selectTypeUtils.getData(bean, 1);
            }

        });
        // Code 2 identifies the phone icon in the callback.
        vh.tiv_phone.setOnClickListener(v -> {
            if (selectTypeUtils != null) {
                selectTypeUtils.getData(bean, 2);
            }

        });
        return convertView;
    }

    /**
     * Stores the caller's list reference and redraws. A null list shows no rows.
     */
    public void setmList(List<OptimizationAgentListModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once per inflated row. It is stored in the row's tag and read
     * back on reuse.
     */
    class ViewHolder {
        public TextView mTvSecondOptAgentHint;
        public ImageView mIvSecondOptAgentGoldMedal;
        public TextView mTvSecondOptAgentName;
        public GlideImageView mRivSecondOptAgentHead;
        public LinearLayout mItemLayout;
        public ImageView tiv_message;
        public ImageView tiv_phone;

        public ViewHolder(View convertView) {
            mTvSecondOptAgentHint = (TextView) convertView.findViewById(R.id.tv_second_opt_agent_hint);
            mIvSecondOptAgentGoldMedal = (ImageView) convertView.findViewById(R.id.iv_second_opt_agent_gold_medal);
            mTvSecondOptAgentName = (TextView) convertView.findViewById(R.id.tv_second_opt_agent_name);

            mRivSecondOptAgentHead = (GlideImageView) convertView.findViewById(R.id.riv_second_opt_agent_head);
            mItemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            tiv_message = convertView.findViewById(R.id.tiv_message);
            tiv_phone = convertView.findViewById(R.id.tiv_phone);
        }
    }

    public void setSelectTypeUtils(SelectTypeUtils selectTypeUtils) {
        this.selectTypeUtils = selectTypeUtils;
    }
}
