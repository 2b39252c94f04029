/*
 * Runs the system settings screen: it shows the app version and cache size, clears cached folders,
 * logs out, calls customer service after a permission check, and drives the in-app update. A tap
 * on the update row runs onVerCheck on a pool thread, which asks VersionManager for server info
 * and posts a message to m_vcHandler. The handler shows an update dialog whose callback calls
 * downUpdate to start UpdateService, and that service's progress and result come back as EventBus
 * events to onEvent. The shared loadingType field gates repeated checks, and EventBus is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.talnelix.devices.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.permission.PermissionListener;
import com.talnelix.devices.activity.permission.PermissionsTools;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.service.UpdateService;
import com.talnelix.devices.update.AppItem;
import com.talnelix.devices.update.VersionManager;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.utils.ACache;
import com.talnelix.utils.CheckSDSize;
import com.talnelix.utils.DataCleanManager;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.SysAlertDialog;
import com.talnelix.utils.ThreadPoolUtils;
import com.talnelix.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：系统设置
 */
public class SystemSettingActivitys extends BaseActivity {
    private LinearLayout mLlClearCache, mLlAboutMe, mLlVersionUpdates;
    private TextView mCacheSize, mTvVersionCode, mTvUserLoginOut;
    private LinearLayout mLlLookQrCode;

    /**
     * Views of the download-progress dialog; they stay null until getDownloadProgress inflates it,
     * which is why onEvent null-checks them before updating.
     */
    private TextView tvUploadingTest, tvDownloadProgress, tvInstallThe, tvReDownload;//版本更新
    private ProgressBar pbDownload;
    /**
     * Filled by the background thread in onVerCheck and later read by m_vcHandler, downUpdate and
     * the install button.
     */
    private String m_sReVerName; // 最新版本号
    private String m_sDownUrl;//文件下载链接
    private String versionInfo;//更新日志
    private String appPath;// 下载保存文件路径
    /**
     * Update state as the code uses it: 0 is idle or failed, 1 is a version check running, 2 is a
     * download started, and 3 is a download finished (event 204) or the installer just launched.
     */
    private int loadingType;//判断下载更新准备状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        // Registering before any download can start lets onEvent receive the progress and result
        // events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("系统设置");
        mLlClearCache = (LinearLayout) findViewById(R.id.ll_clear_cache);
        mLlAboutMe = (LinearLayout) findViewById(R.id.ll_about_me);
        mLlVersionUpdates = (LinearLayout) findViewById(R.id.ll_version_updates);
        mCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        mTvVersionCode = (TextView) findViewById(R.id.tv_version_code);    //版本号
        mLlLookQrCode = (LinearLayout) findViewById(R.id.ll_look_qr_code);
        mTvUserLoginOut = (TextView) findViewById(R.id.tv_user_login_out);
        String userLoginId = UserUtils.getInstance(this).userLoginId();
        // TextUtils.isEmpty treats null and "" alike, so the logout button is hidden when no user
        // is logged in.
        mTvUserLoginOut.setVisibility(TextUtils.isEmpty(userLoginId) ? View.GONE : View.VISIBLE);
        mLlLookQrCode.setOnClickListener(clickListener);
        mTvUserLoginOut.setOnClickListener(clickListener);
        mLlVersionUpdates.setOnClickListener(clickListener);
        mLlAboutMe.setOnClickListener(clickListener);
        mLlClearCache.setOnClickListener(clickListener);
        findViewById(R.id.ll_advice_feedback).setOnClickListener(clickListener);
        findViewById(R.id.ll_service_tel).setOnClickListener(clickListener);

