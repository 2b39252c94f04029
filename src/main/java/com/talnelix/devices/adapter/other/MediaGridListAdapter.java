/*
 * Shows a grid of media items where type 1 items open a full-screen image pager and type 2 items
 * play audio from their URL. A click is routed through ClickListener: for audio it pauses any
 * current playback, marks the tapped item as playing and calls playVoice. playVoice then prepares
 * one shared MediaPlayer asynchronously. getView reads each item's play flag to show either an
 * animation or a static placeholder, so the flags, currentPosition and isStartPlay must stay in
 * step. pauseVoice is the single reset point used on completion, error, bad input and a repeat
 * tap.
 */
package com.talnelix.devices.adapter.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.other.ImagePagerActivity;
import com.talnelix.devices.mode.media.ExtraLargeImageInfoModel;
import com.talnelix.devices.mode.other.MediaInfoMode;
import com.talnelix.utils.SysAlertDialog;

import java.io.IOException;
import java.util.ArrayList;

public class MediaGridListAdapter extends BaseAdapter {
    private static final String TAG = "ThemeListAdapter";
    private Activity mContext;
    /**
     * 显示类型 1：表示数据有说明，底部显示文本
     */
    private int showType;
    private ArrayList<MediaInfoMode> mediaInfoList ;

    // 语音播放与动画相关
    /***正在播放的语音索引*/
    private int currentPosition = -1;
    /***是否正在播放语音*/
    private boolean isStartPlay;
    /**语音播放器*/
    private MediaPlayer mMediaPlayer;
    /**
     * Holds the animation last started in getView so the completion listener can stop it.
     */
    private AnimationDrawable animationDrawable;

    /**
     *  方图大小
     */
    private int gridImageSize;

    /**
     * 构造方法
     * @param context 上下文对象
     * @param showType 显示类型（有文字说明或者没有）
     */
    public MediaGridListAdapter(Activity context, int showType) {
        mContext = context;
        this.showType = showType;
        mediaInfoList = new ArrayList<>();
    }

    /**
     * 设置方图大小
     * @param gridImageSize 方图大小
     */
    public void setGridImageSize(int gridImageSize) {
        this.gridImageSize = gridImageSize;
    }

    /**
     * 重新设置数据
     * @param data 数据
     */
    public void addAllItems(ArrayList<MediaInfoMode> data){
        // Reset first, because the old index may not exist in the new data and pauseVoice would
        // index it.
        currentPosition = -1;
        if(mediaInfoList.size() > 0){
            mediaInfoList.clear();
        }
        mediaInfoList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mediaInfoList.size();
    }

