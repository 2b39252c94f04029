/*
 * Binds house list rows that can be either second-hand houses or new-house ads, using
 * item_second_house_list_advertising and the CommonRecycleViewAdapter convert callback. isNewAd
 * equal to "1" selects the ad form. That form shows the new-house label and recommendation text,
 * takes price and area from the saletotalstr and salearea fields, and opens
 * NewHouseDetailsActivity on tap. Any other value gives a second-hand row that opens
 * SecondHandHouseInfoActivity. Both branches reset the same views, because a recycled row may last
 * have shown the other kind.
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
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.LogUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

/**
 * 二手房列表广告
 */
public class SecondHandHouseListAdvertisingAdapter extends CommonRecycleViewAdapter<SecondHandHouseListModel> {
    private Activity activity;

    public SecondHandHouseListAdvertisingAdapter(Activity activity) {
        super(activity, R.layout.item_second_house_list_advertising);
        this.activity = activity;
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

        TextView tvAllMoney = helper.getView(R.id.tv_all_money);

        TextView tvSquareMoney = helper.getView(R.id.tv_square_money);

        //视频图标
        ImageView ivVideoPay = helper.getView(R.id.iv_video_pay);

        //全景预览
        ImageView ivPanoramaPreview = helper.getView(R.id.iv_panorama_preview);
        // Loaded on every bind, even when the following lines hide this view.
        Glide.with(activity).asGif().load(R.mipmap.icon_vr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPanoramaPreview);

        //设置是否拥有视频和全景
        ivVideoPay.setVisibility(bean.getHasVideo() == 1 ? View.VISIBLE : View.GONE);
        ivPanoramaPreview.setVisibility(bean.getIsPanorama() == 1 ? View.VISIBLE : View.GONE);

        TextView tvNewHouseLabel = helper.getView(R.id.tv_new_house_label);

        TextView tvRecommend = helper.getView(R.id.tv_recommend);


        // Tests isNewAd the same way as the binding below. The new-house screen gets its id under
        // NewHouseActivity.HOUSE_ID, the second-hand screen under the literal "HOUSE_ID".
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(bean.getIsNewAd(), "1")) {
                    Intent intent = new Intent(activity, NewHouseDetailsActivity.class);
                    intent.putExtra(NewHouseActivity.HOUSE_ID, bean.getHouseid());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                    intent.putExtra("HOUSE_ID", bean.getHouseid());
                    activity.startActivity(intent);
                }
            }
        };

        // The label and recommendation views are shown here and hidden in the else branch, so a
        // recycled row never keeps the other kind's visibility.
        if (TextUtils.equals(bean.getIsNewAd(), "1")) {
            tvNewHouseLabel.setVisibility(View.VISIBLE);
            tvRecommend.setVisibility(View.VISIBLE);

            houseImg.error(R.drawable.default_house_image).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(bean.getListUrl()), R.drawable.default_load_image);

            //标题
            tvTitle.setText(bean.getHousetitle());

            //第一行详情
            tvContent.setText(bean.getAddr());

            //标签
            ToolUtils.addCopyKeLabe(activity, mlvLabel, bean.getHousebq());
            //价格
            if (TextUtils.isEmpty(bean.getSaletotalstr()) || TextUtils.equals(bean.getSaletotalstr(), "0") || TextUtils.equals(bean.getSaletotalstr(), "0.0")) {
                // Empty, "0" and "0.0" all count as no price: 0.0 shows 价格待定, while 12000 shows
                // 12000元/m².
                tvAllMoney.setText("价格待定");
            } else {
                tvAllMoney.setText(bean.getSaletotalstr() + "元/m²");
            }

            // The area line is hidden when salearea1 is empty or "0". Otherwise, equal salearea1
            // and salearea2 give a single figure from salearea3, and different values give the
            // range salearea3-salearea4.
            if (TextUtils.isEmpty(bean.getSalearea1()) || TextUtils.equals(bean.getSalearea1(), "0")) {
                tvSquareMoney.setVisibility(View.GONE);
            } else {
                tvSquareMoney.setVisibility(View.VISIBLE);
                if (TextUtils.equals(bean.getSalearea1(), bean.getSalearea2())) {
                    //建面
                    tvSquareMoney.setText("建面：" + bean.getSalearea3() + activity.getResources().getString(R.string.square_meter));
                } else {
                    //建面范围
                    tvSquareMoney.setText("建面：" + bean.getSalearea3()
                            + "-" + bean.getSalearea4() + activity.getResources().getString(R.string.square_meter));
                }
            }
            // recommendInfo fills the recommendation view, which is visible only on ad rows.
            tvRecommend.setText(bean.getRecommendInfo());


        } else {

            tvNewHouseLabel.setVisibility(View.GONE);
            tvRecommend.setVisibility(View.GONE);

            //标签
            ToolUtils.addCopyKeLabe(activity, mlvLabel, bean.getHousebq());

            LogUtils.showTest("列表图片地址 =========  " + bean.getListUrl());

            houseImg.error(R.drawable.default_house_image).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(bean.getListUrl()), R.drawable.default_load_image);

            //标题
            if (TextUtils.equals(bean.getHouseuse(), "4")) {
                // Same 车位 title rule as the plain list adapter, but here housetitle is shown
                // whole, with no district prefix or trimming.
                tvTitle.setText(bean.getBuildname() + " 车位" + bean.getSaletotal() + "万");
            } else {
                tvTitle.setText(bean.getHousetitle());
            }

            //第一行详情
            String first = " | " + bean.getBuiltarea() + activity.getResources().getString(R.string.square_meter) + " | " + ToolUtils.getFitment(bean.getHousezx());
            // The first line is built the same way as in SecondHandHouseListAdapter: area with the
            // square_meter string and fitment, passed to getTSW with the room counts.
            tvContent.setText(ToolUtils.getTSW(bean.getFang(), bean.getTing(), bean.getWei(), first));

            //总价
            tvAllMoney.setText(bean.getSaletotal() + "万");
            //均价
            tvSquareMoney.setVisibility(View.VISIBLE);
            // The view is made visible just above because the ad branch may have hidden it on this
            // recycled row. The unit price then shows as saleprice followed by 元/㎡.
            tvSquareMoney.setText(bean.getSaleprice() + "元/㎡");
        }

        //item布局
        itemLayout.setOnClickListener(onClickListener);

    }

}
