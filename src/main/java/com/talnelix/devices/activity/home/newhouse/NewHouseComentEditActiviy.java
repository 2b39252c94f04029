/*
 * Runs a screen where the user rates a new housing development on three star bars, writes up to
 * MAX_TEXT units of text and picks up to MAX_IMAGE_NUM pictures, then publishes the comment.
 * Tapping publish shows a loading dialog and goes through chrckPublishInfo, which validates the
 * input and fills commentModel. publishUserComment then calls startUpdateThemeMedia, which posts
 * text-only comments at once and otherwise uploads images one by one. Each upload's success
 * callback appends the returned address to imgUrl and calls imageUploading, which either uploads
 * the next image or posts the comment with all addresses joined. The shared state is commentModel,
 * mediaIndex and imgUrl, and mHandler mirrors upload progress in the views.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.cache.GalleryImageFetcher;
import com.talnelix.cache.ImageCache;
import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.GridImageAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.newhouse.NewHouseCommentModel;
import com.talnelix.devices.mode.other.MediaInfoMode;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.FullyGridLayoutManager;
import com.talnelix.devices.view.SimpleRatingBar;
import com.talnelix.devices.view.UploadImageHintDialog;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.SysAlertDialog;
import com.talnelix.utils.ThreadPoolUtils;
import com.talnelix.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房评论编辑页面
 *
 */
public class NewHouseComentEditActiviy extends BaseActivity {

    //房源点评
    public static final String THEME_INFO = "comment_info";
    public static final String ACTION = "NewHouseComentEditActiviy";
    /**
     * Message codes handled by mHandler; SATRT_UPLOAD, UPLOAD_NUM and COMPLETED drive the progress
     * views.
     */
    private final int COMPLETED = 2;
    private final int SATRT_UPLOAD = 1;
    private final int UPLOAD_NUM = 3;
    /**
     * Text limit, measured with Utils.calculateWeiboLength both while typing and again before
     * publishing.
     */
    private final int MAX_TEXT = 500;

    private HomePageManages homepgaeManages;
    private String mNewHouseID;
    /**
     * Accumulates each uploaded image address followed by a comma, for example "u1,u2,", and loses
     * the trailing comma just before the comment is posted.
     */
    private String imgUrl = "";
    /**
     * Set in chrckPublishInfo: 0 when no images are selected, 1 when at least one is; onResume
     * only shows the keyboard while this is 0.
     */
    private int mediaType = 0;

    /**
     * Used as both the picker's selection limit and the grid adapter's maximum, so the two stay
     * consistent.
     */
    private int MAX_IMAGE_NUM = 8;
    //配套分数，公交分数，环保分数
    private int mCouplPeripheryScore = 1;
    private int mBusInterchangeScore = 1;
    private int mEnvironmentGreenScore = 1;

    /**
     * Shows the loading dialog before validation, so every early return in chrckPublishInfo must
     * cancel it.
     */
    private View.OnClickListener onClick = v -> {
        if (v.getId() == R.id.tv_publish_comment) {
            SysAlertDialog.showLoadingDialog(this, "发布中...");
            chrckPublishInfo();
        }
    };
    private SimpleRatingBar mSrbCouplingPeriphery;
    private SimpleRatingBar mSrbBusInterchange;
    private SimpleRatingBar mSrbEnvironmentGreen;
    private ExtEditText mEtEditCommentContent;
    private TextView mTvEditCommentTextNum;
    private FrameLayout mFlLoadImage;

    private TextView m_tvUploadTaskNum;
    private ProgressBar m_pbMediaUploading;
    private Bitmap mThumbnailBitmap;
    private TextView mTvPublishComment;
    private TextView mTvCouplingPeriphery;
    private TextView mTvBusInterchange;
    private TextView mTvEnvironmentGreen;
    private GridImageAdapter adapter;
    private NewHouseCommentModel commentModel;
    protected GalleryImageFetcher mPhotoThumbnail;
    /**
     * 已选图片列表
     */
    private RecyclerView recyclerView;
    /**
     * Index into commentModel's media list of the image being uploaded; it is advanced only after
     * a successful upload, so a retry re-sends the same image.
     */
    private int mediaIndex;
    private InputMethodManager imm;
    private OnHttpRequestCallback requestCallback;

