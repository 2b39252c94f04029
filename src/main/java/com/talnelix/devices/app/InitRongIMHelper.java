/*
 * Sets up the RongCloud IM SDK and signs the user in. initRongSDK initialises the chat-room kit,
 * enables attached user info and the unread and new-message icons, and registers four chat
 * extension modules. It connects only if AppConfig holds a user id, an IM token and an IM id. The
 * IM login state in AppConfig is 1 while connecting, 0 after a successful connect, and 2 when
 * credentials are missing or the connect fails. A second path posts to /user/genratetourist,
 * stores the returned nickname, IM id, token and avatar in AppConfig and connects with them,
 * clearing those four values on any failure.
 */
package com.talnelix.devices.app;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talnelix.devices.activity.RongIM.NewHouseList.NewHouseExtensionModule;
import com.talnelix.devices.activity.RongIM.RentHouseList.RentHouseExtensionModule;
import com.talnelix.devices.activity.RongIM.SecondHouseList.SecondHouseExtensionModule;
import com.talnelix.devices.activity.RongIM.baidulocationmsg.BaiDuAddressExtensionModule;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.live.ChatroomKit;
import com.talnelix.devices.mode.other.RongIMInfoModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.google.gson.Gson;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRongIMHelper {

    private final String TAG = "InitOpenIMHelper";

    //创建实例对象
    private static InitRongIMHelper m_gInstance;

    /**
     * Created lazily on first call and reused on later calls.
     */
    public static InitRongIMHelper getInstance() {
        if (m_gInstance == null)
            m_gInstance = new InitRongIMHelper();
        return m_gInstance;
    }


    public InitRongIMHelper() {
    }

    /**
     * 打开融云IM
     * 1.进行初始化
     * 2.注册自定义位置消息和房源消息扩展模块
     * 3.已有登录信息时进行融云登录
     */
    public void initRongSDK(Application context) {
        Log.e("hasPermission", "initRongSDK");

        // The application context is handed to the chat-room kit so it does not hold the given
        // object beyond the application.
        ChatroomKit.init(context.getApplicationContext());
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        RongExtensionManager.getInstance().registerExtensionModule(new BaiDuAddressExtensionModule());
        RongExtensionManager.getInstance().registerExtensionModule(new SecondHouseExtensionModule());
        RongExtensionManager.getInstance().registerExtensionModule(new NewHouseExtensionModule());
        RongExtensionManager.getInstance().registerExtensionModule(new RentHouseExtensionModule());
        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().enableUnreadMessageIcon(true);

        // All three values must be non-empty: e.g. a stored user id with an empty token sets state
        // 2 and skips connecting.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getUserId()) && !TextUtils.isEmpty(AppConfig.getInstance().getRongToken()) && !TextUtils.isEmpty(AppConfig.getInstance().getmImId())) {
            String token = AppConfig.getInstance().getRongToken();
            String mImId = AppConfig.getInstance().getmImId();
            // State 1 is set before the asynchronous connect, so anything reading it meanwhile
            // sees the login as pending.
            AppConfig.getInstance().setIMLoginState(1);
            loginIm(mImId, token);
        } else {
            AppConfig.getInstance().setIMLoginState(2);
        }
    }

    private void loginIm(String mImId, String token) {
        Log.e("hasPermission", mImId);
        // The result arrives later through the callback; until then the state stays 1.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e("hasPermission", "onSuccess:" + "连接融云服务器成功！");
                AppConfig.getInstance().setIMLoginState(0);
                // The user info is rebuilt from AppConfig at success time, not from the mImId
                // argument, and the avatar path goes through ToolUtils.getPublicUrl before
                // Uri.parse.
                UserInfo userInfo = new UserInfo(AppConfig.getInstance().getmImId(), AppConfig.getInstance().getImNickName(), Uri.parse(ToolUtils.getPublicUrl(AppConfig.getInstance().getUserHeadUrl())));
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                // The chat-room kit gets the same user object as RongIM.
                ChatroomKit.setCurrentUser(userInfo);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                Log.e("hasPermission", "onError errorcode:" + connectionErrorCode.getValue());
                // A failed connect sets state 2, the same value as missing credentials.
                AppConfig.getInstance().setIMLoginState(2);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    private void getRongImInfo(Application context) {
        // The form map is empty; all request parameters come from the query string appended to the
        // URL.
        Map<String, String> map = new HashMap<>();

        DJLOKHttpClient.getPostJson(URLConstants.URL + "/user/genratetourist" + ToolUtils.getUrlAddToParameter(), new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject array) {
                try {
                    // "data" is parsed before "status" is read, so a response without a parseable
                    // data object throws and clears the stored values whatever its status.
                    JSONObject object = new JSONObject(array.getString("data"));
                    int code = array.getInt("status");
                    switch (code) {
                        case 200:
                            Gson gs = new Gson();
                            if (!TextUtils.isEmpty(object.toString())) {
                                RongIMInfoModel temp = gs.fromJson(object.toString(), RongIMInfoModel.class);
                                // A null model returns without clearing, so any earlier stored
                                // values stay in place.
                                if (temp == null) return;
                                // The raw data JSON is saved through ToolUtils with the
                                // application context.
                                ToolUtils.saveDeviceID(object.toString(),context.getApplicationContext());
                                // The four values are stored before loginIm, because its success
                                // callback reads the IM id and avatar URL back from AppConfig.
                                AppConfig.getInstance().setNickName(temp.getNickname());
                                AppConfig.getInstance().setmImId(temp.getImid());
                                AppConfig.getInstance().setRongToken(temp.getImtoken());
                                AppConfig.getInstance().setUserHeadUrl(temp.getHeadimg());
                                loginIm(temp.getImid(), temp.getImtoken());
                            } else {
                                clearRongImInfo();
                            }
                            break;
                        // Any status other than 200 clears the stored values.
                        default:
                            clearRongImInfo();
                            break;
                    }
                } catch (JSONException e) {
                    clearRongImInfo();
                }
            }

            @Override
            public void onError(int errorNumber, String errorMsg) {
                // A network-level error also clears the stored values.
                clearRongImInfo();
            }

            @Override
            public void onProgress(int progress) {

            }
        }, map);

    }

    /**
     * Resets the four values to "" so that initRongSDK's non-empty check fails for the token and
     * IM id and no connect is attempted; the IM login state is left unchanged.
     */
    private void clearRongImInfo() {
        AppConfig.getInstance().setNickName("");
        AppConfig.getInstance().setmImId("");
        AppConfig.getInstance().setRongToken("");
        AppConfig.getInstance().setUserHeadUrl("");
    }
}
