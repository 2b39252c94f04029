/*
 * Builds a sectioned list for a new-house introduction page from HouseIntroduceListModel rows,
 * where type 1 or 2 marks a section header and every other type is content. For content rows,
 * getView shows one of three blocks chosen by content type: a viewing comment, a broker card, or
 * plain title and content text. isSection applies the same header test to SectionPinAdapter, so
 * pinned headers match the rows drawn with the title layout. Data is replaced as a whole through
 * setData.
 */
package com.talnelix.devices.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.SectionPinAdapter;
import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.HouseIntroduceListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.TextImageView1;
import com.loadiamge.GlideImageView;

import java.util.List;

/**
 * 新房介绍adapter
 * @title:HouseIntroduceAdapter
 */

public class HouseIntroduceAdapter extends SectionPinAdapter {


    /**
     * Stays null until setData is called; getCount treats null as an empty list.
     */
    private List<HouseIntroduceListModel> mData = null;
    private Context mContext = null;

    private static final int VIEW_TYPE_ITEM_TIME = 0; // 标题
    private static final int VIEW_TYPE_ITEM_CONTENT = 1; // 内容

    public HouseIntroduceAdapter(Context context) {
        mContext=context;
    }

    public void setData(List<HouseIntroduceListModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public HouseIntroduceListModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is discarded, so a recycled title
        // row is never rebound as content or the reverse.
        HouseIntroduceListModel reportonline = mData.get(position);
        if (reportonline.getType()==1||reportonline.getType()==2) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_introduce_title_layout, parent, false);
            RelativeLayout rl_title = convertView.findViewById(R.id.rl_title);
            TextView tv_title = convertView.findViewById(R.id.tv_title);
            TextView tv_newest = convertView.findViewById(R.id.tv_newest);
            TextView tv_be_of_use = convertView.findViewById(R.id.tv_be_of_use);
            // Title type 1 shows the title bar with two tab labels. Title pitch-on type 1
            // highlights the "newest" label in the theme colour and greys the other; any other
            // value does the reverse. Other title types hide both tabs and show only the title
            // text.
            if (reportonline.getTitleType()==1){
                rl_title.setVisibility(View.VISIBLE);
                tv_newest.setVisibility(View.VISIBLE);
                tv_be_of_use.setVisibility(View.VISIBLE);
                if (reportonline.getTitlePitchOnType()==1){
                    tv_newest.setTextColor(mContext.getResources().getColor(R.color.djl_theme_content_color));
                    tv_be_of_use.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                }else {
                    tv_newest.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                    tv_be_of_use.setTextColor(mContext.getResources().getColor(R.color.djl_theme_content_color));
                }
            }else {
                rl_title.setVisibility(View.VISIBLE);
                tv_newest.setVisibility(View.GONE);
                tv_be_of_use.setVisibility(View.GONE);
            }

            tv_title.setText(reportonline.getTitle());
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_introduce_content_layout, parent, false);
            LinearLayout ll_introduce = convertView.findViewById(R.id.ll_introduce);
            TextView tv_title = convertView.findViewById(R.id.tv_title);
            TextView tv_content = convertView.findViewById(R.id.tv_content);
            LinearLayout ll_comment_layout = convertView.findViewById(R.id.ll_comment_layout);
            GlideImageView iv_head = convertView.findViewById(R.id.iv_head);
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            TextView tv_take_look_at_number = convertView.findViewById(R.id.tv_take_look_at_number);
            TextView tv_time = convertView.findViewById(R.id.tv_time);
            ImageView iv_message = convertView.findViewById(R.id.iv_message);

            TextImageView1 iv_phone = convertView.findViewById(R.id.iv_phone);
            TextView tv_comment = convertView.findViewById(R.id.tv_comment);
            TextView tv_like_number = convertView.findViewById(R.id.tv_like_number);
            TextView tv_like_img = convertView.findViewById(R.id.tv_like_img);

            LinearLayout ll_broker = convertView.findViewById(R.id.ll_broker);
            GlideImageView iv_broker_head = convertView.findViewById(R.id.iv_broker_head);
            TextView tv_broker_name = convertView.findViewById(R.id.tv_broker_name);
            TextView tv_broker_test = convertView.findViewById(R.id.tv_broker_test);
            TextImageView1 iv_broker_phone = convertView.findViewById(R.id.iv_broker_phone);


            // Content type 1 shows the comment block, content type 2 the broker block, and any
            // other value the introduction block with title and content. In each branch exactly
            // one of the three layouts is visible.
            if (reportonline.getContentType() == 1) {
                ll_introduce.setVisibility(View.GONE);
                ll_comment_layout.setVisibility(View.VISIBLE);
                ll_broker.setVisibility(View.GONE);
                SecondHandHouseDatails.HouseToUserVo commentContent = reportonline.getCommentContent();
                // Without a comment object the comment block stays visible, but its views keep
                // their inflated defaults.
                if (commentContent!=null){
                    // The avatar URL passes through ToolUtils.getUrl and is loaded as a circle,
                    // with default_user_image as both the error image and the placeholder.
                    iv_head.error(R.mipmap.default_user_image).loadCircle(ToolUtils.getUrl(commentContent.getEmpUrl()),R.mipmap.default_user_image);
                    tv_name.setText(commentContent.getEmpName());
                    // The labels read "viewed this home N times" and "<time> viewed" in Chinese.
                    tv_take_look_at_number.setText("带看本房"+commentContent.getCount()+"次");
                    tv_time.setText(commentContent.getTime()+"带看过");
                    tv_comment.setText(commentContent.getDesc());
                    iv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String empPhone = commentContent.getEmpPhone();
                        }
                    });
                }


            } else if (reportonline.getContentType() == 2) {
                // Declared final so that the anonymous click listener below can capture it.
                final EmployeeVoBean broker = reportonline.getBroker();
                ll_introduce.setVisibility(View.GONE);
                ll_comment_layout.setVisibility(View.GONE);
                ll_broker.setVisibility(View.VISIBLE);
                if (broker!=null){
                    // Loads the broker avatar the same way as the commenter avatar. A null broker
                    // leaves the card visible with default views.
                    iv_broker_head.error(R.mipmap.default_user_image).loadCircle(ToolUtils.getUrl(broker.getEmpUrl()),R.mipmap.default_user_image);
                    tv_broker_name.setText(broker.getEmpName());
                    iv_broker_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String empPhone = broker.getEmpPhone();

                        }
                    });
                }
                
            }else {
                ll_introduce.setVisibility(View.VISIBLE);
                ll_comment_layout.setVisibility(View.GONE);
                ll_broker.setVisibility(View.GONE);
                tv_title.setText(reportonline.getTitle());
                tv_content.setText(reportonline.getContent());
            }
        }

        return convertView;
    }

    /**
     * Must match the header test in getView. It reads mData directly, so the position must lie
     * within the current data.
     */
    @Override
    public boolean isSection(int position) {
        HouseIntroduceListModel reportonline = mData.get(position);
        return reportonline.getType()==1||reportonline.getType()==2;
    }

    /**
     * The two view types correspond to the title layout and the content layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
