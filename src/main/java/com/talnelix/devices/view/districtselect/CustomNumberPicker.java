/*
 * Number picker that gives any EditText child a fixed dark grey color and a 16sp text size.
 */
package com.talnelix.devices.view.districtselect;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * 滚轮选择器：统一文字颜色和大小
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Restyling after the add covers every EditText child, including one added while the
        // parent constructor runs, because ViewGroup's other addView overloads all end up in this
        // one.
        super.addView(child, index, params);
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(Color.parseColor("#333333"));
            ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }
}
