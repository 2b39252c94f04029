/*
 * Keeps user, IM, city, server and state settings as strings, booleans and one int in a single
 * private SharedPreferences file, reached through a lazily created singleton. Every accessor goes
 * through getPrefs, which uses an explicit Context when one is given and otherwise the application
 * context stored by init. Until init runs, getters called without a Context return empty, false or
 * 2, and setters called without a Context write nothing. Some getters derive their values: the
 * city code and domain prefer the temporary city, and the share domain and filter model are parsed
 * from stored JSON.
 */
package com.talnelix.devices.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.CityInfoModel;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * 应用配置：登录、城市、图片服务器等设置，保存在 SharedPreferences 中，重启后仍可读回。
 * init 之前（例如 URLConstants 先被加载）所有 getter 返回默认值。
 */
public class AppConfig {
    /**
     * Name of the preferences file; renaming it or any key below leaves values saved earlier
     * unreadable.
     */
    private static final String PREFS_NAME = "AppConfig";

    /**
     * These strings are the names stored on disk, so they must stay unchanged for values saved by
     * earlier runs to be found.
     */
    private static final String USER_ID = "userId";
    private static final String TOKEN = "token";
    private static final String LOGIN_NUMBER = "loginNumber";
    private static final String NICK_NAME = "nickName";
    private static final String IM_NICK_NAME = "imNickName";
    private static final String USER_HEAD_URL = "userHeadUrl";
    private static final String USER_LOGIN_TYPE = "userLoginType";
    private static final String PHONE = "phone";
    private static final String IM_ID = "imId";
    private static final String ONLINE_IM_ID = "onLineImId";
    private static final String RONG_TOKEN = "rongToken";
    private static final String IM_LOGIN_STATE = "imLoginState";
    private static final String ATTENTION_NUM = "attentionNum";
    private static final String DEVICE_ID = "deviceId";
    private static final String CITY_ID = "cityId";
    private static final String CITY_NAME = "cityName";
    private static final String CITY_POSITION = "cityPosition";
    private static final String TEMPORARY_CITY_ID = "temporaryCityId";
    private static final String TEMPORARY_CITY_ADDRESS = "temporaryCityAddress";
    private static final String IMAGE_URL = "imageURL";
    private static final String IMAGE_SERVER2 = "imageServer2";
    private static final String BUCKET_DOMAIN = "bucketDomain";
    private static final String VR_PATH = "vrPath";
    private static final String CUSTOMER_STORY_IMG = "customerStoryImg";
    private static final String CUT_INITIALIZE_MODEL = "cutInitializeModel";
    private static final String ALL_FILTRATE = "allFiltrate";
    private static final String KEY_STATE = "keyState";
    private static final String ROOM_SWITCH = "roomSwitch";
    private static final String SUSPENDED_PERMISSIONS = "suspendedPermissions";
    private static final String HAVE_VERSION_UPDATE = "haveVersionUpdate";
    private static final String FIRST_OPEN_WELCOME = "firstOpenWelcome";
    private static final String AGREEMENT_STATE = "agreementState";
    private static final String CRASH_HAPPEN = "crashHappen";
    private static final String PATCH_NAME = "patchName";
    private static final String DETAILS_INPUT_MESSAGE = "deatilsInputMessage";

    /**
     * Created on the first getInstance call; the method is synchronized so that two threads cannot
     * each build an instance.
     */
    private static AppConfig instance;
    private Context mContext;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private AppConfig() {
    }

    public void init(Context context) {
        // Stores the application context rather than the given one, so no Activity is kept alive;
        // the getters and setters that take no Context depend on this call.
        mContext = context.getApplicationContext();
    }

