package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.talnelix.devices.R;

public class TagImageSpan extends ImageSpan {
    float fontsize;

    /**
     * The background drawable has to be loaded before this object exists, so it comes from a
     * static helper passed to super.
     */
    public TagImageSpan(float fontsize, Activity activity) {
        super(getShape(activity));
        this.fontsize = fontsize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // Forces the background to 100 by 60 pixels on each draw, whatever the drawable's own size
        // is.
        getDrawable().setBounds(0, 0, 100, 60);
        // Both the top and the bottom are pulled in by half the line's descent plus 2; with y = 0
        // and bottom = 10, yPos = 7.
        final int yPos = (bottom - y) / 2 + 2;
        super.draw(canvas, text, start, end, x, top + yPos, y, bottom - yPos,
                paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(fontsize);
        // Offsetting by 100 minus the text width makes the text end at the background's right
        // edge; a 40 px text starts at x + 60.
        final int wOffset = 100 - getWidth(text, start, end, paint);
        // The baseline is raised by 60 minus the font height, so a 30 px font height draws the
        // text 30 px above y.
        final int hOffset = 60 - getHeight(paint);
        canvas.drawText(text.subSequence(start, end).toString(),
                x + wOffset, y - hOffset, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Reserves at least the 100 px background that draw paints, and leaves fm untouched, so the
        // line height is unchanged.
        return Math.max(100, getWidth(text, start, end, paint));
    }

    private int getWidth(CharSequence text, int start, int end, Paint paint) {
        // Rounded measured width of only the covered characters.
        return Math.round(paint.measureText(text, start, end));
    }

    private int getHeight(Paint paint) {
        final Paint.FontMetrics m = paint.getFontMetrics();
        // The ascent is negative, so descent minus ascent gives the full font height, rounded up
        // to whole pixels.
        return (int) Math.ceil(m.descent - m.ascent);
    }

    private static Drawable getShape(Context c) {
        return c.getResources().getDrawable(R.drawable.bg_core_selling_point_1);
    }
}
