/*
 * Shows a list of house-type cards built from HouseTypeIntroduceModel items. Each card has a plan
 * image, a room summary, a price per square metre, an area line and a total price, and a tap opens
 * HouseTypeDetailsActivity with the item's ids. Items arrive only through addAllItem, which
 * appends them and refreshes the list. setCityMianji should be called before binding, since every
 * onBindViewHolder reads it to choose which area field feeds the price and the area line.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.HouseTypeDetailsActivity;
import com.talnelix.devices.mode.home.newhouse.HouseTypeIntroduceModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.DisplayUtil;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeIntroduseAdapter extends RecyclerView.Adapter<HouseTypeIntroduseAdapter.ViewHolder> {

    /**
     * Compared with 套内 in onBindViewHolder; any other value, including null, selects the getJzmj
     * branch.
     */
    private String cityMianji;

    public String getCityMianji() {
        return cityMianji;
    }

    public void setCityMianji(String cityMianji) {
        this.cityMianji = cityMianji;
    }

    private List<HouseTypeIntroduceModel> mBookList;

    /**
     * Used both for sizing the image in each ViewHolder and as the launch context for the details
     * screen.
     */
    public Activity context;

    public HouseTypeIntroduseAdapter(Activity context) {
        mBookList = new ArrayList<>();
        this.context = context;
    }


    /**
     * Null or empty input is ignored with no refresh; otherwise items are appended after the
     * existing ones and never replace them.
     */
    public void addAllItem(List<HouseTypeIntroduceModel> list) {
        if (list != null && list.size() > 0) {
            mBookList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_house_type_introduce, parent, false);
        return new ViewHolder(view, context);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HouseTypeIntroduceModel book = mBookList.get(position);
        holder.mIvIntroduceUrl
                .error(R.drawable.default_house_image)
                .load(ToolUtils.getUrl(book.getHxUrl()),
                        R.drawable.default_load_image);
        holder.mTvHouseInfo.setText(ToolUtils.getHouseType(book.getFang() + "", book.getTing() + "", book.getWei() + ""));

		if (TextUtils.equals(getCityMianji(), "套内")) {
            // Saletotal is shown in 万 per unit, so it is multiplied by 10000 before dividing by
            // the area. For example, saletotal "150" and tnmj "100" give 1500000 / 100 = 15000,
            // shown as 15000元/㎡. The int cast drops any fraction.
            int symbolPrice = (int) (Double.parseDouble(book.getSaletotal()) * 10000 / Double.parseDouble(book.getTnmj()));
			holder.mTvHouseType.setText(symbolPrice + "元/㎡");
			holder.mTvBuildingSurface.setText("套内：" + book.getTnmj() + "㎡");
		} else {
            // Same computation over getJzmj, so "150" over "120" gives 12500元/㎡.
            int symbolPrice = (int) (Double.parseDouble(book.getSaletotal()) * 10000 / Double.parseDouble(book.getJzmj()));
			holder.mTvHouseType.setText(symbolPrice + "元/㎡");
			holder.mTvBuildingSurface.setText("建面：" + book.getJzmj() + "㎡");
		}

        holder.mTvHouseTotalPrices.setText(book.getSaletotal() + " 万/套");
        // The listener captures this bind's item, so a recycled holder gets a fresh listener for
        // its current item on every bind.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys are plain strings, and the receiving screen has to read them with
                // exactly these spellings.
                Intent intent = new Intent(context, HouseTypeDetailsActivity.class);
                intent.putExtra("URL", book.getHxUrl());
                intent.putExtra("FANG", book.getFang() + "");
                intent.putExtra("BUDINFG_ID", book.getBuildid());
                intent.putExtra("HXID", book.getBuildhxid());
                intent.putExtra("HNAME", book.getHxname());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBookList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private GlideImageView mIvIntroduceUrl;
        private TextView mTvHouseInfo;
        private TextView mTvHouseType;
        private TextView mTvHouseTotalPrices;
        private TextView mTvBuildingSurface;

        public ViewHolder(View itemView, Activity context) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.type_layout);
            mIvIntroduceUrl = itemView.findViewById(R.id.iv_introduce_url);
            // Width is three fifths of the screen width minus the DisplayUtil.dip2px inset for 45,
            // worked in integer steps. With a 1080 px screen and a 135 px inset, 945 / 5 = 189 and
            // 189 × 3 = 567.
            int width = (ScreenUtils.getScreenWidth(context) - DisplayUtil
                    .dip2px(context, 45)) / 5 * 3;
            // Continuing the example, 567 / 7 = 81 and 81 × 5 = 405.
            int height = width / 7 * 5;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            mIvIntroduceUrl.setLayoutParams(lp);
            mTvHouseInfo = itemView.findViewById(R.id.tv_house_info);
            mTvHouseType = itemView.findViewById(R.id.tv_house_type);
            mTvHouseTotalPrices = itemView.findViewById(R.id.tv_house_total_prices);
            mTvBuildingSurface = itemView.findViewById(R.id.tv_building_surface);
        }
    }
}
