/*
 * Plays one live room's video and shows tabbed host pages below it. The room arrives as a
 * serialized LiveRoomModel in the intent, and its live status decides both the video source (live
 * stream or replay URL) and which fragment tabs are built. OrientationUtils coordinates the
 * player's inline and fullscreen modes. When the user returns to a room that was live, the
 * activity re-queries its status through LiveInfoManages; the answer either restarts the stream
 * via playVideo or reveals the live-ended label. Lifecycle callbacks pause, resume and release
 * whichever player, inline or fullscreen, is current.
 */
package com.talnelix.devices.live.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.MyFragmentPagerAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.LiveInfoManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.live.ui.fragment.HostDynamicallyFragment;
import com.talnelix.devices.live.ui.fragment.HostHouseInfoFragment;
import com.talnelix.devices.live.ui.fragment.HostTalkFragment;
import com.talnelix.devices.live.ui.fragment.LiveInteractionFragment;
import com.talnelix.devices.view.LandLayoutVideo;
import com.talnelix.ui.PagerSlidingTabStrip;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.loadiamge.GlideImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 直播间<P>
 */
public class LiveRoomActivity extends BaseActivity implements OnPlayerEventListener {
    private static final String TAG = "LiveRoomActivity";
    /**
     * ui
     */
    private PagerSlidingTabStrip mPstCommunityTab;
    private ViewPager mVpMessageAddressBook;
    private LandLayoutVideo detailPlayer;
    private TextView mLiveEnd;

