/*
 * Downloads a hot-update patch from the "DOWNLOAD_RRL" extra, saving it under the "PATCH_NAME"
 * extra, through PatchDownloadTool. A 0–100 progress bar follows the download. Both a finished and
 * a failed download lead to MainActivity, and pause and cancel events are ignored. On API 23 and
 * up the status bar is made white with dark icons.
 */
package com.talnelix.devices.activity.other;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.download.DownloadListner;
import com.talnelix.devices.download.PatchDownloadTool;
import com.talnelix.utils.StatusBarUtil;

/***
 * 下载热更新 的补丁包
 */

public class DownloadPatchActivity extends BaseActivity {

    private ProgressBar pbPatchDownloadProgress;

    private String m_patchUrl;//补丁包地址
    private String m_patchName;//补丁包名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_patch);
        // Light-mode status bar icons exist only from API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setLightMode(this);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.djl_white), 0);
        }
        initView();
    }

    private void initView() {
        pbPatchDownloadProgress = findViewById(R.id.pb_patch_download_progress);
        // The bar is reset to 0 and capped at 100; listener values are cast to int before being
        // applied.
        pbPatchDownloadProgress.setProgress(0);//设置下载进度条
        pbPatchDownloadProgress.setMax(100);//设置最大进度
        // The key is read exactly as spelled; callers must use the same string.
        m_patchUrl = getIntent().getStringExtra("DOWNLOAD_RRL");
        m_patchName = getIntent().getStringExtra("PATCH_NAME");
        //开始下载补丁包
        downPatch(m_patchUrl, m_patchName);
    }

    /**
     * 下载补丁包文件
     *
     * @param url
     * @param name
     */
    private void downPatch(String url, String name) {
        // With an empty or null URL nothing starts and no navigation happens, so the page stays
        // open with the bar at 0.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PatchDownloadTool patchDownTool = new PatchDownloadTool(url, name, new DownloadListner() {
            @Override
            public void onFinished() {
                //下载完成，跳转到主页面
                gotoMain();
            }

            @Override
            public void onProgress(float progress) {
                // The cast truncates, so 42.9 shows as 42; ProgressBar clamps anything above its
                // max of 100.
                pbPatchDownloadProgress.setProgress((int) progress);
            }

            @Override
            public void onFailed() {
                // A failure takes the same path as success, so the app continues to the main page
                // without the patch.
                gotoMain();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onCancel() {

            }
        });
        patchDownTool.start();//开启补丁下载功能
    }

    /**
     * 跳转到主页面
     */
    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it closed and receives the intent in onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭其他Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing keeps the back button from returning to this download page.
        finish();
    }
}
