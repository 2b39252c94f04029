/*
 * Shows a paged list of user comments for one new-house entry and lets a logged-in user open the
 * comment editor, reloading the list when it returns. HomePageManages drives everything: its page
 * listener fills mBCList and then the adapter, and its request callback reports image-upload and
 * comment-post results. Posting with images is a chain: startUpdateThemeMedia uploads the image at
 * mediaIndex, each upload success appends the returned address to imgUrl and calls imageUploading,
 * which uploads the next image or posts the comment. mediaIndex, imgUrl and infoModel are shared
 * across that chain, and mHandler turns its progress messages into view changes.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.BuildCommentAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.home.newhouse.BuildCommentModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseCommentModel;
import com.talnelix.devices.mode.other.MediaInfoMode;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.UploadImageHintDialog;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.SysAlertDialog;
import com.talnelix.utils.ThreadPoolUtils;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户点评全部评论
 */
public class MoreNewHouseListActivity extends BaseActivity {

    /**
     * Switches between progress, error, empty and content views around the list.
     */
    private StateLayout mHttpLoadState;
    private IRecyclerView mPrlvMoreList;
    private BuildCommentAdapter mBCAdpater;
    private HomePageManages homepgaeManages;
    private List<BuildCommentModel> mBCList;

    private TextView mTvPublishComment;//发表评论
    private TextView m_tvUploadTaskNum;//上传任务
    private ProgressBar m_pbMediaUploading;//上传进度

    /**
     * The comment being posted; the upload chain, mHandler and the failure dialog all read its
     * media list.
     */
    private NewHouseCommentModel infoModel;//实体信息Model
    private FrameLayout mFlLoadImage;
    private OnHttpRequestCallback requestCallback;
    private OnListInfoItemLoadListener listInfoItemLoadListener;

    /**
     * Comes from the "HOUSE_ID" extra and is sent with every list load and every comment post.
     */
    private String mNewHouseID;
    /**
     * Position in infoModel's media list of the image currently uploading.
     */
    private int mediaIndex;
    /**
     * Message codes handled by mHandler.
     */
    private final int COMPLETED = 2, SATRT_UPLOAD = 1, UPLOAD_NUM = 3;
    /**
     * Set once the editor returns RESULT_OK, so going back tells the caller to refresh.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_list);
        // initHttp must run first because initView calls loadDeatils, which does nothing while
        // homepgaeManages is null.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        mNewHouseID = getIntent().getStringExtra("HOUSE_ID");
        // The shortcut extra opens the editor at once; request code 125 is the one
        // onActivityResult checks.
        if (getIntent().getBooleanExtra("shortcut", false)) {//点评
            Intent intent = new Intent(this, NewHouseComentEditActiviy.class);
            intent.putExtra("HOUSE_ID", mNewHouseID);
            startActivityForResult(intent, 125);
        }

        setTitle("用户点评");
        mFlLoadImage = (FrameLayout) findViewById(R.id.fl_loading_image_hint);//上传提示
        mPrlvMoreList = (IRecyclerView) findViewById(R.id.prlv_more_list);
        mHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        mHttpLoadState.showProgressView("玩命加载中...");

        mTvPublishComment = (TextView) findViewById(R.id.tv_publish_comment);//点评
        m_tvUploadTaskNum = (TextView) findViewById(R.id.tv_upload_task_num_hint);//任务
        m_pbMediaUploading = (ProgressBar) findViewById(R.id.pb_media_uploading);
        m_pbMediaUploading.setMax(100);//进度最大值
        m_pbMediaUploading.setProgress(0);
        m_pbMediaUploading.setVisibility(View.GONE);

        // Retry from the error or empty view reloads the whole list.
        mHttpLoadState.setErrorAndEmptyAction(v -> {
            mHttpLoadState.showProgressView("重新加载...");
            loadDeatils();
        });
        mBCAdpater = new BuildCommentAdapter(this);
        mBCAdpater.setShowCommentImage(true);
        mBCAdpater.openLoadAnimation(new ScaleInAnimation());
        mPrlvMoreList.setAdapter(mBCAdpater);
        mPrlvMoreList.setLayoutManager(new LinearLayoutManager(this));

        mTvPublishComment.setVisibility(View.VISIBLE);
        mTvPublishComment.setOnClickListener(view -> {//发表留言
            // If the user is not logged in, the click does nothing here.
            if (UserUtils.getInstance(this).userIsLogin()) {
                Intent intent = new Intent(this, NewHouseComentEditActiviy.class);
                intent.putExtra("HOUSE_ID", mNewHouseID);
                startActivityForResult(intent, 125);
            }
        });

        // First page load; the results come back through listInfoItemLoadListener.
        loadDeatils();
        // 刷新被触发的时候调用
        mPrlvMoreList.setOnRefreshListener(() -> {
            loadDeatils();
        });

        // Later pages go through the same listener with clearData false, so they are appended.
        mPrlvMoreList.setOnLoadMoreListener(view -> {
            mPrlvMoreList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            homepgaeManages.nextPage();
        });
    }

    @Override
    public void onBackPressed() {
        // Only after a successful edit does the caller get RESULT_OK; otherwise the default back
        // handling applies.
        if (isRefresh) {
            setResult(RESULT_OK);
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * 创建主题，传入Model
     */
    private void publishUserComment(Intent dataIntent) {
        // A null result intent is ignored, and media types other than 0 and 1 start no upload.
        if (dataIntent == null) return;
        infoModel = (NewHouseCommentModel) dataIntent.getSerializableExtra("comment_info");
        //提交到服务器保存
        if (infoModel.getMediaType() == 0 || infoModel.getMediaType() == 1) {
            SysAlertDialog.showLoadingDialog(this, "正在发送中，请稍后...");
            startUpdateThemeMedia();
        }
    }

