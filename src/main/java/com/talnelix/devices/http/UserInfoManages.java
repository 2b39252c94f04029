/*
 * Builds parameter maps for the app's account, follow-list, browsing-history, entrust and
 * exclusive-agent server calls, and sends all of them through one private operateUserInfo method.
 * That method adds the token, chooses GET, POST or file upload from the URL, and installs a
 * response handler. Responses are routed by URL: the seven paged list endpoints are parsed element
 * by element into model objects for the OnListInfoItemLoadListener set by initlizePage, and every
 * other endpoint is parsed once and handed to the OnHttpRequestCallback set by initlize. One
 * shared instance holds the current URL, page number, first-page flag and the last list
 * parameters, so a list request must be sent before nextPage can page it. Success and error
 * results for a listener that is null produce no callback.
 */
package com.talnelix.devices.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.MyAppApplication;
import com.talnelix.devices.mode.UserInfoModel;
import com.talnelix.devices.mode.home.IssueHouseModel;
import com.talnelix.devices.mode.home.comminity.AttentionCommunityModel;
import com.talnelix.devices.mode.home.newhouse.AttentionNewHouseListModel;
import com.talnelix.devices.mode.home.renthouse.AttentionRentHouseModel;
import com.talnelix.devices.mode.home.renthouse.RecordRentHouseModel;
import com.talnelix.devices.mode.home.secondhouse.AttentionSecondHouseModel;
import com.talnelix.devices.mode.my.AgnetCompanyModel;
import com.talnelix.devices.mode.my.ExclusiveAgentDetails;
import com.talnelix.devices.mode.my.MyAttentionNumMode;
import com.talnelix.devices.mode.my.MyEvtrustModel;
import com.talnelix.devices.mode.my.MyPopUpOnlineHouseModel;
import com.talnelix.devices.mode.other.RIChatModel;
import com.talnelix.devices.util.MyHttpUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.net.MD5;
import com.talnelix.net.UploadFile;
import com.talnelix.utils.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * APP客户信息管理器
 */
public class UserInfoManages {
    /**
     * Log tag used when jsonAnalysis or analysis catches a parse failure.
     */
    private final static String TAG = "UserInfoManages";

    // 检测设备请求标识
    public final int SEND_TEST_HTTP = 1040;

    /**
     * Shared instance created on the first getInstance call. Every screen that uses getInstance
     * shares its listeners and paging state, so a later initlize or initlizePage replaces the
     * listener set by an earlier screen.
     */
    private static UserInfoManages g_instance;

    // 回调
    private OnHttpRequestCallback requestCallback;
    /**
     * Receives onGetPageStart, onGetItem, onGetPageFinish and onError for the seven paged list
     * URLs; set by initlizePage.
     */
    private OnListInfoItemLoadListener m_itemLoadListener;

    /**
     * URL of the most recent request. It is written when each request is sent and written again by
     * that request's response handler before parsing, because jsonAnalysis and analysis switch on
     * this field rather than on a parameter.
     */
    private String mUrl; // 链接标识
    /**
     * URL of the last paged list request, which nextPage sends again.
     */
    private String mPageUrl; // 分页链接标识
    /**
     * Activity passed to the HTTP client calls and, with every successful response, to
     * MyHttpUtils.setVerificationLogin.
     */
    private Activity m_context;

    // 页码
    private int m_nCurrentPage = 1;
    /**
     * Tells the list listener whether a result is page one (a fresh load) or a later page from
     * nextPage. It is only updated when a paged list URL is sent.
     */
    private boolean m_bFirstPage; // 是否首页
    /**
     * Defaults to 10 and is copied into the pageSize parameter only when a list's first page is
     * requested. A change through setPageSize therefore reaches nextPage only after the next
     * first-page request.
     */
    private int PAGE_SIZE = 10; // 页大小（页容量）

    // JSON方式请求的数据（参数值）
    private  Map<String, String> paramJson;

    // 网络请求回调对象
    private HttpResponseHandler hlrJsonHttpResponse;

