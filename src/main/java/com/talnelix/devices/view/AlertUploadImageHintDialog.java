/*
 * Dialog that shows a hint text and a thumbnail of a local image file; tapping the image opens
 * ImagePagerActivity with that one image. The back key is swallowed and outside touches do not
 * cancel, so only the buttons close it, each reporting 1 (cancel) or 2 (reset) to the listener
 * before cancelling. With type 0 both buttons and an extra view are shown and the second button
 * reads resend. With any other type only the second button remains, labelled confirm.
 */
package com.talnelix.devices.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.cache.GalleryImageFetcher;
import com.talnelix.cache.ImageCache;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.other.ImagePagerActivity;
import com.talnelix.devices.mode.media.ExtraLargeImageInfoModel;

import java.util.ArrayList;

class AlertUploadImageHintDialog extends Dialog {
    private Context mContext;
    private UploadImageHintDialog.OnItemClickListener onItemClick;
    private int type = 0;
    private String strHint;
    private String imagePath;
    private GalleryImageFetcher m_photoThumbnail;
    private ArrayList<ExtraLargeImageInfoModel> imageInfoList = new ArrayList<>();

    public AlertUploadImageHintDialog(Context context, String strHint, String imagePath, int type) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.strHint = strHint;
        this.imagePath = imagePath;
        this.type = type;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returning false for back discards the key, so back never dismisses the dialog.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.upload_image_hint_dialog, null);
        setContentView(v);
        // The fetcher must exist before the thumbnail load below, and the load is skipped when the
        // path is empty.
        initImageFetcher();
        TextView tvHint = (TextView) v.findViewById(R.id.tv_hint);
        ImageView ivImage = (ImageView) v.findViewById(R.id.iv_image);
        if (m_photoThumbnail != null && !TextUtils.isEmpty(imagePath)) {
            m_photoThumbnail.loadImage(imagePath, ivImage);
        }
        if (!TextUtils.isEmpty(strHint)) {
            tvHint.setText(strHint);
        }
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookGridImage();
            }
        });
        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClick(1);
                }
                cancel();
            }
        });
        Button btnReset = (Button) v.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClick(2);
                }
                cancel();
            }
        });
        btnReset.setText(type == 0 ? "重发" : "确定");
        btnCancel.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.iv_view).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // Applying the changed attributes centres the dialog window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
    }

    private void initImageFetcher() {
        // Thumbnails are fetched at 160 by 120 through a cache named "gallery_thumbnails" with a
        // memory-cache percent of 0.1.
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mContext, "gallery_thumbnails");
        cacheParams.setMemCacheSizePercent(0.1f);
        m_photoThumbnail = new GalleryImageFetcher(mContext, 160, 120);
        m_photoThumbnail.addImageCache(mContext, cacheParams);
    }

    /** 查看图片 **/
    public void lookGridImage() {
        if (imageInfoList.size() > 0) {
            imageInfoList.clear();
        }
        ExtraLargeImageInfoModel model = new ExtraLargeImageInfoModel(imagePath.hashCode(), "file://" + imagePath);
        imageInfoList.add(model);
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_info", imageInfoList);
        intent.putExtra("image_current_index", 0);
        mContext.startActivity(intent);
    }

    public void setOnItemClickListener(UploadImageHintDialog.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }
}
