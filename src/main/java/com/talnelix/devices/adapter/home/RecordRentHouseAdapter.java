/*
 * Binds one rental record from the browsing history to an item_my_record_list row in a
 * RecyclerView list. CommonRecycleViewAdapter calls convert for each row it binds. convert finds
 * the row's views through the ViewHolderHelper, fills them from the RecordRentHouseModel and sets
 * two click handlers. The Activity given to the constructor is the Glide context and the resource
 * source, and it also starts the details screen.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.mode.home.renthouse.RecordRentHouseModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.DateTimeUtils;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

/**
 * desc: 浏览记录租房列表
 */
public class RecordRentHouseAdapter extends CommonRecycleViewAdapter<RecordRentHouseModel> {
    private Activity activity;


    public RecordRentHouseAdapter(Activity activity) {
        super(activity, R.layout.item_my_record_list);
        this.activity = activity;
    }

    /**
     * Rows are reused between records, so each toggled view is set on both branches; without the
     * else, a previous record's badge could stay visible.
     */
    @Override
    public void convert(ViewHolderHelper helper, RecordRentHouseModel bean) {
        LinearLayout item_layout = helper.getView(R.id.item_layout);
        TextView tv_agent_info = helper.getView(R.id.tv_agent_info);
        GlideImageView house_iv = helper.getView(R.id.house_iv);
        TextView tv_house_name = helper.getView(R.id.tv_house_name);
        TextView tv_house_info = helper.getView(R.id.tv_house_info);
        TextView tv_content_site = helper.getView(R.id.tv_content_site);
        HorizontalScrollView hsv_house_label = helper.getView(R.id.hsv_house_label);
        TextView tv_hosue_all_money = helper.getView(R.id.tv_hosue_all_money);
        ImageView iv_video_pay = helper.getView(R.id.iv_video_pay);
        ImageView iv_panorama_preview = helper.getView(R.id.iv_panorama_preview);
        // The animated VR icon is loaded on every bind, even when the next check hides it;
        // RESOURCE keeps the decoded resource in Glide's disk cache.
        Glide.with(activity).asGif().load(R.mipmap.icon_vr).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv_panorama_preview);
        // Only the value 1 shows the badge; 0 or any other value removes it with GONE, so it takes
        // no space.
        if (bean.getHasVideo() == 1) {
            iv_video_pay.setVisibility(View.VISIBLE);
        } else {
            iv_video_pay.setVisibility(View.GONE);
        }
        if (bean.getIsPanorama() == 1) {
            iv_panorama_preview.setVisibility(View.VISIBLE);
        } else {
            iv_panorama_preview.setVisibility(View.GONE);
        }

        house_iv.error(R.drawable.default_house_image).loadCircle(ToolUtils.getUrl(bean.getUpdpic()), R.drawable.default_load_image);
        tv_house_name.setText(bean.getHousetitle());
        StringBuilder builder = new StringBuilder();
        // Example: builtarea 89, housezx 精装, lcname 中 and streettop 18 give " | 89" + square_meter
        // + " | 精装 | 中/共18层".
        builder.append(" | ").append(bean.getBuiltarea()).append(activity.getResources().getString(R.string.square_meter))
                .append(" | ").append(bean.getHousezx()).append(" | ").append(bean.getLcname())
                .append("/共").append(bean.getStreettop()).append("层");
        // The built text starts with a separator and is passed to ToolUtils.getTSW after fang,
        // ting and wei.
        tv_house_info.setText(ToolUtils.getTSW(bean.getFang(), bean.getTing(), bean.getWei(), builder.toString()));
        // For rental history rows the location line is always hidden.
        tv_content_site.setVisibility(View.GONE);
        ToolUtils.addCopyKeLabe(activity, hsv_house_label, bean.getHousebq());

        // Example: zutotal 2500 shows 2500元/月.
        tv_hosue_all_money.setText(bean.getZutotal() + "元/月");
        // The date formatted by DateTimeUtils.getYMDdate comes first, then the agent name and
        // phone, each after three spaces and with its own colour resource.
        tv_agent_info.setText(RichTextStringUtils.getBuilder(DateTimeUtils.getYMDdate(bean.getCreateTime()), activity).append("   " + bean.getEmpname())
                .setTextColor(R.color.djl_text_black).append("   " + bean.getEmpphone()).setTextColor(R.color.djl_theme_content_color).create());

        tv_agent_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter passes 2 here, where the second-hand history adapter passes 1; the
                // fourth argument is an empty string.
                TestDialog.addMakingCalls(activity, 2, bean.getHouseId(), "",
                        bean.getEmpId(), bean.getEmpname(), bean.getEmpphone());
            }
        });
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record's code and domain are stored in the AppConfig singleton before
                // startActivity, so they are already set when RentHouseDetailsActivity is created.
                AppConfig.getInstance().setTemporaryCityData(bean.getCode(), bean.getDomain());
                Intent intent = new Intent(activity, RentHouseDetailsActivity.class);
                intent.putExtra("HOUSE_ID", bean.getHouseId());
                activity.startActivity(intent);
            }
        });
    }

}
