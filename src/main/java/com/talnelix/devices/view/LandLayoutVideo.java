/*
 * Adds a live-state badge to the GSY standard player. Each constructor adds a hidden text badge in
 * the top-end corner. setLiveState stores the state, sets the badge text and shows it.
 * startWindowFullscreen hands the stored state to the separate fullscreen player so its badge
 * matches.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * 直播间播放器：在 GSY 播放器上加直播状态角标（2 直播中，其他为回放）
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    private TextView mLiveStateView;
    /**
     * This is boxed so that null can mean no state has been set. In that case the fullscreen copy
     * leaves its badge hidden.
     */
    private Integer mLiveState;

    public LandLayoutVideo(Context context) {
        super(context);
        initLiveState(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLiveState(context);
    }

    private void initLiveState(Context context) {
        mLiveStateView = new TextView(context);
        mLiveStateView.setTextColor(Color.WHITE);
        mLiveStateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLiveStateView.setBackgroundColor(Color.parseColor("#99d61719"));
        // This is 4dp in pixels. The badge uses twice this value for horizontal padding and
        // margins, and once for vertical padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mLiveStateView.setPadding(padding * 2, padding, padding * 2, padding);
        mLiveStateView.setVisibility(GONE);
        // The gravity argument pins the badge to the top and end corner of the player.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(padding * 2, padding * 2, padding * 2, padding * 2);
        addView(mLiveStateView, lp);
    }

    /**
     * 直播状态：2 直播中，其他为回放
     */
    public void setLiveState(int liveState) {
        mLiveState = liveState;
        mLiveStateView.setText(liveState == 2 ? "直播中" : "回放");
        // The badge stays hidden until the first call; nothing shown here hides it again.
        mLiveStateView.setVisibility(VISIBLE);
    }

    /**
     * 全屏播放器是另建的一份，直播状态带过去
     */
    @Override
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        // The type check guards against a fullscreen player of another class. The null check skips
        // copying when no state was ever set.
        if (full instanceof LandLayoutVideo && mLiveState != null) {
            ((LandLayoutVideo) full).setLiveState(mLiveState);
        }
        return full;
    }
}
