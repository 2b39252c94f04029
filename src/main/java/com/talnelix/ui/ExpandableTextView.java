/*
 * Wraps a TextView and a toggle label in a vertical layout and collapses text longer than four
 * lines. setText marks the view for a fresh check. The next onMeasure measures the full text, and
 * only when it has more lines does it show the label and apply the limit. Clicking the label
 * switches between the limit and all lines.
 */
package com.talnelix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文本：超过 4 行时先收起只显示 4 行，下面出现“全文”，点一下展开全部并变成“收起”
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 4;
    private final TextView mTextView;
    private final TextView mButton;
    private boolean mCollapsed = true;
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(0xff333333);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mButton = new TextView(context);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mButton.setTextColor(0xff3da2ff);
        mButton.setText("全文");
        mButton.setVisibility(GONE);
        mButton.setOnClickListener(this);
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 新文本总是从收起状态开始
     */
    public void setText(CharSequence text) {
        // The line count is known only after measuring at the current width, so the decision waits
        // for onMeasure.
        mRelayout = true;
        mCollapsed = true;
        mButton.setText("全文");
        mTextView.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        mButton.setText(mCollapsed ? "全文" : "收起");
        // Changing the line limit makes the TextView lay itself out again. mRelayout stays false,
        // so onMeasure does not repeat the line check.
        mTextView.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped while the view is gone; the flag stays set, so the check runs once the view is
        // measured while visible.
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // 先按全部行数量一次，超过才显示“全文”并收起
        mButton.setVisibility(GONE);
        // The limit is lifted first; otherwise a collapsed view would report at most four lines
        // and the label would never come back.
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With four lines or fewer the label stays hidden and the first measurement stands.
        if (mTextView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTextView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mButton.setVisibility(VISIBLE);
        // Measured again because the line limit and the label's visibility changed the height
        // needed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
