/*
 * Binds each MessageListModel to an item_message_list row, with the layout chosen by the type
 * fixed at construction. Type 1 fills the new-house block and any other type fills the second-hand
 * block. convert sets the date, the status labels, a badge picked by msgType, the cover image,
 * prices and labels. It also installs a click listener that opens a detail screen chosen by the
 * same type.
 */
package com.talnelix.devices.adapter.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.message.MessageListModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.DateTimeUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

public class MessageListAdapter extends CommonRecycleViewAdapter<MessageListModel> {

    private Activity activity;
    /**
     * Set once in the constructor and read for every row. 1 selects the new-house branch, 2 is a
     * second-hand branch that also shows the unit price, and any other value takes the second-hand
     * branch without the unit price.
     */
    private int type ;

    public MessageListAdapter(Activity activity, int type) {
        super(activity, R.layout.item_message_list);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void convert(ViewHolderHelper holder, final MessageListModel bean) {

        LinearLayout itemLayout = holder.getView(R.id.item_layout);
        GlideImageView houseIv = holder.getView(R.id.house_iv);
        LinearLayout ezfLayout = holder.getView(R.id.ezf_layout);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvContentSite = holder.getView(R.id.tv_content_site);
        HorizontalScrollView mlvLabel = holder.getView(R.id.mlv_label);
        LinearLayout xfLayout = holder.getView(R.id.xf_layout);
        TextView tvXfTitle = holder.getView(R.id.tv_xf_title);
        HorizontalScrollView mlvXfLabel = holder.getView(R.id.mlv_xf_label);
        TextView tvHouseType = holder.getView(R.id.tv_house_type);
        TextView tvSite = holder.getView(R.id.tv_site);
        TextView tvSiteSite = holder.getView(R.id.tv_site_site);
        HorizontalScrollView hsvLayout = holder.getView(R.id.hsv_layout);
        TextView tvAllMoney = holder.getView(R.id.tv_all_money);
        TextView tvSquareMoney = holder.getView(R.id.tv_square_money);

        LinearLayout llTimeLayout = holder.getView(R.id.ll_time_layout);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvMsgTitle = holder.getView(R.id.tv_msg_title);
        TextView tvStart = holder.getView(R.id.tv_start);

        tvTime.setText(DateTimeUtils.getYMDdate(bean.getCreateTime()));
        // Joins house status and house right into one comma-separated label string. Status "A" and
        // right "B" give "A,B", only "A" gives "A", and only "B" gives "B". When both are empty
        // the label row is hidden.
        if (type==1){
            String houseStatus = bean.getHouseStatus();
            String houseRight = bean.getHouseRight();
            if (!TextUtils.isEmpty(houseStatus)) {
                if (!TextUtils.isEmpty(houseRight)) {
                    houseStatus += "," + houseRight;
                }
            } else {
                houseStatus = houseRight;
            }
            if (TextUtils.isEmpty(houseStatus)) {
                mlvXfLabel.setVisibility(View.GONE);
            } else {
                ToolUtils.addColorLabe(activity, mlvXfLabel, houseStatus);
                mlvXfLabel.setVisibility(View.VISIBLE);
            }
        }else {
            mlvXfLabel.setVisibility(View.GONE);
        }
        String startText = "";
        // Removes any strike-through flag the title's paint already carries before the switch, so
        // only a msgType 4 row ends with a struck-through title. Without this, a view bound
        // earlier to a msgType 4 row could keep the line.
        tvTitle.getPaint().setFlags(tvTitle.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Each handled msgType from 1 to 6 sets the badge text and background colour. Any other
        // value leaves startText empty, which hides the badge below.
        switch (bean.getMsgType()) {
            case 1:
                startText="已成交";
                tvStart.setBackgroundColor(activity.getResources().getColor(R.color.djl_theme_content_color));
                break;
            case 2:
                startText="调价";
                tvStart.setBackgroundColor(activity.getResources().getColor(R.color.green_price));
                break;
            case 3:
                startText="新上";
                tvStart.setBackgroundColor(activity.getResources().getColor(R.color.black_transparent));
                break;
            case 4:
                startText="已停售";
                tvStart.setBackgroundColor(activity.getResources().getColor(R.color.gray_text_color));
                tvTitle.getPaint().setAntiAlias(true);//抗锯齿
                tvTitle.getPaint().setFlags(tvTitle.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 5:
                startText="新盘新上";
                tvStart.setBackgroundColor(activity.getResources().getColor(R.color.black_transparent));
                break;
            case 6:
                startText="新盘调价";
                tvStart.setBackgroundColor(activity.getResources().getColor(R.color.green_price));
                break;
        }
        if (TextUtils.isEmpty(startText)){
            tvStart.setVisibility(View.GONE);
        }else {
            tvStart.setText(startText);
            tvStart.setVisibility(View.VISIBLE);
        }
        // The cover URL is passed through ToolUtils.getUrl. default_load_image is given to the
        // load call and default_house_image is set as the error image.
        houseIv.error(R.drawable.default_house_image).load(ToolUtils.getUrl(bean.getCover()), R.drawable.default_load_image);
        // In this branch the second-hand title, content and total price are never written. Only
        // the new-house title, labels, address and unit price are filled.
        if (type == 1) {//新房
            ezfLayout.setVisibility(View.GONE);
            tvXfTitle.setText(bean.getStandardBuilding());
            ToolUtils.addColorLabe(activity, mlvLabel, bean.getLabels());
            tvSite.setText(bean.getAddress());
            // Labels always go to the coloured label row. The hsvLayout row gets them only when
            // they are non-empty, and is hidden otherwise.
            if (!TextUtils.isEmpty(bean.getLabels())) {
                ToolUtils.addLabe(activity, hsvLayout, bean.getLabels());
                hsvLayout.setVisibility(View.VISIBLE);
            } else {
                hsvLayout.setVisibility(View.GONE);
            }
            tvAllMoney.setText(bean.getUnitPrice());
        } else {
            // For non-1 types the content line joins house config and area as "config | area", so
            // config "C" and area "89" give "C | 89".
            xfLayout.setVisibility(View.GONE);
            tvTitle.setText(ToolUtils.getHouseTitle(bean.getTitle()));
            tvContent.setText(bean.getHouseConfig() + " | " + bean.getArea());
            ToolUtils.addColorLabe(activity, mlvLabel, bean.getLabels());
            tvAllMoney.setText(bean.getTotalPrice());
            // Only type 2 writes tvSquareMoney; other non-1 types leave its text untouched.
            if (type == 2) tvSquareMoney.setText(bean.getUnitPrice());
        }
        // The listener captures bean and checks type when the row is tapped. Type 1 sends the
        // standard building id under NewHouseActivity.HOUSE_ID to NewHouseDetailsActivity. Any
        // other type sends the house id under the literal key "HOUSE_ID" to
        // SecondHandHouseInfoActivity.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==1){//跳转至新房
                    Intent intent = new Intent(activity, NewHouseDetailsActivity.class);
                    intent.putExtra(NewHouseActivity.HOUSE_ID, bean.getStandardBuildingId());
                    activity.startActivity(intent);
                }else {//跳转至二手房
                    Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                    intent.putExtra("HOUSE_ID", bean.getHouseId());
                    activity.startActivity(intent);
                }
            }
        });
    }
}
