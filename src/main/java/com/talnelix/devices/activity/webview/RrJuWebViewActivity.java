/*
 * Base web page activity. initView sets the title from getWebTitle, takes the WebView out of
 * WebViewWithProgress, enables JavaScript and loads getWebUrl, unless no network is detected.
 * Subclasses change the page by overriding those two methods; the defaults choose by WEB_TYPE.
 * Back moves through the web history first, and pause, resume and destroy are passed on to the
 * WebView.
 */
package com.talnelix.devices.activity.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.ui.WebViewWithProgress;
import com.talnelix.utils.Utils;

/**
 * 网页：WEB_TYPE 0 用户协议，1 楼盘评测文章（RRJID 为文章 id）
 */
public class RrJuWebViewActivity extends BaseActivity {

    /**
     * Assigned in initView before the network check. It is therefore non-null in the lifecycle,
     * back and destroy handlers even when no page was loaded.
     */
    protected WebView m_wbImageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_web);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_wbImageText.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_wbImageText.onResume();
    }

    /**
     * 标题
     */
    protected String getWebTitle() {
        // Any WEB_TYPE other than 1, including a missing extra (which defaults to 0), gives the
        // agreement title.
        return getIntent().getIntExtra("WEB_TYPE", 0) == 1 ? "楼盘评测" : "用户协议";
    }

    /**
     * 页面地址
     */
    protected String getWebUrl() {
        if (getIntent().getIntExtra("WEB_TYPE", 0) == 1) {
            // The article URL is the article base plus RRJID. Unlike the agreement URL below, it
            // carries no city domain.
            return URLConstants.louPanPingCe + getIntent().getStringExtra("RRJID");
        }
        return URLConstants.SHARE_URL + AppConfig.getInstance().getCityDomainNewest() + URLConstants.agreement;
    }

    private void initView() {
        setBackIcon();
        setTitle(getWebTitle());
        findViewById(R.id.iv_close).setVisibility(View.GONE);

        WebViewWithProgress webViewWithProgress = (WebViewWithProgress) findViewById(R.id.wvwp_image_text);
        m_wbImageText = webViewWithProgress.getWebView();
        // 页面内的链接在本页打开
        m_wbImageText.setWebViewClient(new WebViewClient());
        WebSettings webSettings = m_wbImageText.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);

        // A result of 0 means no network: a toast is shown and nothing loads, leaving the titled
        // page blank.
        if (Utils.checkNetworkInfo(this) == 0) {
            ToastUtil.showToast(this, "请检查网络设置");
            return;
        }
        m_wbImageText.loadUrl(getWebUrl());
    }

    @Override
    public void onBackPressed() {
        // 网页可后退时先后退
        if (m_wbImageText.canGoBack()) {
            m_wbImageText.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        m_wbImageText.destroy();
        super.onDestroy();
    }
}
