/*
 * Binds each live-room entry of a two-column grid. convert sizes the card and its cover from the
 * screen width, then fills the cover, status icon, title, avatar and name from the LiveRoomModel.
 * A tap opens LiveRoomActivity with the model under the LIVE_ROOM_INFO extra. The base adapter
 * supplies the item layout and calls convert for each bound position.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 直播 回放适配器
 */

public class LiveRoomPlayBackAdpater extends CommonRecycleViewAdapter<LiveRoomModel> {
    private Activity mContext;

    public LiveRoomPlayBackAdpater(Activity mContext) {
        super(mContext, R.layout.item_live_play_backroom);
        this.mContext = mContext;
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, LiveRoomModel item) {

        LinearLayout itemLayout = holderHelper.getView(R.id.ll_live_item_layout);
        // Two cards per row after 30dp of spacing is taken off; a 1080px screen at density 3 gives
        // (1080 - 90) / 2 = 495px.
        int itemWidth = (ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 30)) / 2;
        // Gives the cover a 16:9 height; dividing by 16 truncates before the multiply, so 495
        // gives 30 * 9 = 270px rather than 278.
        int itemHeight = itemWidth / 16 * 9;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        itemLayout.setLayoutParams(layoutParams);

        GlideImageView givLiveCover = holderHelper.getView(R.id.giv_live_cover);
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(
                itemWidth, itemHeight
        );
        givLiveCover.setLayoutParams(coverParams);

        ImageView mIvState = holderHelper.getView(R.id.iv_live_state);
        TextView mTvTitle = holderHelper.getView(R.id.tv_live_title);

        GlideImageView mGivHeadImg = holderHelper.getView(R.id.giv_live_userheadimg);
        TextView mTvJjrName = holderHelper.getView(R.id.tv_live_username);

        givLiveCover.load(ToolUtils.getPublicUrl(item.getCoverUrl()));
        // A status value of 2 picks the icon_live_zbz image, and every other value picks
        // icon_live_hf.
        mIvState.setImageResource(item.getLiveStatu() == 2 ? R.mipmap.icon_live_zbz : R.mipmap.icon_live_hf);
        mTvTitle.setText(item.getTitle());

        // The avatar is cropped to a circle, with default_user_image used as the placeholder.
        mGivHeadImg.loadCircle(ToolUtils.getUrl(item.getHeadUrl()), R.mipmap.default_user_image);
        mTvJjrName.setText(item.getEmplName());

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is set again on each bind, so a recycled card opens the room it now
                // shows.
                Intent mCurrent = new Intent(mContext, LiveRoomActivity.class);
                mCurrent.putExtra("LIVE_ROOM_INFO", item);
                mContext.startActivity(mCurrent);
            }
        });


    }
}
