/*
 * Binds each new-building entry of a RecyclerView list. convert shows the cover, a video badge,
 * the name, a finish and property-type label, address, district, tags, a price per square meter
 * and a sale-area range from the NewHouseListModel. Tapping the card opens NewHouseDetailsActivity
 * with the building id, the agent-shop flag and the agent id held since construction. The
 * one-argument constructor leaves the flag false and the agent id null, and both are still sent
 * with those defaults.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.util.ToolUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

/**
 * describe：新房列表适配器
 *
 */
public class NewHouseListAdapter extends CommonRecycleViewAdapter<NewHouseListModel> {
    private boolean mAgentShopsType = false;
    private String mAgentId;
    private Activity activity;

    public NewHouseListAdapter(Activity activity) {
        super(activity, R.layout.item_recommend_list);
        this.activity = activity;
    }

    public NewHouseListAdapter(Activity activity, boolean mAgentShopsType, String mAgentId) {
        super(activity, R.layout.item_recommend_list);
        this.activity = activity;
        this.mAgentShopsType = mAgentShopsType;
        this.mAgentId = mAgentId;
    }

    @Override
    public void convert(ViewHolderHelper helper, NewHouseListModel item) {
        LinearLayout itemLayout = helper.getView(R.id.item_layout);
        GlideImageView mHouseImg = helper.getView(R.id.house_iv);
        CircleProgressView cpvHouseImg = helper.getView(R.id.cpv_house_img);

        LinearLayout mRlEzfLayout = helper.getView(R.id.ezf_layout);
        HorizontalScrollView mMlvTitleLabel = helper.getView(R.id.mlv_label);
        TextView mTvXfTitle = helper.getView(R.id.tv_xf_title);
        HorizontalScrollView mMlvXfLabel = helper.getView(R.id.mlv_xf_label);
        TextView mTvSite = helper.getView(R.id.tv_site);
        TextView mTvSiteSite = helper.getView(R.id.tv_site_site);

        HorizontalScrollView mHsvRent = helper.getView(R.id.hsv_layout);
        TextView mTvAllMoney = helper.getView(R.id.tv_all_money);
        TextView squareMoney = helper.getView(R.id.tv_square_money);

        ImageView mIvVideoPay = helper.getView(R.id.iv_video_pay);
        ImageView mIvPanoramaPreview = helper.getView(R.id.iv_panorama_preview);
        if (item.getHasVideo() == 1) {
            mIvVideoPay.setVisibility(View.VISIBLE);
        } else {
            mIvVideoPay.setVisibility(View.GONE);
        }
        // The memory cache is skipped, and on disk Glide keeps only the decoded, transformed
        // resource under DiskCacheStrategy.RESOURCE.
        mHouseImg.error(R.drawable.default_house_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                load(ToolUtils.getUrl(item.getListPic()), R.drawable.default_load_image);

        // This layout is hidden on every bind in this list.
        mRlEzfLayout.setVisibility(View.GONE);
        mTvXfTitle.setText(item.getBuildname());

        //精装 清水
        String strings = item.getIsZx();
        // A finish value of "1" gives 精装 and "0" gives 清水; any other value gives no finish label.
        String label = "";
        if (TextUtils.equals(strings, "1")) {
            label = "精装";
        } else if (TextUtils.equals(strings, "0")) {
            label = "清水";
        }
        //住宅 商住 多类型
        String propertyTypeLabel = item.getPropertyTypeStr();

        // A comma is added only when both parts exist: "1" with 住宅 gives "精装,住宅", and an empty
        // finish label gives just "住宅".
        if (!TextUtils.isEmpty(propertyTypeLabel)) {
            if (!TextUtils.isEmpty(label)) {
                label += ",";
            }
            label = label + propertyTypeLabel;
        }

        ToolUtils.addLabe(activity, mMlvXfLabel, label);
        mTvSite.setText(item.getAdreess1());
        mTvSiteSite.setText(item.getDistrictname());
        ToolUtils.addCopyKeLabe(activity, mHsvRent, item.getBuildbq());
        // Uses zzsaleprice unless it is "0", then sysaleprice unless that is also "0", in which
        // case it shows 价格待定. For example, "0" and "9800" give "9800元/m²".
        mTvAllMoney.setText(TextUtils.equals(item.getZzsaleprice(), "0")
                ? TextUtils.equals(item.getSysaleprice(), "0") ? "价格待定" : item.getSysaleprice() + "元/m²"
                : item.getZzsaleprice() + "元/m²");
        // The area line shows only when salearea1 is non-empty and not "0". When salearea1 equals
        // salearea2, only salearea3 is shown; otherwise salearea3 and salearea4 form a range. Both
        // forms start with zzsaletype.
        if (!TextUtils.isEmpty(item.getSalearea1()) && !TextUtils.equals(item.getSalearea1(), "0")) {
            if (TextUtils.equals(item.getSalearea1(), item.getSalearea2())) {
                squareMoney.setText(item.getZzsaletype() + "：" + item.getSalearea3() + activity.getResources().getString(R.string.square_meter));
            } else {
                squareMoney.setText(item.getZzsaletype() + "：" + item.getSalearea3() + "-" + item.getSalearea4() + activity.getResources().getString(R.string.square_meter));
            }
            squareMoney.setVisibility(View.VISIBLE);
        } else {
            squareMoney.setVisibility(View.GONE);
        }

        // Set on each bind so a recycled card opens the building it now shows.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击楼盘，进新房详情页面
                Intent mCurrent3 = new Intent(activity, NewHouseDetailsActivity.class);
                mCurrent3.putExtra(NewHouseActivity.HOUSE_ID, item.getRrjuId());
                mCurrent3.putExtra("mAgentShopsType", mAgentShopsType);
                mCurrent3.putExtra(NewHouseActivity.AGENT_EMPID, mAgentId);
                activity.startActivity(mCurrent3);

            }
        });


    }
}
