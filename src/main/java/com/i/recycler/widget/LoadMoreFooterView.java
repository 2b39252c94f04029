/*
 * Footer with three states driven by setStatus. LOADING shows a spinner and text, THE_END shows
 * text only, and GONE hides the view and measures it zero pixels tall, so it takes no room as a
 * list row. canLoadMore is true only in LOADING, which is what lets the owning list request the
 * next page.
 */
package com.i.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载更多脚：LOADING 显示转圈和“正在加载...”，THE_END 显示“没有更多了”，GONE 什么都不显示
 */
public class LoadMoreFooterView extends LinearLayout {

    public enum Status {
        GONE, LOADING, THE_END
    }

    /**
     * Null only until the constructor's setStatus(GONE) call.
     */
    private Status mStatus;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp vertical padding, e.g. 36 px at density 3.0; half of it also separates the text
        // from the spinner.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar, new LayoutParams(size, size));
        mTextView = new TextView(context);
        mTextView.setPadding(padding / 2, 0, 0, 0);
        mTextView.setTextColor(0xff999999);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden until a caller sets a status.
        setStatus(Status.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 列表里 GONE 的条目照样参与布局，这里让它不占高度
        if (mStatus == Status.GONE) {
            // Keeps the measured width but forces zero height, so a hidden footer row takes no
            // space.
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        // A null status throws here, because a switch on an enum dereferences it.
        switch (status) {
            case LOADING:
                // Both visible states restore the whole view's visibility, because GONE turns the
                // footer off.
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(VISIBLE);
                mTextView.setText("正在加载...");
                break;
            case THE_END:
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
                mTextView.setText("没有更多了");
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * 只有还有下一页（LOADING）时才加载；GONE 是首屏数据还没到，THE_END 是已到最后一页
     */
    public boolean canLoadMore() {
        return mStatus == Status.LOADING;
    }
}