        //初始化
        String currentVersion = Utils.getVersionName(this);
        //设置版本号
        mTvVersionCode.setText("V" + currentVersion);
        // The flag is set when m_vcHandler offers an update and cleared by downUpdate, so while it
        // is set the version label is replaced by the new-version hint.
        if (AppConfig.getInstance().isHaveVersionUpdate()) {
            mTvVersionCode.setTextColor(getResources().getColorStateList(R.color.text_theme_content_gray));
            mTvVersionCode.setText("有新版本可更新");
        }
        //计算缓存大小
        try {
            // The size string is shown only when it is non-empty; any exception is swallowed so
            // that a failed size calculation never stops the screen from opening.
            String totalCacheSize = CheckSDSize.getCacheFileSize(this);
            if (!TextUtils.isEmpty(totalCacheSize)) {
                //设置缓存
                mLlClearCache.setEnabled(true);
                mCacheSize.setText(totalCacheSize);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With CALL_PHONE already granted it goes straight to the confirmation dialog; otherwise it
     * asks through PermissionsTools, continues on success and shows a toast on cancel.
     */
    private void acquirePermission() {
        if (AndPermission.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            //拨打客服
            showCallPhone();
        } else {
            PermissionsTools.setPermissions(this, new PermissionListener() {
                @Override
                public void onSucceed() {
                    //拨打客服
                    showCallPhone();
                }

                @Override
                public void onCancel() {
                    toast("未获取授权，拨打电话失败！");
                }
            }, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * 拨打客服
     *
     */
    private void showCallPhone() {
        SysAlertDialog.showAlertDialog(this, "是否拨打" + getString(R.string.service_phone_number),
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + getString(R.string.service_phone_number));
                        intent.setData(data);
                        // ACTION_CALL needs the CALL_PHONE permission at the moment of the call,
                        // and without it startActivity would throw a SecurityException, so the
                        // call is silently skipped if the permission was revoked meanwhile.
                        if (ActivityCompat.checkSelfPermission(SystemSettingActivitys.this, Manifest.
                                permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }
                }, "取消", null);
    }

    //局部监听
    private View.OnClickListener clickListener = v -> {
        // One listener serves every row wired in initView and dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.ll_about_me:
                //关于我们
                startActivity(new Intent(SystemSettingActivitys.this, AboutSoftwareActivity.class));
                break;
            case R.id.ll_version_updates:
                //版本更新
                onVerCheck();
                break;
            case R.id.ll_clear_cache:
                //清除缓存
                SysAlertDialog.showAlertDialog(SystemSettingActivitys.this, "提示",
                        "即将清除应用缓存", "清除",
                        (dialog, which) -> {
                            // cleanCache opens a loading dialog first, so if it throws, that
                            // dialog is closed here so it does not stay on screen.
                            try {
                                cleanCache();
                            } catch (Exception ignore) {
                                SysAlertDialog.cancelLoadingDialog();
                            }
                        }, "取消", null);
                break;
            case R.id.ll_look_qr_code:
                //我的二维码
                toast("暂无二维码");
                break;
            case R.id.tv_user_login_out:
                //安全退出
                SysAlertDialog.showAlertDialog(SystemSettingActivitys.this, "提示",
                        "您确定要退出？", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the stored login through outLogin, posts events 112 and
                                // 206 for other subscribers, then closes this screen.
                                UserUtils.getInstance(SystemSettingActivitys.this).outLogin();
                                EventEntity entity = new EventEntity(112);
                                EventBus.getDefault().post(entity);
                                EventEntity entitys = new EventEntity(206);
                                EventBus.getDefault().post(entitys);
                                finish();
                            }
                        }, "取消", null);
                break;
            case R.id.ll_service_tel:
                //客服电话
                acquirePermission();
                break;
            case R.id.ll_advice_feedback:
                //意见反馈
                startActivity(new Intent(SystemSettingActivitys.this, AdviceFeedbackActivity.class));
                break;
            default:
                break;
        }
    };

    /******************************************************** 版本更新 START ***************************************************/

    /**
     * 开启更新服务下载新版本，downloadFlag为true时显示下载进度弹窗
     */
    private void downUpdate(boolean downloadFlag) {
        // The file name embeds the server version, e.g. version "2.1.0" gives <download
        // dir>/update_Rrju2.1.0.apk; a version containing path parts such as "../x" resolves
        // outside the directory and is refused below.
        String targetPath = PathUtils.getInstance().getFYDownloadPath() +
                "/update_Rrju" + m_sReVerName + ".apk";
        if (!isInDownloadDir(new File(targetPath))) {
            loadingType = 0;
            toast("版本信息有误，无法下载");
            return;
        }
        // State 2 makes onVerCheck refuse new checks until onEvent gets 204 or 205.
        loadingType = 2;
        AppItem appItem = AppItem.getFY(m_sReVerName);
        appPath = targetPath;
        appItem.setDownloadUrl(m_sDownUrl);
        appItem.setmUploadingversions(versionInfo);
        // 开启更新服务UpdateService
        Intent updateIntent = new Intent(this, UpdateService.class);
        updateIntent.putExtra("appItem", appItem);
        startService(updateIntent);
        //关闭未更新提示版本小红点
        AppConfig.getInstance().setIsHaveVersionUpdate(false);
        // Only the forced-update path (handler case 3) passes true; a normal update downloads
        // without showing the progress dialog.
        if (downloadFlag) {
            getDownloadProgress();
        }
    }

    /**
     * 判断文件是否直接位于下载目录中
     */
    private static boolean isInDownloadDir(File file) {
        // Canonical paths resolve "..", "." and links before comparing, and only a file whose
        // parent is exactly the base directory passes; e.g. base /sd/dl with /sd/dl/a/b.apk gives
        // parent /sd/dl/a and false. Any IOException counts as outside.
        try {
            File baseDir = new File(PathUtils.getInstance().getFYDownloadPath() + "/").getCanonicalFile();
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(baseDir);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds the progress dialog and stores its views in fields so onEvent can update them;
     * re-download restarts downUpdate(false) because this dialog already exists, then resets the
     * bar and text to 0.
     */
    public void getDownloadProgress() {
        final Dialog dialog = new Dialog(this, R.style.Theme_RecorderDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_download_progress, null);
        tvUploadingTest = (TextView) view.findViewById(R.id.tv_uploading_test);
        pbDownload = (ProgressBar) view.findViewById(R.id.pbDownload);
        tvDownloadProgress = (TextView) view.findViewById(R.id.tv_download_progress);
        tvInstallThe = (TextView) view.findViewById(R.id.tv_install_the);
        tvReDownload = (TextView) view.findViewById(R.id.tv_re_download);
        tvReDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downUpdate(false);
                tvUploadingTest.setText("下载中 . . .");
                pbDownload.setProgress(0);
                tvDownloadProgress.setText("0%");
                tvReDownload.setVisibility(View.GONE);
            }
        });
        tvInstallThe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appPath was set by downUpdate; if the file is gone, the dialog switches to the
                // error text and offers re-download instead of install.
                File files = new File(appPath);
                if (!files.exists()) {
                    tvUploadingTest.setText("安装包出错");
                    tvReDownload.setVisibility(View.VISIBLE);
                    tvInstallThe.setVisibility(View.GONE);
                    return;
                }
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(SystemSettingActivitys.this, "com.talnelix.devices.fileprovider", files);
                } else {
                    uri = Uri.fromFile(files);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            }
        });
        // The dialog cannot be closed by the back key or by touching outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 检测应用版本情况
     */
    private void onVerCheck() {
        //正在加载或下载中则提示稍后
        if (loadingType != 0 && loadingType != 3) {
            String content;
            if (loadingType == 1) {
                content = "正在加载中，请稍后!";
            } else {
                content = "正在下载最新版本中，请稍后！";
            }
            SysAlertDialog.showAutoHideDialog(this, "", content, 0);
            return;
        }
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Whether a download had finished is captured before loadingType is overwritten
                // with 1, because the install shortcut below depends on it.
                boolean downloaded = loadingType == 3;
                loadingType = 1;
                //从服务器检查应用版本情况,并获取服务器版本信息
                Map<String, String> serverInfo = new VersionManager(SystemSettingActivitys.this).getVersionServerInfo();
                //服务器访问出错或者失败
                if (TextUtils.equals(serverInfo.get("requestState"), "error")) {
                    loadingType = 0;
                    m_vcHandler.sendMessage(m_vcHandler.obtainMessage(0));
                    return;
                } else if (TextUtils.equals(serverInfo.get("requestState"), "succeed")) {
                    loadingType = 0;
                    SysAlertDialog.showAutoHideDialog(SystemSettingActivitys.this, "提示", "当前版本为最新版本!", 0);
                    return;
                }
                //获取升级信息
                int nUpLevel = Integer.parseInt(serverInfo.get("updateType")); //升级标志
                m_sReVerName = serverInfo.get("serverVersion"); //最新版本号
                m_sDownUrl = serverInfo.get("downUrl");
                versionInfo = serverInfo.get("versionInfo");//更新日志
                //本地版已更新未安装-》安装
                if (downloaded) {
                    String appPath2 = PathUtils.getInstance().getFYDownloadPath() +
                            "/update_Rrju" + m_sReVerName + ".apk";
                    File bringId2 = new File(appPath2);
                    if (bringId2.exists() && isInDownloadDir(bringId2)) {
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(SystemSettingActivitys.this, "com.talnelix.devices.fileprovider", bringId2);
                        } else {
                            uri = Uri.fromFile(bringId2);
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                        loadingType = 3;
                        return;
                    }
                }
                // updateType 0 posts message 2 (normal update) and 1 posts message 3 (forced
                // update); any other value posts no message.
                if (nUpLevel != 0) {
                    if (nUpLevel == 1) {
                        //强制更新
                        m_vcHandler.sendMessage(m_vcHandler.obtainMessage(3));
                    }
                } else {
                    //普通更新
                    m_vcHandler.sendMessage(m_vcHandler.obtainMessage(2));
                }
            }
        });
    }

    /**
     * The Handler is created while the activity is built on the main thread, so it binds to the
     * main looper and the dialogs below run on the UI thread even though onVerCheck posts from a
     * worker.
     */
    private Handler m_vcHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message ends the checking state first, so a later tap is not blocked by the
            // loading message.
            loadingType = 0;
            int flag = msg.what;
            switch (flag) {
                case 0:
                    //服务器访问出错
                    SysAlertDialog.showAutoHideDialog(SystemSettingActivitys.this, "提示", "版本检测失败!", 0);
                    break;
                case 2:
                    //普通更新
                    AppConfig.getInstance().setIsHaveVersionUpdate(true);
                    // The normal-update title gets a "V" prefix while the forced one below shows
                    // the bare version; confirming starts a download without the progress dialog.
                    TestDialog.getTest(SystemSettingActivitys.this, "V" + m_sReVerName, versionInfo,
                            2, new SelectUtils() {
                                @Override
                                public void getData(Object data) {
                                    downUpdate(false);
                                }
                            });
                    break;
                case 3:
                    //强制更新
                    AppConfig.getInstance().setIsHaveVersionUpdate(true);
                    TestDialog.getTest(SystemSettingActivitys.this, m_sReVerName, versionInfo,
                            3, new SelectUtils() {
                                @Override
                                public void getData(Object data) {
                                    // A forced update passes true so that the non-cancelable
                                    // progress dialog appears as the download starts.
                                    downUpdate(true);
                                }
                            });
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /******************************************************** 版本更新 END ***************************************************/
    /**
     * 清楚应用缓存
     */
    public void cleanCache() {
        // Runs synchronously on the calling thread, deleting in turn the temp folder, the image
        // folder, the ImageLoader disk cache folder and the ACache folder, each only if it exists,
        // then shows 0KB and disables the row.
        SysAlertDialog.showLoadingDialog(this, "正在清理中，请稍后...");
        String filePath;
        File f1 = new File(PathUtils.getInstance().getFYTempPath());
        if (f1.exists()) {
            filePath = f1.getAbsolutePath();
            DataCleanManager.deleteFolderFile(filePath);
        }
        File f2 = new File(PathUtils.getInstance().getFYImagePath());
        if (f2.exists()) {
            filePath = f2.getAbsolutePath();
            DataCleanManager.deleteFolderFile(filePath);
        }
        //清除缓存
        File f3 = ImageLoader.getInstance().getDiskCache().getDirectory();
        if (f3.exists()) {
            filePath = f3.getAbsolutePath();
            DataCleanManager.deleteFolderFile(filePath);
        }
        //清除aCache
        File f4 = new File(ACache.getFilePath());
        if (f4.exists()) {
            filePath = f4.getAbsolutePath();
            DataCleanManager.deleteFolderFile(filePath);
        }
        //禁用清除缓存
        mLlClearCache.setEnabled(false);
        //设置显示
        mCacheSize.setText("0KB");
        SysAlertDialog.cancelLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity eventEntity) {
        // Event 209 carries an Integer percentage; the bar is updated only when the progress
        // dialog was opened, which only the forced path does.
        if (eventEntity.getType() == 209) {
            int progress = (Integer) eventEntity.getData();
            if (pbDownload != null) {
                pbDownload.setProgress(progress);
                tvDownloadProgress.setText(progress + "%");
            }
        }
        // Event 204 sets state 3, so the next version check goes to the install shortcut in
        // onVerCheck.
        if (eventEntity.getType() == 204) {
            loadingType = 3;
            if (tvUploadingTest != null) {
                tvUploadingTest.setText("下载成功");
                tvInstallThe.setVisibility(View.VISIBLE);
            }
        }
        // Event 205 returns to idle, so checks are allowed again, and the dialog, if shown, offers
        // re-download.
        if (eventEntity.getType() == 205) {
            loadingType = 0;
            if (tvUploadingTest != null) {
                tvUploadingTest.setText("下载失败");
                tvReDownload.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus holds no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
