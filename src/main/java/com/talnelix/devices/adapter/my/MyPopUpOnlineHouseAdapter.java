/*
 * Binds a listed house to a row. It covers the image, the title, the area/fitment summary, tag
 * labels, the price and the owner's self-description. The status field drives several views:
 * anything other than "有效" shows the status badge, marks the description button selected, blocks
 * the detail page with a toast, and ignores the description button. A SelectUtils set through
 * setSelectUtils receives the model when the description button is tapped on a "有效" house.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.my.MyPopUpOnlineHouseModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.ToolUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

public class MyPopUpOnlineHouseAdapter extends CommonRecycleViewAdapter<MyPopUpOnlineHouseModel> {
    private Activity activity;

    public MyPopUpOnlineHouseAdapter(Activity activity) {
        super(activity, R.layout.item_my_pop_up_online_house);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, MyPopUpOnlineHouseModel myPopModel) {
        LinearLayout item_layout = helper.getView(R.id.item_layout);
        GlideImageView house_iv = helper.getView(R.id.house_iv);
        CircleProgressView cpv_house_img = helper.getView(R.id.cpv_house_img);
        ImageView iv_similarity = helper.getView(R.id.iv_similarity);
        ImageView iv_is_valid = helper.getView(R.id.iv_is_valid);
        ImageView iv_panorama_preview = helper.getView(R.id.iv_panorama_preview);
        ImageView iv_video_pay = helper.getView(R.id.iv_video_pay);
        LinearLayout ezf_layout = helper.getView(R.id.ezf_layout);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_content_site = helper.getView(R.id.tv_content_site);
        LinearLayout ll_source = helper.getView(R.id.ll_source);
        ImageView iv_source = helper.getView(R.id.iv_source);
        HorizontalScrollView mlv_label = helper.getView(R.id.mlv_label);
        TextView tv_all_money = helper.getView(R.id.tv_all_money);
        TextView tv_square_money = helper.getView(R.id.tv_square_money);
        TextView tv_buy_some_description_test = helper.getView(R.id.tv_buy_some_description_test);
        TextView tv_buy_some_description = helper.getView(R.id.tv_buy_some_description);
        View v_line = helper.getView(R.id.v_line);
        TextView tv_buy_some_description_content = helper.getView(R.id.tv_buy_some_description_content);

        // The button text depends only on whether an owner description exists, not on status.
        tv_buy_some_description.setText(TextUtils.isEmpty(myPopModel.getOwnerDesc()) ? "填写自荐" : "修改自荐");
        // A null status also counts as not "有效", so it shows the badge too.
        iv_is_valid.setVisibility(!TextUtils.equals(myPopModel.getStatu(), "有效") ? View.VISIBLE : View.GONE);
        tv_buy_some_description.setSelected(!TextUtils.equals(myPopModel.getStatu(), "有效"));

        // The panorama icon always loads the animated icon_vr GIF. Its visibility is set
        // separately below from getIsPanorama.
        Glide.with(activity)
                .asGif()
                .load(R.mipmap.icon_vr)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv_panorama_preview);

        iv_video_pay.setVisibility(myPopModel.getHasVideo() == 1 ? View.VISIBLE : View.GONE);
        iv_panorama_preview.setVisibility(myPopModel.getIsPanorama() == 1 ? View.VISIBLE : View.GONE);

        // The house image uses skipMemoryCache with resource disk caching. It shows
        // default_load_image while loading and default_house_image on error.
        house_iv.error(R.drawable.default_house_image)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(myPopModel.getListUrl()), R.drawable.default_load_image);

        String housetitle = myPopModel.getHousetitle();
        // Drops everything up to and including the first space. "Park 3BR" becomes "3BR". With no
        // space, indexOf returns -1, the substring starts at 0, and the whole title is kept.
        tv_title.setText(!TextUtils.isEmpty(housetitle) ? (housetitle.substring(housetitle.indexOf(" ") + 1, housetitle.length())) : "");

        // An empty built area is shown as 0. For example, area 89 and fitment "精装" give " | 89㎡ |
        // 精装 | ", which getTSW combines with the room counts.
        String content_str = " | " + (TextUtils.isEmpty(myPopModel.getBuiltarea()) ? 0 : myPopModel.getBuiltarea()) + "㎡" + " | " + ToolUtils.getFitment(myPopModel.getHousezx()) + " | ";
        tv_content.setText(ToolUtils.getTSW(myPopModel.getFang(), myPopModel.getTing(), myPopModel.getWei(), content_str));

        tv_content_site.setText(myPopModel.getDistrictname());

        ToolUtils.addCopyKeLabe(activity,mlv_label,myPopModel.getHousebq());

        // "出售" and "租售" both use the sale total and per-square price. Every other deal type falls
        // through to rent pricing.
        if (TextUtils.equals(myPopModel.getDealtype(), "出售") || TextUtils.equals(myPopModel.getDealtype(), "租售")) {
            // ToolUtils.getMoney decides whether the value is shown. When it returns false, the
            // price reads "暂无数据" and the per-square line is hidden.
            if (ToolUtils.getMoney(myPopModel.getSaletotal())) {
                tv_all_money.setText(myPopModel.getSaletotal() + "万");
                tv_square_money.setText(myPopModel.getSaleprice() + "元/平");
                tv_square_money.setVisibility(View.VISIBLE);
            } else {
                tv_all_money.setText("暂无数据");
                tv_square_money.setVisibility(View.GONE);
            }
        } else {
            if (ToolUtils.getMoney(myPopModel.getZutotal())) {
                tv_all_money.setText(myPopModel.getZutotal() + "元/月");
            } else {
                tv_all_money.setText("暂无数据");
            }
            // Rent listings never show a per-square price, so the view is hidden whether or not a
            // rent total exists.
            tv_square_money.setVisibility(View.GONE);
        }

        // Visibility is set in both branches, so a recycled row never keeps a previous house's
        // description.
        if (!TextUtils.isEmpty(myPopModel.getOwnerDesc())) {
            tv_buy_some_description_content.setText((myPopModel.getOwnerDesc()));
            tv_buy_some_description_content.setVisibility(View.VISIBLE);
        } else {
            tv_buy_some_description_content.setVisibility(View.GONE);
        }

        // Houses whose status is not "有效" only get a short toast. Otherwise the detail activity
        // opens with the house id under "HOUSE_ID".
        item_layout.setOnClickListener(v -> {
            if (!TextUtils.equals(myPopModel.getStatu(), "有效")) {
                Toast.makeText(activity, "该房源已下架", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
            intent.putExtra("HOUSE_ID", myPopModel.getHouseid());
            activity.startActivity(intent);
        });

        tv_buy_some_description.setOnClickListener(v -> {
            // selectUtils is read at click time, not at bind time, so setSelectUtils can be called
            // after rows are bound.
            if(null != selectUtils &&TextUtils.equals(myPopModel.getStatu(), "有效")){
                selectUtils.getData(myPopModel);
            }
        });
    }

    /**
     * Stays null until setSelectUtils is called. Description taps are ignored until then.
     */
    private SelectUtils selectUtils;

    public void setSelectUtils(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }
}
