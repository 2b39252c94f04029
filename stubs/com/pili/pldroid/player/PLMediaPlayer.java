// Stand-in for the Qiniu PLDroidPlayer PLMediaPlayer (the SDK is not served by any registry): a player device
// without a decoder. It runs the player state machine (setDataSource -> prepareAsync -> onPrepared ->
// start/pause/seekTo/stop/release) on a clock, and calls the listeners on the main looper: video size and
// duration come from the file's metadata, or else from the system property "pldroid.duration" (ms, default 0
// as for a live stream); a missing file reports error -3, completion comes when the position reaches the
// duration. The AVOptions are accepted; the stand-in has no decoder to apply them to.
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.Map;

public class PLMediaPlayer {
    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
            PAUSED = 5, STOPPED = 6, COMPLETED = 7, ERROR = 8, RELEASED = 9;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState = IDLE;
    private String mUrl;
    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    private long mPosition;
    private long mStartClock;
    private boolean mRenderStarted;

    private PLOnPreparedListener mPreparedListener;
    private PLOnVideoSizeChangedListener mSizeChangedListener;
    private PLOnCompletionListener mCompletionListener;
    private PLOnErrorListener mErrorListener;
    private PLOnInfoListener mInfoListener;
    private PLOnBufferingUpdateListener mBufferingUpdateListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = mDuration;
            mState = COMPLETED;
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion();
            }
        }
    };

    /**
     * Context and options are ignored: no decoder is built, so nothing set in AVOptions takes
     * effect, unlike the SDK.
     */
    public PLMediaPlayer(Context context, AVOptions options) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mSizeChangedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mErrorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        mBufferingUpdateListener = listener;
    }

    private void checkNotReleased() {
        if (mState == RELEASED) {
            throw new IllegalStateException("player released");
        }
    }

    /** 换数据源：之前的播放被丢弃 */
    public void setDataSource(String path) {
        checkNotReleased();
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("empty data source");
        }
        mHandler.removeCallbacksAndMessages(null);
        mUrl = path;
        mPosition = 0;
        mDuration = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mRenderStarted = false;
        mState = INITIALIZED;
    }

    /**
     * Headers are dropped, where the SDK sends them with the request.
     */
    public void setDataSource(String path, Map<String, String> headers) {
        setDataSource(path);
    }

    /**
     * Wake mode, screen-on and volume calls do nothing here, and setDisplay and setSurface only
     * check for release, so no frame is ever drawn to any surface.
     */
    public void setWakeMode(Context context, int mode) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setDisplay(SurfaceHolder holder) {
        checkNotReleased();
    }

    public void setSurface(Surface surface) {
        checkNotReleased();
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void prepareAsync() {
        if (mState != INITIALIZED && mState != STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + mState);
        }
        mState = PREPARING;
        final long begin = SystemClock.uptimeMillis();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                open(begin);
            }
        });
    }

    /**
     * Only local paths are opened and probed; any other scheme prepares without a connection and
     * takes its duration from the system property, so a bad network address never fails here.
     */
    private void open(long begin) {
        Uri uri = Uri.parse(mUrl);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(scheme == null ? mUrl : uri.getPath());
            if (!file.canRead()) {
                error(-3);
                return;
            }
            readMetadata(file.getPath());
        }
        if (mDuration <= 0) {
            mDuration = Long.getLong("pldroid.duration", 0L);
        }
        mState = PREPARED;
        if (mVideoWidth > 0 && mVideoHeight > 0 && mSizeChangedListener != null) {
            mSizeChangedListener.onVideoSizeChanged(mVideoWidth, mVideoHeight);
        }
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared((int) (SystemClock.uptimeMillis() - begin));
        }
        // Buffering is reported as complete at once, since no data is downloaded.
        if (mBufferingUpdateListener != null && mState != RELEASED) {
            mBufferingUpdateListener.onBufferingUpdate(100);
        }
    }

    private void readMetadata(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            mDuration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mVideoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            mDuration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void error(int code) {
        mState = ERROR;
        mHandler.removeCallbacks(mCompletion);
        if (mErrorListener == null || !mErrorListener.onError(code)) {
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion();
            }
        }
    }

    public void start() {
        if (mState != PREPARED && mState != PAUSED && mState != COMPLETED && mState != STARTED) {
            throw new IllegalStateException("start in state " + mState);
        }
        if (mState == STARTED) {
            return;
        }
        if (mState == COMPLETED) {
            mPosition = 0;
        }
        mState = STARTED;
        mStartClock = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!mRenderStarted) {
            mRenderStarted = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mInfoListener != null && mState == STARTED) {
                        mInfoListener.onInfo(3, 0);
                    }
                }
            });
        }
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mState == STARTED && mDuration > 0) {
            mHandler.postDelayed(mCompletion, Math.max(0, mDuration - mPosition));
        }
    }

    public void pause() {
        if (mState == STARTED) {
            mPosition = getCurrentPosition();
            mHandler.removeCallbacks(mCompletion);
            mState = PAUSED;
        }
    }

    public void stop() {
        if (mState == PREPARED || mState == STARTED || mState == PAUSED || mState == COMPLETED) {
            mHandler.removeCallbacksAndMessages(null);
            mPosition = 0;
            mState = STOPPED;
        }
    }

    public void seekTo(long msec) {
        if (mState != PREPARED && mState != STARTED && mState != PAUSED && mState != COMPLETED) {
            return;
        }
        long position = Math.max(0, mDuration > 0 ? Math.min(msec, mDuration) : msec);
        mPosition = position;
        mStartClock = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public boolean isPlaying() {
        return mState == STARTED;
    }

    /**
     * Position comes from the clock, not from decoded frames: started at 2000 ms and read 1500 ms
     * later, it gives 3500, capped at the duration when one is known.
     */
    public long getCurrentPosition() {
        if (mState != STARTED) {
            return mPosition;
        }
        long position = mPosition + SystemClock.uptimeMillis() - mStartClock;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mState = RELEASED;
    }
}