    /**
     * 已上传图片地址，逗号分隔
     */
    private String imgUrl = "";

    /**
     * Resets mediaIndex and runs the work on a pool thread, using mHandler for every view change.
     */
    public void startUpdateThemeMedia() {
        mediaIndex = 0;
        ThreadPoolUtils.execute(() -> {
            mHandler.sendEmptyMessage(SATRT_UPLOAD);
            switch (infoModel.getMediaType()) {
                case 0://文字
                    // With no text and no media there is nothing to post, so it returns without a
                    // request.
                    if (TextUtils.isEmpty(infoModel.getContent()) && infoModel.getMediaLists().size() == 0)
                        return;
                    // Drops the trailing comma left by the upload callback, e.g. "u1,u2," becomes
                    // "u1,u2".
                    if (!TextUtils.isEmpty(imgUrl)) {
                        imgUrl = imgUrl.endsWith(",") ? imgUrl.substring(0, imgUrl.length() - 1) : imgUrl;
                    }
                    homepgaeManages.pushUserComment(mNewHouseID, imgUrl, infoModel);
                    break;
                case 1://图片
                    // Image upload needs a user id; without one it only toasts and sends COMPLETED
                    // to hide the upload views.
                    if (TextUtils.isEmpty(AppConfig.getInstance().getUserId())) {
                        toast("请检查当前用户登录状态");
                        mHandler.sendEmptyMessage(COMPLETED);
                        break;
                    }
                    // Uploads only the first image; each later one is started from the upload
                    // success callback.
                    updateImage();
                    break;
            }
        });
    }

    /**
     * Uploads the image at mediaIndex and sends UPLOAD_NUM so the remaining count is refreshed
     * first.
     */
    public void updateImage() {
        MediaInfoMode mode = infoModel.getMediaLists().get(mediaIndex);
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(UPLOAD_NUM);
        homepgaeManages.addUploadImage(mode.getMediaUrl());
    }

    //根据MediaMode的长度，遍历上传图片
    private void imageUploading() {
        //判断,当前循环是否满足上传条件。
        if (++mediaIndex < infoModel.getMediaLists().size()) {
            //上传下一张
            updateImage();
        } else {//上传完成
            // Reached once mediaIndex passes the last image, e.g. with 3 images it becomes 3 after
            // the third success.
            m_pbMediaUploading.setVisibility(View.GONE);
            // Local image files are deleted only after every upload has succeeded.
            for (MediaInfoMode mode : infoModel.getMediaLists()) {//循环遍历集合，删除本地文件
                File file = new File(mode.getMediaUrl());
                if (file.exists()) file.delete();
            }
            mHandler.sendEmptyMessage(COMPLETED);
            if (TextUtils.isEmpty(infoModel.getContent()) && infoModel.getMediaLists().size() == 0) {
                SysAlertDialog.cancelLoadingDialog();
                return;
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                imgUrl = imgUrl.endsWith(",") ? imgUrl.substring(0, imgUrl.length() - 1) : imgUrl;
            }
            // Posts the comment with the uploaded addresses joined by commas.
            homepgaeManages.pushUserComment(mNewHouseID, imgUrl, infoModel);
        }
    }

