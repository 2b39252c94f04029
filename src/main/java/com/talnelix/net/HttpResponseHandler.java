package com.talnelix.net;

import org.json.JSONObject;

/**
 * 网络请求回调，DJLOKHttpClient 在主线程回调
 */
public interface HttpResponseHandler {

    /** 请求成功，返回解析后的 json */
    void onSuccess(JSONObject response);

    /** 请求失败，code 为 HTTP 状态码，网络异常时为 -1 */
    void onError(int code, String msg);

    /** 上传/下载进度 0-100 */
    void onProgress(int progress);
}
