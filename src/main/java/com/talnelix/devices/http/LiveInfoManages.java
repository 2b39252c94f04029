/*
 * A process-wide singleton that sends live-streaming API requests and routes each reply to one of
 * two listeners. Every public request method builds a parameter map and passes it to
 * operateLiveInfo, which adds the token, chooses upload, GET or POST, and attaches a fresh
 * response handler. Replies for "moreLives" go through jsonAnalysis, which turns each row into a
 * LiveRoomModel for the OnListInfoItemLoadListener; replies for other methods go through analysis,
 * which calls OnHttpRequestCallback. Call initlize or initlizePage first so the Activity and
 * listeners are set, and call getLivePlayBackList before nextPage. The fields mUrl, m_bFirstPage
 * and m_nCurrentPage are shared by every request in flight.
 */
package com.talnelix.devices.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talnelix.devices.live.model.LiveHostRecHouseModel;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.util.MyHttpUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.net.UploadFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LiveInfoManages {

    private static final String TAG = "LiveInfoManages";
    /**
     * Created on the first getInstance call and then reused, so listeners and paging state set by
     * one screen remain for the next.
     */
    private static LiveInfoManages g_instance = null;

    /**
     * Token-augmented parameters of the most recent request whose setToken result was non-null.
     */
    private Map<String, String> paramJson;
    /**
     * Parameters of the last "moreLives" request; nextPage changes its pageNo in place and sends
     * it again.
     */
    private Map<String, String> m_listParam;

    private OnListInfoItemLoadListener m_itemLoadListener;
    private OnHttpRequestCallback requestCallback;
    private Activity m_context;
    /**
     * One-based page number. getLivePlayBackList resets it to 1 and nextPage raises it.
     * jsonAnalysis lowers it again when a later page is empty, e.g. an empty page 3 puts it back
     * to 2, so the next nextPage asks for page 3 again.
     */
    private int m_nCurrentPage = 1;
    /**
     * Read only when getLivePlayBackList builds first-page parameters; changing it later does not
     * change the pageSize already stored in m_listParam.
     */
    private int PAGE_SIZE = 10;
    /**
     * Assigned on the main thread when a list load starts, and read by the handlers to tell the
     * listener whether a result belongs to the first page.
     */
    private boolean m_bFirstPage;
    /**
     * Method path that selects the parsing branch in jsonAnalysis and analysis; the most recent
     * request overwrites it.
     */
    private String mUrl;


    public static LiveInfoManages getInstance() {
        if (g_instance == null) {
            g_instance = new LiveInfoManages();
        }
        return g_instance;
    }

    /**
     * Main-looper handler used only to post the page-start notification; its callback consumes no
     * messages.
     */
    private final Handler m_viHandle = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void setPageSize(int pageSize) {
        PAGE_SIZE = pageSize;
    }

    /**
     * Sets the Activity shared with initlizePage, so whichever of the two was called last supplies
     * m_context.
     */
    public void initlize(Activity instance, OnHttpRequestCallback listener) {
        requestCallback = listener;
        m_context = instance;
    }

    public void initlizePage(Activity activity, OnListInfoItemLoadListener listener) {
        m_context = activity;
        m_itemLoadListener = listener;
    }

    /**
     * Re-sends the last list request with pageNo incremented and bFirstPage false. Returns false
     * only if no list request has been made yet.
     */
    public boolean nextPage() {
        if (null == m_listParam) {
            return false;
        }

        // The page is advanced before sending, and the request reuses m_listParam with bFirstPage
        // false.
        m_nCurrentPage++;
        try {
            m_listParam.remove("pageNo");
            m_listParam.put("pageNo", m_nCurrentPage + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        operateLiveInfo("moreLives", m_listParam, false);
        return true;
    }

    /**
     * 查询当前主播的推荐房源 获取当前主播的推荐房源列表
     */
    public void getLiveRecHouseInfo(String emplId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("emplId", emplId);
        operateLiveInfo("live/getLiveHouseInfo", param);
    }


    /**
     * The reply is passed to onSuccess as the raw data string, not as a model.
     */
    public void getLiveStatus(String streamTitle) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("streamTitle", streamTitle);
        operateLiveInfo("live/liveStatus", param);
    }


    /**
     * Starts a fresh list at page 1, and the listener is told this is the first page.
     */
    public void getLivePlayBackList(String type){
        m_nCurrentPage = 1;
        Map<String, String> param = new HashMap<String, String>();
        param.put("type", type);
        param.put("pageNo", m_nCurrentPage + "");
        param.put("pageSize", PAGE_SIZE + "");
        operateLiveInfo("moreLives", param, true);
    }






    private void operateLiveInfo(String method, Map<String, String> param) {
        operateLiveInfo(method, param, null, false);
    }

    private void operateLiveInfo(String method, Map<String, String> param, boolean isFirstPage) {
        operateLiveInfo(method, param, null, isFirstPage);
    }


    /**
     * @param method   执行方法
     * @param param    参数
     * @param bFirstPage 是否为第一页
     */
    private void operateLiveInfo(String method, Map<String, String> param, final UploadFile file, final boolean bFirstPage) {
        Log.i("接口地址：", method + param.toString());

        // The response handler sets mUrl back to its own request's URL when a reply arrives.
        mUrl = method;
        // set token param
        Map<String, String> parms = MyHttpUtils.setToken(param);
        // When setToken returns null, the stored maps keep their older values, but the null map is
        // still handed to the HTTP client below.
        if (null != parms)
            paramJson = parms;
        if (null != parms && method.equals("moreLives"))
            m_listParam = parms;

        // The list branch needs bFirstPage recorded before any reply, and this post also makes
        // onGetPageStart run on the main thread.
        if (mUrl.equals("moreLives")) {
            // 通知列表开始加载
            m_viHandle.post(new Runnable() {
                @Override
                public void run() {
                    m_bFirstPage = bFirstPage;
                    if (null != m_itemLoadListener)
                        m_itemLoadListener.onGetPageStart();
                }
            });
        }

        // Created for each request. It holds only its request's URL beyond the shared fields.
        {
            hlrJsonHttpResponse = new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Restores this request's method so the parsing branches and listener
                    // callbacks see the right path, even if a newer request has since changed
                    // mUrl.
                    mUrl = method;
                    // 检测是否需要登录
                    MyHttpUtils.setVerificationLogin(m_context, response);
                    if (mUrl.equals("moreLives")) {
                        // 加载列表
                        if (null != m_itemLoadListener) {
                            // True only for status 200; failures have already reached onError
                            // inside jsonAnalysis, so onGetPageFinish is skipped for them.
                            boolean bFinish = jsonAnalysis(response);
                            if(bFinish)
                                m_itemLoadListener.onGetPageFinish(m_bFirstPage);
                        }
                    } else {
                        if (null != requestCallback) {
                            analysis(response);
                        }
                    }
                }

                @Override
                public void onProgress(int progress) {
                    // Reports the shared mUrl, which belongs to the latest request rather than
                    // necessarily this one.
                    requestCallback.onProgress(mUrl, progress);
                }

                @Override
                public void onError(int code, String msg) {
                    mUrl = method;
                    if (mUrl.equals("moreLives")) {
                        if (null != m_itemLoadListener)
                            m_itemLoadListener.onError(m_bFirstPage, mUrl, msg);
                    } else {
                        if (requestCallback != null) {
                            requestCallback.onFailure(mUrl, msg);
                        }
                    }
                }
            };
        }

        // Every overload shown here passes null for file, so these requests take the else branch.
        if (null != file) {
            //有file参数,说明是文件上传
            DJLOKHttpClient.upLoadFilePost(method + ToolUtils.getUrlAddToParameter(), hlrJsonHttpResponse, parms, file);
        } else {
            //没有file参数,说明是普通提交,也多是查询
            switch (method) {
                // "test" is sent as a GET with extra parameters added by ToolUtils.getAddMap;
                // every other method is a POST to URLConstants.URL plus "/" plus the method, with
                // the query suffix from getUrlAddToParameter.
                case "test":
                    ToolUtils.getAddMap(parms);
                    DJLOKHttpClient.asyncGet(URLConstants.URL + "/" + method, hlrJsonHttpResponse, parms, m_context);
                    break;
                default:
                    DJLOKHttpClient.asyncPost(URLConstants.URL + "/" + method + ToolUtils.getUrlAddToParameter(), hlrJsonHttpResponse, parms, m_context);
                    break;
            }
        }
    }

    // 解析列表数据
    protected boolean jsonAnalysis(JSONObject response) {
        try {
            // A missing status, or any other JSON or cast error, falls through to the catch block,
            // which reports a parse-error message and returns false.
            int status = response.getInt("status");
            if (status == 200) {
                String data = response.getString("data");
                String msg;
                // Empty data or the literal text "null" counts as no data, and the page is not
                // marked finished.
                if (TextUtils.isEmpty(data) || TextUtils.equals(data, "null")) {
                    msg = "暂无数据";
                    m_itemLoadListener.onError(m_bFirstPage, mUrl, msg);
                    return false;
                }

                JSONArray array = null;
                switch (mUrl) {
                    case "moreLives":
                        // For "moreLives", data is itself a JSON object string whose "rows" array
                        // holds one object per room.
                        JSONObject DTObj1 = new JSONObject(data);
                        array = DTObj1.optJSONArray("rows");
                        break;
                    default:
                        array = response.getJSONArray("list");
                        break;
                }
                if (array != null) {
                    Gson gson = new Gson();
                    int length = array.length();
                    // Only pages after the first are rolled back, so an empty first page leaves
                    // the counter at 1.
                    if(length == 0 && m_nCurrentPage > 1)
                        m_nCurrentPage--;
                    for (int i = 0; i < length; i++) {
                        // If an element is not an object, the cast throws and the catch reports an
                        // error; rooms delivered before that element stay delivered.
                        JSONObject jsonObject = (JSONObject) array.get(i);

                        switch (mUrl) {
                            case "moreLives":
                                LiveRoomModel liveAnchorListModel = gson.fromJson(jsonObject.toString(), LiveRoomModel.class);
                                m_itemLoadListener.onGetItem(liveAnchorListModel);
                                break;
                        }
                    }
                } else {
                    // A missing rows array is reported as an error but still returns true, so the
                    // caller also fires onGetPageFinish.
                    m_itemLoadListener.onError(m_bFirstPage, mUrl, "暂无数据");
                }

                return true;
            } else {
                String msg = response.getString("msg");

                // The server's msg is used unless it is empty or "null"; otherwise a fixed message
                // is picked for 401, 404, 500 or any other status.
                if (TextUtils.isEmpty(msg)
                        || TextUtils.equals(msg, "null")) {
                    switch (status) {
                        case 401:
                            msg = "您还为登录，请先去登录";
                            break;
                        case 404:
                            msg = "路径访问失败";
                            break;
                        case 500:
                            msg = "异常访问！数据获取失败";
                            break;
                        default:
                            msg = "数据加载异常";
                            break;
                    }
                }
                m_itemLoadListener.onError(m_bFirstPage, mUrl, msg);
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "jsonAnalysis exception! detail:" + e.getMessage());
            String msg = "解析数据出错";
            m_itemLoadListener.onError(m_bFirstPage, mUrl, msg);
            return false;
        }
    }


    private HttpResponseHandler hlrJsonHttpResponse;

    private void analysis(JSONObject response) {
        int status = 0;
        try {
            status = response.getInt("status");
            if (status == 200) {
                Gson gson = new Gson();
                String data ;

                // Both a JSON null and a single space are normalised to an empty data string.
                if (!response.isNull("data")) {
                    data = response.getString("data");
                    if (data.equals(" ")) {
                        data = "";
                    }
                } else {
                    data = "";
                }
                if (!response.isNull("msg")) {
                    response.getString("msg");
                }

                // If data parses to a JSON object, response is replaced by it, so
                // optString("data") below reads the nested field; an array or scalar leaves the
                // outer response, whose "data" is the same text.
                if (!TextUtils.isEmpty(data)) {
                    Object json = new JSONTokener(data).nextValue();
                    if (!(json instanceof JSONArray)) {
                        if (json instanceof JSONObject) {
                            response = (JSONObject) json;
                        }
                    }
                }

                // Only these two paths are handled; a successful reply for any other path produces
                // no callback.
                switch (mUrl){
                    case "live/liveStatus":
                        requestCallback.onSuccess(mUrl, data);
                        break;
                    case "live/getLiveHouseInfo":
                        List<LiveHostRecHouseModel> list = gson.fromJson(response.optString("data"), new TypeToken<List<LiveHostRecHouseModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, list);
                        break;
                }
            } else {
                // getString throws if msg is absent, which leads to the parse-error failure below;
                // an empty msg with a status other than 401, 404 or 500 is passed on empty.
                String msg = response.getString("msg");
                if (TextUtils.isEmpty(msg)) {
                    switch (status) {
                        case 401:
                            msg = "当前用户未登录";
                            break;
                        case 404:
                            msg = "路径访问失败";
                            break;
                        case 500:
                            msg = "访问异常";
                            break;
                    }
                }
                requestCallback.onFailure(mUrl, msg);
            }
        } catch (JSONException e) {
            Log.e(TAG, "analysis() exception! detail:" + e.getMessage());
            requestCallback.onFailure(mUrl, "解析数据出错了");
        }
    }


}
