/*
 * Shows second-hand house listings as cards in a RecyclerView, each sized to the screen width.
 * Each card binds a house image, title, viewing label, tags, price summary, an eight-cell info
 * grid, and the agent's avatar and rating. Data enters only through addAll or addList, which
 * append to one shared list and redraw every row; clear empties that list. onBindViewHolder reads
 * a SecondHandHouseListModel by position and builds a new PublicInfoListAdapter for the grid on
 * every bind. Tapping a card opens SecondHandHouseInfoActivity with the house id.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.home.PublicInfoListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.MyGridView;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * mList stays null until the first addAll, so getItemCount and clear both check for null before
 * using it.
 */
public class SecondHandHouseCrossSlipAdapter extends RecyclerView.Adapter<SecondHandHouseCrossSlipAdapter.CrossSlipViewHolder> {
    private Activity activity;
    private List<SecondHandHouseListModel> mList;

    public SecondHandHouseCrossSlipAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Looks up each card's child views once per inflated row, so binding a recycled row does not
     * repeat findViewById.
     */
    public static class CrossSlipViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvTitle;
        public GlideImageView myIvHouseImg;
        private TextView mTvIsKey;
        private HorizontalScrollView mlvLabel;
        public MyGridView mgvInfoTop;

        //底部
        public LinearLayout mItemLayout;
        private TextView tvPrice, tvHouseType,tvBuildingSurface;
        private LinearLayout llChouseBottn;
        private GlideImageView rivHead;
        private TextView tvName, tvContent;
        private ImageView ivGoldMedal;
        private View placeholder_view;

