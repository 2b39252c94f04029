/*
 * Panorama page built on RrJuWebViewActivity: it fixes the title and builds the URL from the share
 * base, the newest city domain, the panorama path and HOUSE_ID.
 */
package com.talnelix.devices.activity.webview;

import android.text.TextUtils;

import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

/**
 * 全景（VR）网页：HOUSE_ID 为房源的全景 id 或楼盘 id，户型全景另带 HOUSE_HX_ID
 */
public class PanoramaWebViewActivity extends RrJuWebViewActivity {

    @Override
    protected String getWebTitle() {
        return "全景看房";
    }

    @Override
    protected String getWebUrl() {
        String url = URLConstants.SHARE_URL + AppConfig.getInstance().getCityDomainNewest()
                + URLConstants.PANORAMA_WEB + getIntent().getStringExtra("HOUSE_ID");
        String hxId = getIntent().getStringExtra("HOUSE_HX_ID");
        // For example, HOUSE_ID "12" with HOUSE_HX_ID "3" ends in "12/3". A missing or empty
        // HOUSE_HX_ID leaves the URL ending in "12".
        return TextUtils.isEmpty(hxId) ? url : url + "/" + hxId;
    }
}
