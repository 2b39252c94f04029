/*
 * Centred popup with an optional bold title and one tappable row for each string. Tapping a row
 * closes the popup first and then reports the row's index and text to the select listener.
 * CenterPopupView calls createImplView to build the rows the first time the popup is shown.
 */
package com.talnelix.devices.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.xpopup.interfaces.OnSelectListener;

/**
 * 居中的列表弹窗：可选标题加一列文字，点一项收起弹窗并回调位置和文字
 */
public class CenterListPopupView extends CenterPopupView {

    private final CharSequence mTitle;
    private final String[] mData;
    private final OnSelectListener mSelectListener;

    public CenterListPopupView(Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
        super(context);
        mTitle = title;
        mData = data;
        mSelectListener = selectListener;
    }

    @Override
    protected View createImplView() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // The list is at least three fifths of the screen width, e.g. 648 px on a 1080 px screen.
        list.setMinimumWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        // The title row is added only when the title is non-empty and has no click listener, so a
        // tap on it does not close the popup.
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = createItem(mTitle);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            list.addView(title);
        }
        // mData must be non-null here; position counts data rows only, so a title does not shift
        // the reported indices.
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            TextView item = createItem(mData[i]);
            item.setOnClickListener(v -> {
                dismiss();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(position, mData[position]);
                }
            });
            list.addView(item);
        }
        return list;
    }

    private TextView createItem(CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 14 dp converted to pixels for the current screen density and applied to all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
