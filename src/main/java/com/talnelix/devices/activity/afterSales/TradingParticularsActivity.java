/*
 * Opens a transaction detail screen with a styled status bar and a fixed title, and registers an
 * HomePageManages request callback. It keeps the same order as the other after-sales screens:
 * initHttp runs before initView, and initView ends by calling loadDetails.
 */
package com.talnelix.devices.activity.afterSales;

import android.os.Build;
import android.os.Bundle;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.StatusBarUtil;

/**
 * Custom  交易详情界面
 */
public class TradingParticularsActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;

    private HomePageManages mManages;
    private OnHttpRequestCallback onHttpRequestCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_particulars);
        // The status bar styling runs only on API 23 (M) and above. Light mode comes first, giving
        // dark status bar text, and the theme red colour is then applied to the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体为深色
            StatusBarUtil.setLightMode(this);
            //设置状态栏色值
            StatusBarUtil.setColor(this, getResources().getColor(R.color.djl_theme_red), 0);
        }
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("详情");
        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        loadDetails();
    }

    /**
     * 监听网络设置
     */
    private void initHttp() {
        // As on the sibling screens, the null checks create the callback and manager once, while
        // initlize runs on every initHttp call.
        if (onHttpRequestCallback == null) {
            onHttpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String tag, Object data) {

                }

                @Override
                public void onProgress(String tag, int progress) {
                }

                @Override
                public void onFailure(String tag, Object data) {
                }
            };
        }

        if (mManages == null) {
            mManages = new HomePageManages();
        }

        mManages.initlize(this, onHttpRequestCallback);
    }

    /**
     * 加载详细数据
     */
    private void loadDetails() {

    }
}
