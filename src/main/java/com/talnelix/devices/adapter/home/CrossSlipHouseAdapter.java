/*
 * Binds CrossSlipHouseModel items to item_crkss_slip_house_layout through
 * CommonRecycleViewAdapter, and the type passed to the constructor selects one of two modes. Each
 * bind sizes the image box from the screen width, shows the video and panorama badges from the
 * bean's flags, and loads an animated GIF into the panorama badge. Type 1 shows a local image, the
 * content text, the room-layout text and the built area, and opens SecondHandHouseInfoActivity.
 * Any other type loads a remote picture, shows only the price, and opens NewHouseDetailsActivity.
 * Both pass bean.getId().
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
 * Description : 横划的房源
 */
public class CrossSlipHouseAdapter extends CommonRecycleViewAdapter<CrossSlipHouseModel> {
    private Activity activity;
    /**
     * Fixed for the adapter's lifetime; convert and the click handler both branch on it, so rows
     * of the two modes never share one adapter.
     */
    private int type;// 判断是二手房，新房的标志。1是二手房，其他的是新房

    public CrossSlipHouseAdapter(Activity activity, int type) {
        super(activity, R.layout.item_crkss_slip_house_layout);

        this.type = type;
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, CrossSlipHouseModel bean) {
        LinearLayout itemLayout = (LinearLayout) viewHolderHelper.getView(R.id.item_layout);
        GlideImageView ivImg = (GlideImageView) viewHolderHelper.getView(R.id.iv_img);
        TextView tvTitle = (TextView) viewHolderHelper.getView(R.id.tv_title);
        TextView tvContent = (TextView) viewHolderHelper.getView(R.id.tv_content);
        TextView tvLeft = (TextView) viewHolderHelper.getView(R.id.tv_left);
        TextView tvRight = (TextView) viewHolderHelper.getView(R.id.tv_right);

        RelativeLayout rl_img = (RelativeLayout) viewHolderHelper.getView(R.id.rl_img);
        ImageView iv_video_pay = (ImageView) viewHolderHelper.getView(R.id.iv_video_pay);
        ImageView iv_panorama_preview = (ImageView) viewHolderHelper.getView(R.id.iv_panorama_preview);

        // Two columns share the width left after 50dp; for example, on a 1080px screen where 50dp
        // is 150px, the width is (1080 - 150) / 2 = 465.
        int width = (ScreenUtils.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 50)) / 2;
        // Dividing before multiplying rounds down: 465 / 15 = 31, and 31 * 11 = 341, so the height
        // is a multiple of 11 close to an 11:15 ratio.
        int height = width / 15 * 11;

        // The container and the image get the same size, so the badges overlay an image box of
        // exactly that size.
        rl_img.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        ivImg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        // The GIF loads on every bind, even when the badge is then hidden; the decoded resource is
        // cached on disk.
        Glide.with(activity)
                .asGif()
                .load(R.mipmap.icon_vr)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv_panorama_preview);

        // Only a flag of exactly 1 shows a badge; any other value hides it.
        iv_video_pay.setVisibility(bean.getHasVideo() == 1 ? View.VISIBLE : View.GONE);
        iv_panorama_preview.setVisibility(bean.getIsPanorama() == 1 ? View.VISIBLE : View.GONE);


        tvTitle.setText(bean.getName());
        if (type == 1) {
            // In this mode the image comes from local mipmaps rather than the bean: a
            // getPosition() of 0 picks left, and any other value picks right.
            ivImg.setImageResource(getPosition() == 0 ? R.mipmap.left : R.mipmap.right);
            tvContent.setText(bean.getContent());
            // Text comes from ToolUtils.getTSW, given getFang, getTing and getWei with an empty
            // fourth argument.
            tvLeft.setText(ToolUtils.getTSW(bean.getFang(), bean.getTing(), bean.getWei(), ""));
            tvRight.setText(bean.getBuiltarea());
        } else {
            ivImg
                    .error(R.drawable.default_house_image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(bean.getUrl()), R.drawable.default_load_image);

            // These views are never made visible again; that causes no problem only because type
            // never changes, so recycled rows always come from the same mode.
            tvContent.setVisibility(View.GONE);
            tvLeft.setText(bean.getBuildPrice());
            tvRight.setVisibility(View.GONE);
        }

        // The lambda captures this row's bean. The new-house screen receives the id under the
        // NewHouseActivity.HOUSE_ID key, and the second-hand screen under the literal "HOUSE_ID".
        itemLayout.setOnClickListener(v -> {
            if (type == 1) {
                Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                intent.putExtra("HOUSE_ID", bean.getId());
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, NewHouseDetailsActivity.class);
                intent.putExtra(NewHouseActivity.HOUSE_ID, bean.getId());
                activity.startActivity(intent);
            }
        });
    }
}
