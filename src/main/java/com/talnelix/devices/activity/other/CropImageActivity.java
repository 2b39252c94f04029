/*
 * Lets the user crop the image at the "imagePath" extra and save the result to the "savePath"
 * extra. Output width and height come from "outputX" and "outputY". Rotate turns the image inside
 * CropImageView. Complete returns RESULT_OK with the cropped bitmap under "data", and adds
 * "cropImagePath" only when saving worked. Cancel finishes without setting a result.
 */
package com.talnelix.devices.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.ui.CropImageView;
import com.talnelix.utils.SysAlertDialog;

/***
 * 图片裁剪页面
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    private Button m_btnRotate;
    private Button m_btnComplete;
    private Button m_btnCance;
    private CropImageView mCropImage;
    private String imgPath;//需要编辑的图片路径
    private String savePath;//保存图片的路径
    /**
     * Passed when the file is loaded; it stays 0 here because the rotate button turns the image
     * through doChange.
     */
    private int m_iImageRotate = 0; // 图片旋转角度
    //输出图片的宽高
    private int outputX;
    private int outputY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "裁剪图片";
        setContentView(R.layout.activity_crop_image);
        Intent intent = getIntent();
        imgPath = intent.getStringExtra("imagePath");
        savePath = intent.getStringExtra("savePath");
        // Both sizes default to 0 when the caller omits them.
        outputX = intent.getIntExtra("outputX", 0);//不传就是没限定
        outputY = intent.getIntExtra("outputY", 0);//不传就是没限定
        initView();
    }

    private void initView() {
        // An alpha of 150 out of 255 leaves the bottom button bar partly see-through.
        findViewById(R.id.ll_crop_bottom).getBackground().setAlpha(150);
        m_btnRotate = findViewById(R.id.btn_rotate);
        m_btnRotate.setOnClickListener(this);
        m_btnComplete = findViewById(R.id.btn_complete);
        m_btnComplete.setOnClickListener(this);
        m_btnCance = findViewById(R.id.btn_cance);
        m_btnCance.setOnClickListener(this);
        // The listeners are attached before this check; an empty or null path closes the page at
        // once.
        if (TextUtils.isEmpty(imgPath)) {
            finish();
            return;
        }
        try {
            mCropImage = findViewById(R.id.cropImg);
            // post queues the work on the view's message queue, so it runs after onCreate returns
            // rather than during it; the file is set before the crop size.
            mCropImage.post(new Runnable() {
                @Override
                public void run() {
                    mCropImage.setCropImageFile(imgPath, m_iImageRotate);//传入图片路径和图片旋转角度
                    mCropImage.setCropWidthHeight(outputX, outputY);
                }
            });

        } finally {
            mCropImage.recycle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This only asks the runtime to collect garbage; it does not guarantee a collection.
        System.gc();
    }

    @Override
    public void onClick(View v) {
        if (v == m_btnRotate) {
            //旋转图片
            mCropImage.doChange(0);
        } else if (v == m_btnComplete) {
            // The bitmap is taken and put into the result before saving, so it is returned whether
            // or not the save succeeds.
            Bitmap tmpbitmap = mCropImage.getCropImage();
            Intent intent = new Intent();
            intent.putExtra("data", tmpbitmap);
            boolean saveSuccess = mCropImage.saveCropImage(savePath, 100);
            if (saveSuccess) {
                intent.putExtra("cropImagePath", imgPath);
            } else {
                // On failure only a dialog is shown, and the result is still RESULT_OK but without
                // "cropImagePath"; callers tell success apart by whether that extra is present.
                SysAlertDialog.showAutoHideDialog(CropImageActivity.this, "", "保存图片失败！", Toast.LENGTH_SHORT);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else if (v == m_btnCance) {
            // No setResult call is made here, so the caller receives the default RESULT_CANCELED.
            mCropImage.recycle();
            finish();
        }

    }

}
