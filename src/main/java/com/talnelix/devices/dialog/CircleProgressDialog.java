/*
 * Shows only a spinning ProgressBar in a title-less dialog that touching outside does not dismiss.
 */
package com.talnelix.devices.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 提交时的圆形进度弹窗，点击外部不会关闭
 */
public class CircleProgressDialog extends Dialog {

    public CircleProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the spinner shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        show();
    }
}
