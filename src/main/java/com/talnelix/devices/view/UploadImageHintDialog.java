/*
 * Static entry that builds an AlertUploadImageHintDialog from the hint text, image path and button
 * type, attaches the click callback, shows the dialog and returns it so the caller can dismiss it
 * later.
 */
package com.talnelix.devices.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 图片上传失败的提示框
 */
public class UploadImageHintDialog {

    /**
     * which：1 取消，2 重发或确定
     */
    public interface OnItemClickListener {
        void onClick(int which);
    }

    /**
     * 显示带图片预览的提示框，type 0 有取消和重发按钮，其他只有确定按钮
     */
    public static Dialog showAlertUploadImageDialog(Context context, String strHint, String imagePath,
                                                    OnItemClickListener onItemClick, int type) {
        AlertUploadImageHintDialog dialog = new AlertUploadImageHintDialog(context, strHint, imagePath, type);
        dialog.setOnItemClickListener(onItemClick);
        dialog.show();
        return dialog;
    }
}
