/*
 * Shows one image from the address passed in the "IMAGE_URL" extra, resolved through
 * ToolUtils.getPublicUrl, inside a GlideBigImageView with a placeholder drawable. A circular
 * progress view shows while the image loads, follows the reported percentage and is hidden once
 * loading completes.
 */
package com.talnelix.devices.activity.other;

import android.os.Bundle;
import android.view.View;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.util.ToolUtils;
import com.largeimage.GlideBigImageView;
import com.loadiamge.progress.CircleProgressView;
import com.loadiamge.progress.OnProgressListener;

/****
 * 特大长图页面
 */

public class BigLongImageActivity extends BaseActivity {

    private String mUrl;

    private GlideBigImageView mLivBigLongImage;//长图显示View
    private CircleProgressView mCpvBigLongImg;//圆形Load页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_long_image);
        initView();
    }

    private void initView() {
        // If the extra is missing, mUrl is null and is handed as is to ToolUtils.getPublicUrl.
        mUrl = getIntent().getStringExtra("IMAGE_URL");
        setBackIcon();
        setTitle("故事");
        mLivBigLongImage = findViewById(R.id.liv_big_long_image);
        mCpvBigLongImg = findViewById(R.id.cpv_big_long_img);
        // The ring is shown before the load starts so it is visible for the whole download; only
        // the progress listener hides it again.
        mCpvBigLongImg.setVisibility(View.VISIBLE);
        //加载图片
        mLivBigLongImage.load(ToolUtils.getPublicUrl(mUrl), R.drawable.default_load_image, new OnProgressListener() {
            @Override
            public void onProgress(boolean isComplete, int percent, long bytesRead, long totalBytes) {
                //加载完成后隐藏进度
                if (isComplete) {
                    // GONE takes the ring out of the layout so it no longer covers the image; the
                    // percent value is ignored on this final call.
                    mCpvBigLongImg.setVisibility(View.GONE);
                } else {
                    // For example, a callback with isComplete false and percent 40 moves the ring
                    // to 40.
                    mCpvBigLongImg.setProgress(percent);
                }
            }
        });
    }
}