    /**
     * Created on the thread that builds the activity, so messages sent from the pool thread update
     * views there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMPLETED://完成
                    m_pbMediaUploading.setProgress(0);
                    m_pbMediaUploading.setVisibility(View.GONE);
                    mFlLoadImage.setVisibility(View.INVISIBLE);
                    break;
                case SATRT_UPLOAD://开始
                    m_pbMediaUploading.setProgress(0);
                    m_pbMediaUploading.setVisibility(View.VISIBLE);
                    break;
                case UPLOAD_NUM://显示上传张图片数量
                    //列表长度减去，当前循环的下标
                    m_tvUploadTaskNum.setText(infoModel.getMediaLists().size() - mediaIndex + "");
                    if (mFlLoadImage.getVisibility() != View.VISIBLE)
                        mFlLoadImage.setVisibility(View.VISIBLE);
                    if (m_pbMediaUploading.getVisibility() != View.VISIBLE)
                        m_pbMediaUploading.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 文件上传过程中失败,提供本地上传
     */
    public void uploadFailure(String method, Object data) {
        // Closes the sending dialog before deciding how to report the failure.
        SysAlertDialog.cancelLoadingDialog();
        // Only a failed image upload offers a retry dialog; any other failure just resets the
        // upload views.
        if ("userLogin/addBuildCommentImgs" == method) {
            runOnUiThread(() -> UploadImageHintDialog.showAlertUploadImageDialog(this, "由于网络环境异常或者图片过大，发布过程中此图片上传失败", infoModel.getMediaLists().get(mediaIndex).getMediaUrl(), which -> {
                // Choice 2 uploads the same image again because mediaIndex was not advanced;
                // cancelling resets the views.
                if (which == 2) {//继续上传当前图片
                    SysAlertDialog.showLoadingDialog(this, "重新上传中");
                    m_pbMediaUploading.setVisibility(View.VISIBLE);
                    updateImage();
                }
            }, 0).setOnCancelListener(dialog -> {//取消点击完成按钮事件
                mHandler.sendEmptyMessage(COMPLETED);
            }));
        } else
            mHandler.sendEmptyMessage(COMPLETED);
    }

    /**
     * Creates the listeners once and registers them with the manager on every call.
     */
    private void initHttp() {
        if (listInfoItemLoadListener == null)
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object data) {
                    // Items are collected in mBCList between onGetPageStart and onGetPageFinish.
                    mBCList.add((BuildCommentModel) data);
                }

                @Override
                public void onGetPageStart() {
                    // Each page starts with an empty buffer, so mBCList holds only the latest
                    // page.
                    if (mBCList == null)
                        mBCList = new ArrayList<>();
                    else
                        mBCList.clear();
                }

                @Override
                public void onGetPageFinish(boolean clearData) {
                    // Ends the pull-to-refresh animation whether or not any items came back.
                    mPrlvMoreList.setRefreshing(false);
                    if (mBCAdpater == null) return;
                    // A refresh clears the adapter before adding; a next page is appended to what
                    // is already shown.
                    if (clearData)
                        mBCAdpater.clear();
                    if (mBCList != null)
                        mBCAdpater.addAll(mBCList);
                    // Empty versus content is judged on all items shown, not just this page.
                    if (mBCAdpater.getItemCount() == 0) {
                        mHttpLoadState.showEmptyView("暂无数据");
                    } else {
                        mHttpLoadState.showContentView();
                    }
                    // A full page suggests more may follow, e.g. page size 10 with 10 items keeps
                    // loading on, 7 items shows the end.
                    mPrlvMoreList.setLoadMoreStatus(mBCList.size() >= homepgaeManages.getPageSize() ?
                            LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                }

                @Override
                public void onError(boolean clearData, String type, String msg) {
                    // Any list error replaces the list with the error view and its message.
                    mHttpLoadState.showErrorView(msg);
                }
            };
        if (requestCallback == null)//HTTP回调接口
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object data) {
                    switch (method) {
                        // After a successful post, imgUrl is cleared so the next post starts with
                        // no addresses, and the list reloads.
                        case "userLogin/commentAdd"://发表点评
                            SysAlertDialog.cancelLoadingDialog();
                            toast("添加成功");
                            imgUrl = "";
                            loadDeatils();
                            break;
                        case "userLogin/addBuildCommentImgs"://图片上传成功
                            // An empty address for an uploaded image ends the whole post and
                            // clears the addresses collected so far.
                            if (TextUtils.isEmpty(data.toString())) {
                                toast("发布失败");
                                SysAlertDialog.cancelLoadingDialog();
                                imgUrl = "";
                                mHandler.sendEmptyMessage(COMPLETED);
                                return;
                            }
                            // Each address ends with a comma, e.g. after two images imgUrl is
                            // "u1,u2,".
                            imgUrl += ((String) data + ",");
                            imageUploading();
                            break;
                    }
                }

                @Override
                public void onProgress(String method, int speed) {
                    // Progress runs from 0 to the bar maximum of 100 set in initView.
                    m_pbMediaUploading.setProgress(speed);
                }

                @Override
                public void onFailure(String method, Object data) {
                    uploadFailure(method, data);
                }
            };
        if (homepgaeManages == null)//网络请求接口
            homepgaeManages = new HomePageManages();
        // Registers the page listener for list loads and the callback for uploads and posts.
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * Always asks for the comments of mNewHouseID; whether the result replaces the list depends on
     * the clearData flag in onGetPageFinish.
     */
    private void loadDeatils() {
        if (homepgaeManages != null)
            homepgaeManages.getNewHouseMoreComment(mNewHouseID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor started with request code 125 reloads the list
        // and marks it for the caller.
        if (resultCode == RESULT_OK && requestCode == 125) {
            isRefresh = true;
            loadDeatils();
        }
    }
}
