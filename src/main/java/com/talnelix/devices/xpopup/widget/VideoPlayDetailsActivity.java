/*
 * Full-screen player page. It reads the video and cover addresses from the launching intent's
 * extras, loads the cover with Glide (falling back to a default image) as the player's thumbnail,
 * and starts playback at once. The player pauses and resumes with the activity, and on destroy it
 * is released along with all videos held by GSYVideoManager.
 */
package com.talnelix.devices.xpopup.widget;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.view.SampleCoverVideo;

/**
 * 动态视频播放：extras mVideoPlayUrl 视频地址，mVideoCoverUrl 封面地址，打开即播放，返回键关闭
 */
public class VideoPlayDetailsActivity extends BaseActivity {

    private SampleCoverVideo mVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "VideoPlayDetailsActivity";
        String videoUrl = getIntent().getStringExtra("mVideoPlayUrl");
        String coverUrl = getIntent().getStringExtra("mVideoCoverUrl");

        mVideoPlayer = new SampleCoverVideo(this);
        // The player is the whole content view of the page.
        setContentView(mVideoPlayer);

        //封面
        ImageView coverView = new ImageView(this);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(coverUrl).error(R.drawable.default_load_image).into(coverView);

        new GSYVideoOptionBuilder()
                .setUrl(videoUrl)
                .setThumbImageView(coverView)
                .setVideoTitle("")
                .build(mVideoPlayer);
        // The fullscreen button is hidden, and the player's own back button closes the activity.
        mVideoPlayer.getFullscreenButton().setVisibility(ImageView.GONE);
        mVideoPlayer.getBackButton().setOnClickListener(v -> finish());
        mVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoPlayer.release();
        // Releases every video held by the shared GSYVideoManager, not only this page's player.
        GSYVideoManager.releaseAllVideos();
    }
}
