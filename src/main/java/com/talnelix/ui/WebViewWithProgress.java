/*
 * Container holding a full-size WebView with a 2dp horizontal progress bar over its top edge; the
 * WebView's chrome client feeds load progress into the bar and hides the bar once progress reaches
 * 100.
 */
package com.talnelix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 顶部带横向加载进度条的 WebView 容器：页面加载到 100% 时进度条隐藏
 */
public class WebViewWithProgress extends FrameLayout {
    private final WebView mWebView;
    private final ProgressBar mProgressBar;

    public WebViewWithProgress(Context context) {
        this(context, null);
    }

    public WebViewWithProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewWithProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The horizontal style gives a determinate bar that fills from 0 to the max of 100.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        // Added after the WebView so it draws above it; gravity TOP pins it to the top edge.
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        // Setting another chrome client on the WebView returned by getWebView replaces this one
        // and stops the bar from updating.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // A later load that reports progress below 100 shows the bar again.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Callers load pages and change settings through this instance.
     */
    public WebView getWebView() {
        return mWebView;
    }
}
