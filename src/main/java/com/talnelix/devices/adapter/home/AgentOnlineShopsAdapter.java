/*
 * Binds each house record to one row of an agent's shop list, with the constructor's type deciding
 * how the title, price fields and tap target are filled. convert runs for every row: it looks up
 * the row's views, shows the video and panorama badges from flags, loads the cover image, and
 * builds the title and detail line. It then fills the prices for the current type and attaches a
 * click listener that opens a second-hand or rental detail screen with the house id. Types 1 and 2
 * show sale prices, type 3 shows rent, and type 4 picks sale or rent for each record from its deal
 * type.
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
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.home.agent.AgnetHouseVoModel;
import com.talnelix.devices.mode.home.newhouse.BuildCommentModel;
import com.talnelix.devices.util.ToolUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人在线店铺适配
 */
public class AgentOnlineShopsAdapter extends CommonRecycleViewAdapter<AgnetHouseVoModel> {
    /**
     * These view fields are reassigned at the start of each convert call, so they only refer to
     * the row most recently bound.
     */
    private LinearLayout mItemLayout;
    private GlideImageView mHouseIv;
    private TextView mTvTitle, mTvContent,mTvContentSite;
    private HorizontalScrollView mMlvLabel;
    private TextView mTvAllMoney, mTvSquareMoney, mTvTime;
    private List<BuildCommentModel> mList;
    private Activity activity;
    /**
     * Selects the display and click branch in convert: 1 is sale with a transaction date, 2 is
     * sale, 3 is rent, 4 decides per record. Any other value sets no price, time or click target.
     */
    private int type;

    public AgentOnlineShopsAdapter(Activity activity, int type) {
        // Every type uses this one row layout; only the contents and visibilities differ.
        super(activity, R.layout.item_gent_make_a_bargain);
        this.type = type;
        this.activity = activity;
        mList = new ArrayList<>();
    }
    /**
     * Stored for callers to read and set; convert does not consult this flag.
     */
    protected boolean isScrolling = false;
    public boolean isScrolling() {
        return isScrolling;
    }
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
    private boolean isShowCommentImage;
    public boolean isShowCommentImage() {
        return isShowCommentImage;
    }
    public void setShowCommentImage(boolean showCommentImage) {
        isShowCommentImage = showCommentImage;
    }

