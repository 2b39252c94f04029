/*
 * Binds house listing models to recycler rows through CommonRecycleViewAdapter's convert callback,
 * which is called once per bound row with that row's ViewHolderHelper. Each call looks up the
 * row's views, sets the video and panorama badges from flags, loads the cover image, and fills the
 * title, a summary of rooms, area and decoration, and the tags. Pricing depends on the deal type.
 * The two sale deal types show a total, a unit price and the time view. Every other type shows a
 * monthly rent or a negotiable label and hides the unit price and time.
 */
package com.talnelix.devices.live.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.live.model.LiveHostRecHouseModel;
import com.talnelix.devices.util.ToolUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveHostRecHouseAdapter extends CommonRecycleViewAdapter<LiveHostRecHouseModel> {

    private Activity activity;
    private List<LiveHostRecHouseModel> mList;

    public LiveHostRecHouseAdapter(Activity activity) {
        super(activity, R.layout.item_gent_make_a_bargain);
        this.activity = activity;
        this.mList = new ArrayList<>();
    }

    /**
     * These fields are overwritten on every convert call, so they hold only the last row bound and
     * are not per-row state.
     */
    private LinearLayout mItemLayout;
    private GlideImageView mHouseIv;
    private TextView mTvTitle;
    private TextView mTvContent;
    private HorizontalScrollView mMlvLabel;
    private TextView mTvAllMoney;
    private TextView mTvSquareMoney;
    private TextView mTvTime;

    @Override
    public void convert(ViewHolderHelper holder, LiveHostRecHouseModel item) {

        //item
        mItemLayout = holder.getView(R.id.item_layout);
        mHouseIv = holder.getView(R.id.house_iv);
        mTvTitle = holder.getView(R.id.tv_title);
        mTvContent = holder.getView(R.id.tv_content);
        mMlvLabel = holder.getView(R.id.mlv_label);
        mTvAllMoney = holder.getView(R.id.tv_all_money);
        mTvSquareMoney = holder.getView(R.id.tv_square_money);
        mTvTime = holder.getView(R.id.tv_time);

        //是否含有视频边框 hasvideo
        ImageView iv_video_pay = holder.getView(R.id.iv_video_pay);
        //是否有全景图 ispanorama
        ImageView iv_panorama = holder.getView(R.id.iv_panorama_preview);
        //加载全景图图标
        Glide.with(activity).asGif().load(R.mipmap.icon_vr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_panorama);

        // Each flag must equal exactly 1 to show its badge; 0 or any other value hides it.
        iv_video_pay.setVisibility(item.getHasVideo() == 1 ? View.VISIBLE : View.GONE);
        iv_panorama.setVisibility(item.getIsPanorama() == 1 ? View.VISIBLE : View.GONE);

        // 房源封面
        mHouseIv.error(R.drawable.default_house_image)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(item.getListUrl()),R.drawable.default_load_image);
        // 房源名称
        String housetitle = item.getHousetitle();
        mTvTitle.setText(housetitle);

        // 其他信息
        //面积、装修
        String builtarea1 = item.getBuiltarea1();
        String square = activity.getResources().getString(R.string.square_meter);
        String housezx = item.getHousezx();
        // For example, builtarea1 "89" and decoration value X give " | 89" + square + " | X",
        // which getTSW combines with the room, hall and bathroom counts.
        String aera_modify = " | " + builtarea1 + square + " | " + housezx;
        mTvContent.setText(ToolUtils.getTSW(item.getFang(), item.getTing(), item.getWei(), aera_modify));
        // 房源标签
        if ("出售".equals(item.getDealtype()) || "租售".equals(item.getDealtype())) {
//                出售、租售
            ToolUtils.addCopyKeLabe(activity, mMlvLabel, item.getHousebq());
            //总价
            mTvAllMoney.setText(item.getSaletotal() + "万");
            //            房源单价/平米
            mTvSquareMoney.setVisibility(View.VISIBLE);
            // Plain concatenation, so a saleprice of 12000 is shown as "12000元/m²".
            mTvSquareMoney.setText(item.getSaleprice() + "元/m²");
            // These two views are made visible again because a recycled row may have hidden them
            // in the other branch.
            mTvTime.setVisibility(View.VISIBLE);

        } else {
            //            其他类型（总价可能显示租价面议，单价与时间隐藏）
            ToolUtils.addCopyKeLabe(activity, mMlvLabel, item.getHousebq());
            // A null, empty or literal "0" rent shows the negotiable label; "3500" is shown as
            // "3500元/月".
            if (TextUtils.isEmpty(item.getZutotal()) || TextUtils.equals(item.getZutotal(), "0")) {
                mTvAllMoney.setText("租价面议");
            } else {
                //            租金总价
                mTvAllMoney.setText(item.getZutotal() + "元/月");
            }
            mTvSquareMoney.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
        }

    }


}
