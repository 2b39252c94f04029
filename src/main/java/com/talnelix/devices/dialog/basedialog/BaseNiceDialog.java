/*
 * Base DialogFragment that inflates the subclass's layout and hands it to convertView for wiring.
 * In onStart it gives the window a transparent background with a set dim amount and applies
 * cancelability. dimAmount and outCancel are saved to the instance state and restored in onCreate,
 * so a recreated dialog keeps them. The setters return the dialog for chaining and take effect on
 * the next onStart.
 */
package com.talnelix.devices.dialog.basedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Description : 通用弹窗基类：布局由子类给出，控件由 convertView 设置
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private static final String DIM = "dim_amount";
    private static final String CANCEL = "out_cancel";

    /**
     * Window dim fraction: 0.5 dims behind by half, 0 leaves the background undimmed and 1 makes
     * it fully dark.
     */
    private float dimAmount = 0.5f;
    private boolean outCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题、透明背景的弹窗
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (savedInstanceState != null) {
            dimAmount = savedInstanceState.getFloat(DIM);
            outCancel = savedInstanceState.getBoolean(CANCEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window may be absent, for example on a fragment without a dialog, so
        // both are null-checked.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // With false, neither the back key nor a touch outside dismisses the dialog.
        setCancelable(outCancel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat(DIM, dimAmount);
        outState.putBoolean(CANCEL, outCancel);
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** 点击外部/返回键是否关闭 */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The current time in milliseconds becomes the fragment tag, so each show gets its own
        // tag.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
