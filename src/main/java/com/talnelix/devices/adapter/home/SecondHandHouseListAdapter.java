/*
 * Binds second-hand house rows into item_recommend_list through the CommonRecycleViewAdapter
 * convert callback, one SecondHandHouseListModel per call. The type field from setType controls
 * three things together. Type 1 shows a similarity icon and routes grouped houses to
 * IdenticalHouseDialog. Type 2 replaces the tag row with the source row. Any other value gives the
 * plain row. mAgentId from the two-argument constructor is passed to the detail screen on each
 * tap. type is read both while binding and at click time, so set it before rows bind.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.dialog.IdenticalHouseDialog;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.LogUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

/**
 * 二手房列表
 */
public class SecondHandHouseListAdapter extends CommonRecycleViewAdapter<SecondHandHouseListModel> {

    private Activity activity;
    /**
     * Defaults to 0, which takes the same path as any value other than 1 and 2.
     */
    private int type; //列表类型
    /**
     * Stays null with the one-argument constructor, so the AGENT_EMPID extra is then sent as null.
     */
    private String mAgentId;

    public SecondHandHouseListAdapter(Activity activity) {
        super(activity, R.layout.item_recommend_list);
        this.activity = activity;
    }

    public SecondHandHouseListAdapter(Activity activity, String agentEmplId) {
        super(activity, R.layout.item_recommend_list);
        this.activity = activity;
        this.mAgentId = agentEmplId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(ViewHolderHelper helper, SecondHandHouseListModel bean) {

        //item布局
        LinearLayout itemLayout = helper.getView(R.id.item_layout);
        //普通房源图片
        GlideImageView houseImg = helper.getView(R.id.house_iv);

        //楼盘封面
        CircleProgressView cpvHouseImg = helper.getView(R.id.cpv_house_img);
        //出租布局
        LinearLayout ezfLayout = helper.getView(R.id.ezf_layout);
        //普通标题
        TextView tvTitle = helper.getView(R.id.tv_title);
        //普通第一行
        TextView tvContent = helper.getView(R.id.tv_content);
        //普通第二行
        TextView tvContentSite = helper.getView(R.id.tv_content_site);
        //普通标签
        HorizontalScrollView mlvLabel = helper.getView(R.id.mlv_label);
        //新房布局
        LinearLayout xfLayout = helper.getView(R.id.xf_layout);

        TextView tvXfTitle = helper.getView(R.id.tv_xf_title);

        HorizontalScrollView mlvXfLabel = helper.getView(R.id.mlv_xf_label);

        //户型
        TextView tvHouseType = helper.getView(R.id.tv_house_type);

        TextView tvSite = helper.getView(R.id.tv_site);

        HorizontalScrollView hsvLayout = helper.getView(R.id.hsv_layout);

        TextView tvAllMoney = helper.getView(R.id.tv_all_money);

        TextView tvSquareMoney = helper.getView(R.id.tv_square_money);

        //相似房源标识
        ImageView ivSimilarity = helper.getView(R.id.iv_similarity);

        LinearLayout llSource = helper.getView(R.id.ll_source);

        ImageView ivSource = helper.getView(R.id.iv_source);

        //视频图标
        ImageView ivVideoPay = helper.getView(R.id.iv_video_pay);

        //全景预览
        ImageView ivPanoramaPreview = helper.getView(R.id.iv_panorama_preview);
        // The VR GIF is loaded on every bind, even when the following lines hide this view.
        Glide.with(activity).asGif().load(R.mipmap.icon_vr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPanoramaPreview);

        //新房标签
        TextView tvNewHouse = helper.getView(R.id.tv_new_house);


        //设置是否拥有视频和全景
        ivVideoPay.setVisibility(bean.getHasVideo() == 1 ? View.VISIBLE : View.GONE);
        ivPanoramaPreview.setVisibility(bean.getIsPanorama() == 1 ? View.VISIBLE : View.GONE);


        // type is read from the field when the tap happens, not when the row is bound. With type 1
        // and a non-empty groupCode, the tap opens IdenticalHouseDialog for that group. Every
        // other case starts SecondHandHouseInfoActivity with the house id and agent id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    if (TextUtils.isEmpty(bean.getGroupCode())) {
                        Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                        intent.putExtra("HOUSE_ID", bean.getHouseid());
                        intent.putExtra(NewHouseActivity.AGENT_EMPID, mAgentId);
                        activity.startActivity(intent);
                    } else {
                        IdenticalHouseDialog
                                .getInstance()
                                .getTest(activity, bean.getGroupCode());
                    }
                } else {
                    Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                    intent.putExtra("HOUSE_ID", bean.getHouseid());
                    intent.putExtra(NewHouseActivity.AGENT_EMPID, mAgentId);
                    activity.startActivity(intent);
                }

            }
        };

        // Uses the same test as the click path, so the similarity icon appears exactly on rows
        // whose tap opens the group dialog.
        if (type == 1) {
            if (!TextUtils.isEmpty(bean.getGroupCode())) {
                ivSimilarity.setVisibility(View.VISIBLE);
            } else {
                ivSimilarity.setVisibility(View.GONE);
            }
        } else {
            ivSimilarity.setVisibility(View.GONE);
        }
        // Both branches set visibility because rows are recycled and may have last been bound
        // under another type. Only the non-2 branch rebuilds the tags.
        if (type == 2) {
            llSource.setVisibility(View.VISIBLE);
            mlvLabel.setVisibility(View.GONE);
        } else {
            llSource.setVisibility(View.GONE);
            mlvLabel.setVisibility(View.VISIBLE);
            ToolUtils.addCopyKeLabe(activity, mlvLabel, bean.getHousebq());
        }

        LogUtils.showTest("列表图片地址 =========  " + bean.getListUrl());

        houseImg.error(R.drawable.default_house_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(bean.getListUrl()), R.drawable.default_load_image);

        //小区名称
        String districtname = bean.getDistrictname();
        // A non-empty district name gets two trailing spaces as a separator; a null or empty name
        // becomes "".
        districtname = TextUtils.isEmpty(districtname) ? "" : (districtname + "  ");
        // When houseuse is "4", the title skips the district and housetitle: buildname A座 with
        // saletotal 30 gives A座 车位30万.
        if (TextUtils.equals(bean.getHouseuse(), "4")) {
            districtname = bean.getBuildname();
            tvTitle.setText(districtname + " 车位" + bean.getSaletotal() + "万");
        } else {
            //标题   去掉前面的小区名称
            String title = bean.getHousetitle();
            // Drops everything up to and including the first space of housetitle, then puts the
            // district in front. For example, 阳光花园 3室2厅 becomes 3室2厅. With no space, indexOf
            // returns -1 and substring(0) keeps the whole title.
            tvTitle.setText(districtname + (!TextUtils.isEmpty(title) ? title.substring(title.indexOf(" ") + 1, title.length()) : ""));
        }

        //第一行详情
        String first = " | " + bean.getBuiltarea() + activity.getResources().getString(R.string.square_meter) + " | " + ToolUtils.getFitment(bean.getHousezx());
        // getTSW receives the room counts plus a suffix built from the area with the square_meter
        // string and the fitment text, each after " | ".
        tvContent.setText(ToolUtils.getTSW(bean.getFang(), bean.getTing(), bean.getWei(), first));

        // The new-house block is always hidden in this adapter.
        xfLayout.setVisibility(View.GONE);
        //总价
        tvAllMoney.setText(bean.getSaletotal() + "万");
        //均价
        tvSquareMoney.setText(bean.getSaleprice() + "元/㎡");

        //item布局
        itemLayout.setOnClickListener(onClickListener);
    }
}
