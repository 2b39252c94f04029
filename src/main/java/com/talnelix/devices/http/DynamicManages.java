/*
 * Sends each agent-dynamic request as an asynchronous POST and reports the result through the
 * callback, keyed by the endpoint path. Each public method builds a new parameter map and passes
 * it to operateDynamic. operateDynamic adds the login token when one exists and appends the city
 * query. Progress and transport errors go straight to the callback. Successful responses go
 * through analysis, which checks the status and turns the data into a model, a list, a like record
 * or a raw string, depending on the path. initlize must run first, because every request reads the
 * Activity and callback it stores.
 */
package com.talnelix.devices.http;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.mode.agentplaza.LikeListModel;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 经纪人动态：详情、点赞/取消、评论、回复、删除评论，以及直播间主播的动态。
 * 结果通过 OnHttpRequestCallback 按接口路径返回。
 */
public class DynamicManages {

    private static final String TAG = "DynamicManages";

    /**
     * Receives every result. While it is null, responses are still fetched, but all progress,
     * success and failure reports are dropped.
     */
    private OnHttpRequestCallback requestCallback;
    /**
     * Passed to the HTTP client with each request, and null until initlize runs.
     */
    private Activity m_context;

    /**
     * The response handlers read these fields when a response arrives, so a request already in
     * flight reports to whatever callback is set at that moment.
     */
    public void initlize(Activity instance, OnHttpRequestCallback listener) {
        requestCallback = listener;
        m_context = instance;
    }

    /**
     * 获取动态详情
     */
    public void getDynamicDetails(String jjrDynamicId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("jjrDynamicId", jjrDynamicId);
        operateDynamic(URLConstants.POST_DYNAMIC_DETAILS, param);
    }

    /**
     * 点赞（c6Dynamic/upper）或取消点赞（c6Dynamic/cancelUp）
     */
    public void addLikeOrCancelDyNamic(String url, String jjrDynamicId) {
        // The url is both the request path and the key used by analysis. ADD_LIKE_DYNAMIC gets a
        // like record back, while any other path falls to the raw-data branch.
        Map<String, String> param = new HashMap<String, String>();
        param.put("jjrDynamicId", jjrDynamicId);
        operateDynamic(url, param);
    }

