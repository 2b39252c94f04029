/*
 * Switches a frame between its own content children and three state views it builds itself:
 * loading (a spinner with optional text), empty and error. The state views are added in the
 * constructor, before any children from XML, and isStateView tells them apart from content by
 * identity. Each show method sets the text and then calls switchState. switchState shows only the
 * requested view; when no view is requested it shows the content children, and it hides the whole
 * layout if there are none.
 */
package com.talnelix.devices.view.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态布局：内容、空数据、错误、加载中四种状态。
 * 布局里写在它下面的子视图是内容；没有内容子视图时，内容状态下整个布局隐藏，
 * 其余状态下显示对应的提示视图。空数据和错误视图点击时执行 setErrorAndEmptyAction 设置的操作。
 */
public class StateLayout extends FrameLayout {

    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    private static final String DEFAULT_ERROR_TEXT = "加载失败，点击重试";

    private LinearLayout mProgressView;     //加载中
    private TextView mProgressText;
    private TextView mEmptyView;            //空数据
    private TextView mErrorView;            //错误
    /**
     * Read only when the empty or error text is clicked, so it can be set or replaced at any time;
     * onDestroy clears it.
     */
    private OnClickListener mErrorAndEmptyAction;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mProgressView = new LinearLayout(context);
        mProgressView.setOrientation(LinearLayout.VERTICAL);
        mProgressView.setGravity(Gravity.CENTER);
        mProgressView.addView(new ProgressBar(context));
        mProgressText = createText(context);
        mProgressView.addView(mProgressText);

        mEmptyView = createText(context);
        mErrorView = createText(context);
        // 空数据和错误状态点击重新加载
        OnClickListener retry = v -> {
            // The null check makes clicks do nothing before setErrorAndEmptyAction is called or
            // after onDestroy.
            if (mErrorAndEmptyAction != null) {
                mErrorAndEmptyAction.onClick(v);
            }
        };
        mEmptyView.setOnClickListener(retry);
        mErrorView.setOnClickListener(retry);

        // Each state view fills the frame; the empty and error views get their own copies of lp
        // rather than the same object.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mProgressView, lp);
        addView(mEmptyView, new LayoutParams(lp));
        addView(mErrorView, new LayoutParams(lp));
        // All three states start hidden, so only the content children show until a show method is
        // called.
        mProgressView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    private TextView createText(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 10dp converted to pixels for the screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private boolean isStateView(View child) {
        return child == mProgressView || child == mEmptyView || child == mErrorView;
    }

    /**
     * 切换状态：stateView 为 null 时显示内容
     */
    private void switchState(View stateView) {
        boolean hasContent = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                // Only the requested state view becomes visible; passing null hides all three.
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else {
                hasContent = true;
                // Any child not created here counts as content and is hidden while a state view
                // shows.
                child.setVisibility(stateView == null ? VISIBLE : GONE);
            }
        }
        // Example: showContentView on a layout with no content children hides the whole layout,
        // and any later state request makes it visible again.
        setVisibility(stateView == null && !hasContent ? GONE : VISIBLE);
    }

    public void showContentView() {
        switchState(null);
    }

    public void showProgressView(String text) {
        mProgressText.setText(text);
        // Null or empty text hides the label and leaves just the spinner.
        mProgressText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        switchState(mProgressView);
    }

    public void showEmptyView() {
        showEmptyView(DEFAULT_EMPTY_TEXT);
    }

    public void showEmptyView(String text) {
        // Null or empty text falls back to the default message; showErrorView follows the same
        // rule.
        mEmptyView.setText(TextUtils.isEmpty(text) ? DEFAULT_EMPTY_TEXT : text);
        switchState(mEmptyView);
    }

    public void showErrorView(String text) {
        mErrorView.setText(TextUtils.isEmpty(text) ? DEFAULT_ERROR_TEXT : text);
        switchState(mErrorView);
    }

    public void setErrorAndEmptyAction(OnClickListener action) {
        mErrorAndEmptyAction = action;
    }

    /**
     * 页面销毁时调用：停掉加载动画，放开点击操作持有的页面
     */
    public void onDestroy() {
        // After this, clicks on the empty and error texts do nothing until a new action is set.
        mErrorAndEmptyAction = null;
        // Only the loading view is hidden; the other state views and the content keep their
        // current visibility.
        mProgressView.setVisibility(GONE);
    }
}