    /**
     * One listener serves all three bars; it tells them apart by identity and keeps the matching
     * score field in step with the bar.
     */
    private SimpleRatingBar.OnRatingBarChangeListener barChangeListener = new SimpleRatingBar.OnRatingBarChangeListener() {

        @Override
        public void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser) {
            if (ratingBar == mSrbCouplingPeriphery) {
                // Fractional stars are truncated, and a zero count is pushed back to one star, so
                // a score is never 0; for example a rating of 3.5 becomes 3.
                int starNum = (int) rating;
                if (starNum == 0) {
                    mSrbCouplingPeriphery.setRating(1);
                    mCouplPeripheryScore = 1;
                } else {
                    mCouplPeripheryScore = starNum;
                }
                // Maps the score to a label: 1 very poor, 2 poor, 3 average, 4 good, and anything
                // else very good.
                mTvCouplingPeriphery.setText(mCouplPeripheryScore == 1 ? "非常差" : (mCouplPeripheryScore == 2 ? "差" : (mCouplPeripheryScore == 3 ? "一般" : (mCouplPeripheryScore == 4 ? "好" : "非常好"))));
            } else if (ratingBar == mSrbBusInterchange) {
                int starNum = (int) rating;
                if (starNum == 0) {
                    mSrbBusInterchange.setRating(1);
                    mBusInterchangeScore = 1;
                } else {
                    mBusInterchangeScore = starNum;
                }
                mTvBusInterchange.setText(mBusInterchangeScore == 1 ? "非常差" : (mBusInterchangeScore == 2 ? "差" : (mBusInterchangeScore == 3 ? "一般" : (mBusInterchangeScore == 4 ? "好" : "非常好"))));
            } else if (ratingBar == mSrbEnvironmentGreen) {
                int starNum = (int) rating;
                if (starNum == 0) {
                    mSrbEnvironmentGreen.setRating(1);
                    mEnvironmentGreenScore = 1;
                } else {
                    mEnvironmentGreenScore = starNum;
                }
                mTvEnvironmentGreen.setText(mEnvironmentGreenScore == 1 ? "非常差" : (mEnvironmentGreenScore == 2 ? "差" : (mEnvironmentGreenScore == 3 ? "一般" : (mEnvironmentGreenScore == 4 ? "好" : "非常好"))));
            }
        }
    };

    /**
     * The thumbnail fetcher decodes at 160x120 and keeps a memory cache sized at 10 percent, named
     * "gallery_thumbnails".
     */
    private void initImageFetcher() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, "gallery_thumbnails");
        cacheParams.setMemCacheSizePercent(0.1f);
        mPhotoThumbnail = new GalleryImageFetcher(this, 160, 120);
        mPhotoThumbnail.addImageCache(this, cacheParams);
    }

    @Override
    protected void onResume() {
        // The keyboard is shown 100 ms after resume, which gives the edit box time to be attached
        // before focus is requested; imm is fetched lazily here.
        mEtEditCommentContent.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                // Focus and the forced keyboard only happen for text-only state; once a publish
                // attempt has included images, returning to the screen does not pop the keyboard.
                if (mediaType == 0) {
                    mEtEditCommentContent.requestFocus();
                    imm.showSoftInput(mEtEditCommentContent, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 100);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Hides the keyboard and drops focus on pause so it does not stay open over whatever
        // screen comes next.
        if (imm != null && imm.isActive()) { // 输入法激活时隐藏
            imm.hideSoftInputFromWindow(mEtEditCommentContent.getApplicationWindowToken(), 0);
            mEtEditCommentContent.clearFocus();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Recycles the held bitmap, if any, and clears the field so a recycled bitmap is never
        // drawn.
        if (mThumbnailBitmap != null) {
            mThumbnailBitmap.recycle();
            mThumbnailBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_comment_edit);
        initImageFetcher();
        // The HTTP callback and manager are set up before the views; their callbacks touch views,
        // but they only fire after requests started from this screen.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("评价本楼盘");
        // The development id comes from the launching intent's "HOUSE_ID" extra and is sent with
        // every comment posted.
        mNewHouseID = getIntent().getStringExtra("HOUSE_ID");
        mSrbCouplingPeriphery = (SimpleRatingBar) findViewById(R.id.srb_coupling_periphery);
        mSrbBusInterchange = (SimpleRatingBar) findViewById(R.id.srb_bus_interchange);
        mSrbEnvironmentGreen = (SimpleRatingBar) findViewById(R.id.srb_environment_green);
        mEtEditCommentContent = (ExtEditText) findViewById(R.id.et_edit_comment_content);
        mTvEditCommentTextNum = (TextView) findViewById(R.id.tv_edit_comment_text_num);
        mFlLoadImage = (FrameLayout) findViewById(R.id.fl_loading_image_hint);
        m_tvUploadTaskNum = (TextView) findViewById(R.id.tv_upload_task_num_hint);
        m_pbMediaUploading = (ProgressBar) findViewById(R.id.pb_media_uploading);
        m_pbMediaUploading.setMax(100);
        m_pbMediaUploading.setProgress(0);
        m_pbMediaUploading.setVisibility(View.GONE);
        mTvPublishComment = (TextView) findViewById(R.id.tv_publish_comment);
        mTvCouplingPeriphery = (TextView) findViewById(R.id.tv_coupling_periphery);
        mTvBusInterchange = (TextView) findViewById(R.id.tv_bus_interchange);
        mTvEnvironmentGreen = (TextView) findViewById(R.id.tv_environment_green);
        // All three bars share barChangeListener, which also updates the text label next to each
        // bar.
        mSrbEnvironmentGreen.setOnRatingBarChangeListener(barChangeListener);
        mSrbBusInterchange.setOnRatingBarChangeListener(barChangeListener);
        mSrbCouplingPeriphery.setOnRatingBarChangeListener(barChangeListener);
        mTvPublishComment.setOnClickListener(onClick);
        mEtEditCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter as "used/500" on every edit.
                mTvEditCommentTextNum.setText(Utils.calculateWeiboLength(s) + "/" + MAX_TEXT);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When an edit pushes the length over the limit, one character before the cursor
                // is removed; for example, with the cursor at 501 the range 500 to 501 is deleted
                // and setTextKeepState keeps the cursor position.
                int editStart = mEtEditCommentContent.getSelectionStart();
                int editEnd = mEtEditCommentContent.getSelectionEnd();
                if (Utils.calculateWeiboLength(mEtEditCommentContent.getText().toString()) > MAX_TEXT) {
                    toast("字数超出限制");
                    s.delete(editStart - 1, editEnd);
                    mEtEditCommentContent.setTextKeepState(s);
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter is handed the same list instance the picker results are written into;
        // onActivityResult hands it the replacement list.
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_IMAGE_NUM);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    // Preview opens only when the library's mime lookup returns 1; taps on other
                    // media do nothing.
                    if (mediaType == 1) {
                        // 预览图片
                        PictureSelector.create(NewHouseComentEditActiviy.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                    }
                }
            }
        });

        // Starting every bar at one star matches the score fields' default of 1.
        mSrbCouplingPeriphery.setRating(1);
        mSrbBusInterchange.setRating(1);
        mSrbEnvironmentGreen.setRating(1);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {

            // Opens the multi-select image picker with the current selection pre-checked and
            // compression on; results come back in onActivityResult under request code 112, which
            // must match the case there.
            PictureSelector.create(NewHouseComentEditActiviy.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)//主题样式自己可以定义
                    .maxSelectNum(MAX_IMAGE_NUM)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片
                    .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .compressSavePath(PathUtils.getInstance().getFYTempPath())//压缩图片保存地址
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .cropCompressQuality(50)// 裁剪压缩质量 默认100
                    .minimumCompressSize(100)// 小于该值不压缩
                    .forResult(112);//结果回调onActivityResult code
        }

    };

    /**
     * Validates in order: length, emoji, then media. Every rejection cancels the loading dialog
     * started by the click listener and returns without publishing.
     */
    private void chrckPublishInfo() {
        String info = mEtEditCommentContent.getText().toString().trim();
        // Trimmed text is checked here too, because text set without typing would not pass through
        // the watcher's limit.
        if (!TextUtils.isEmpty(info) && Utils.calculateWeiboLength(info) > MAX_TEXT) {
            toast("字数不能超过" + MAX_TEXT + "个字");
            mEtEditCommentContent.requestFocus();
            SysAlertDialog.cancelLoadingDialog();
            return;
        }
        if (DJLUtils.containsEmoji(info)) {
            toast("存在非法字符");
            SysAlertDialog.cancelLoadingDialog();
            return;
        }
        // The media type follows the selection alone; text may still accompany images.
        mediaType = 0;
        if (selectList.size() > 0) {
            mediaType = 1;
        }
        commentModel = new NewHouseCommentModel();
        commentModel.setAfforestScore(mEnvironmentGreenScore);
        commentModel.setAssorScore(mCouplPeripheryScore);
        commentModel.setTrafficScore(mBusInterchangeScore);
        commentModel.setContent(info);
        commentModel.setMediaType(mediaType);
        ArrayList<MediaInfoMode> list = new ArrayList<>();
        MediaInfoMode infoMode = new MediaInfoMode();
        infoMode.setMediaType(mediaType);
        // Text-only comments require non-empty text. With images, only entries that have a
        // compressed path become upload items; for example, with 3 picks of which one lacks a
        // compressed file, 2 items are uploaded.
        switch (mediaType) {
            case 0:
                if (TextUtils.isEmpty(info)) {
                    toast("请输入您对楼盘的评价");
                    mEtEditCommentContent.requestFocus();
                    imm.showSoftInput(mEtEditCommentContent, InputMethodManager.SHOW_FORCED);
                    SysAlertDialog.cancelLoadingDialog();
                    return;
                }
                list.add(infoMode);
                break;
            case 1:
                for (LocalMedia media : selectList) {
                    if (TextUtils.isEmpty(media.getCompressPath())) {
                        continue;
                    }
                    infoMode = new MediaInfoMode();
                    infoMode.setMediaType(mediaType);
                    infoMode.setMediaUrl(media.getCompressPath());
                    list.add(infoMode);
                }
                // If no picked image had a compressed file, publishing stops here.
                if (list.size() > 0) {
                    commentModel.setMediaLists(list);
                } else {
                    SysAlertDialog.cancelLoadingDialog();
                    toast("尚未选择任何图片");
                    SysAlertDialog.cancelLoadingDialog();
                    return;
                }
                break;
            default:
                break;
        }
        // For text-only comments the content is non-empty at this point, so the second condition
        // is not evaluated.
        if (TextUtils.isEmpty(commentModel.getContent()) && commentModel.getMediaLists().size() == 0) {
            toast("发布内容不能为空");
            SysAlertDialog.cancelLoadingDialog();
            return;
        }
        publishUserComment(commentModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 112:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // selectList now refers to a new list, so the adapter must be given it
                        // again before the grid refreshes.
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    //已选图片
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();

    /**
     * Both comment types share the same upload path; other media types are ignored without a
     * dialog.
     */
    private void publishUserComment(NewHouseCommentModel info) {
        if (info == null) {
            return;
        }
        int publishType = info.getMediaType();
        switch (publishType) {
            case 0: // 普通评论
            case 1: // 附带图片的评论
                // A second loading message replaces the "publishing" one while the background work
                // runs.
                SysAlertDialog.showLoadingDialog(this, "正在发送中，请稍后...");
                startUpdateThemeMedia();
                break;
            default:
                break;
        }
    }

    /**
     * mediaIndex and imgUrl are reset before the background task starts, so each publish begins
     * with the first image and no leftover addresses.
     */
    public void startUpdateThemeMedia() {
        mediaIndex = 0;
        imgUrl = "";
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // This runs on a pool thread, so UI changes go through mHandler rather than
                // touching views directly.
                mHandler.sendEmptyMessage(SATRT_UPLOAD);
                switch (commentModel.getMediaType()) {
                    case 0: {
                        if (TextUtils.isEmpty(commentModel.getContent()) && commentModel.getMediaLists().size() == 0) {
                            return;
                        }
                        // imgUrl was just reset, so text-only comments are posted with it as it
                        // stands.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            String info = "";
                            if (imgUrl.endsWith(",")) {
                                info = imgUrl.substring(0, imgUrl.length() - 1);
                            } else {
                                info = imgUrl;
                            }
                            imgUrl = info;
                        }
                        homepgaeManages.pushUserComment(mNewHouseID, imgUrl, commentModel);
                        break;
                    }
                    // Image comments need a logged-in user id. Without one the progress views are
                    // cleared and nothing is uploaded; otherwise the first image upload starts.
                    case 1:
                        if (TextUtils.isEmpty(AppConfig.getInstance().getUserId())) {
                            toast("请检查当前用户登录状态");
                            mHandler.sendEmptyMessage(COMPLETED);
                        } else {
                            updateImage();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Created with the activity, so messages sent from pool threads are handled on the thread that
     * built the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case (SATRT_UPLOAD): {
                    m_pbMediaUploading.setProgress(0);
                    m_pbMediaUploading.setVisibility(View.VISIBLE);
                    break;
                }
                // Shows how many images remain, counting the current one; for example, with 3
                // items and mediaIndex 1 it shows "2".
                case (UPLOAD_NUM): {
                    m_tvUploadTaskNum.setText("" + (commentModel.getMediaLists().size() - mediaIndex));
                    if (mFlLoadImage.getVisibility() != View.VISIBLE) {
                        mFlLoadImage.setVisibility(View.VISIBLE);
                    }
                    if (m_pbMediaUploading.getVisibility() != View.VISIBLE) {
                        m_pbMediaUploading.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // Resets and hides the progress bar and the loading hint; sent when uploads
                // finish, fail or are abandoned.
                case (COMPLETED): {
                    m_pbMediaUploading.setProgress(0);
                    m_pbMediaUploading.setVisibility(View.GONE);
                    mFlLoadImage.setVisibility(View.INVISIBLE);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Uploads the item at mediaIndex, so the caller must keep the index below the list size. The
     * result returns through requestCallback under the image-upload address.
     */
    public void updateImage() {
        MediaInfoMode item = commentModel.getMediaLists().get(mediaIndex);
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(UPLOAD_NUM);
        // The upload's outcome arrives asynchronously in onSuccess, onProgress or onFailure; the
        // chain continues only from onSuccess.
        homepgaeManages.addUploadImage(item.getMediaUrl());
    }

    /**
     * Called after each successful upload; it advances the index and recurses into updateImage
     * until every item is sent.
     */
    private void imageUploading() {
        mediaIndex++;
        // For example, with 2 items the first success makes the index 1 and uploads again, and the
        // second makes it 2 and falls through to posting.
        if (mediaIndex < commentModel.getMediaLists().size()) {
            updateImage();
            return;
        }
        m_pbMediaUploading.setVisibility(View.GONE);
        mHandler.sendEmptyMessage(COMPLETED);
        //发布文字、图片
        if (TextUtils.isEmpty(commentModel.getContent()) && commentModel.getMediaLists().size() == 0) {
            SysAlertDialog.cancelLoadingDialog();
            return;
        }
        // Drops the trailing comma, so "u1,u2," is posted as "u1,u2".
        if (!TextUtils.isEmpty(imgUrl)) {
            String info = "";
            if (imgUrl.endsWith(",")) {
                info = imgUrl.substring(0, imgUrl.length() - 1);
            } else {
                info = imgUrl;
            }
            imgUrl = info;
        }
        homepgaeManages.pushUserComment(mNewHouseID, imgUrl, commentModel);
    }

    /**
     * Handles any request failure. Image-upload failures offer a dialog showing the failed image's
     * path; other failures only reset the progress views.
     */
    public void uploadFailure(String url, Object result) {
        SysAlertDialog.cancelLoadingDialog();
        if ("zhouliLogin/addBuildCommentImgs".equals(url)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built inside runOnUiThread because it must be shown on the UI
                    // thread.
                    UploadImageHintDialog.showAlertUploadImageDialog(NewHouseComentEditActiviy.this, "由于网络环境异常或者图片过大，发布过程中此图片上传失败", commentModel.getMediaLists().get(mediaIndex).getMediaUrl(), which -> {
                        switch (which) {
                            case 1: // 退出当前操作
                                break;
                            // Retry re-uploads the same image, since mediaIndex was not advanced,
                            // while addresses from earlier successes stay in imgUrl.
                            case 2: // 重新上传
                                SysAlertDialog.showLoadingDialog(NewHouseComentEditActiviy.this, "重新上传中");
                                m_pbMediaUploading.setVisibility(View.VISIBLE);
                                updateImage();
                                break;
                            case 3: // 重选图片
                                break;
                            default:
                                break;
                        }
                    }, 0).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface arg0) {
                            mHandler.sendEmptyMessage(COMPLETED);
                        }
                    });
                }
            });
        } else {
            // Failures of other requests, such as posting the comment, only reset the progress
            // views.
            mHandler.sendEmptyMessage(COMPLETED);
        }
    }

    /**
     * The callback and manager are created at most once per activity, but initlize rebinds them on
     * every call.
     */
    private void initHttp() {
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {

                @Override
                public void onSuccess(String url, Object result) {
                    switch (url) {
                        // An empty address aborts the whole publish and closes the screen;
                        // otherwise the address is appended and the next step of the chain runs.
                        case "zhouliLogin/addBuildCommentImgs": {
                            String resultStr = result.toString();
                            if (TextUtils.isEmpty(resultStr)) {
                                toast("发布失败");
                                SysAlertDialog.cancelLoadingDialog();
                                finish();
                                return;
                            }
                            // A comma is appended after each address, and the last one is trimmed
                            // in imageUploading.
                            imgUrl = imgUrl + (String) result + ",";
                            imageUploading();
                            break;
                        }
                        // Posting succeeded: imgUrl is cleared and RESULT_OK is returned to the
                        // caller before closing.
                        case "zhouliLogin/commentAdd": {
                            SysAlertDialog.cancelLoadingDialog();
                            toast("添加成功");
                            imgUrl = "";
                            setResult(RESULT_OK);
                            finish();
                            break;
                        }
                        default:
                            break;
                    }
                }

                @Override
                public void onProgress(String url, int progress) {
                    // Progress is applied directly to the bar, whose maximum was set to 100 in
                    // initView.
                    m_pbMediaUploading.setProgress(progress);
                }

                @Override
                public void onFailure(String url, Object result) {
                    uploadFailure(url, result);
                }
            };
        }
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // Binds this activity and the callback to the manager, so both uploads and the final post
        // report through requestCallback.
        homepgaeManages.initlize(this, requestCallback);
    }
}
