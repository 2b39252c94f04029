/*
 * Binds AgentListModel items into recycler rows through CommonRecycleViewAdapter, with convert
 * filling one item_agent_list row per item. The deal-count day figure in each row comes from the
 * field set by setZjcjdays and is shared by all rows.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.agent.AgentListModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

public class AgentListAdpater extends CommonRecycleViewAdapter<AgentListModel> {
    /**
     * Starts empty, so rows bound before setZjcjdays read "最近天成交…" with no number.
     */
    private String zjcjdays="";
    private Activity mContext;
    public AgentListAdpater(Activity context) {
        super(context,R.layout.item_agent_list);
        this.mContext=context;
    }

    @Override
    public void convert(ViewHolderHelper helper, AgentListModel item) {
        GlideImageView imageView = helper.getView(R.id.iv_head_imag);//头像
        TextView nameJob = helper.getView(R.id.tv_name_and_job);//名字
        TextView score = helper.getView(R.id.tv_score);//分数
        TextView storefrontAddress = helper.getView(R.id.tv_storefront_address);//主营商圈
        TextView PersonNumber = helper.getView(R.id.tv_person_number);//评价人数
        TextView recordOfTransaction = helper.getView(R.id.tv_record_of_transaction);//成交记录
        HorizontalScrollView labelList = helper.getView(R.id.tv_label_list);//用户标签
        ImageView tvGoldMedal = helper.getView(R.id.iv_gold_medal);//金牌

        // emplindex is compared as the string "1"; any other value, null included, hides the
        // medal.
        if(TextUtils.equals(item.getEmplindex(),"1")){
            tvGoldMedal.setVisibility(View.VISIBLE);
        }else{
            tvGoldMedal.setVisibility(View.GONE);
        }

        // An empty head URL sets the default image directly instead of going through the loader.
        if (TextUtils.isEmpty(item.getmHeadUrl())) {
            imageView.setImageResource(R.mipmap.default_user_image);
        } else {
            imageView.error(R.mipmap.default_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .loadCircle(ToolUtils.getUrl(item.getmHeadUrl()),R.mipmap.default_user_image);
        }
        nameJob.setText(item.getmAgentName());
        // The score and the 分 suffix are styled as two segments, one at size 18 in the theme
        // colour and one at size 12 in grey.
        score.setText(RichTextStringUtils.getBuilder(item.getmAgentScore()+"",mContext)
                .setTextSize(18)
                .setTextColor(R.color.djl_theme_content_color)
                .append("分")
                .setTextColor(R.color.text_gray)
                .setTextSize(12)
                .create());
        if (!TextUtils.isEmpty(item.getDistrictName())) {
            storefrontAddress.setText("主营商圈："+item.getDistrictName());
        } else {
            storefrontAddress.setText("主营商圈：暂无");
        }
        PersonNumber.setText("共"+item.getmPersonNumber()+"人评价");
        // The evaluator count is filled in but kept INVISIBLE, so it still takes up its space in
        // the layout.
        PersonNumber.setVisibility(View.INVISIBLE);


        // With zjcjdays "7", dealNum 3 and dkNum 10 this reads "最近7天成交3套，最近30天带看10次"; the 30-day
        // window is fixed text.
        recordOfTransaction.setText("最近"+zjcjdays+"天成交"+item.getDealNum()+"套，最近30天带看"+item.getDkNum()+"次");
        if(TextUtils.isEmpty(item.getmLabelList())){
            labelList.setVisibility(View.GONE);
        }else {
            ToolUtils.addCopyKeLabe(mContext,labelList,ToolUtils.getEmplBq(item.getmLabelList()));
            labelList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty input is ignored, so an earlier value is kept. The setter does not refresh rows, so
     * call it before binding or notify afterwards.
     */
    public void setZjcjdays(String str){
        if(!TextUtils.isEmpty(str)){
            zjcjdays=str;
        }
    }
}
