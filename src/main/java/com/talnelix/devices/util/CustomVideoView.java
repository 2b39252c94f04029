/*
 * VideoView that fills the area it is measured to and plays one path. It calls a single OnIntent
 * callback when playback ends or fails.
 */
package com.talnelix.devices.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 启动页视频：铺满所在区域播放本地视频，播放结束（或无法播放）时回调 OnIntent 进入首页
 */
public class CustomVideoView extends VideoView {

    public interface OnIntent {
        void initIntent();
    }

    private OnIntent mOnIntent;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With an UNSPECIFIED spec the size becomes 0, because getDefaultSize uses the spec size only
     * for EXACTLY and AT_MOST.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不按视频比例缩放，铺满父布局给的区域
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    public void setOnIntent(OnIntent onIntent) {
        mOnIntent = onIntent;
    }

    public void startPlay(String path) {
        // The listeners are set before setVideoPath, so an error during preparation still reaches
        // finishPlay.
        setOnCompletionListener(mp -> finishPlay());
        setOnErrorListener((mp, what, extra) -> {
            finishPlay();
            // Returning true marks the error as handled, so VideoView shows no error dialog.
            return true;
        });
        setVideoPath(path);
        start();
    }

    private void finishPlay() {
        if (mOnIntent != null) {
            mOnIntent.initIntent();
        }
    }

    public void stop() {
        stopPlayback();
    }
}
