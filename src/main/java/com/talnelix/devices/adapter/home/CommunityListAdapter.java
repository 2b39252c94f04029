/*
 * Renders CommunityListModel entries as item_recommend_list rows through the
 * CommonRecycleViewAdapter base, which hands convert a ViewHolderHelper and the row's bean.
 * convert first looks up the row's views and hides the parts of the shared layout this list does
 * not fill. It then loads the listing picture and writes the name, the area/district/build-year
 * line, the sale and rent counts, and the sale price. Tapping a row opens CommunityDetailsActivity
 * with the bean's getRrjuId() under HOUSE_ID.
 */
package com.talnelix.devices.adapter.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.comminity.CommunityDetailsActivity;
import com.talnelix.devices.mode.home.comminity.CommunityListModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

public class CommunityListAdapter extends CommonRecycleViewAdapter<CommunityListModel> {
    /**
     * Serves as the context for the rich price text and as the launcher for the details screen.
     */
    private Activity activity;

    public CommunityListAdapter(Activity activity) {
        super(activity, R.layout.item_recommend_list);

        this.activity = activity;
    }

    /**
     * The SuppressLint annotation silences lint's warning about concatenated strings passed to
     * setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ViewHolderHelper viewHolderHelper, final CommunityListModel bean) {
        // The layout holds more views than this list fills; several are fetched here only so they
        // can be hidden.
        LinearLayout itemLayout = (LinearLayout) viewHolderHelper.getView(R.id.item_layout);
        GlideImageView houseImage = (GlideImageView) viewHolderHelper.getView(R.id.house_iv);
        CircleProgressView cpvHouseImg = (CircleProgressView) viewHolderHelper.getView(R.id.cpv_house_img);

        LinearLayout ezfLayout = (LinearLayout) viewHolderHelper.getView(R.id.ezf_layout);
        HorizontalScrollView mlvLabel = (HorizontalScrollView) viewHolderHelper.getView(R.id.mlv_label);
        TextView tvXfTitle = (TextView) viewHolderHelper.getView(R.id.tv_xf_title);
        HorizontalScrollView mlvXfLabel = (HorizontalScrollView) viewHolderHelper.getView(R.id.mlv_xf_label);
        TextView tvHouseType = (TextView) viewHolderHelper.getView(R.id.tv_house_type);
        TextView tvSite = (TextView) viewHolderHelper.getView(R.id.tv_site);
        HorizontalScrollView hsvLayout = (HorizontalScrollView) viewHolderHelper.getView(R.id.hsv_layout);
        TextView tvAllMoney = (TextView) viewHolderHelper.getView(R.id.tv_all_money);
        TextView tvSquareMoney = (TextView) viewHolderHelper.getView(R.id.tv_square_money);

        // These visibilities are forced on every bind, so a recycled row always ends up with the
        // same arrangement whatever state it held before.
        ezfLayout.setVisibility(View.GONE);

        hsvLayout.setVisibility(View.GONE);
        tvHouseType.setVisibility(View.VISIBLE);
        // Skips the memory cache but keeps the decoded resource on disk; default_load_image shows
        // while loading and default_house_image on error.
        houseImage
                .error(R.drawable.default_house_image)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(bean.getListPic()), R.drawable.default_load_image);
        tvXfTitle.setText(bean.getBuildname());

        // Replaces the site label's layout params with wrap_content in both directions on each
        // bind, dropping any params set in XML.
        tvSite.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // For example, area "A", district "B" and build age 2005 produce "A B/2005年".
        tvSite.setText(bean.getAreaname() + " " + bean.getDistrictname() + "/" + bean.getBuildage() + "年");
        mlvXfLabel.setVisibility(View.GONE);
        tvHouseType.setText("在售" + bean.getSalecount() + "套/在租" + bean.getRentcount() + "套");
        // A price that is empty or exactly "0" shows the no-data label instead; TextUtils.isEmpty
        // also catches null.
        if (TextUtils.isEmpty(bean.getZzsaleprice()) || TextUtils.equals(bean.getZzsaleprice(), "0")) {
            tvAllMoney.setText("暂无数据");
        } else {
            // Built with RichTextStringUtils: size 15 is set after the price and size 12 after the
            // " 元/㎡" suffix, all in one styled text.
            tvAllMoney.setText(com.talnelix.utils.RichTextStringUtils.getBuilder(bean.getZzsaleprice(), activity).setTextSize(15).append(" 元/㎡").setTextSize(12).create());
        }

        tvSquareMoney.setVisibility(View.GONE);


        // bean is final, so the listener sends the id of the row bound at this call.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CommunityDetailsActivity.class);
                intent.putExtra("HOUSE_ID", bean.getRrjuId());
                activity.startActivity(intent);
            }
        });
    }
}
