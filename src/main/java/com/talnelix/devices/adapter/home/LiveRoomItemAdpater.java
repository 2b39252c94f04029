/*
 * Shows live rooms built from LiveRoomModel items as cards with a cover, a live-state badge, a
 * title, a round avatar and a name. Rows are recycled through the ListView convertView and tag
 * pattern. Items are added with addAllItem and removed with clearItem, and both refresh the view.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.DisplayUtil;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomItemAdpater extends BaseAdapter {
    private Activity mContext;
    private List<LiveRoomModel> mList;

    public LiveRoomItemAdpater(Activity context) {
        super();
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Null or empty input is ignored without a refresh; otherwise items are appended.
     */
    public void addAllItem(List<LiveRoomModel> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Always ends with a new empty list and a refresh, so getCount returns 0 afterwards even if
     * the list was null before.
     */
    public void clearItem() {
        if (null != mList) {
            mList.clear();
            mList = null;
        }
        mList = new ArrayList<>();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public LiveRoomModel getItem(int position) {
        // Returns null only when the list is null; an out-of-range position still throws from get.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveRoomModel model = getItem(position);
        VideoHolder holder;
        // A new row gets a VideoHolder stored as its tag, and a recycled row takes its holder back
        // from the tag, so view lookups happen once per row view.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_room, parent, false);
            holder = new VideoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoHolder) convertView.getTag();
        }

        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Card width is half of the screen width minus the DisplayUtil.dip2px inset for 50. With a
        // 1080 px screen and a 150 px inset, 930 / 2 = 465. The cover height is then 465 / 16 =
        // 29, and 29 × 9 = 261.
        int width = (screenWidth - DisplayUtil
                .dip2px(mContext, 50)) / 2;
        int height = (width / 16) * 9;
        // Sizes are applied on every call, recycled rows included; only the width is fixed, and
        // the height wraps the content.
        ViewGroup.LayoutParams params = holder.mLlLiveItemLayout.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mLlLiveItemLayout.setLayoutParams(params);
        // FrameLayout params fix the cover at the computed width and height.
        holder.mGivLiveCover.setLayoutParams(new FrameLayout.LayoutParams(width, height));


        holder.mGivLiveCover
                .error(R.drawable.default_house_image)
                .load(ToolUtils.getPublicUrl(model.getCoverUrl()),
                        R.drawable.default_house_image);
        // A status of 2 picks icon_live_zbz; every other value, including unknown ones, picks
        // icon_live_hf.
        holder.mIvLiveState.setImageResource(model.getLiveStatu() == 2 ? R.mipmap.icon_live_zbz : R.mipmap.icon_live_hf);
        holder.mTvLiveTitle.setText(model.getTitle());
        // The avatar URL goes through getUrl and is drawn with loadCircle, while the cover above
        // uses getPublicUrl.
        holder.mGivLiveUserheadimg.loadCircle(ToolUtils.getUrl(model.getHeadUrl()), R.mipmap.default_user_image);
        holder.mTvLiveUsername.setText(model.getEmplName());
        return convertView;
    }


    class VideoHolder {
        private LinearLayout mLlLiveItemLayout;
        private GlideImageView mGivLiveCover;
        private ImageView mIvLiveState;
        private TextView mTvLiveTitle;
        private GlideImageView mGivLiveUserheadimg;
        private TextView mTvLiveUsername;

        public VideoHolder(View convertView) {
            mLlLiveItemLayout = (LinearLayout) convertView.findViewById(R.id.ll_live_item_layout);
            mGivLiveCover = (GlideImageView) convertView.findViewById(R.id.giv_live_cover);
            mIvLiveState = (ImageView) convertView.findViewById(R.id.iv_live_state);
            mTvLiveTitle = (TextView) convertView.findViewById(R.id.tv_live_title);
            mGivLiveUserheadimg = (GlideImageView) convertView.findViewById(R.id.giv_live_userheadimg);
            mTvLiveUsername = (TextView) convertView.findViewById(R.id.tv_live_username);

        }
    }
}