    /**
     * util
     */
    private ArrayList m_FragmentList;
    private List<String> mListTitle;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private OnHttpRequestCallback mRequestCallback;
    private LiveInfoManages mLiveInfoManager;
    private LiveRoomModel mRoomModel;
    /**
     * Becomes true once the player reports it is prepared. It gates the release in onDestroy and
     * the forwarding of configuration changes.
     */
    private boolean isPlay;
    /**
     * True between onPause and the next onResume, so rotation handling is skipped while the screen
     * is in the background.
     */
    private boolean isPause;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        // Keeps the display awake and hides the status bar while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initHttp();
        initView();
        // initData runs only when initView found a room; otherwise finish has already been called
        // and the pager views were never looked up.
        if (mRoomModel != null) initData();
    }

    private void initView() {
        // Everything below depends on this model; initData and the lifecycle methods also read it
        // without checking it, so without it the screen closes.
        mRoomModel = (LiveRoomModel) getIntent().getSerializableExtra("LIVE_ROOM_INFO");
        if (mRoomModel == null) {
            Toast.makeText(myContext, "房间信息异常，请尝试重新进入。", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mLiveEnd = findViewById(R.id.tv_live_end);
        mLiveEnd.setVisibility(View.GONE);
        detailPlayer = findViewById(R.id.bvv_live_paly_stream);
        mPstCommunityTab = (PagerSlidingTabStrip) findViewById(R.id.pst_community_tab);
        mVpMessageAddressBook = (ViewPager) findViewById(R.id.vp_message_address_book);

        // Status 2 plays the live stream; any other status plays the recorded replay, so status 1
        // and status 3 both use getPlayback.
        url = mRoomModel.getLiveStatu() == 2 ? mRoomModel.getPillStream() : mRoomModel.getPlayback();
        //增加封面
        GlideImageView imageView = new GlideImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.load(mRoomModel.getCoverUrl());
        detailPlayer.setLiveState(mRoomModel.getLiveStatu());
        //增加旋转
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //是否开启自动旋转
        orientationUtils.setEnable(false);

        // The builder is kept as a field so playVideo can reuse these settings and change only the
        // URL and title.
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setAutoFullWithSize(true)
                .setNeedLockFull(true)
                .setSeekRatio(1) //设置seek滑动结束时生效的进度比例
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(mRoomModel.getTitle())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the orientation helper to portrait, so
                            // the inline player is not left rotated.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).build(detailPlayer);

        //全屏按钮
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates through the helper first, then opens the fullscreen window player, which
                // getCurPlay returns from then on.
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(LiveRoomActivity.this, true, true);
            }
        });
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置lock监听回调
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // Playback starts as soon as the player is configured, before initData builds the tabs.
        detailPlayer.startPlayLogic();

    }

    /**
     * The fragment and title lists are built only on the first call and then kept, while a new
     * pager adapter is made on every call. The interaction tab and its title are added only for
     * status 2, at the same position in both lists, so they stay aligned: a live room gives four
     * tabs (主播, 互动, 动态, 推荐) and any other status gives three.
     */
    public void initData() {
        if (m_FragmentList == null) {
            m_FragmentList = new ArrayList();
            mListTitle = new ArrayList<>();
            m_FragmentList.add(HostTalkFragment.newInstance(mRoomModel));
            if (mRoomModel.getLiveStatu() == 2)
                m_FragmentList.add(LiveInteractionFragment.newInstance(mRoomModel));
            m_FragmentList.add(HostDynamicallyFragment.newInstance(mRoomModel));
            m_FragmentList.add(HostHouseInfoFragment.newInstance(mRoomModel));
            mListTitle.add("主播");
            if (mRoomModel.getLiveStatu() == 2) mListTitle.add("互动");
            mListTitle.add("动态");
            mListTitle.add("推荐");
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), m_FragmentList, mListTitle);
        mVpMessageAddressBook.setAdapter(adapter);
        mVpMessageAddressBook.setCurrentItem(0);
        mPstCommunityTab.setViewPager(mVpMessageAddressBook);
    }

    /**
     * Returns the fullscreen window player while one is open and the inline player otherwise, so
     * pause, resume and release reach the player actually on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    /**
     * Releases the current playback, rebuilds the player with the new URL from the stored builder,
     * then starts it after a one-second delay posted on the player view.
     */
    private void playVideo(String url) {
        detailPlayer.release();
        gsyVideoOptionBuilder
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("测试视频")
                .build(detailPlayer);
        gsyVideoOptionBuilder.build(detailPlayer);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.startPlayLogic();
            }
        }, 1000);

    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        // The orientation is reset first. If a fullscreen window was open, backFromWindowFull
        // closes it and the back press ends there instead of closing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is on screen before the superclass call; isPause is set
        // afterwards and cleared again in onResume.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if playback reached the prepared state; the orientation
        // listener is removed either way when the helper exists.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach the player only after it has been prepared and while the
        // screen is not paused, and the live status is reapplied before the player handles the
        // change.
        if (isPlay && !isPause) {
            detailPlayer.setLiveState(mRoomModel.getLiveStatu());
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Only rooms that were live on entry are re-queried. The answer arrives in onSuccess under
        // the tag "live/liveStatus"; replays are never re-queried.
        if (mLiveInfoManager != null && mRoomModel.getLiveStatu() == 2) //直播中时重新查询直播状态
            mLiveInfoManager.getLiveStatus(mRoomModel.getChatroomId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Only non-live videos are resumed here; a live stream is instead restarted by the status
        // query sent from onRestart.
        if (mRoomModel.getLiveStatu() != 2) getCurPlay().onVideoResume();
    }

    public void initHttp() {
        if (mRequestCallback == null) {
            mRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String tag, Object data) {
                    switch (tag) {
                        case "live/liveStatus": {
                            // A value of "1" means the room is still live, and the stream is
                            // reloaded from scratch through playVideo. Any other value, including
                            // null, shows the live-ended label without touching the player.
                            if (TextUtils.equals("1", (String) data)) { //正在直播中
                                playVideo(mRoomModel.getPillStream());
                            } else {
                                mLiveEnd.setVisibility(View.VISIBLE);
                            }

                        }
                        break;
                    }
                }

                @Override
                public void onProgress(String tag, int progress) {

                }

                // Progress and failure reports are ignored, so a failed status query leaves the
                // player and the live-ended label as they were.
                @Override
                public void onFailure(String tag, Object errorList) {
                }
            };

        }
        if (mLiveInfoManager == null) {
            mLiveInfoManager = new LiveInfoManages();
        }
        // Binds the callback to the manager; both are created only while still null, so repeated
        // initHttp calls reuse them.
        mLiveInfoManager.initlize(this, mRequestCallback);
    }

    @Override
    public void onPlayerEvent(int event, Bundle bundle) {

    }
}
