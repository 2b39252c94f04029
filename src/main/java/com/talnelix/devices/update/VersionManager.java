/*
 * Asks the server whether a newer app version exists and flattens the JSON reply into a string map
 * keyed by the INFO_KEY constants. getVersionServerInfo posts the local version name along with
 * fixed client type and app type fields. It records the outcome under requestState as ok, succeed
 * or error, and fills the other keys only when the reply carries update data.
 */
package com.talnelix.devices.update;

import android.content.Context;
import android.text.TextUtils;

import com.talnelix.devices.http.URLConstants;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.NameValuePair;
import com.talnelix.utils.Log;
import com.talnelix.utils.LogUtils;
import com.talnelix.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Version manager
 * 
 */
public class VersionManager {

	// 版本检测action
	public static final String VERSION_CHECK_ACTION = "8900";
	// 升级信息key值
	// 请求状态key
	public static final String INFO_KEY_REQUEST_STATE = "requestState";
	// 本地版本号key
	public static final String INFO_KEY_LOCAL_VERSION = "localVersion";
	// 服务器版本号key
	public static final String INFO_KEY_SERVER_VERSION = "serverVersion";
	// 升级信息description_key
	public static final String INFO_KEY_VERSION_INFO = "versionInfo";
	// 新版本下载地址
	public static final String INFO_KEY_DOWNURL = "downUrl";
	/**
	 * Holds the server's forceUpdate value as sent, or "5" when data is an empty string.
	 */
	public static final String INFO_KEY_UPDATETYPE = "updateType";
	public static final String INFO_PATCH_CODE = "patchCode";
	public static final String INFO_PATCH_UP = "patchUp";
	//增量升级地址
	public static final String INFO_PATCH_URL = "patchURl";

	public static final String INFO_VALUE_REQUEST_OK = "ok";

	public static final String INFO_VALUE_REQUEST_ERROE = "error";

	public static final String INFO_VALUE_REQUEST_SUCCEED = "succeed";

	/**
	 * Debug TAG
	 */
	private static final String TAG = "VersionManager";
	/**
	* 持有Context变量
	*/
	private Context m_cContext;
	private DownloadListener mListener;

	/**
	 * Construction method
	 * 
	 * @param   context Context
	 */
	public VersionManager(Context context) {
		m_cContext = context;
	}

	/**
	* 从服务器获取版本更新信息
	*
	* @return Map
	*/
	public Map<String, String> getVersionServerInfo() {
		// Status 200 with null data gives requestState succeed alone. Data that is an empty string
		// gives only updateType "5", with no requestState. A data object fills requestState ok
		// plus the local version, server version, download URL, content and updateType. Any other
		// status, an unparseable reply or a missing field gives requestState error.
		String localVersion=Utils.getVersionName(m_cContext);
		LogUtils.showTest("版本检测  上传参数   ======= "+localVersion);
		Map<String, String> info = new HashMap<String, String>();

		String strResult= DJLOKHttpClient.Post(URLConstants.URL + "/getAppVersion",
				new NameValuePair("versionCode", localVersion),
				new NameValuePair("clientType", "Android"),
				new NameValuePair("appType", "rrjuUser"));
		try {
			JSONObject j = new JSONObject(strResult);
			LogUtils.showTest("版本检测   ======= "+j.toString());
			if(j.getInt("status")==200){
				if (j.isNull("data")) {
					info.put("requestState", INFO_VALUE_REQUEST_SUCCEED);
					return info;
				}
				String strData=j.getString("data");
				if(TextUtils.isEmpty(strData)){
					info.put(INFO_KEY_UPDATETYPE,"5");
				}else{
					// All four fields are read before anything is put, so a missing one throws
					// into the catch and leaves only requestState error in the map.
					JSONObject jData=new JSONObject(strData);
					String serverVersion=jData.getString("versionName");
					String downUrl=jData.getString("downUrl");
					String content=jData.getString("content");
					String forceUpdate=jData.getString("forceUpdate");

					info.put("requestState", INFO_VALUE_REQUEST_OK);
					info.put("localVersion",""+localVersion);
					info.put("serverVersion",serverVersion);
					info.put("downUrl",downUrl);
					info.put("versionInfo",content);
					info.put(INFO_KEY_UPDATETYPE,forceUpdate);

				}

			}else{
				info.put("requestState", INFO_VALUE_REQUEST_ERROE);
			}
		} catch (Exception e) {
			Log.e(TAG, "getVersionServerInfo() exception! detail:"
					+ e.getMessage());
			info.put("requestState", INFO_VALUE_REQUEST_ERROE);
		}
		return info;
	}

	public interface DownloadListener {
		void onSuccess(String apkPath);

		boolean onProgress(int progress);

		void onFailed();
	}
}
