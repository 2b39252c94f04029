/*
 * Shows live rooms as recycler tiles. Each cover is sized from the screen width, and a tap opens
 * LiveRoomActivity with the tapped LiveRoomModel under LIVE_ROOM_INFO.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.live.ui.LiveRoomActivity;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.DisplayUtil;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

/**
 * @Description 线上门店视频直播
 */

public class AgentOnLineShopsVideoAdapter extends CommonRecycleViewAdapter<LiveRoomModel> {

    private Activity activity;

    public AgentOnLineShopsVideoAdapter(Activity activity) {
        super(activity, R.layout.item_online_shops_video);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper holder, LiveRoomModel bean) {
        LinearLayout mItemLayout = holder.getView(R.id.item_layout);
        GlideImageView mIvImg = holder.getView(R.id.iv_img);
        TextView mTvTitle = holder.getView(R.id.tv_title);
        mTvTitle.setText(bean.getTitle());
        // Two tiles share the screen width minus 50dp. On a 1080px screen where 50dp is 150px, the
        // width is (1080-150)/2 = 465.
        int width = (ScreenUtils.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 50)) / 2;
        // Dividing before multiplying truncates: 465/16 = 29, and 29×9 gives 261 instead of
        // 261.56, close to 16:9.
        int height = width / 16 * 9;
        // The new params replace any the layout set, and their types assume the image sits in a
        // RelativeLayout and the item in a LinearLayout.
        mIvImg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        mItemLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Cover URLs go through ToolUtils.getPublicUrl, not the getUrl the other adapters use.
        mIvImg.load(ToolUtils.getPublicUrl(bean.getCoverUrl()));
        mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直播
                Intent intent = new Intent(activity, LiveRoomActivity.class);
                intent.putExtra("LIVE_ROOM_INFO", bean);
                activity.startActivity(intent);
            }
        });
    }
}
