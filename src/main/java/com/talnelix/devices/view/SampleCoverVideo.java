/*
 * Adds nothing to StandardGSYVideoPlayer; both constructors pass straight through to it.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的列表视频播放器：封面由 GSYVideoOptionBuilder.setThumbImageView 设置
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
