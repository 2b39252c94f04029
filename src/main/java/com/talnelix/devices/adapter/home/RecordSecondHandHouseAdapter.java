/*
 * Binds a second-hand house record from the browsing history to the same item_my_record_list row
 * that the rental history uses, reading it from RecordRentHouseModel. For each row, convert sets
 * the video and VR badges and the circular image. It also sets a title with its leading word
 * dropped, an area and orientation line, the district, the labels and the sale price when
 * ToolUtils.getMoney accepts it. A tap on the agent line calls TestDialog with 1, and a tap on the
 * row opens SecondHandHouseInfoActivity. The class is marked deprecated.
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
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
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
 * desc:浏览记录二手房适配器
 */
@Deprecated
public class RecordSecondHandHouseAdapter extends CommonRecycleViewAdapter<RecordRentHouseModel> {
    private Activity activity;

    public RecordSecondHandHouseAdapter(Activity activity) {
        super(activity, R.layout.item_my_record_list);
        this.activity = activity;
    }

    /**
     * Views are recycled between records, so both the shown and hidden states are set explicitly
     * below.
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
        // The GIF is loaded on every bind, even when the panorama check then hides the view.
        Glide.with(activity).asGif().load(R.mipmap.icon_vr).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv_panorama_preview);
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

        house_iv.error(R.drawable.default_load_image).loadCircle(ToolUtils.getUrl(bean.getUpdpic()), R.drawable.default_load_image);
        String mTitle = bean.getHousetitle();
        // Drops everything up to and including the first space, so "A B C" becomes "B C". With no
        // space, indexOf returns -1 and the substring starts at 0, keeping the whole title. A null
        // or empty title shows as empty.
        tv_house_name.setText(!TextUtils.isEmpty(mTitle) ? mTitle.substring(mTitle.indexOf(" ") + 1, mTitle.length()) : "");
        StringBuilder builder = new StringBuilder();
        // Example: builtarea 96 and housecx 南 give " | 96" + square_meter + " | 朝向：南 | ", which
        // ends with a separator.
        builder.append(" | ").append(bean.getBuiltarea()).append(activity.getResources().getString(R.string.square_meter))
                .append(" | ").append("朝向：").append(bean.getHousecx()).append(" | ");
        tv_house_info.setText(ToolUtils.getTSW(bean.getFang(), bean.getTing(), bean.getWei(), builder.toString()));
        // Unlike the rental history row, the district line is filled here instead of hidden.
        tv_content_site.setText(bean.getDistrictname());
        ToolUtils.addCopyKeLabe(activity, hsv_house_label, bean.getHousebq());
        // INVISIBLE keeps the price view's space in the layout when ToolUtils.getMoney rejects the
        // total, so rows keep the same shape.
        if (ToolUtils.getMoney(bean.getSaletotal())) {
            // Example: saletotal 150 and saleprice 20000 give "150万   20000元/㎡", with the
            // unit-price part grey at size 12.
            tv_hosue_all_money.setText(RichTextStringUtils.getBuilder(bean.getSaletotal() + "万", activity)
                    .append("   " + bean.getSaleprice() + "元/㎡").setTextColor(R.color.grey).setTextSize(12).create());
            tv_hosue_all_money.setVisibility(View.VISIBLE);
        } else {
            tv_hosue_all_money.setVisibility(View.INVISIBLE);
        }
        tv_agent_info.setText(RichTextStringUtils.getBuilder(DateTimeUtils.getYMDdate(bean.getCreateTime()), activity).append("   " + bean.getEmpname())
                .setTextColor(R.color.djl_text_black).append("   " + bean.getEmpphone()).setTextColor(R.color.djl_theme_content_color).create());

        tv_agent_info.setOnClickListener(v -> {
            // Passes 1 as the second argument, against 2 in the rental history adapter; the other
            // values come from the record.
            TestDialog.addMakingCalls(activity, 1, bean.getHouseId(), "",
                    bean.getEmpId(), bean.getEmpname(), bean.getEmpphone());
        });

        item_layout.setOnClickListener(v -> {
            // The city code and domain are stored before the activity starts, so they are in place
            // when SecondHandHouseInfoActivity is created.
            AppConfig.getInstance().setTemporaryCityData(bean.getCode(), bean.getDomain());
            Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
            intent.putExtra("HOUSE_ID", bean.getHouseId());
            activity.startActivity(intent);
        });
    }

}