    @Override
    public void convert(ViewHolderHelper holder, AgnetHouseVoModel bean) {
        mItemLayout = holder.getView(R.id.item_layout);
        mHouseIv = holder.getView(R.id.house_iv);
        mTvTitle = holder.getView(R.id.tv_title);
        mTvContent = holder.getView(R.id.tv_content);
        mTvContentSite = holder.getView(R.id.tv_content_site);
        mMlvLabel = holder.getView(R.id.mlv_label);
        mTvAllMoney = holder.getView(R.id.tv_all_money);
        mTvSquareMoney = holder.getView(R.id.tv_square_money);
        mTvTime = holder.getView(R.id.tv_time);
        ImageView mIvTag = holder.getView(R.id.iv_video_pay);
        ImageView mIvLag = holder.getView(R.id.iv_panorama_preview);
        // The VR badge is loaded as an animated GIF from a bundled resource on each bind, even
        // when the panorama flag below then hides it.
        Glide.with(activity).asGif().load(R.mipmap.icon_vr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mIvLag);
        // Only a flag value of exactly 1 shows a badge; any other value hides it.
        mIvTag.setVisibility(bean.getHasVideo() == 1 ? View.VISIBLE : View.GONE);
        mIvLag.setVisibility(bean.getIsPanorama() == 1 ? View.VISIBLE : View.GONE);
        // The URL goes through ToolUtils.getUrl. default_load_image shows while loading and
        // default_house_image on failure, and the memory cache is skipped.
        mHouseIv.error(R.drawable.default_house_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                load(ToolUtils.getUrl(bean.getListUrl()), R.drawable.default_load_image);
        String area=bean.getBuiltarea1();
        String floorDesc=bean.getFloorDesc();
        String houseZX=bean.getHousezx();
        int fang=bean.getFang();
        int ting=bean.getTing();
        int wei=bean.getWei();
        String title = bean.getHousetitle();
        if (type == 1) {
            mTvTitle.setText(title);
        } else {
            String districtname = bean.getDistrictname();
            districtname = !TextUtils.isEmpty(districtname) ? districtname + "  " : "";
            // The title is cut after its first space and prefixed with the district plus two
            // spaces. For example, district "North" and title "Garden 3 rooms" give "North  3
            // rooms". A title with no space gives indexOf -1, so substring starts at 0 and the
            // whole title is kept.
            title = !TextUtils.isEmpty(title) ? title.substring(title.indexOf(" ") + 1, title.length()) : "";
            mTvTitle.setText(districtname + title);
        }
        // The floor segment gets its " | " separator only when ToolUtils.getFloor returns a
        // non-empty value, so a missing floor adds nothing to the line.
        floorDesc = !TextUtils.isEmpty(ToolUtils.getFloor(floorDesc)) ? " | " + ToolUtils.getFloor(floorDesc) : "";
        // Area, the square-meter unit string, decoration and the optional floor are joined with "
        // | " separators, e.g. " | 89<unit> | <decoration> | <floor>".
        String content = " | " + area + activity.getResources().getString(R.string.square_meter) + " | " + houseZX + floorDesc;
        // The room counts and the joined content are passed to ToolUtils.getTSW, and its result
        // becomes the detail line.
        mTvContent.setText(ToolUtils.getTSW(fang, ting, wei, content));
        if (type == 1) {
            ToolUtils.addColorLabe(activity, mMlvLabel, bean.getHousebq());
            mTvAllMoney.setText(bean.getSaletotal() + "万");
            mTvSquareMoney.setText(bean.getSaleprice() + "元/m²");
            // Type 1 is the only branch that shows the transaction date; every other branch hides
            // the time view.
            mTvTime.setText("成交日期：" + bean.getCreateTime());
            mTvTime.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            ToolUtils.addColorLabe(activity, mMlvLabel, bean.getHousebq());
            mTvAllMoney.setText(bean.getSaletotal() + "万");
            mTvSquareMoney.setText(bean.getSaleprice() + "元/m²");
            mTvTime.setVisibility(View.GONE);
        } else if (type == 3) {
            ToolUtils.addColorLabe(activity, mMlvLabel, bean.getHousebq());
            // Rent that is null, empty or the literal "0" shows the negotiable-price text instead
            // of an amount.
            if (!TextUtils.isEmpty(bean.getZutotal()) && !TextUtils.equals(bean.getZutotal(), "0")) {
                mTvAllMoney.setText(bean.getZutotal() + "元/月");
            } else {
                mTvAllMoney.setText("租价面议");
            }
            mTvSquareMoney.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
        } else if (type == 4) {
            // Type 4 builds its labels with addCopyKeLabe, where the other types use addColorLabe.
            ToolUtils.addCopyKeLabe(activity, mMlvLabel, bean.getHousebq());
            // Only the exact deal type "出租" takes the rent path. Any other value, including null
            // (TextUtils.equals accepts null), takes the sale path.
            if (TextUtils.equals(bean.getDealtype(), "出租")) {
                if (!TextUtils.isEmpty(bean.getZutotal()) && !TextUtils.equals(bean.getZutotal(), "0")) {
                    // A non-empty, non-zero rent still shows "暂无数据" when ToolUtils.getMoney
                    // rejects it.
                    mTvAllMoney.setText(ToolUtils.getMoney(bean.getZutotal()) ? bean.getZutotal() + "元/月" : "暂无数据");
                } else {
                    mTvAllMoney.setText("租价面议");
                }
                mTvSquareMoney.setVisibility(View.GONE);
            } else {
                // The unit-price view is made visible again here because type 4 rows alternate
                // between rent and sale. A reused row may come from a rent record that hid this
                // view.
                if (ToolUtils.getMoney(bean.getSaletotal())) {
                    mTvAllMoney.setText(bean.getSaletotal() + "万");
                    mTvSquareMoney.setText(bean.getSaleprice() + "元/平");
                    mTvSquareMoney.setVisibility(View.VISIBLE);
                } else {
                    mTvAllMoney.setText("暂无数据");
                    mTvSquareMoney.setVisibility(View.GONE);
                }
            }
            mTvTime.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind, capturing this row's bean so a tap
        // opens the house now shown.
        mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap routing mirrors the display branches and passes the house id under
                // "HOUSE_ID": types 1 and 2 open the second-hand screen, type 3 opens the rental
                // screen, and type 4 chooses by deal type.
                if (type == 1 || type == 2) {
                    Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                    intent.putExtra("HOUSE_ID", bean.getHouseid());
                    activity.startActivity(intent);
                } else if (type == 3) {
                    Intent intent = new Intent(activity, RentHouseDetailsActivity.class);
                    intent.putExtra("HOUSE_ID", bean.getHouseid());
                    activity.startActivity(intent);
                } else if (type == 4) {
                    if (TextUtils.equals(bean.getDealtype(), "出租")) {
                        Intent intent = new Intent(activity, RentHouseDetailsActivity.class);
                        intent.putExtra("HOUSE_ID", bean.getHouseid());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                        intent.putExtra("HOUSE_ID", bean.getHouseid());
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }
}
