/*
 * Sends HTTP requests through DJLOKHttpClient and routes replies to one of two callbacks held in a
 * process-wide instance. initlize sets the callback for single requests and initlizePage the
 * listener for paged lists; both store the activity and its ACache. operateUserInfo records the
 * URL and token-bearing parameters, then sends an upload, a POST or a GET. A single shared
 * response handler sends each reply to successCallBack or failedCallBack. Those read mUrl when the
 * reply arrives, so a reply is routed by the most recent request's URL: "test" goes to the page
 * listener, every other URL to the request callback.
 */
package com.talnelix.devices.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talnelix.devices.util.MyHttpUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.net.UploadFile;
import com.talnelix.utils.ACache;
import com.talnelix.utils.Log;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommuntiyManages {
    private static final String TAG = "CommuntiyManages";
    private static CommuntiyManages g_instance = null;
    public static CommuntiyManages getInstance() {
        if (g_instance == null) {
            g_instance = new CommuntiyManages();
        }

        return g_instance;
    }

    /**
     * Created on the first request and reused by every later one.
     */
    private HttpResponseHandler hlrJsonHttpResponse;
    private String mUrl;
    /**
     * Last parameter map returned by MyHttpUtils.setToken; nextPage reuses it, so a request must
     * be sent once before nextPage can do anything.
     */
    private Map<String, String> paramJson;

    private Activity m_context;
    private OnHttpRequestCallback requestCallback;
    private OnListInfoItemLoadListener m_itemLoadListener;

    /**
     * Starts at 0 and is only increased in this code, so the first nextPage sends page 1, the next
     * page 2.
     */
    private int m_nCurrentPage;
    private boolean m_bFirstPage;
    private ACache mACache;

    /**
     * Set from the total field of a successful test reply.
     */
    private int total;
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void initlize(final Activity context, OnHttpRequestCallback callback) {
        requestCallback = callback;
        m_context = context;
        mACache = ACache.get(context);
    }

    public void initlizePage(final Activity context, OnListInfoItemLoadListener callback) {
        m_context = context;
        m_itemLoadListener = callback;
        mACache = ACache.get(context);
    }

    /**
     * Returns false when no request has stored parameters yet. Otherwise it swaps in the next page
     * number and resends to the last URL with bFirstPage false, a flag the listener callbacks then
     * receive.
     */
    public boolean nextPage() {
        if(paramJson == null)
            return false;

        m_nCurrentPage ++;
        try {
            paramJson.remove("page");
            paramJson.put("page", "" + m_nCurrentPage);
        } catch(Exception e) {
            e.printStackTrace();
        }

        operateUserInfo(mUrl, paramJson, false);

        return true;
    }

    private void operateUserInfo(final String url, Map<String, String> param) {
        operateUserInfo(url, param, null, true);
    }

    private void operateUserInfo(final String url, Map<String, String> param, boolean bFirstPage) {
        operateUserInfo(url, param, null, bFirstPage);
    }

    private void operateUserInfo(final String url, Map<String, String> param, UploadFile uploadFile, boolean bFirstPage) {
        mUrl = url;
        // paramJson is only replaced when setToken returns a map.
        Map<String, String> mapNew = MyHttpUtils.setToken(param);
        if(mapNew != null) {
            paramJson = mapNew;
        }

        switch(url) {
            case "test":
                m_bFirstPage = bFirstPage;
                // onGetPageStart is posted to the main-thread handler, so the listener runs on the
                // UI thread whatever thread called this.
                m_viHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (m_itemLoadListener != null) {
                            m_itemLoadListener.onGetPageStart();
                        }
                    }
                });
                break;
            default:
                break;
        }

        if(hlrJsonHttpResponse == null) {
            hlrJsonHttpResponse = new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    MyHttpUtils.setVerificationLogin(m_context, response);
                    successCallBack(response);
                }

                @Override
                public void onProgress(int writeCount) {
                    requestCallback.onProgress(url, writeCount);
                }

                @Override
                public void onError(int code, String error_msg) {
                    failedCallBack(error_msg);
                }
            };
        }

        // Uploads and test requests append ToolUtils.getUrlAddToParameter() to the URL; other GETs
        // instead pass the map through ToolUtils.getAddMap before sending.
        if(uploadFile != null) {
            DJLOKHttpClient.upLoadFilePost(url + ToolUtils.getUrlAddToParameter(), hlrJsonHttpResponse, mapNew, uploadFile);
        } else {
            switch (mUrl) {
                case "test":
                    DJLOKHttpClient.asyncPost(url + ToolUtils.getUrlAddToParameter(), hlrJsonHttpResponse, mapNew, m_context);
                    break;
                default:
                    ToolUtils.getAddMap(mapNew);
                    DJLOKHttpClient.asyncGet(url, hlrJsonHttpResponse, mapNew, m_context);
                    break;
            }
        }
    }

    /**
     * Handles a paged reply. On code 200 the value field is itself a JSON string, parsed again
     * into data; for test the data is cached in ACache under the URL, and total and rows are read.
     * A missing rows array, a non-200 code or any exception reports onError with m_bFirstPage. The
     * last two cases return false, so successCallBack skips onGetPageFinish.
     */
    protected boolean jsonAnalysis(JSONObject jsonObject) {
        try {
            // 底层接口返回的状态代码
            int code = jsonObject.getInt("code");
            if (code == 200) {
                String result = jsonObject.getString("value");
                JSONObject data = new JSONObject(result);
                switch (mUrl) {
                    case "test":
                        mACache.put(mUrl, data.toString());
                        break;
                    default:
                        break;
                }

                JSONArray resultArray = null;
                switch (mUrl) {
                    case "test":
                        total = data.getInt("total");
                        resultArray = data.optJSONArray("rows");
                        break;
                    default:
                        break;
                }

                if (null == resultArray){
                    m_itemLoadListener.onError(m_bFirstPage, mUrl, "加载列表信息失败");
                } else {
                    Gson gson = new Gson();
                    int length = resultArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject strJson = (JSONObject) resultArray.get(i);
                        switch (mUrl) {
                            default:
                                break;
                        }
                    }
                }
            } else {
                m_itemLoadListener.onError(m_bFirstPage, mUrl, "加载列表信息失败");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "jsonAnalysis exception! detail:" + e.getMessage());
            m_itemLoadListener.onError(m_bFirstPage, mUrl, "解析数据出错");
            return false;
        }

        return true;
    }

    /**
     * Handles a single-request reply. A null value, or one holding a single space, counts as empty
     * and is not parsed. A non-200 code passes the server's msg to onFailure, and a JSON error
     * passes a fixed message instead.
     */
    private void analysis(JSONObject jsonObject) {
        try {
            // 底层接口返回的状态代码
            int code = jsonObject.getInt("code");
            if (code == 200) {
                String msg = jsonObject.getString("msg");
                Gson gson = new Gson();
                String strJson = jsonObject.isNull("value")?"":jsonObject.getString("value");
                if (" ".equals(strJson)){
                    strJson = "";
                }
                JSONObject jsonResult = null;
                if (!TextUtils.isEmpty(strJson)) {
                    jsonResult = new JSONObject(strJson);
                }
                switch (mUrl) {
                    default:
                        break;
                }
            } else {
                String msg = jsonObject.getString("msg");
                requestCallback.onFailure(mUrl, msg);
            }
        } catch (JSONException e) {
            Log.e(TAG, "analysis() exception! detail:" + e.getMessage());
            requestCallback.onFailure(mUrl, "解析数据出错了");
        }
    }

    private void failedCallBack(String error_msg) {
        switch (mUrl) {
            case "test":
                if(m_itemLoadListener != null) {
                    // Passes "0" in place of the URL argument for list errors.
                    m_itemLoadListener.onError(m_bFirstPage, "0", error_msg);
                }

                break;
            default:
                if(requestCallback != null) {
                    requestCallback.onFailure(mUrl, error_msg);
                }
                break;
        }
    }

    private void successCallBack(JSONObject response) {
        switch(mUrl) {
            case "test":
                if(m_itemLoadListener != null) {
                    // onGetPageFinish follows only when jsonAnalysis returns true; with no
                    // listener set the reply is dropped.
                    boolean bSuccess = jsonAnalysis(response);
                    if(!bSuccess) {
                        return ;
                    }

                    m_itemLoadListener.onGetPageFinish(m_bFirstPage);
                }

                break;
            default:
                if(requestCallback != null) {
                    analysis(response);
                }
                break;
        }
    }

    public final int SEND_TEST_HTTP = 1040;
    private int PAGE_SIZE = 20;
    /**
     * Defaults to 20; the setter accepts any value without checks.
     */
    public int getPageSize() {return PAGE_SIZE;}
    public void setPageSize(int nPageSize) {
        PAGE_SIZE = nPageSize;
    }

    /**
     * Bound to the main looper; its callback declines every message, and here it serves to run
     * posted Runnables on the UI thread.
     */
    private final Handler m_viHandle = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

}