    public UserInfoManages() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UserInfoManages getInstance() {
        if (g_instance == null) {
            g_instance = new UserInfoManages();
        }

        return g_instance;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void setPageSize(int size) {
        PAGE_SIZE = size;
    }

    /**
     * 数据请求初始化
     * @param activity context
     * @param listener 回调
     */
    public void initlize(Activity activity, OnHttpRequestCallback listener) {
        // Sets the callback for every non-list endpoint and leaves any list listener from
        // initlizePage in place.
        requestCallback = listener;
        m_context = activity;
    }

    /**
     * 页面数据请求初始化
     * @param activity context
     * @param listener 回调
     */
    public void initlizePage(Activity activity, OnListInfoItemLoadListener listener) {
        // Only the list listener and the activity change here; a requestCallback from an earlier
        // initlize stays and still receives non-list results.
        m_context = activity;
        m_itemLoadListener = listener;
    }

    /**
     * 下一页
     * @return boolean 是否下一页
     */
    public boolean nextPage() {
        // No paged list request has been sent yet, so there are no parameters to reuse.
        if (paramJson == null) {
            return false;
        }

        // Example: after getAttentionHouse sent pageNo 1, this makes it 2. If page 2 comes back
        // empty, jsonAnalysis steps the counter back to 1, so the next call asks for page 2 again.
        m_nCurrentPage++;

        try {
            // 重置当前页码
            paramJson.remove("pageNo");
            // paramJson is the map kept from the earlier list request, so its other entries, such
            // as pageSize or type, are sent again unchanged.
            paramJson.put("pageNo", "" + m_nCurrentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 发起网络请求
        operateUserInfo(mPageUrl, paramJson, false);

        // true only means a request was issued; the page's items arrive later through the
        // listener.
        return true;
    }

    /**
     * 用户登录
     * @param phone 手机号
     * @param password 密码
     */
    public void userLogin(int type, String phone, String password, String code, String vipCode) {
        // The password is sent only as its MD5.getRRJMD5 hash. A null or empty invite code becomes
        // an empty string, and deviceType is fixed at 1.
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("phone", phone);
        map.put("password", MD5.getRRJMD5(password));
        map.put("smsCode", code);
        map.put("inviteCode", TextUtils.isEmpty(vipCode) ? "" : vipCode);
        map.put("deviceType", "1");
        map.put("deviceId", AppConfig.getInstance().getmDeviceId());
        // The two-argument overload passes true as isFirstPage, which only matters for the paged
        // list URLs.
        operateUserInfo("login", map);
    }

    /**
     * 获取用户信息接口
     */
    public void getUserInfo() {
        // Sent with an empty parameter map; analysis turns the response's data object into a
        // UserInfoModel.
        operateUserInfo("user/userInfo", new HashMap<String, String>());
    }

    /**
     * 获取用户的关注数量
     */
    public void getUserAttentionNum() {
        // The result arrives through requestCallback as a MyAttentionNumMode built from the data
        // object.
        operateUserInfo("api/follow/getCount", new HashMap<String, String>());
    }

    /**
     * 获取手机验证码
     * @param phone 手机号
     * @param type 类型
     */
    public void getPhoneCode(String phone, int type) {
        // On success, analysis reports the fixed text 操作成功 rather than any server data.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "" + type);
        operateUserInfo("login/smsCode", map);
    }

    /**
     * 用户注册
     * @param phone 手机号
     * @param password 密码
     * @param code 短信验证码
     * @param vipCode 邀请码
     */
    public void registerUser(String phone, String password, String code, String vipCode) {
        // Unlike userLogin, the SMS code goes under msgCode and the invite code is sent as given.
        // On success, analysis returns the msg text.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", MD5.getRRJMD5(password));
        map.put("msgCode", code);
        map.put("inviteCode", vipCode);
        map.put("deviceType", "1");
        map.put("deviceId", AppConfig.getInstance().getmDeviceId());
        operateUserInfo("user/register", map);
    }

    /**
     * 找回密码
     * @param phone 手机号
     * @param password 密码
     * @param code 短信验证码
     */
    public void retrievePassword(String phone, String password, String code) {
        // The password is hashed the same way as in userLogin and registerUser; success reports
        // 操作成功.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", MD5.getRRJMD5(password));
        map.put("msgCode", code);
        operateUserInfo("user/findPwd", map);
    }

    /**
     * 修改密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public void changePassword(String oldPassword, String newPassword) {
        // The new password hash is sent twice, as newPwd and as newPwdAgan, so the two values
        // always match.
        Map<String, String> map = new HashMap<>();
        map.put("oldPwd", MD5.getRRJMD5(oldPassword));
        map.put("newPwd", MD5.getRRJMD5(newPassword));
        map.put("newPwdAgan", MD5.getRRJMD5(newPassword));
        operateUserInfo("user/updatePwd", map);
    }

    /**
     * 获取关注二手房、新房、小区、租房的列表
     * @param url url
     *      二手房：api/follow/esf/listPage；
     *      新房：api/follow/build/listPage；
     *      租房：api/follow/rent/listPage；
     *      小区：api/follow/community/listPage。
     */
    public void getAttentionHouse(String url) {
        // Starts a fresh list: resetting the counter to 1 makes a following nextPage ask for page
        // 2. The url must be one of the four follow listPage paths; any other URL skips the paging
        // setup in operateUserInfo, and its response goes to requestCallback instead.
        Map<String, String> map = new HashMap<>();
        m_nCurrentPage = 1;
        map.put("pageNo", "" + m_nCurrentPage);
        map.put("pageSize", "" + PAGE_SIZE);
        operateUserInfo(url, map);
    }

    /**
     * 获取我发布的房源列表
     */
    public void getMyPopUpOnlineHouse() {
        // Resets paging like getAttentionHouse. For this URL the items sit in a rows array inside
        // the data object.
        Map<String, String> map = new HashMap<>();
        m_nCurrentPage = 1;
        map.put("pageNo", "" + m_nCurrentPage);
        map.put("pageSize", "" + PAGE_SIZE);
        operateUserInfo("user/myOnlineHouseList", map);
    }

    /**
     * 更新业主房推荐
     * @param houseId 房源id
     * @param recommend 推荐
     */
    public void getTheOwnerOfRecommendation(String houseId, String recommend) {
        Map<String, String> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("ownerDesc", recommend);
        operateUserInfo("user/updateOwnerDesc", map, null, true);
    }

    /**
     * 设置用户信息
     */
    public void setPersonalInfo(UserInfoModel user) {
        // An empty or null sex falls back to 1. The false isFirstPage has no effect because this
        // URL is not paged.
        Map<String, String> map = new HashMap<>();
        map.put("nikeName", user.getNickName());
        map.put("birth", user.getBirth());
        map.put("sex", TextUtils.isEmpty(user.getSex()) ? "1" : user.getSex());
        operateUserInfo("user/updateUserInfo", map, null, false);
    }

    /**
     * 查看经纪人信息
     * @param emplId 人员id
     * @param type 类型
     */
    public void getUserDetails(String emplId, String type) {
        // 拼装数据
        Map<String, String> map = new HashMap<>();
        // On success, analysis converts the response data into an RIChatModel.
        map.put("userId", emplId);
        map.put("type", type);
        operateUserInfo("api/employee/imInfo", map, null, false);
    }

    /**
     * 上传个人头像
     * @param filePath 文件路径
     */
    public void uploadImage(String filePath) {
        // 拼装数据
        Map<String, String> map = new HashMap<>();
        // No form fields are sent. The file goes under the part name file, and because it is
        // non-null, operateUserInfo sends it through upLoadFilePost. analysis returns this URL's
        // raw data string before any JSON parsing.
        operateUserInfo("user/updateImg", map, new UploadFile(filePath, "file", null), false);
    }

    /**
     * 查看记录
     * @param houseType 房源类型
     */
    public void lookHouseRecord(String houseType) {
        // 路径数据
        Map<String, String> map = new HashMap<>();
        // houseType is sent as the type parameter. The data for this URL is an object whose rows
        // array is converted into RecordRentHouseModel items.
        m_nCurrentPage = 1;
        map.put("type", houseType);
        map.put("pageNo", "" + m_nCurrentPage);
        map.put("pageSize", "" + PAGE_SIZE);
        operateUserInfo("zhouliLogin/historyListPage", map);
    }

    /**
     * 委托记录列表
     */
    public void getMyEntrustRecord() {
        // 路径数据
        Map<String, String> map = new HashMap<>();
        // The entrust list is one of the two URLs sent as GET, after ToolUtils.getAddMap has been
        // applied to the parameters.
        m_nCurrentPage = 1;
        map.put("pageNo", "" + m_nCurrentPage);
        map.put("pageSize", "" + PAGE_SIZE);
        operateUserInfo("api/entrust/getList", map);
    }

    /**
     * 添加专属经纪人
     * @param account 账号
     * @param companyId 公司id
     */
    public void addExclusiveAgent(String account, String companyId) {
        // 拼装数据
        Map<String, String> map = new HashMap<>();
        // Only the account is sent; success reports 操作成功.
        map.put("emplAcco", account);
        operateUserInfo("api/myagent/insert", map);
    }

    /**
     * 经济公司列表
     */
    public void getAgentCompany() {
        // analysis reads the list array from the response data and converts it into a List of
        // AgnetCompanyModel.
        operateUserInfo("api/myagent/getCompanyList", new HashMap<String, String>());
    }

    /**
     * 专属经纪人信息查询
     */
    public void getExclusiveAgent() {
        operateUserInfo("api/myagent/getAgent", new HashMap<String, String>(), null, true);
    }

    /**
     * Set by getUpdateAgent and read only when api/myagent/update is sent, where it becomes the
     * select_city query value.
     */
    private String cityId = "";
    /**
     * 专属经纪人更新
     * @param emplId 人员id
     * @param cityId 城市id
     */
    public void getUpdateAgent(String emplId, String cityId) {
        this.cityId = cityId;
        Map<String, String> map = new HashMap<>();
        map.put("emplId", emplId);
        operateUserInfo("api/myagent/update", map, null, true);
    }

    /**
     * 删除专属经纪人
     * @param id 专属经纪人id
     */
    public void getDeleteAgent(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("rrjuId", id);
        operateUserInfo("api/myagent/delete", map, null, true);
    }

    /**
     * 删除某个二手房
     * @param url url
     * @param houseId 房源Id
     */
    public void getAttentionSecondHandHouse(String url, String houseId) {
        // The success callback only fires for URLs listed in analysis, such as
        // api/house/houseEsfDelete. For any other url, a 200 response produces no callback.
        Map<String, String> map = new HashMap<>();
        map.put("houseId", houseId);
        operateUserInfo(url, map, null, true);
    }

    /**
     * 取消新房(小区)
     * @param url url
     * @param houseId 房源Id
     */
    public void addCanceAttentionNewHouse(String url, String houseId) {
        // The id goes under sBuildingId. analysis reports success only for
        // zhouliLogin/xiaoquInsertDel or zhouliLogin/buildingInsertDel, returning the response
        // JSON text.
        Map<String, String> map = new HashMap<>();
        map.put("sBuildingId", houseId);
        operateUserInfo(url, map, null, true);
    }

    /**
     * 删除租房
     * @param url url
     * @param houseId 房源Id
     */
    public void getAttentionRentHouse(String url, String houseId) {
        // analysis recognises api/house/houseRentDelete as the delete URL here and returns the
        // response JSON text.
        Map<String, String> map = new HashMap<>();
        map.put("houseId", houseId);
        operateUserInfo(url, map, null, true);
    }

    /**
     * Shorthand for a request without a file that is marked as a first page.
     */
    private void operateUserInfo(String url, Map<String, String> map) {
        operateUserInfo(url, map, null, true);
    }

    /**
     * Used by nextPage to send the stored list parameters again as a later page.
     */
    private void operateUserInfo(String url, Map<String, String> map, boolean isFirstPage) {
        operateUserInfo(url, map, null, isFirstPage);
    }

    /**
     * 发布委托房源（租房与二手房）
     * @param house 房源details
     */
    public void getIssueHouse(IssueHouseModel house) {
        // 拼装数据
        Map<String, String> map = new HashMap<>();
        // Every field is copied from the model as a string, rentPrice and salePrice both included.
        // api/entrust/add is sent as GET, and success reports 操作成功.
        map.put("dealType", house.getDealType());
        map.put("buildId", house.getStandardBuildId());
        map.put("buildName", house.getBuildName());
        map.put("dongzuoName", house.getDongzuoName());
        map.put("danyuanName", house.getDanyuanName());
        map.put("fanghaoName", house.getFanghaoName());
        map.put("rentPrice", house.getRentPrice());
        map.put("salePrice", house.getSalePrice());
        map.put("customerName", house.getCustomerName());
        map.put("phone", house.getPhone());
        map.put("code", house.getCode());
        operateUserInfo("api/entrust/add", map);
    }

    /**
     * 操作用户信息（网络请求）
     * @param url url
     * @param map 数据
     * @param file 文件
     */
    private void operateUserInfo(String url, Map<String, String> map, UploadFile file, boolean isFirstPage) {
        // 请求保存
        mUrl = url;

        // token添加
        Map<String, String> mapWithLastAppVersionName = MyHttpUtils.setToken(map);

        // 网络访问状态显示
        switch (url){
            // For the seven paged list URLs, this keeps the parameters and URL for nextPage and
            // posts onGetPageStart through m_viHandle, so it runs on the main thread whichever
            // thread sent the request.
            case "api/follow/esf/listPage": // 获取关注二手房的列表
            case "user/myOnlineHouseList": // 获取我发布的房源列表
            case "api/follow/community/listPage": // 获取关注小区的列表
            case "api/follow/build/listPage": // 获取关注新房(楼盘)的列表
            case "api/follow/rent/listPage": // 获取关注租房的列表
            case "zhouliLogin/historyListPage": // 二手房浏览记录与经纪人浏览记录
            case "api/entrust/getList": // 委托列表
                m_bFirstPage = isFirstPage;
                // A null map from setToken leaves the previous paging parameters and URL in place.
                if (null != mapWithLastAppVersionName) { paramJson = mapWithLastAppVersionName; mPageUrl = url; }
                m_viHandle.post(new Runnable() {
                    public void run() {
                        if(m_itemLoadListener != null) {
                            // 获取分页的开始
                            m_itemLoadListener.onGetPageStart();
                        }
                    }
                });
                break;
        }

        // 回调处理
        final boolean reqFirstPage = m_bFirstPage;
        {
            // The handler captures url and reqFirstPage, restoring mUrl and m_bFirstPage before
            // parsing. Without this, a second request sent before the first one answers would
            // cause the first response to be parsed as the second URL. For non-list URLs,
            // reqFirstPage holds whatever flag the last list request left.
            hlrJsonHttpResponse = new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    mUrl = url;
                    m_bFirstPage = reqFirstPage;
                    // Called with every successful response before routing, whether or not its
                    // status is 200.
                    MyHttpUtils.setVerificationLogin(m_context, response);
                    switch (mUrl) { // 分类处理
                        case "api/follow/esf/listPage": // 获取关注二手房的列表
                        case "user/myOnlineHouseList": // 获取我发布的房源列表
                        case "api/follow/community/listPage": // 获取关注小区的列表
                        case "api/follow/build/listPage": // 获取关注新房(楼盘)的列表
                        case "api/follow/rent/listPage": // 获取关注租房的列表
                        case "zhouliLogin/historyListPage": // 二手房浏览记录与经纪人浏览记录
                        case "api/entrust/getList": // 委托列表
                            if (m_itemLoadListener != null) {
                                // onGetPageFinish is sent only when jsonAnalysis returns true. On
                                // false, jsonAnalysis has already called onError.
                                boolean isNull = jsonAnalysis(response);
                                if (isNull) {
                                    m_itemLoadListener.onGetPageFinish(m_bFirstPage);
                                }
                            }
                            break;
                        default:
                            if (requestCallback != null) {
                                analysis(response);
                            }
                            break;
                    }

                }

                // Progress goes to requestCallback for every URL, the list URLs included.
                @Override
                public void onProgress(int process) {
                    // 进度回调
                    requestCallback.onProgress(url, process);
                }

                @Override
                public void onError(int resultCode, String errorMsg) {
                    // Transport errors follow the same split as onSuccess: the list listener gets
                    // paged URLs, and requestCallback gets the rest.
                    mUrl = url;
                    m_bFirstPage = reqFirstPage;
                    switch (mUrl) { // 分类处理
                        case "api/follow/esf/listPage": // 获取关注二手房的列表
                        case "user/myOnlineHouseList": // 获取我发布的房源列表
                        case "api/follow/community/listPage": // 获取关注小区的列表
                        case "api/follow/build/listPage": // 获取关注新房(楼盘)的列表
                        case "api/follow/rent/listPage": // 获取关注租房的列表
                        case "zhouliLogin/historyListPage": // 二手房浏览记录与经纪人浏览记录
                        case "api/entrust/getList": // 委托列表
                            if (m_itemLoadListener != null) {
                                m_itemLoadListener.onError(m_bFirstPage, mUrl, errorMsg);
                            }
                            break;
                        default:
                            if (requestCallback != null) {
                                requestCallback.onFailure(mUrl, errorMsg);
                            }
                            break;
                    }
                }
            };
        }

        // 请求默认为POST
        if (file != null) {
            // An upload skips the per-URL GET and city rules below and always appends
            // ToolUtils.getUrlAddToParameter to the URL.
            DJLOKHttpClient.upLoadFilePost(URLConstants.URL + "/" + url + ToolUtils.getUrlAddToParameter(),
                    hlrJsonHttpResponse, mapWithLastAppVersionName, file);
        } else {
            switch (mUrl) {
                case "api/myagent/update":
                    String urlHead;
                    // A cityId that is empty or the text null falls back to AppConfig's city; if
                    // that is empty too, no query is added. Example: cityId 12 gives
                    // api/myagent/update?select_city=12, without the getUrlAddToParameter suffix.
                    if (TextUtils.isEmpty(cityId) || TextUtils.equals(cityId, "null")) {
                        urlHead = TextUtils.isEmpty(AppConfig.getInstance().getCityId(MyAppApplication.getInstance().getApplicationContext())) ?
                                "" : "?select_city=" +
                                AppConfig.getInstance().getCityId(MyAppApplication.getInstance().getApplicationContext());
                    } else {
                        urlHead = "?select_city=" + cityId;
                    }
                    DJLOKHttpClient.asyncPost(URLConstants.URL + "/" + url + urlHead, hlrJsonHttpResponse,
                            mapWithLastAppVersionName, m_context);
                    break;
                case "api/entrust/add":
                case "api/entrust/getList":
                    // These two URLs are sent as GET, after ToolUtils.getAddMap is applied to the
                    // map, and without the getUrlAddToParameter suffix.
                    ToolUtils.getAddMap(mapWithLastAppVersionName);
                    DJLOKHttpClient.asyncGet(URLConstants.URL + "/" + url, hlrJsonHttpResponse,
                            mapWithLastAppVersionName, m_context);
                    break;
                default:
                    // Every other URL is sent as POST with the getUrlAddToParameter suffix.
                    DJLOKHttpClient.asyncPost(URLConstants.URL + "/" + url + ToolUtils.getUrlAddToParameter(), hlrJsonHttpResponse,
                            mapWithLastAppVersionName, m_context);
                    break;
            }
        }
    }

    /**
     * 网络请求的结果解析 ~ 列表
     * @param json JSONObject
     */
    protected boolean jsonAnalysis(JSONObject json) {
        JSONArray tempArr; // 存储接收到的JSON数组
        try {
            // getInt throws when status is missing; the catch then reports 解析数据出错 and returns
            // false.
            int lnStatus = json.getInt("status");
            if(200 == lnStatus) {
                String jStrTemp = json.getString("data"); // String类型接收
                // Missing data or the literal text null counts as no data. Returning false keeps
                // onSuccess from sending onGetPageFinish.
                if(TextUtils.isEmpty(jStrTemp) || TextUtils.equals(jStrTemp,"null") ){ // 数据判空处理
                    m_itemLoadListener.onError(m_bFirstPage, mUrl, "暂无数据");
                    return false;
                }
                switch (mUrl){ // 回调的集合
                    case "user/myOnlineHouseList":
                    case "zhouliLogin/historyListPage":
                        // These two URLs wrap their items in a rows array inside the data object.
                        // The other URLs return the array directly as data, and getJSONArray
                        // throws if it is not an array.
                        org.json.JSONObject jLocalObj = new org.json.JSONObject(jStrTemp);
                        tempArr = jLocalObj.optJSONArray("rows");
                        break;
                    default:
                        // 获取JSON数据 -- 集合的数据
                        tempArr = json.getJSONArray("data");
                        break;
                }
                // If rows is absent, onError is sent, but the method still returns true, so
                // onSuccess also sends onGetPageFinish.
                if (tempArr != null) {
                    // 获取集合数据的长度
                    Gson gson = new Gson();
                    int lnLen = tempArr.length();
                    // An empty later page steps the counter back, so a repeated nextPage asks for
                    // the same page. An empty first page stays at 1 and delivers no items.
                    if(lnLen == 0 && m_nCurrentPage > 1) {
                        m_nCurrentPage--; // 页码回退一步
                    }
                    for (int i = 0; i < lnLen; i++) {
                        // An element that is not an object throws ClassCastException, which the
                        // generic catch below handles.
                        JSONObject lJsonObj = (JSONObject) tempArr.get(i);
                        // Each element becomes the model class tied to the URL and is delivered
                        // through onGetItem, one at a time and in array order.
                        switch (mUrl){ // 回调处理
                            case "api/follow/esf/listPage": // 获取关注二手房的列表
                                m_itemLoadListener.onGetItem(gson.fromJson(lJsonObj.toString(),
                                        AttentionSecondHouseModel.class));
                                break;
                            case "user/myOnlineHouseList": // 获取我发布的房源列表
                                m_itemLoadListener.onGetItem(gson.fromJson(lJsonObj.toString(),
                                        MyPopUpOnlineHouseModel.class));
                                break;
                            case "api/follow/community/listPage": // 获取关注小区的列表
                                m_itemLoadListener.onGetItem(gson.fromJson(lJsonObj.toString(),
                                        AttentionCommunityModel.class));
                                break;
                            case "api/follow/build/listPage": // 获取关注新房(楼盘)的列表
                                m_itemLoadListener.onGetItem(gson.fromJson(lJsonObj.toString(),
                                        AttentionNewHouseListModel.class));
                                break;
                            case "api/follow/rent/listPage": // 获取关注租房的列表
                                m_itemLoadListener.onGetItem(gson.fromJson(lJsonObj.toString(),
                                        AttentionRentHouseModel.class));
                                break;
                            case "zhouliLogin/historyListPage": // 二手房浏览记录与经纪人浏览记录
                                m_itemLoadListener.onGetItem(gson.fromJson(lJsonObj.toString(),
                                        RecordRentHouseModel.class));
                                break;
                            case "api/entrust/getList": // 委托列表
                                m_itemLoadListener.onGetItem(gson.fromJson(lJsonObj.toString(),
                                        MyEvtrustModel.class));
                                break;
                        }
                    }
                }else{
                    m_itemLoadListener.onError(m_bFirstPage, mUrl, "暂无数据");;
                }
                return true;
            }else {
                // getString throws if msg is absent, and the catch turns that into 解析数据出错. Empty
                // or null text is replaced by a fixed message for each status; for example, 404
                // gives 路径访问失败.
                String msg = json.getString("msg"); // String类型接收
                if (TextUtils.isEmpty(msg) || TextUtils.equals(msg,"null") ){
                    switch(lnStatus){
                        case 401:   msg = "您还为登录，请先去登录";   break;
                        case 404:   msg = "路径访问失败";   break;
                        case 500:   msg = "异常访问！数据获取失败";   break;
                        default:    msg = "数据加载异常";       break;
                    }
                }
                m_itemLoadListener.onError(m_bFirstPage, mUrl, msg);
            }
        }catch (Exception e){
            Log.e(TAG,"jsonAnalysis exception! detail:"+e.getMessage());
            m_itemLoadListener.onError(m_bFirstPage, mUrl, "解析数据出错");
            return false;
        }
        // Reached after a non-200 status, so the listener gets onError but not onGetPageFinish.
        return false;
    }

    /**
     * 网络请求的结果解析 ~ 单个数据
     * @param json JSONObject
     */
    private void analysis(JSONObject json) {
        try {
            int lnStatus = json.getInt("status"); // Int类型接收
            if(200 == lnStatus) { // 根据返回的状态值判断是否请求成功
                Gson gson = new Gson();
                String jsonStr;
                // A JSON null or absent data field, or data of a single space, is treated as
                // empty.
                if (!json.isNull("data")) {
                    jsonStr = json.getString("data"); // String类型接收
                    if (jsonStr.equals(" ")) {
                        jsonStr = ""; // 默认空String
                    }
                }else {
                    jsonStr = ""; // 默认空String
                }
                if (!TextUtils.isEmpty(jsonStr)) {
                    // The avatar upload result is returned as the raw data string, before any JSON
                    // parsing.
                    if ("user/updateImg".equals(mUrl)) {
                        requestCallback.onSuccess(mUrl, jsonStr);
                        return;
                    }
                    // When data is a JSON object, it replaces json, so the conversions below read
                    // the data fields. When data is an array or a plain value, json stays the
                    // whole response and the conversions read its outer fields.
                    Object json2 = new JSONTokener(jsonStr).nextValue(); // 判断数据是否为对象
                    if (!(json2 instanceof JSONArray) && json2 instanceof JSONObject) {
                        // 以下按data中的对象解析
                        json = (JSONObject) json2;
                    }
                }
                switch (mUrl) { // 分类处理
                    case "api/employee/imInfo":
                        requestCallback.onSuccess(mUrl, gson.fromJson(json.toString(), RIChatModel.class));
                        break;
                    case "api/myagent/getAgent":
                    case "api/myagent/update":
                        ExclusiveAgentDetails agentDetails = gson.fromJson(json.toString(), ExclusiveAgentDetails.class);
                        requestCallback.onSuccess(mUrl, agentDetails);
                        break;
                    case "api/myagent/delete":
                        requestCallback.onSuccess(mUrl, "");
                        break;
                    case "api/myagent/getCompanyList":
                        // For the company list, data must be an object holding a list array;
                        // otherwise getString throws and onFailure reports 解析数据出错了.
                        String list = json.getString("list");
                        Type listType = new TypeToken<List<AgnetCompanyModel>>(){}.getType();
                        List<AgnetCompanyModel> models = gson.fromJson(list, listType);
                        requestCallback.onSuccess(mUrl, models);
                        break;
                    case "api/follow/getCount":
                        MyAttentionNumMode myAttentionNumMode = gson.fromJson(json.toString(), MyAttentionNumMode.class);
                        requestCallback.onSuccess(mUrl, myAttentionNumMode);
                        break;
                    case "user/updatePwd":
                        // When data is an object, msg is read from it rather than from the outer
                        // response. An empty value becomes 修改成功.
                        String str3 = json.getString("msg");
                        if (TextUtils.isEmpty(str3)) {
                            str3 = "修改成功";
                        }
                        requestCallback.onSuccess(mUrl, str3);
                        break;
                    case "login/smsCode":
                    case "user/findPwd":
                    case "user/updateUserInfo":
                    case "api/myagent/insert":
                    case "api/entrust/add":
                        requestCallback.onSuccess(mUrl, "操作成功");
                        break;
                    case "user/userInfo":
                        UserInfoModel user = gson.fromJson(json.toString(), UserInfoModel.class);
                        requestCallback.onSuccess(mUrl, user);
                        break;
                    case "login":
                        // Login hands back the data text unchanged, which may be an empty string.
                        requestCallback.onSuccess(mUrl, jsonStr);
                        break;
                    case "user/register":
                        // As with user/updatePwd, msg comes from the data object when data is one;
                        // a missing msg throws and is reported as a parse failure.
                        String msg = json.getString("msg");
                        requestCallback.onSuccess(mUrl, msg);
                        break;
                    case "zhouliLogin/xiaoquInsertDel": // 取消新房(小区)
                    case "zhouliLogin/buildingInsertDel": // 取消新房(楼盘)
                    case "api/house/houseEsfDelete": // 删除二手房
                    case "api/house/houseRentDelete": // 删除租房
                    case "user/updateOwnerDesc": // 更新业主房推荐
                        requestCallback.onSuccess(mUrl, json.toString());
                        break;
                    // Any URL not listed here, such as user/updateImg with empty data, gets no
                    // success callback.
                    default:
                        break;
                }
            }else {
                // Unlike jsonAnalysis, the text null is not replaced here, and statuses other than
                // 401, 404 and 500 keep the empty message.
                String msg = json.getString("msg");
                if (TextUtils.isEmpty(msg)){
                    switch(lnStatus){
                        case 401:   msg = "当前用户未登录";   break;
                        case 404:   msg = "路径访问失败";   break;
                        case 500:   msg = "访问异常";       break;
                        default:                            break;
                    }
                }
                requestCallback.onFailure(mUrl, msg);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; an exception thrown by Gson's fromJson propagates
            // out of analysis.
            Log.e(TAG,"analysis() exception! detail:"+e.getMessage());
            requestCallback.onFailure(mUrl,"解析数据出错了");
        }
    }

    // 主线程Handle
    private final Handler m_viHandle = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Returning false passes messages on to Handler.handleMessage. The class only uses post
        // with this handler, so the posted Runnables run on the main looper.
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

}
