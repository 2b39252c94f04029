/*
 * Binds each AfterSalesListBean to an item_after_sales row showing the cover image, deal type,
 * title, price, deal date and current progress. Tapping a row opens TransactionScheduleActivity
 * and hands it the whole bean.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.afterSales.TransactionScheduleActivity;
import com.talnelix.devices.mode.my.AfterSalesListBean;
import com.talnelix.devices.util.ToolUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

public class AfterSalesListAdapter extends CommonRecycleViewAdapter<AfterSalesListBean> {

    private Activity activity;

    public AfterSalesListAdapter(Activity activity) {
        super(activity, R.layout.item_after_sales);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper holder, final AfterSalesListBean bean) {

        LinearLayout itemLayout = holder.getView(R.id.item_layout);
        GlideImageView houseIv = holder.getView(R.id.house_iv);
        TextView tvHouseType = holder.getView(R.id.tv_house_type);
        ImageView ivPanoramaPreview = holder.getView(R.id.iv_panorama_preview);
        ImageView ivVideoPay = holder.getView(R.id.iv_video_pay);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvTime = holder.getView(R.id.tv_time);
        LinearLayout llSchedule = holder.getView(R.id.ll_schedule);
        TextView tvSchedule = holder.getView(R.id.tv_schedule);


        // Requests skipMemoryCache(true) and DiskCacheStrategy.RESOURCE for the cover, which in
        // Glide mean no memory cache and a disk cache of the decoded result only.
        // default_house_image is shown if loading fails.
        houseIv.error(R.drawable.default_house_image)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(bean.getCoverPic()), R.drawable.default_load_image);

        tvHouseType.setText(bean.getDealtype());
        tvTitle.setText(bean.getHousetitle());
        tvMoney.setText(bean.getPrice());
        tvTime.setText(bean.getDealDate());
        // The progress line is a fixed prefix followed by the bean's shType value.
        tvSchedule.setText("当前进度："+bean.getShType());
        itemLayout.setOnClickListener(v -> {
            Intent intent = new Intent(activity, TransactionScheduleActivity.class);
            // Passing the bean itself through this putExtra overload requires AfterSalesListBean
            // to be Serializable or Parcelable. It travels under the key "DATA".
            intent.putExtra("DATA",bean);
            activity.startActivity(intent);
        });
    }
}
