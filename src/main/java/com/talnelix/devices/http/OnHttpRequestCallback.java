/*
 * Receives results of non-list requests, each tagged with the request's method path.
 */
package com.talnelix.devices.http;

/**
 * 请求回调
 */
public interface OnHttpRequestCallback {
    void onSuccess(String method, Object content);
    void onFailure(String method, Object content);
    void onProgress(String method, int progress);
}