    @Override
    public MediaInfoMode getItem(int position) {
        return mediaInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.theme_grid_image_item, null);
        }

        RelativeLayout rlImageAndText = (RelativeLayout)convertView.findViewById(R.id.rl_image_and_text);
        TextView tvImageInfo = (TextView)convertView.findViewById(R.id.tv_image_info);
        tvImageInfo.setVisibility(View.GONE);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.iv_image);
        // 设置监听
        rlImageAndText.setOnClickListener(new ClickListener(position));
        if (gridImageSize > 0) {
            rlImageAndText.setLayoutParams(new RelativeLayout.LayoutParams(gridImageSize, gridImageSize));
        }
        // Clears any image left on a recycled view before this item's content is set.
        imageView.setImageResource(0);

        MediaInfoMode gridViewItemList = getItem(position);
        if(showType == 1){
            // 有文字说明
            tvImageInfo.setVisibility(View.VISIBLE);
            tvImageInfo.setText(!TextUtils.isEmpty(gridViewItemList.getMediaInfo()) ? gridViewItemList.getMediaInfo() : "");
        }

        imageView.setImageResource(0);
        if(gridViewItemList.getMediaType() == 2){
            imageView.setBackgroundDrawable(null);
            if(gridViewItemList.isPlay()){
                // 播放特效
                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.djl_gray));
                imageView.setImageResource(R.drawable.default_load_image);
                // 播放动画效果
                animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
            }else{
                // 播放音频类型的背景
                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.theme_image_bg));
                imageView.setImageResource(R.drawable.default_load_image);
            }
        }else if(gridViewItemList.getMediaType() == 1){
            // 图片类型
            if(gridViewItemList != null){
                if(!TextUtils.isEmpty(gridViewItemList.getMediaUrl())){
                }
            }
        }

        return convertView;
    }


    /**
     * 查看大图
     * @param imgList
     * @param currentPosition
     */
    private void lookImage(ArrayList<MediaInfoMode> imgList, int currentPosition) {
        if (imgList != null) {
            ArrayList<ExtraLargeImageInfoModel> imageInfoModelArrayList = new ArrayList<>();
            for (MediaInfoMode him : imgList) {
                // Only image items with a non-empty HD URL go to the pager, so its list may be
                // shorter than the grid.
                if (him != null && !TextUtils.isEmpty(him.getHDImageUrl())
                        && him.getMediaType() == 1) {
                    imageInfoModelArrayList.add(new ExtraLargeImageInfoModel(him.getMediaId(), him.getHDImageUrl()));
                }
            }

            Intent intent = new Intent(mContext, ImagePagerActivity.class);
            intent.putExtra("image_info", imageInfoModelArrayList);
            // The index passed is the one the click handler took from the item's getPosition, not
            // the grid position.
            intent.putExtra("image_current_index", currentPosition);
            mContext.startActivity(intent);
        }
    }

    /**
     * 播放语音
     * @param item
     */
    private void playVoice(MediaInfoMode item) {
        String mediaUrl = item.getMediaUrl();

        if (TextUtils.isEmpty(mediaUrl)) {
            SysAlertDialog.showAutoHideDialog(mContext, "提示", "播放失败，因为不存在播放路径", 0);
            pauseVoice();
            return;
        } else if (item.getMediaLength() < 1000) {
            SysAlertDialog.showAutoHideDialog(mContext, "", "播放时间过短，无法进行播放", 0);
            pauseVoice();
            return;
        }

        try {
            // The player and its three listeners are created once and reused, except where
            // pauseVoice has released it.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                        pauseVoice();
                    }
                });
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (isStartPlay) {
                            mp.start();
                        }
                    }
                });
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        playFailed();
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        return true;
                    }
                });
            }

            // reset returns a reused player to the idle state, which setDataSource requires.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mediaUrl);

            // Preparation is asynchronous on all devices. On Meizu devices pauseVoice releases
            // the player; elsewhere the player is kept.
            mMediaPlayer.prepareAsync();
            // Set once preparation is issued. If one of the caught exceptions occurs, a message
            // is shown and the play state is reset.
            isStartPlay = true;
        } catch (IllegalArgumentException e) {
            // Each caught failure goes through playFailed, which shows a message and calls
            // pauseVoice.
            playFailed();
        } catch (IllegalStateException e) {
            playFailed();
        } catch (IOException e) {
            playFailed();
        }
    }

    /**
     * 播放失败时提示并重置播放状态
     */
    private void playFailed() {
        SysAlertDialog.showAutoHideDialog(mContext, "提示", "播放失败", 0);
        pauseVoice();
    }


    /**
     * 暂停语音播放
     */
    public void pauseVoice() {
        // stop runs only while playing. On one device brand the player is also released and
        // nulled, so the next playVoice builds a fresh one.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            if ("Meizu".equals(Build.BRAND)) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        isStartPlay = false;
        // currentPosition is not cleared here, so a later call clears the same item's flag again.
        if (currentPosition != -1) {
            mediaInfoList.get(currentPosition).setPlay(false);
        }
        notifyDataSetChanged();
    }


    /**
     * 创建一个单击监听类（即创建一个内部类）
     */
    class ClickListener implements View.OnClickListener {
        private int position = 0;
        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            MediaInfoMode item = getItem(position);
            if (item == null) return;

            switch (v.getId()) {
                case R.id.rl_image_and_text:
                    if (item.getMediaType() == 1) {
                        // 图片点击（查看大图进行多图查看）
                        lookImage(mediaInfoList, item.getPosition());
                    } else if (item.getMediaType() == 2) {
                        // 当前点击播放的为正在播放的，则直接暂停播放，并及时更新UI
                        if (isStartPlay) {
                            pauseVoice();
                            if (currentPosition == position) {
                                return;
                            }
                        }

                        currentPosition = position;
                        mediaInfoList.get(position).setPlay(true);
                        playVoice(item);
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


}