        public CrossSlipViewHolder(Activity activity, View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_title);
            myIvHouseImg = view.findViewById(R.id.iv_house_img);
            mTvIsKey = view.findViewById(R.id.tv_is_key);
            mlvLabel = view.findViewById(R.id.mlv_label);
            mgvInfoTop = view.findViewById(R.id.mgv_info_top);
            mItemLayout = view.findViewById(R.id.item_layout);
            tvPrice = view.findViewById(R.id.tv_price);
            tvHouseType = view.findViewById(R.id.tv_house_type);
            tvBuildingSurface = view.findViewById(R.id.tv_building_surface);
            llChouseBottn = view.findViewById(R.id.ll_chouse_bottn);
            rivHead = view.findViewById(R.id.riv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvContent = view.findViewById(R.id.tv_content);
            ivGoldMedal = view.findViewById(R.id.iv_gold_medal);
            placeholder_view = view.findViewById(R.id.placeholder_view);
        }
    }

    @Override
    public CrossSlipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_hand_house_cross_slip, null);
        CrossSlipViewHolder crossSlip = new CrossSlipViewHolder(this.activity, view);
        return crossSlip;
    }

    @Override
    public void onBindViewHolder(CrossSlipViewHolder holder, int position) {


        // Sets the card width to the full screen width on every bind, whatever width the parent
        // offers, so each card spans the screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity), LinearLayout.LayoutParams.MATCH_PARENT);
        holder.mItemLayout.setLayoutParams(params);

        // position indexes straight into mList, which is non-null here because getItemCount
        // returns 0 while it is null.
        SecondHandHouseListModel bean = mList.get(position);
        String url = ToolUtils.getUrl(bean.getListUrl());
        // Skips the memory cache and keeps only the decoded resource on disk; error() sets
        // default_house_image for a failed load.
        holder.myIvHouseImg.error(R.drawable.default_house_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(url, R.drawable.default_load_image);

        //标题
        holder.mTvTitle.setText(bean.getHousetitle());
        //随时看房
        holder.mTvIsKey.setText(TextUtils.equals(bean.getIskey(), "1") ? "随时看房" : "提前预约");

        //房源标签
        ToolUtils.addLabe(activity, holder.mlvLabel, bean.getHousebq(),
                R.drawable.label_second_house_details, R.color.second_house_lable_text);

        //底部总价
        holder.tvPrice.setText(bean.getSaletotal() + "万");
        //房型
        holder.tvHouseType.setText(bean.getFang() + "室" + bean.getTing() + "厅");
        //房屋面积
        holder.tvBuildingSurface.setText(bean.getBuiltArea() + "/㎡");

        //基本信息布局
        String top[] = {"首付", "月供", "单价", "套内", "楼层", "朝向", "年代", "现状"};

        // Each value lines up by index with its label in top, so both arrays must keep the same
        // eight-item order. Empty values get fallback text: a saleprice of "0" shows 价格面议, while
        // "8500" shows 8500元/m².
        String bottomData[] = {
                TextUtils.isEmpty(bean.getPayments()) ? "暂无数据" : bean.getPayments(),//首付
                !TextUtils.isEmpty(bean.getMonSupply()) ? bean.getMonSupply() : "暂无数据",//月供
                TextUtils.isEmpty(bean.getSaleprice()) || TextUtils.equals(bean.getSaleprice(), "0") ?
                        "价格面议" : bean.getSaleprice() + "元/m²",//单价
                TextUtils.equals(bean.getInnerArea(), "0") ? "未知" : bean.getInnerArea() + "m²",//套内
                bean.getFloorDesc() + (TextUtils.equals(String.valueOf(bean.getStreettop()), "0") ?
                        "" : ("(共" + bean.getStreettop() + "层)")),//楼层

                bean.getHousecx(),//朝向
                bean.getBuildage() + "年",//年代
                !TextUtils.isEmpty(bean.getHousenow()) ? bean.getHousenow() : "未知",//现状
        };
        //GridView数据
        List<PublicInfoListModel> listModelTopBottom = new ArrayList<>();
        // Pairs top[i] as the label with bottomData[i] as the value; the loop is bounded by top,
        // so bottomData must be at least as long.
        for (int i = 0; i < top.length; i++) {
            PublicInfoListModel model = new PublicInfoListModel();
            model.setTest(top[i]);
            model.setContent(bottomData[i]);
            listModelTopBottom.add(model);
        }
        //GridView适配器
        PublicInfoListAdapter publicInfoListAdapter = new PublicInfoListAdapter(activity, 0);
        // A new grid adapter is created on each bind, so a recycled card's grid never keeps the
        // previous house's values.
        publicInfoListAdapter.setModelList(listModelTopBottom);
        holder.mgvInfoTop.setAdapter(publicInfoListAdapter);

        //用户头像
        holder.rivHead.error(R.mipmap.default_user_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).loadCircle(ToolUtils.getUrl(bean.getEmplUrl()), R.mipmap.default_user_image);
        //用户名称
        holder.tvName.setText(bean.getEmplName());
        //用户评价
        holder.tvContent.setText(" " + ToolUtils.getOneDecimal(bean.getEmpEvalPoint()) + "分/" + bean.getEmpEvalNum() + "人评价");

        //金牌中介图标不显示
        holder.ivGoldMedal.setVisibility(View.GONE);

        // The listener is replaced on every bind and captures this position's bean, so a recycled
        // card opens the house it currently shows.
        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                intent.putExtra("HOUSE_ID", bean.getHouseid());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until the first addAll creates the list.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Creates the list on first use, then appends. notifyDataSetChanged redraws every row, not
     * only the appended ones.
     */
    public void addAll(List<SecondHandHouseListModel> data) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends like addAll but never creates the list, so it requires an earlier addAll.
     */
    public void addList(List<SecondHandHouseListModel> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the data and notifies the RecyclerView, so rows on screen are removed until a
     * later addAll fills them again.
     */
    public void clear() {
        // The list exists only after addAll; with no list there is nothing to clear or notify.
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy. A caller's changes reach the next bind
     * without any notify call.
     */
    public List<SecondHandHouseListModel> getmList() {
        return mList;
    }
}