    /**
     * 发表评论
     */
    public void submitUserComment(String jjrDynamicId, String content) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("content", content);
        param.put("jjrDynamicId", jjrDynamicId);
        operateDynamic(URLConstants.PUSH_CONMENT_DYNAMIC, param);
    }

    /**
     * 回复评论
     */
    public void replyDynamicComment(String content, String disId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("content", content);
        param.put("disId", disId);
        operateDynamic(URLConstants.REPLY_CONMENT_DYNAMIC, param);
    }

    /**
     * 删除评论
     */
    public void deleteDynamicComment(String disId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("disId", disId);
        operateDynamic(URLConstants.DELETED_CONMENT_DYNAMIC, param);
    }

    /**
     * 直播间面板：主播的动态列表
     */
    public void getAgentLiveDynamic(String emplId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("emplId", emplId);
        operateDynamic(URLConstants.GET_LIVE_GAENT_DYNAMIC, param);
    }

    /**
     * 每个请求有自己的响应处理，回调时带上本次请求的路径
     */
    private void operateDynamic(final String method, Map<String, String> param) {
        // This is logged before the token is added, so the printed parameters never include it.
        Log.i("接口地址：", method + param.toString());
        // 已登录时带上 token（同 MyHttpUtils.setToken）
        if (!TextUtils.isEmpty(AppConfig.getInstance().getToken())) {
            // Writes into the caller's map. Each public method builds a new map per call, so a
            // token never carries over between requests.
            param.put("token", AppConfig.getInstance().getToken());
        }
        // The address is the base URL, a slash, the path and the optional city query. For example,
        // path P with city 12 gives URL/P?select_city=12.
        DJLOKHttpClient.asyncPost(URLConstants.URL + "/" + method + getUrlAddToParameter(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                if (null != requestCallback) {
                    analysis(method, response);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (null != requestCallback) {
                    requestCallback.onProgress(method, progress);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != requestCallback) {
                    requestCallback.onFailure(method, msg);
                }
            }
        }, param, m_context);
    }

    /** 与 ToolUtils.getUrlAddToParameter 相同：临时城市优先，否则为当前城市 */
    private String getUrlAddToParameter() {
        // Uses the temporary city first and the current city when it is empty. If both are empty,
        // no query is added and the URL ends at the path.
        String cityId = AppConfig.getInstance().getTemporaryCityId();
        if (TextUtils.isEmpty(cityId)) {
            cityId = AppConfig.getInstance().getCityId(null);
        }
        return TextUtils.isEmpty(cityId) ? "" : "?select_city=" + cityId;
    }

    private void analysis(String method, JSONObject response) {
        try {
            // A missing or non-integer status throws, so it lands in the catch below and is
            // reported as a parse error.
            int status = response.getInt("status");
            if (status == 200) {
                Gson gson = new Gson();
                // Absent or JSON-null data becomes an empty string. An object or array value comes
                // back as its JSON text.
                String data = response.isNull("data") ? "" : response.getString("data").trim();
                // The literal text null also counts as no data. For example, data "null" on the
                // details path sends null to the callback instead of a Gson result.
                boolean hasData = !TextUtils.isEmpty(data) && !TextUtils.equals(data, "null");
                // Switching on the path needs the URLConstants values to be compile-time
                // constants. A path that matches no case gets the trimmed data string, which may
                // be empty.
                switch (method) {
                    case URLConstants.POST_DYNAMIC_DETAILS:
                        requestCallback.onSuccess(method, hasData ? gson.fromJson(data, MyDetailsModel.class) : null);
                        break;
                    case URLConstants.GET_LIVE_GAENT_DYNAMIC:
                        // The TypeToken keeps the element type, so Gson builds MyDetailsModel
                        // objects rather than maps.
                        List<MyDetailsModel> list = hasData ? gson.fromJson(data, new TypeToken<List<MyDetailsModel>>() {
                        }.getType()) : null;
                        requestCallback.onSuccess(method, list);
                        break;
                    case URLConstants.PUSH_CONMENT_DYNAMIC:
                    case URLConstants.REPLY_CONMENT_DYNAMIC:
                        // 新的评论由服务端返回
                        requestCallback.onSuccess(method, hasData ? gson.fromJson(data, LikeListModel.class) : null);
                        break;
                    // The like record comes from the locally stored user id and nickname, and the
                    // response data is ignored.
                    case URLConstants.ADD_LIKE_DYNAMIC:
                        // 点赞记录为当前用户
                        requestCallback.onSuccess(method, new LikeListModel(AppConfig.getInstance().getUserId(),
                                AppConfig.getInstance().getNickName()));
                        break;
                    default:
                        requestCallback.onSuccess(method, data);
                        break;
                }
            } else {
                // optString gives an empty string when msg is absent. Both that and the text null
                // are replaced by a status-based message; for example, status 401 with no msg
                // yields the not-logged-in text.
                String msg = response.optString("msg");
                if (TextUtils.isEmpty(msg) || TextUtils.equals(msg, "null")) {
                    switch (status) {
                        case 401:
                            msg = "当前用户未登录";
                            break;
                        case 404:
                            msg = "路径访问失败";
                            break;
                        default:
                            msg = "访问异常";
                            break;
                    }
                }
                requestCallback.onFailure(method, msg);
            }
        } catch (Exception e) {
            // This also catches exceptions thrown by the callback's own onSuccess, which are then
            // reported to the same callback as a parse error.
            Log.e(TAG, "analysis exception! detail:" + e.getMessage());
            requestCallback.onFailure(method, "解析数据出错");
        }
    }
}