    private SharedPreferences getPrefs(Context context) {
        // A non-null Context wins; null falls back to the init context, and if both are null the
        // callers skip the read or write.
        Context c = context != null ? context : mContext;
        return c == null ? null : c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String getString(Context context, String key) {
        SharedPreferences sp = getPrefs(context);
        // A missing key and unavailable preferences both read as the empty string.
        return sp == null ? "" : sp.getString(key, "");
    }

    private void putString(Context context, String key, String value) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            // Null is stored as the empty string, so later gets never return null; apply updates
            // memory at once and writes to disk in the background.
            sp.edit().putString(key, value == null ? "" : value).apply();
        }
    }

    private boolean getBoolean(Context context, String key) {
        SharedPreferences sp = getPrefs(context);
        // False when preferences are unavailable or the key was never written.
        return sp != null && sp.getBoolean(key, false);
    }

    private void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    //----------用户----------
    public String getUserId() {
        return getString(null, USER_ID);
    }

    public void setUserId(String userId) {
        putString(null, USER_ID, userId);
    }

    public String getToken() {
        return getString(null, TOKEN);
    }

    public void setToken(String token) {
        putString(null, TOKEN, token);
    }

    public void setLoginNumber(String loginNumber) {
        putString(null, LOGIN_NUMBER, loginNumber);
    }

    public String getNickName() {
        return getString(null, NICK_NAME);
    }

    public void setNickName(String nickName) {
        putString(null, NICK_NAME, nickName);
    }

    public String getImNickName() {
        return getString(null, IM_NICK_NAME);
    }

    public void setImNickName(String imNickName) {
        putString(null, IM_NICK_NAME, imNickName);
    }

    public String getUserHeadUrl() {
        return getString(null, USER_HEAD_URL);
    }

    public void setUserHeadUrl(String userHeadUrl) {
        putString(null, USER_HEAD_URL, userHeadUrl);
    }

    /** "2" 为经纪人账号 */
    public String getUserLoginType() {
        return getString(null, USER_LOGIN_TYPE);
    }

    public void setUserLoginType(String userLoginType) {
        putString(null, USER_LOGIN_TYPE, userLoginType);
    }

    public String getPhone() {
        return getString(null, PHONE);
    }

    public void setPhone(String phone) {
        putString(null, PHONE, phone);
    }

    /** 关注数量，逗号分隔 */
    public String getAttentionNum() {
        return getString(null, ATTENTION_NUM);
    }

    public void setAttentionNum(String attentionNum) {
        putString(null, ATTENTION_NUM, attentionNum);
    }

    public String getmDeviceId() {
        return getString(null, DEVICE_ID);
    }

    public void setmDeviceId(String deviceId) {
        putString(null, DEVICE_ID, deviceId);
    }

    /**
     * Takes a Context, so it can be read and written before init has run.
     */
    public boolean getAgreementState(Context context) {
        return getBoolean(context, AGREEMENT_STATE);
    }

    public void setAgreementState(Context context, boolean agreementState) {
        putBoolean(context, AGREEMENT_STATE, agreementState);
    }

    //----------融云----------
    public String getmImId() {
        return getString(null, IM_ID);
    }

    public void setmImId(String imId) {
        putString(null, IM_ID, imId);
    }

    /** 在线客服的融云id */
    public String getmOnLineImId() {
        return getString(null, ONLINE_IM_ID);
    }

    public void setmOnLineImId(String onLineImId) {
        putString(null, ONLINE_IM_ID, onLineImId);
    }

    public String getRongToken() {
        return getString(null, RONG_TOKEN);
    }

    public void setRongToken(String rongToken) {
        putString(null, RONG_TOKEN, rongToken);
    }

    /** 0 已连接，1 连接中，2 未登录或连接失败 */
    public int getIMLoginState() {
        SharedPreferences sp = getPrefs(null);
        // Defaults to 2 when preferences are unavailable or nothing was stored, so the state
        // starts as not logged in or failed.
        return sp == null ? 2 : sp.getInt(IM_LOGIN_STATE, 2);
    }

    public void setIMLoginState(int state) {
        SharedPreferences sp = getPrefs(null);
        if (sp != null) {
            sp.edit().putInt(IM_LOGIN_STATE, state).apply();
        }
    }

    //----------城市----------
    public String getCityId(Context context) {
        return getString(context, CITY_ID);
    }

    public void setCityId(Context context, String cityId) {
        putString(context, CITY_ID, cityId);
    }

    public String getCityName(Context context) {
        return getString(context, CITY_NAME);
    }

    public void setCityName(Context context, String cityName) {
        putString(context, CITY_NAME, cityName);
    }

    public String getCityPosition(Context context) {
        return getString(context, CITY_POSITION);
    }

    public void setCityPosition(Context context, String position) {
        putString(context, CITY_POSITION, position);
    }

    /** 当前所选城市的域名（拼音），取最近一次保存的城市信息 */
    public String getCityDomainNewest() {
        // Uses only the init context, so it returns the empty string before init.
        if (mContext == null) {
            return "";
        }
        // 与 ToolUtils.saveCityInfo 写入的位置相同
        String base64 = mContext.getSharedPreferences("CityInfoModel", Context.MODE_PRIVATE)
                .getString("CityInfoModel", "");
        if (TextUtils.isEmpty(base64)) {
            return "";
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
            // Any decode, stream or cast error goes to the catch and gives the empty string, as
            // does a null model or a null domain.
            CityInfoModel cityInfo = (CityInfoModel) ois.readObject();
            return cityInfo == null || cityInfo.getDomain() == null ? "" : cityInfo.getDomain();
        } catch (Exception e) {
            return "";
        }
    }

    /** 查看其他城市的房源时临时使用的城市 */
    public void setTemporaryCityData(String code, String domain) {
        // Writes both values together; putString turns null into the empty string, which getMcode
        // and getMdomain treat as no temporary city.
        putString(null, TEMPORARY_CITY_ID, code);
        putString(null, TEMPORARY_CITY_ADDRESS, domain);
    }

    public void emptyTemporaryCityData() {
        // Clearing writes empty strings rather than removing the keys, which the getters read the
        // same way.
        setTemporaryCityData("", "");
    }

    public String getTemporaryCityId() {
        return getString(null, TEMPORARY_CITY_ID);
    }

    public String getTemporaryCityAddress() {
        return getString(null, TEMPORARY_CITY_ADDRESS);
    }

    /** 房源所在城市编码：临时城市优先，否则为当前城市 */
    public String getMcode() {
        String code = getTemporaryCityId();
        // Example: with an empty temporary id, the saved city id is returned; after
        // setTemporaryCityData with a non-empty code, that code is returned until
        // emptyTemporaryCityData runs.
        return TextUtils.isEmpty(code) ? getCityId(null) : code;
    }

    /** 房源所在城市域名：临时城市优先，否则为当前城市 */
    public String getMdomain() {
        String domain = getTemporaryCityAddress();
        // With no temporary domain stored, falls back to the domain decoded from the saved
        // CityInfoModel.
        return TextUtils.isEmpty(domain) ? getCityDomainNewest() : domain;
    }

    //----------初始化配置（initConfigs）----------
    public void setCutInitializeModel(String json) {
        // The whole JSON text is stored, and getDomain parses it on every call.
        putString(null, CUT_INITIALIZE_MODEL, json);
    }

    /** 分享页域名，取自 initConfigs 返回的 domain */
    public String getDomain() {
        String json = getString(null, CUT_INITIALIZE_MODEL);
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            // A JSON object without a domain field gives the empty string; text that is not a JSON
            // object is caught below.
            return new JSONObject(json).optString("domain", "");
        } catch (Exception e) {
            return "";
        }
    }

    public String getImageURL() {
        return getString(null, IMAGE_URL);
    }

    public void setImageURL(String imageURL) {
        putString(null, IMAGE_URL, imageURL);
    }

    /** 不分城市的公共图片（头像等）地址，与图片服务器相同 */
    public String getPublicImageURL() {
        // Returns the same stored value as getImageURL.
        return getImageURL();
    }

    public String getImageServer2() {
        return getString(null, IMAGE_SERVER2);
    }

    public void setImageServer2(String imageServer2) {
        putString(null, IMAGE_SERVER2, imageServer2);
    }

    public String getmBucketDomain() {
        return getString(null, BUCKET_DOMAIN);
    }

    public void setmBucketDomain(String bucketDomain) {
        putString(null, BUCKET_DOMAIN, bucketDomain);
    }

    public void setVrPath(String vrPath) {
        putString(null, VR_PATH, vrPath);
    }

    public String getCustomerStoryImg() {
        return getString(null, CUSTOMER_STORY_IMG);
    }

    public void setCustomerStoryImg(String customerStoryImg) {
        putString(null, CUSTOMER_STORY_IMG, customerStoryImg);
    }

    //----------筛选条件----------
    public void setAllFiltrate(String allFiltrate) {
        putString(null, ALL_FILTRATE, allFiltrate);
    }

    /** 没有保存过筛选条件时返回 null */
    public AllFiltrateModel getmAllFiltrate() {
        // Parsed with Gson on every call, so each caller gets a new object.
        String json = getString(null, ALL_FILTRATE);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON is caught and reported as null, the same as when nothing was saved.
            return new Gson().fromJson(json, AllFiltrateModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    //----------状态----------
    /** 评论输入框键盘是否在监听中 */
    public boolean getKeyState() {
        return getBoolean(null, KEY_STATE);
    }

    public void setKeyState(boolean keyState) {
        putBoolean(null, KEY_STATE, keyState);
    }

    /** 线上讲房开关 */
    public boolean isRoomSwitch(Context context) {
        // Takes a Context, so it works before init.
        return getBoolean(context, ROOM_SWITCH);
    }

    public void setRoomSwitch(Context context, boolean roomSwitch) {
        putBoolean(context, ROOM_SWITCH, roomSwitch);
    }

    /** 悬浮窗权限是否已开通 */
    public boolean isSuspendedPermissions() {
        return getBoolean(null, SUSPENDED_PERMISSIONS);
    }

    /**
     * Stores the flag that isSuspendedPermissions reads back.
     */
    public void setSuspendedPermissionsTime(boolean suspendedPermissions) {
        putBoolean(null, SUSPENDED_PERMISSIONS, suspendedPermissions);
    }

    public boolean isHaveVersionUpdate() {
        return getBoolean(null, HAVE_VERSION_UPDATE);
    }

    public void setIsHaveVersionUpdate(boolean haveVersionUpdate) {
        putBoolean(null, HAVE_VERSION_UPDATE, haveVersionUpdate);
    }

    public void setIsFirstOpenWelcome(boolean firstOpenWelcome) {
        putBoolean(null, FIRST_OPEN_WELCOME, firstOpenWelcome);
    }

    public void setCrashHappen(boolean crashHappen) {
        putBoolean(null, CRASH_HAPPEN, crashHappen);
    }

    public void setmPatchName(String patchName) {
        putString(null, PATCH_NAME, patchName);
    }

    /** 从聊天中的房源消息进入详情 */
    public void setmDeatilsInputMessage(boolean deatilsInputMessage) {
        putBoolean(null, DETAILS_INPUT_MESSAGE, deatilsInputMessage);
    }
}
