/*
 * Pie chart view. setData copies the CakeValue list, works out each item's share of the
 * non-negative total and writes a rounded angle back through setSw. onDraw then recomputes the
 * total and draws the slices one after another. Negative values count as zero, and a zero total
 * draws nothing.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talnelix.devices.mode.other.CakeValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每个 CakeValue 按数值占总数的比例画一块扇形，颜色取 getColors()。
 * 每项算出的扇形角度（整数度）写回 CakeValue 的 sw。
 */
public class CakeSurfaceView extends View {

    private final List<CakeValue> mValues = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public CakeSurfaceView(Context context) {
        super(context);
    }

    public CakeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CakeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<CakeValue> values) {
        mValues.clear();
        if (values != null) {
            // The list is copied, but the CakeValue objects are shared, so setSw changes the
            // caller's items.
            mValues.addAll(values);
        }
        double total = 0;
        for (CakeValue value : mValues) {
            total += Math.max(0, value.getItemValue());
        }
        for (CakeValue value : mValues) {
            // The rounded whole degrees need not add up to 360: seven equal values give 51 each,
            // 357 in all.
            value.setSw(total > 0 ? (int) Math.round(Math.max(0, value.getItemValue()) * 360 / total) : 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double total = 0;
        for (CakeValue value : mValues) {
            total += Math.max(0, value.getItemValue());
        }
        if (total <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle uses the smaller content side and is centred along the longer one.
        float diameter = Math.min(width, height);
        float left = getPaddingLeft() + (width - diameter) / 2;
        float top = getPaddingTop() + (height - diameter) / 2;
        mOval.set(left, top, left + diameter, top + diameter);
        // Canvas angles start at 3 o'clock and run clockwise, so -90 starts the first slice at 12
        // o'clock.
        float start = -90;
        for (CakeValue value : mValues) {
            float sweep = (float) (Math.max(0, value.getItemValue()) * 360 / total);
            // getColors must return a string that Color.parseColor accepts; otherwise it throws
            // IllegalArgumentException.
            mPaint.setColor(Color.parseColor(value.getColors()));
            canvas.drawArc(mOval, start, sweep, true, mPaint);
            start += sweep;
        }
    }
}
