package com.talnelix.devices.adapter.agentplaza;

import android.app.Activity;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.agent.TheCustomerStoryModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.ExpandableTextView;
import com.talnelix.ui.MyListView;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

/**
 * One closed-deal story with labelled deal fields, a cover image, praise text and a nested list of
 * praised agents.
 */
public class TheCustomerStoryAdapter extends CommonRecycleViewAdapter<TheCustomerStoryModel> {

    private Activity activity;

    public TheCustomerStoryAdapter(Activity activity) {
        super(activity, R.layout.item_the_customer_story);
        this.activity=activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, TheCustomerStoryModel model) {
        GlideImageView   img = helper.getView(R.id.iv_img);
        TextView title = helper.getView(R.id.tv_title);
        TextView clinchADealTheTime = helper.getView(R.id.tv_clinch_a_deal_the_time);//成交时间
        TextView tradeCategories = helper.getView(R.id.tv_trade_categories);//交易类别
        TextView buildName = helper.getView(R.id.tv_build_name);//楼盘
        MyListView mlvList = helper.getView(R.id.mlv_list);//赞扬的经纪人
        ExpandableTextView tv_content = helper.getView(R.id.tv_content);//成交案列内容
        TextView tvTime = helper.getView(R.id.tv_time);//时间

        title.setText(model.getCusName());
        // The label text comes first, then the model value styled text_black.
        clinchADealTheTime.setText(RichTextStringUtils.getBuilder("成交时间：", activity)
                .append(model.getDealDate())
                .setTextColor(R.color.text_black)
                .create());

        tradeCategories.setText(RichTextStringUtils.getBuilder("交易类别：", activity)
                .append(model.getTradeType())
                .setTextColor(R.color.text_black)
                .create());

        buildName.setText(RichTextStringUtils.getBuilder("楼盘名称：", activity)
                .append(model.getBuildName())
                .setTextColor(R.color.text_black)
                .create());

        // The cover uses getImageServer2 rather than getPublicUrl, and def_house is the fallback.
        img.error(R.mipmap.def_house).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getImageServer2(model.getUrl()), R.mipmap.def_house);
        tvTime.setText(model.getCreatetime());

        // The praise text is trimmed, then prefixed with two full-width spaces, so every row
        // starts with the same fixed indent.
        tv_content.setText("　　"+model.getPraiseDetails().trim());
        // A new PraiseAgentAdapter is created on every bind and wraps the model's praise list
        // directly.
        mlvList.setAdapter(new PraiseAgentAdapter(activity, model.getPraises()));
    }
}
