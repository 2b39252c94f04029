/*
 * Binds rental listings from RentHouseListModel to item_recommend_list rows of a RecyclerView.
 * convert shows the video and VR badges, loads the listing image, builds the title and the area
 * line, adds labels and shows the monthly rent. It always hides the xf_layout block and the
 * per-square price. A tap on a row opens RentHouseDetailsActivity with the house id and the agent
 * id the adapter was built with.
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
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.mode.home.renthouse.RentHouseListModel;
import com.talnelix.devices.util.ToolUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

public class RentHouseListAdapter extends CommonRecycleViewAdapter<RentHouseListModel> {
    private Activity activity;
    /**
     * The agent id is sent with each details tap. It stays null when the one-argument constructor
     * is used, so the extra is then put as null.
     */
    private String mAgentId;

    public RentHouseListAdapter(Activity activity) {
        super(activity, R.layout.item_recommend_list);
        this.activity = activity;
    }

    public RentHouseListAdapter(Activity activity, String mAgentId) {
        super(activity, R.layout.item_recommend_list);
        this.activity = activity;
        this.mAgentId = mAgentId;
    }

    /**
     * Badges and hidden views are set on every bind because RecyclerView reuses row views across
     * listings.
     */
    @Override
    public void convert(ViewHolderHelper helper, RentHouseListModel bean) {
        LinearLayout item_layout = helper.getView(R.id.item_layout);
        GlideImageView house_iv = helper.getView(R.id.house_iv);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        HorizontalScrollView mlv_label = helper.getView(R.id.mlv_label);
        LinearLayout xf_layout = helper.getView(R.id.xf_layout);
        HorizontalScrollView hsv_layout = helper.getView(R.id.hsv_layout);
        TextView tv_all_money = helper.getView(R.id.tv_all_money);
        TextView tv_square_money = helper.getView(R.id.tv_square_money);
        ImageView iv_video_pay = helper.getView(R.id.iv_video_pay);
        ImageView iv_panorama_preview = helper.getView(R.id.iv_panorama_preview);

        Glide.with(activity).asGif().load(R.mipmap.icon_vr)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_panorama_preview);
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
        // The listing image skips Glide's memory cache and keeps only the decoded resource on
        // disk; listUrl passes through ToolUtils.getUrl first.
        house_iv.error(R.drawable.default_house_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(bean.getListUrl()), R.drawable.default_load_image);
        // A houseuse of "4" gets a built title instead of housetitle: buildname X and zutotal 600
        // give "X 车位600元/月". Any other value, including null, uses housetitle.
        if (TextUtils.equals(bean.getHouseuse(), "4")) {
            tv_title.setText(bean.getBuildname() + " 车位" + bean.getZutotal() + "元/月");
        } else {
            tv_title.setText(bean.getHousetitle());
        }
        StringBuilder builder = new StringBuilder();
        // housezx goes through ToolUtils.getFitment here, while the history adapters append it
        // unchanged; the text still starts with " | " for ToolUtils.getTSW.
        builder.append(" | ").append(bean.getBuiltarea()).append(activity.getResources().getString(R.string.square_meter))
                .append(" | ").append(ToolUtils.getFitment(bean.getHousezx()));
        tv_content.setText(ToolUtils.getTSW(bean.getFang(), bean.getTing(), bean.getWei(), builder.toString()));
        ToolUtils.addCopyKeLabe(activity, mlv_label, bean.getHousebq());

        xf_layout.setVisibility(View.GONE);
        tv_square_money.setVisibility(View.GONE);
        // Example: zutotal 3200 shows 3200元/月; no per-square price is shown for rentals.
        tv_all_money.setText(bean.getZutotal() + "元/月");
        tv_square_money.setVisibility(View.GONE);
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RentHouseDetailsActivity.class);
                intent.putExtra("HOUSE_ID", bean.getHouseid());
                // The extra key is NewHouseActivity.AGENT_EMPID, so the details screen reads the
                // agent id under that shared name.
                intent.putExtra(NewHouseActivity.AGENT_EMPID, mAgentId);
                activity.startActivity(intent);
            }
        });
    }

}
