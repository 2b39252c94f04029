/*
 * Web page built on RrJuWebViewActivity with a fixed title. Its URL is the share base plus the
 * current city prefix from ToolUtils plus the fangjai path.
 */
package com.talnelix.devices.activity.webview;

import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.util.ToolUtils;

/**
 * 首页“查房价”网页（当前城市）
 */
public class RrJuHomeWebViewActivity extends RrJuWebViewActivity {

    @Override
    protected String getWebTitle() {
        return "查房价";
    }

    @Override
    protected String getWebUrl() {
        return URLConstants.SHARE_URL + ToolUtils.getCityPrefix() + URLConstants.fangjai;
    }
}
