/*
 * Binds house records to fixed-size cards in a horizontal list, treating type 1 as a second-hand
 * listing and any other type as a new building. convert sizes the image area from the screen
 * width, sets the video and panorama badges and the cover, fills the text for the type, and
 * attaches a click that opens the matching detail screen. The agent id from the three-argument
 * constructor is forwarded with every click.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.home.CrossSlipHouseModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.DisplayUtil;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

/**
 * 经纪人在线二手房和新楼盘横向adapter
 */
public class AgentShopsHorizontalAdapter extends CommonRecycleViewAdapter<CrossSlipHouseModel> {
    /**
     * 1 means second-hand for both display and click; any other value means new building.
     */
    private int type;
    private Activity activity;
    /**
     * Stays null when the two-argument constructor is used, and is then passed to the detail
     * screens as a null extra.
     */
    private String mAgentID;

    public AgentShopsHorizontalAdapter(Activity activity, int type) {
        super(activity, R.layout.item_crkss_slip_house_layout);
        this.type = type;
        this.activity = activity;
    }
    public AgentShopsHorizontalAdapter(Activity activity, int type,String AgentID) {
        super(activity, R.layout.item_crkss_slip_house_layout);
        this.type = type;
        this.activity = activity;
        this.mAgentID=AgentID;
    }

    @Override
    public void convert(ViewHolderHelper holder, CrossSlipHouseModel model) {
        LinearLayout mItemLayout = holder.getView(R.id.item_layout);
        GlideImageView mIvImg = holder.getView(R.id.iv_img);
        TextView mTvTitle = holder.getView(R.id.tv_title);
        TextView mTvContent = holder.getView(R.id.tv_content);
        TextView mTvLeft = holder.getView(R.id.tv_left);
        TextView mTvRight = holder.getView(R.id.tv_right);
        RelativeLayout mRlimg = holder.getView(R.id.rl_img);
        ImageView mIvTag = holder.getView(R.id.iv_video_pay);
        ImageView mIvLag = holder.getView(R.id.iv_panorama_preview);
        // Each card is half of the screen width minus 50 dp. For example, a 1080 px screen at 3x
        // density gives (1080 - 150) / 2 = 465 px.
        int width = (ScreenUtils.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 50)) / 2;
        // Dividing by 16 before multiplying truncates first: 465 / 16 = 29, times 9 gives 261 px,
        // slightly shorter than an exact 16:9 height of 261.56.
        int height = (width / 16) * 9;
        // The container and the image inside it both get the same size.
        mRlimg.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mIvImg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        Glide.with(activity).asGif().load(R.mipmap.icon_vr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mIvLag);
        mIvTag.setVisibility(model.getHasVideo() == 1 ? View.VISIBLE : View.GONE);
        mIvLag.setVisibility(model.getIsPanorama() == 1 ? View.VISIBLE : View.GONE);
        mTvTitle.setText(model.getName());
        mIvImg.error(R.drawable.default_house_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                load(ToolUtils.getUrl(model.getUrl()), R.drawable.default_load_image);
        if (type == 1) {
            mTvContent.setText(model.getContent());
            int fang = model.getFang();
            int ting = model.getTing();
            int wei = model.getWei();
            String builtarea = model.getBuiltarea();
            // getTSW is given empty extra content, so the left text shows only its room-count
            // result in gray, and the right text shows the built area as received.
            String tsw = ToolUtils.getTSW(fang, ting, wei, "");
            mTvLeft.setText(tsw);
            mTvLeft.setTextColor(activity.getResources().getColor(R.color.text_gray_theme_content));
            mTvRight.setText(builtarea);
        } else {
            // New-building cards hide the content and right text and show the price in the theme
            // red.
            mTvContent.setVisibility(View.GONE);
            mTvLeft.setText(model.getBuildPrice());
            mTvLeft.setTextColor(activity.getResources().getColor(R.color.djl_theme_red));
            mTvRight.setVisibility(View.GONE);
        }
        // A type-1 tap opens the second-hand screen, keyed by the literal "HOUSE_ID". Other types
        // open the new-building screen, keyed by NewHouseActivity.HOUSE_ID, and add
        // "mAgentShopsType" set to true.
        mItemLayout.setOnClickListener(v -> {
            if (type == 1) {
                Intent intent1 = new Intent(activity, SecondHandHouseInfoActivity.class);
                intent1.putExtra("HOUSE_ID", model.getId());
                intent1.putExtra(NewHouseActivity.AGENT_EMPID, mAgentID);
                activity.startActivity(intent1);
            } else {
                Intent intent = new Intent(activity, NewHouseDetailsActivity.class);
                intent.putExtra(NewHouseActivity.HOUSE_ID, model.getId());
                intent.putExtra(NewHouseActivity.AGENT_EMPID, mAgentID);
                intent.putExtra("mAgentShopsType", true);
                activity.startActivity(intent);
            }
        });
    }
}
