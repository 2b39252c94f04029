/*
 * Adds the login token to request parameters, reacts to rejected logins, and chains an
 * access-token request before the real call. getAccessToken and getRequestAccessToken first POST
 * to a token URL with only the login token. On status 200 with a non-empty "data" value, they add
 * that value to the caller's parameter map as "accessToken" and send the real request, by POST or
 * GET. setVerificationLogin reads a response's status and, for 400 or 401, logs the user out,
 * posts event 112 on EventBus and shows the re-login prompt with the server's message.
 */
package com.talnelix.devices.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */
public class MyHttpUtils {

    /**
     * 已登录时把token加入参数
     *
     * @param map 请求参数
     * @return 传入的参数map
     */
    public static Map<String, String> setToken(Map<String, String> map) {
        // The token is added only when it is non-empty. The same map is changed and returned, so
        // the caller's map gains the "token" key.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getToken())) {
            map.put("token", AppConfig.getInstance().getToken());
        }
        return map;
    }

    /**
     * 状态为400或401时退出登录并提示重新登录
     *
     * @param context
     * @param response
     */
    public static void setVerificationLogin(Context context, JSONObject response) {
        try {
            int code = response.getInt("status");
            // "msg" is read before the status is checked, so a response without "msg" throws
            // JSONException and skips the logout even for status 400 or 401.
            String msg = response.getString("msg");
            if (code == 400 || code == 401) {
                UserUtils.getInstance(context).outLogin();
                EventBus.getDefault().post(new EventEntity(112));
                UserUtils.getInstance(context).isAnewLogin(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获得access_token然后再调用方法(POST)
     */
    public static void getAccessToken(String accessTokenUrl, String access_token_type, HttpResponseHandler httpResponseHandler, Map<String, String> paramsMap, final Activity context) {
        // These final copies let the anonymous handler capture the arguments, and the map is the
        // caller's own, so it receives the "accessToken" entry.
        final HttpResponseHandler responseHandler = httpResponseHandler;
        final String url = access_token_type;
        final Map<String, String> map = paramsMap;
        final Activity mContext = context;
        DJLOKHttpClient.asyncPost(accessTokenUrl, new HttpResponseHandler() {
            @Override
            public void onError(int tag, String msg) {
                // Every failure in the token step reaches the caller's handler as the same error,
                // code 101 with one fixed message, so callers cannot tell which step failed.
                responseHandler.onError(101, "非法的网络请求");
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        String accessToken = response.getString("data");
                        if (!TextUtils.isEmpty(accessToken)) {
                            map.put("accessToken", accessToken);
                            // access_token_type holds the target URL of the second request, and it
                            // is sent by POST with the caller's parameters plus the new access
                            // token.
                            DJLOKHttpClient.asyncPost(url, responseHandler, map, mContext);
                        } else {
                            responseHandler.onError(101, "非法的网络请求");
                        }
                    } else {
                        responseHandler.onError(101, "非法的网络请求");
                    }
                } catch (Exception e) {
                    responseHandler.onError(101, "非法的网络请求");
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        }, setToken(new HashMap<String, String>()), context);
    }

    /***
     * 获得access_token然后再调用方法(GET)
     */
    public static void getRequestAccessToken(String accessTokenUrl, String access_token_type, HttpResponseHandler httpResponseHandler, Map<String, String> paramsMap, final Activity context) {
        final HttpResponseHandler responseHandler = httpResponseHandler;
        final String url = access_token_type;
        final Map<String, String> map = paramsMap;
        final Activity mContext = context;
        // The token request is a POST here as well; only the second request differs.
        DJLOKHttpClient.asyncPost(accessTokenUrl, new HttpResponseHandler() {
            @Override
            public void onError(int tag, String msg) {
                responseHandler.onError(101, "非法的网络请求");
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        String accessToken = response.getString("data");
                        if (!TextUtils.isEmpty(accessToken)) {
                            map.put("accessToken", accessToken);
                            // The second request is sent by GET, with the same map that now holds
                            // the access token.
                            DJLOKHttpClient.asyncGet(url, responseHandler, map, mContext);
                        } else {
                            responseHandler.onError(101, "非法的网络请求");
                        }
                    } else {
                        responseHandler.onError(101, "非法的网络请求");
                    }
                } catch (Exception e) {
                    responseHandler.onError(101, "非法的网络请求");
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        }, setToken(new HashMap<String, String>()), context);
    }
}
