/*
 * A ListView adapter over agent review entries (SecondHandHouseDatails.HouseToUserVo). Each row
 * gets a circular avatar, a header carrying the adapter-wide count string, and the review's time
 * and text. setmList swaps in the list and redraws. setNumber changes the count shown in every
 * row's header.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;
import com.talnelix.devices.util.ToolUtils;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
    /**
     * Shown in every row's header; it stays "1" until setNumber is called.
     */
    private String number = "1";
    private List<SecondHandHouseDatails.HouseToUserVo> mList;
    private Activity activity;

    public FeedbackAdapter(Activity activity) {
        this.activity = activity;

        mList = new ArrayList<>();
    }

    /**
     * Does not trigger a redraw, so rows already shown keep the old count until they are next
     * bound; calling it before setmList makes the new value appear at once.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_feedback, null);
        }

        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
        GlideImageView ivBrokerHead = (GlideImageView) convertView.findViewById(R.id.iv_broker_head);
        TextView mTvFeedbackNumber = (TextView) convertView.findViewById(R.id.tv_feedback_number);
        TextView mTvBrokerLookTime = (TextView) convertView.findViewById(R.id.tv_broker_look_time);
        TextView mTvFeedbackContent = (TextView) convertView.findViewById(R.id.tv_feedback_content);

        SecondHandHouseDatails.HouseToUserVo bean = mList.get(position);

        // The employee image url goes through ToolUtils.getUrl and loads as a circle, with
        // default_user_image for both the placeholder and the error case.
        ivBrokerHead.error(R.mipmap.default_user_image).loadCircle(ToolUtils.getUrl(bean.getEmpUrl()), R.mipmap.default_user_image);

        // Every row shows the same count; for example, number "3" gives "经纪人点评(3)".
        mTvFeedbackNumber.setText("经纪人点评(" + number + ")");
        mTvBrokerLookTime.setText("点评时间 " + bean.getTime());
        mTvFeedbackContent.setText(bean.getDesc());


        return convertView;
    }

    /**
     * Replaces the reference rather than copying; null is allowed and leaves the list empty.
     */
    public void setmList(List<SecondHandHouseDatails.HouseToUserVo> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }
}
