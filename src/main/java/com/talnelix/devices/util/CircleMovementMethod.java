/*
 * Touch handler for TextView text that highlights a ClickableSpan while it is pressed and fires it
 * on release. ACTION_DOWN stores the span and adds a background span and a selection over it.
 * ACTION_UP and ACTION_CANCEL remove both through clear, and UP clicks only if the finger is still
 * on the same span. Touches that hit no span fall through to the base class.
 */
package com.talnelix.devices.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点赞名单等文字的点击处理：按下时给被点的片段加背景色，抬起时执行点击
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int clickedColor;
    /**
     * Non-null only between a DOWN on a span and the following UP or CANCEL.
     */
    private ClickableSpan mClickSpan;
    private BackgroundColorSpan mBgSpan;

    public CircleMovementMethod(int clickedColor) {
        this.clickedColor = clickedColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan span = getSpan(widget, buffer, event);
            if (span != null) {
                mClickSpan = span;
                mBgSpan = new BackgroundColorSpan(clickedColor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(span), buffer.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            ClickableSpan span = mClickSpan;
            clear(buffer);
            // The span is saved before clear sets the field to null, so dragging off the span, or
            // onto another span, produces no click.
            if (span != null && span == getSpan(widget, buffer, event)) {
                span.onClick(widget);
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clear(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void clear(Spannable buffer) {
        if (mBgSpan != null) {
            buffer.removeSpan(mBgSpan);
            mBgSpan = null;
        }
        mClickSpan = null;
        Selection.removeSelection(buffer);
    }

    private ClickableSpan getSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates by subtracting padding and adding scroll.
        // For example, a touch at x 50 with 16 px left padding and no scroll maps to 34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // When several spans cover the same offset, only the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
