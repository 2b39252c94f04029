/*
 * Looks up the views of one house list row once, from the row's root view, and keeps them in
 * public fields so an adapter can bind data without searching the layout again. The row holds two
 * sections, ezfLayout and xfLayout, each with its own title and horizontally scrolling label
 * strip, plus further text views and a scroll view.
 */
package com.talnelix.devices.holder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;

public class HouseListHolder {
    public LinearLayout itemLayout;
    public ImageView houseIv;
    public LinearLayout ezfLayout;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvContentSite;
    public HorizontalScrollView mlvLabel;
    public LinearLayout xfLayout;
    public TextView tvXfTitle;
    public HorizontalScrollView mlvXfLabel;
    public TextView tvHouseType;
    public TextView tvSite;
    public TextView tvSiteSite;
    public HorizontalScrollView hsvLayout;
    public TextView tvAllMoney;
    public TextView tvSquareMoney;

    /**
     * itemView must be the inflated row; findViewById returns null for any id the layout lacks, so
     * a field can be null if a different layout is passed.
     */
    public HouseListHolder(View itemView) {
        itemLayout = itemView.findViewById(R.id.item_layout);
        houseIv = itemView.findViewById(R.id.house_iv);
        ezfLayout = itemView.findViewById(R.id.ezf_layout);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvContentSite = itemView.findViewById(R.id.tv_content_site);
        mlvLabel = itemView.findViewById(R.id.mlv_label);
        xfLayout = itemView.findViewById(R.id.xf_layout);
        tvXfTitle = itemView.findViewById(R.id.tv_xf_title);
        mlvXfLabel = itemView.findViewById(R.id.mlv_xf_label);
        tvHouseType = itemView.findViewById(R.id.tv_house_type);
        tvSite = itemView.findViewById(R.id.tv_site);
        tvSiteSite = itemView.findViewById(R.id.tv_site_site);
        hsvLayout = itemView.findViewById(R.id.hsv_layout);
        tvAllMoney = itemView.findViewById(R.id.tv_all_money);
        tvSquareMoney = itemView.findViewById(R.id.tv_square_money);
    }
}
