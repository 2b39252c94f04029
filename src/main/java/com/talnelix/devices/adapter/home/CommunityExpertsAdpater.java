/*
 * Shows agent records in a RecyclerView. addAllItem appends
 * CommunityRecommendModel.XiaoqujjrListBean items to an internal list. onCreateViewHolder inflates
 * item_hot_experts, and the ViewHolder caches the row's child views. onBindViewHolder fills the
 * avatar, name, rating and deal text from the bean at that position. Tapping a row starts
 * AgentOnlineShopsActivity from the Activity given to the constructor, passing the bean's
 * getRrjuId() under AGENT_ID.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.mode.home.comminity.CommunityRecommendModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.TextImageView1;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class CommunityExpertsAdpater extends RecyclerView.Adapter<CommunityExpertsAdpater.ViewHolder> {
    /**
     * Starts empty and grows only through addAllItem, so getItemCount is zero until the first
     * non-empty batch arrives.
     */
    private List<CommunityRecommendModel.XiaoqujjrListBean> mBookList = new ArrayList<>();

    public Activity context;

    public CommunityExpertsAdpater(Activity context) {

        this.context = context;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate items, duplicates included; null
     * or empty input is ignored and triggers no redraw.
     */
    public void addAllItem(List<CommunityRecommendModel.XiaoqujjrListBean> books) {
        if (books != null && books.size() > 0) {
            mBookList.addAll(books);
            // A full refresh rebinds every visible row, not just the newly appended tail.
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_experts, parent, false);
        // The holder receives the Activity, but its constructor only uses the item view.
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CommunityRecommendModel.XiaoqujjrListBean item = mBookList.get(position);
        // The bean's url goes through ToolUtils.getUrl before loading as a circle;
        // default_user_image serves as both the placeholder and the error image.
        holder.mPic.error(R.mipmap.default_user_image).loadCircle(ToolUtils.getUrl(item.getUrl()), R.mipmap.default_user_image);
        holder.mName.setText(item.getEmplname());
        // Builds score/commentNum text; for example, score 4.8 with 12 comments gives
        // "评分：4.8/12条评价".
        holder.mPingFen.setText("评分：" + item.getScore() + "/" + item.getCommentNum() + "条评价");
        // Combines the historical deal count and the 30-day viewing count into one line.
        holder.mQingKuang.setText("历史成交" + item.getDealNum() + "套，最近30天带看" + item.getDkNum() + "套");

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built on the adapter's Activity rather than the view's context;
                // item is final, so each listener sends the id of the row bound here.
                Intent intent = new Intent(context, AgentOnlineShopsActivity.class);
                intent.putExtra("AGENT_ID", item.getRrjuId());
                context.startActivity(intent);
            }
        });

        holder.tiv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = item.getPhone();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mBookList.size();
    }

    /**
     * Looks up each child view once when the holder is created, so later binds avoid repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;

        GlideImageView mPic;

        TextView mName;
        TextView mPingFen;
        TextView mQingKuang;
        TextImageView1 tiv_phone;


        public ViewHolder(View itemView, Activity context) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);

            mPic = (GlideImageView) itemView.findViewById(R.id.iv_experts_logo);
            mName = (TextView) itemView.findViewById(R.id.tv_experts_name);
            mPingFen = (TextView) itemView.findViewById(R.id.tv_pingfen);
            mQingKuang = (TextView) itemView.findViewById(R.id.tv_vomule_record);

            tiv_phone = (TextImageView1) itemView.findViewById(R.id.tiv_phone);

        }
    }
}
