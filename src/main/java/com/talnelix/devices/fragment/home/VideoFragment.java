/*
 * Plays one video from a URL in a GSY player and uses the same URL, loaded by Glide, as the cover
 * image. newInstance stores the URL in the arguments, and onCreateView reads it to configure and
 * build the player. The fullscreen button goes straight to window fullscreen. The lifecycle
 * methods pause, resume and release playback through the shared GSYVideoManager, and a host should
 * call onBackPressed so that a back press leaves fullscreen first.
 */
package com.talnelix.devices.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.talnelix.devices.R;
import com.talnelix.devices.view.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 功能描述:视频播放
 */

public class VideoFragment extends Fragment {

    /**
     * Also used as the player's play tag.
     */
    public static final String TAG = "VideoFragment";

    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private String videoUrl;

    private SampleCoverVideo gsyVideoPlayer;

    /**
     * This is an instance method despite its name. Call it on a new fragment before the fragment
     * is added, because onCreateView reads the URL from the arguments.
     */
    public void newInstance(String videoUrl) {
        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_agent_video, container, false);
        Bundle bundle = getArguments();
        // With no arguments the URL is null.
        videoUrl = bundle != null ? bundle.getString("videoUrl") : null;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoPlayer = mRootView.findViewById(R.id.nice_video_player);
        ImageView imageView = new ImageView(getActivity());
        // If the load fails, the error drawable is shown as the cover.
        Glide.with(getActivity()).load(videoUrl).error(R.drawable.error_load_image).into(imageView);
        // Turns off touch gestures and caching during playback, and turns on auto-rotate and the
        // landscape lock in fullscreen. The callbacks switch muting off when playback is ready
        // outside fullscreen and on entering or leaving fullscreen.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setThumbImageView(imageView)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //取消静音
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //取消静音
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // The first callback argument is cast to String and used as the fullscreen
                        // title.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                });
        gsyVideoOptionBuilder.build(gsyVideoPlayer);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);//隐藏视频标题
        gsyVideoPlayer.setNeedShowWifiTip(false);//移除wifi警告
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);//隐藏视频返回按钮
        // Replaces the default fullscreen handling so that a tap opens window fullscreen directly.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(view -> {
            //直接横屏
            resolveFullBtn(gsyVideoPlayer);
        });
        // Detaches the root from any existing parent so the container can add it.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    /***
     * 直接进入全屏播放
     * @param video
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer video) {
        video.startWindowFullscreen(getContext(), true, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video the manager holds, not only this fragment's video.
        GSYVideoManager.releaseAllVideos();
    }


    public boolean onBackPressed() {
        // Returns true when the player left window fullscreen and so consumed the back press;
        // otherwise the host should handle the press itself.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

}
