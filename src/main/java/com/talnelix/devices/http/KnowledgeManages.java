/*
 * Holds the Activity and request callback that initlize stores, replacing the earlier pair on each
 * call.
 */
package com.talnelix.devices.http;

import android.app.Activity;

/**
 * 消息页的请求管理，持有页面和回调
 */
public class KnowledgeManages {

    private OnHttpRequestCallback requestCallback;
    private Activity m_context;

    public void initlize(Activity instance, OnHttpRequestCallback listener) {
        requestCallback = listener;
        m_context = instance;
    }
}
