/*
 * Concrete dialog set up by chained setters: the layout id decides what BaseNiceDialog inflates,
 * and the listener fills in the views. Both are written to the saved state and restored in
 * onCreate before onCreateView inflates again, so a recreated dialog shows the same content.
 */
package com.talnelix.devices.dialog.basedialog;

import android.os.Bundle;

/**
 * Description : 通用弹窗：NiceDialog.init().setLayoutId(...).setConvertListener(...).show(...)
 */
public class NiceDialog extends BaseNiceDialog {
    private static final String LAYOUT = "layout_id";
    private static final String LISTENER = "convert_listener";

    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Without a listener the inflated layout is shown unchanged.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(LAYOUT);
            convertListener = savedInstanceState.getParcelable(LISTENER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LAYOUT, layoutId);
        // putParcelable needs the listener to be Parcelable, so any implementation must be able to
        // be written to and read back from the Bundle.
        outState.putParcelable(LISTENER, convertListener);
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
