/*
 * Binds one entrust record per row. It shows the deal kind, the formatted creation date, the
 * community name, a full address joined from six name parts, and a price. A deal type of "1"
 * selects the sale label and sale price in "万". Any other value, including null, selects the rent
 * label and the monthly rent in "元/月".
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.my.MyEvtrustModel;
import com.talnelix.devices.view.wheel.utils.DateTimeUtils;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class MyEntrustAdpater extends CommonRecycleViewAdapter<MyEvtrustModel> {
    private Activity mContext;

    public MyEntrustAdpater(Activity context) {
        super(context, R.layout.item_my_ectrust);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, MyEvtrustModel item) {
        TextView tv_ectrust_type = (TextView) helper.getView(R.id.tv_ectrust_type);
        TextView tv_ectrust_time = (TextView) helper.getView(R.id.tv_ectrust_time);
        TextView tv_ectrust_community_name = (TextView) helper.getView(R.id.tv_ectrust_community_name);
        TextView tv_expect_address = (TextView) helper.getView(R.id.tv_expect_address);
        TextView tv_ectrust_all_price = (TextView) helper.getView(R.id.tv_ectrust_all_price);

        // Null deal types fall back to "0", which is not "1", so they take the rent branch in both
        // the type label and the price below.
        String strType = "0";
        if(null != item.getDealType()){
            strType = item.getDealType();
        }
        tv_ectrust_type.setText(TextUtils.equals(strType,"1")?"出售":"出租");

        // DateTimeUtils.getYMDdate turns the raw create time into a date string before it is
        // appended after the label.
        tv_ectrust_time.setText(RichTextStringUtils.getBuilder("委托时间：",mContext)
                .append(DateTimeUtils.getYMDdate(item.getCreateTime()))
                .setTextColor(R.color.gray_text_color)
                .create());

        tv_ectrust_community_name.setText(RichTextStringUtils.getBuilder("小区名称：",mContext)
                .append(item.getBuildName())
                .setTextColor(R.color.gray_text_color)
                .create());

        // The address is a plain concatenation with no separators, so a null part appears as
        // "null" inside the text.
        tv_expect_address.setText(RichTextStringUtils.getBuilder("详细地址：",mContext)
                .append(item.getAreaName()+item.getDistrictName()+item.getBuildName()+item.getDongzuoName()+item.getDanyuanName()+item.getFanghaoName())
                .setTextColor(R.color.gray_text_color)
                .create());

        // For example, deal type "1" with sale price 120 shows "120万". Deal type "2" with rent
        // 3000 shows "3000元/月".
        tv_ectrust_all_price.setText(TextUtils.equals(strType,"1")?item.getSalePrice()+"万":item.getRentPrice()+"元/月");
    }
}
