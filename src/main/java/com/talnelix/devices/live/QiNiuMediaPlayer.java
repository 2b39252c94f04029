/*
 * Adapts a PLMediaPlayer to the playerbase BaseInternalPlayer contract, so the framework can drive
 * it through setDataSource, start, pause, seekTo, stop, reset and destroy. setDataSource opens the
 * stream and calls prepareAsync. The player's callbacks then update the shared status through
 * updateStatus and forward events through submitPlayerEvent, submitErrorEvent and
 * submitBufferingUpdate. Two fields link calls to callbacks: mTargetState records the last
 * requested action so onPrepared can replay a start, pause or reset asked for before preparation
 * finished, and startSeekPos holds a start offset applied on preparation. start, pause, resume,
 * seekTo and stop check getState() first and skip the player call in states they do not accept.
 */
package com.talnelix.devices.live;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.taurus.playerbase.config.AppContextAttach;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.HashMap;

public class QiNiuMediaPlayer extends BaseInternalPlayer {
    final String TAG = "QiNiuMediaPlayer";

    /**
     * Registered by init as a decoder plan id and made the default plan.
     */
    public final static int PLAN_ID = 103;

    private DataSource mDataSource;

    private int mVideoWidth;
    private int mVideoHeight;
    private PLMediaPlayer mMediaPlayer;

    /**
     * Pending start offset from start(int). onPrepared consumes it, and it is cleared once
     * rendering starts; 0 means no seek.
     */
    private int startSeekPos;

    // player states: -2 end, -1 error, 0 idle, 1 initialized, 2 prepared,
    // 3 started, 4 paused, 5 stopped, 6 completed
    private int mTargetState;

    private AVOptions mAVOptions;
    private long mBandWidth;
    /**
     * Info code whose extra value is multiplied by 1000 into mBandWidth.
     */
    private final int MEDIA_INFO_NETWORK_BANDWIDTH = 703;

    /**
     * Registers this class as a decoder plan and makes it the default before initialising
     * PlayerLibrary.
     */
    private void init(Context context) {
        PlayerConfig.addDecoderPlan(new DecoderPlan(PLAN_ID, QiNiuMediaPlayer.class.getName(), TAG));
        PlayerConfig.setDefaultPlanId(PLAN_ID);

        PlayerLibrary.init(context);
    }

    public QiNiuMediaPlayer() {
        mMediaPlayer = createPlayer();
    }

    /**
     * Options are kept in mAVOptions so openVideo can build a replacement player with the same
     * settings. Audio focus is requested with a null listener, so focus changes are not reported
     * back here.
     */
    protected PLMediaPlayer createPlayer() {
        // Construct a PLMediaPlayer and set configurations
        mAVOptions = new AVOptions();
        mAVOptions.setInteger("timeout", 10 * 1000);

        mAVOptions.setInteger("mediacodec", 2);
        mAVOptions.setInteger("live-streaming", 1);
        mAVOptions.setInteger("fast-open", 1);

        mAVOptions.setInteger("open-retry-times", 5);
        mAVOptions.setInteger("log-level", 0);

        PLMediaPlayer media = new PLMediaPlayer(AppContextAttach.getApplicationContext(), mAVOptions);
        AudioManager audioManager = (AudioManager) AppContextAttach.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return media;
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        // A null data source is ignored and leaves the current player and state as they were.
        if (dataSource != null) {
            openVideo(dataSource);
        }
    }

