// Stand-in for the IjkPlayer decoder plan of com.xiao.nicevideoplayer (not served by any registry): a plain
// player on android.media.MediaPlayer, registered as PlayerBase's other decoder plan; it reports the same
// player events as the app's QiNiuMediaPlayer.
package com.xiao.nicevideoplayer.video.play;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.taurus.playerbase.config.AppContextAttach;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

public class IjkPlayer extends BaseInternalPlayer {
    // 状态: -2 销毁, -1 出错, 0 空闲, 1 已设置数据源, 2 准备好, 3 播放, 4 暂停, 5 停止, 6 完成
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private int mTargetState;

    public IjkPlayer() {
        // No info listener is set, so this stub sends no buffering-start, buffering-end or
        // render-start events, unlike PlayerBase's ijkplayer-based IjkPlayer, which reports them
        // from its info callback.
        mMediaPlayer.setOnPreparedListener(mp -> {
            updateStatus(2);
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_arg1", mp.getVideoWidth());
            bundle.putInt("int_arg2", mp.getVideoHeight());
            submitPlayerEvent(-99018, bundle);
            if (mTargetState == 3) {
                start();
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_arg1", width);
            bundle.putInt("int_arg2", height);
            submitPlayerEvent(-99017, bundle);
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            updateStatus(6);
            submitPlayerEvent(-99016, null);
        });
        mMediaPlayer.setOnSeekCompleteListener(mp -> submitPlayerEvent(-99014, null));
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> submitBufferingUpdate(percent, null));
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            updateStatus(-1);
            mTargetState = -1;
            submitErrorEvent(-88011, BundlePool.obtain());
            return true;
        });
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        try {
            mMediaPlayer.reset();
            updateStatus(0);
            mMediaPlayer.setDataSource(AppContextAttach.getApplicationContext(), Uri.parse(dataSource.getData()), dataSource.getExtra());
            updateStatus(1);
            mMediaPlayer.prepareAsync();
            Bundle bundle = BundlePool.obtain();
            bundle.putSerializable("serializable_data", dataSource);
            submitPlayerEvent(-99001, bundle);
        } catch (Exception e) {
            updateStatus(-1);
            mTargetState = -1;
            submitErrorEvent(-88011, BundlePool.obtain());
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        mMediaPlayer.setDisplay(surfaceHolder);
        submitPlayerEvent(-99002, null);
    }

    @Override
    public void setSurface(Surface surface) {
        mMediaPlayer.setSurface(surface);
        submitPlayerEvent(-99003, null);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * The empty body means the speed is ignored in this stub, whereas PlayerBase's IjkPlayer
     * passes it on to its decoder.
     */
    @Override
    public void setSpeed(float speed) {
    }

    private boolean inPlaybackState() {
        int state = getState();
        return state == 2 || state == 3 || state == 4 || state == 6;
    }

    @Override
    public boolean isPlaying() {
        return getState() == 3;
    }

    @Override
    public int getCurrentPosition() {
        return inPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return inPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    @Override
    public int getVideoWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    @Override
    public void start() {
        if (inPlaybackState() && getState() != 3) {
            mMediaPlayer.start();
            updateStatus(3);
            submitPlayerEvent(-99004, null);
        }
        mTargetState = 3;
    }

    @Override
    public void start(int msc) {
        start();
        seekTo(msc);
    }

    @Override
    public void pause() {
        if (getState() == 3) {
            mMediaPlayer.pause();
            updateStatus(4);
            submitPlayerEvent(-99005, null);
        }
        mTargetState = 4;
    }

    @Override
    public void resume() {
        if (getState() == 4) {
            mMediaPlayer.start();
            updateStatus(3);
            submitPlayerEvent(-99006, null);
        }
        mTargetState = 3;
    }

    @Override
    public void seekTo(int msc) {
        if (inPlaybackState() && msc > 0) {
            mMediaPlayer.seekTo(msc);
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", msc);
            submitPlayerEvent(-99013, bundle);
        }
    }

    @Override
    public void stop() {
        if (inPlaybackState()) {
            mMediaPlayer.stop();
            updateStatus(5);
            submitPlayerEvent(-99007, null);
        }
        mTargetState = 5;
    }

    @Override
    public void reset() {
        mMediaPlayer.reset();
        updateStatus(0);
        submitPlayerEvent(-99008, null);
        mTargetState = 0;
    }

    @Override
    public void destroy() {
        updateStatus(-2);
        mMediaPlayer.release();
        submitPlayerEvent(-99009, null);
    }
}