    private void openVideo(DataSource dataSource) {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new PLMediaPlayer(AppContextAttach.getApplicationContext(), mAVOptions);
            }else {
                // Reusing a player runs stop then reset, leaving mTargetState at 0. The old
                // callbacks are detached before the same listeners are attached again below.
                stop();
                reset();
                resetListener();
            }

            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);

            // Status 1 is set before any source call, so a throw from the calls below moves it to
            // -1 in the catch.
            updateStatus(1);
            mDataSource = dataSource;
            String url = dataSource.getData();
            HashMap<String, String> map = dataSource.getExtra();
            if (url != null) {
                if (map == null) {
                    mMediaPlayer.setDataSource(url);
                } else {
                    mMediaPlayer.setDataSource(url, map);
                }
            }
            mMediaPlayer.setWakeMode(AppContextAttach.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            // The event carries the data source under the "serializable_data" key.
            Bundle bundle = BundlePool.obtain();
            bundle.putSerializable("serializable_data", dataSource);
            submitPlayerEvent(-99001, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            // Setting both the status and the target to -1 keeps a later onPrepared from replaying
            // any action.
            updateStatus(-1);
            mTargetState = -1;
        }
    }

    private PLOnPreparedListener mPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int i) {
            PLog.d(TAG, "onPrepared...");
            // Status 2 must be set before the replay below, because start() and pause() accept
            // state 2 and reject state 1.
            updateStatus(2);

            Bundle bundle = BundlePool.obtain();
            // Uses the size last cached by mSizeChangedListener, or 0 if no size has been reported
            // yet.
            bundle.putInt("int_arg1", mVideoWidth);
            bundle.putInt("int_arg2", mVideoHeight);
            submitPlayerEvent(-99018, bundle);

            if (startSeekPos != 0) {
                // The seek runs once and the offset is then cleared, so a later prepare does not
                // seek again.
                mMediaPlayer.seekTo(startSeekPos);
                startSeekPos = 0;
            }

            PLog.d(TAG, "mTargetState = " + mTargetState);
            // Replays the last request. After openVideo on a reused player the target is 0, so the
            // player is reset unless start() set 3 in the meantime.
            if (mTargetState == 3) {
                start();
            } else if (mTargetState == 4) {
                pause();
            } else if (mTargetState == 5
                    || mTargetState == 0) {
                //two case:
                //1.stop: setdatasource -> prepare -> ...PLAY...stop->prepare->...PLAY...-> stop
                //2.idle: reset -> setdatasource -> prepare
                reset();
            }
        }
    };

    private PLOnVideoSizeChangedListener mSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Cached so the prepared event can report the same size.
            mVideoWidth = width;
            mVideoHeight = height;

            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_arg1", mVideoWidth);
            bundle.putInt("int_arg2", mVideoHeight);
            submitPlayerEvent(-99017, bundle);
        }
    };


    private PLOnCompletionListener mCompletionListener = new PLOnCompletionListener() {
        public void onCompletion() {
            // Status 6 lets a later start() restart playback, since start accepts completed.
            updateStatus(6);
            mTargetState = 6;
            submitPlayerEvent(-99016, null);
        }
    };

    private PLOnInfoListener mInfoListener = new PLOnInfoListener() {
        public void onInfo(int what, int extra) {
            switch (what) {
                case 701:
                    PLog.d(TAG, "MEDIA_INFO_BUFFERING_START:" + extra);
                    Bundle bundle = BundlePool.obtain();
                    // Reports the bandwidth last set by code 703, or 0 if none has arrived.
                    bundle.putLong("long_data", mBandWidth);
                    submitPlayerEvent(-99010, bundle);
                    break;
                case 702:
                    PLog.d(TAG, "MEDIA_INFO_BUFFERING_END:" + extra);
                    Bundle bundle2 = BundlePool.obtain();
                    bundle2.putLong("long_data", mBandWidth);
                    submitPlayerEvent(-99011, bundle2);
                    break;
                case 3:
                    PLog.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                    // Rendering has begun, so any pending start offset is dropped.
                    startSeekPos = 0;
                    submitPlayerEvent(-99015, null);
                    break;
                case MEDIA_INFO_NETWORK_BANDWIDTH:
                    PLog.d(TAG, "band_width : " + extra);
                    // The multiplication is done in int and then widened. For example, extra 800
                    // stores 800000.
                    mBandWidth = extra * 1000;
                    break;
            }
        }
    };

    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        public void onSeekComplete(MediaPlayer mp) {
            PLog.d(TAG, "EVENT_CODE_SEEK_COMPLETE");
            submitPlayerEvent(-99014, null);
        }
    };

    private PLOnErrorListener mErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            updateStatus(-1);
            mTargetState = -1;
            // Maps the player's error code to an event code. For example, -3 gives -88015, -1
            // gives -88012, and any other code keeps -88011.
            int errorType = -88011;
            switch (errorCode) {
                case -3:
                    errorType = -88015;
                    break;
                case -1:
                    errorType = -88012;
                    break;
                default:
                    break;
            }
            Bundle bundle = BundlePool.obtain();
            submitErrorEvent(errorType, bundle);
            return true;
        }
    };

    private PLOnBufferingUpdateListener mBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int i) {
            // Forwards the buffering value unchanged, with no bundle.
            submitBufferingUpdate(i, null);
        }
    };

    private boolean available() {
        // Checks only that a player object exists, not what state it is in.
        return mMediaPlayer != null;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        try {
            if (available()) {
                mMediaPlayer.setDisplay(sh);
                submitPlayerEvent(-99002, null);
            }
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (available()) {
                mMediaPlayer.setSurface(surface);
                submitPlayerEvent(-99003, null);
            }
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (available()) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public boolean isPlaying() {
        // The error state short-circuits before the player is queried.
        return available() && (getState() != -1) &&
                mMediaPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        if (!available()) return 0;
        // Only states 2, 3, 4 and 6 query the player. A stopped player (5) reports 0.
        if (getState() == 2
                || getState() == 3
                || getState() == 4
                || getState() == 6) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        // States -1, 0 and 1 give 0. Any other state asks the player and narrows its long result
        // to int.
        if (!available()
                || getState() == -1
                || getState() == 1
                || getState() == 0) return 0;
        return (int) mMediaPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        if (available()) {
            return mMediaPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (available()) {
            return mMediaPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getAudioSessionId() {
        // Always 0; no session id is read from the player.
        return 0;
    }

    @Override
    public void start() {
        try {
            // Accepts prepared, paused or completed. Called while preparing (state 1), it only
            // records target 3, and onPrepared then starts playback.
            if (available() && (getState() == 2
                    || getState() == 4
                    || getState() == 6)) {
                mMediaPlayer.start();
                updateStatus(3);
                submitPlayerEvent(-99004, null);
            }
        } catch (Exception e) {
            handleException(e);
        }
        // Set after the try, so the request is remembered even when skipped. If the call throws,
        // this overwrites the 0 that handleException's reset wrote.
        mTargetState = 3;
    }

    @Override
    public void start(int msc) {
        if (available()) {
            // Offsets of 0 or less are ignored. The offset is applied only in onPrepared.
            if (msc > 0) {
                startSeekPos = msc;
            }
            start();
        }
    }

    @Override
    public void pause() {
        try {
            int state = getState();
            // Of states -2 to 6, this leaves 2, 3 and 6. For example, in state 1 only target 4 is
            // recorded, and onPrepared then pauses.
            if (available()
                    && state != -2
                    && state != -1
                    && state != 0
                    && state != 1
                    && state != 4
                    && state != 5) {

                mMediaPlayer.pause();
                updateStatus(4);
                submitPlayerEvent(-99005, null);
            }
        } catch (Exception e) {
            handleException(e);
        }
        mTargetState = 4;
    }

    @Override
    public void resume() {
        try {
            // Only a paused player resumes. It sends a different event from start() for the same
            // player call.
            if (available() && getState() == 4) {
                mMediaPlayer.start();
                updateStatus(3);
                submitPlayerEvent(-99006, null);
            }
        } catch (Exception e) {
            handleException(e);
        }
        mTargetState = 3;
    }

    @Override
    public void seekTo(int msc) {
        // The event carries the requested position as soon as the seek is issued.
        if (available()
                && (getState() == 2
                || getState() == 3
                || getState() == 4
                || getState() == 6)) {
            mMediaPlayer.seekTo(msc);

            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", msc);
            submitPlayerEvent(-99013, bundle);
        }
    }

    @Override
    public void stop() {
        // Target 5 makes a later onPrepared reset the player instead of playing.
        if (available()
                && (getState() == 2
                || getState() == 3
                || getState() == 4
                || getState() == 6)
                ) {
            mMediaPlayer.stop();
            updateStatus(5);
            submitPlayerEvent(-99007, null);
        }
        mTargetState = 5;
    }

    @Override
    public void reset() {
        // Changes only the tracked status and target; no call reaches mMediaPlayer here.
        if (available()) {
            updateStatus(0);
            submitPlayerEvent(-99008, null);
        }
        mTargetState = 0;
    }

    @Override
    public void destroy() {
        if (available()) {
            // Status -2 is set and the listeners are detached before release, so later callbacks
            // do not update status.
            updateStatus(-2);
            resetListener();
            mMediaPlayer.release();
            submitPlayerEvent(-99009, null);
        }
    }

    @Override
    public void setSpeed(float speed) {

    }


    /**
     * Used by setDisplay, setSurface, start, pause and resume to print the exception and return
     * the status to idle.
     */
    private void handleException(Exception ex) {
        if (ex != null) ex.printStackTrace();
        reset();
    }


    private void resetListener() {
        // Safe to call before any player exists; openVideo and destroy both call it.
        if (mMediaPlayer == null) return;
        mMediaPlayer.setOnPreparedListener(null);
        mMediaPlayer.setOnVideoSizeChangedListener(null);
        mMediaPlayer.setOnCompletionListener(null);
        mMediaPlayer.setOnErrorListener(null);
        mMediaPlayer.setOnInfoListener(null);
        mMediaPlayer.setOnBufferingUpdateListener(null);
    }
}
