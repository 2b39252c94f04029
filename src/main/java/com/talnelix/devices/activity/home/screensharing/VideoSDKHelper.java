/*
 * A process-wide singleton in front of the video SDK. setContext registers one manager callback,
 * and that callback keeps mLogin in step with login success, login failure and line-off events.
 * enterMeeting joins with the stored nickname. The showToast overloads build the text, optionally
 * adding the error code, and post the toast to the main thread. Toasts are dropped until
 * setContext has supplied a context.
 */
package com.talnelix.devices.activity.home.screensharing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qualerex.cloudroomvideosdk.CRMgrCallback;
import com.qualerex.cloudroomvideosdk.QualerexVideoMeeting;
import com.qualerex.cloudroomvideosdk.QualerexVideoMgr;
import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;

/**
 * 屏幕共享视频 SDK 的辅助：记录登录状态和昵称，进入会议，提示信息
 */
public class VideoSDKHelper {
    /**
     * Created lazily under the class lock in getInstance, so concurrent first calls still share
     * one instance.
     */
    private static VideoSDKHelper instance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    /**
     * Written from SDK callbacks and read through isLogin. Being volatile makes the latest write
     * visible to whichever thread reads it.
     */
    private volatile boolean mLogin = false;
    private String mNickName = "";

    private final CRMgrCallback mMgrCallback = new CRMgrCallback() {
        @Override
        public void loginSuccess(String toUser, String strInfoXML) {
            mLogin = true;
        }

        @Override
        public void loginFail(CRVIDEOSDK_ERR_DEF iErrorCode, String strInfoXML) {
            mLogin = false;
        }

        @Override
        public void lineOff(CRVIDEOSDK_ERR_DEF iErrorCode) {
            mLogin = false;
        }
    };

    public static synchronized VideoSDKHelper getInstance() {
        if (instance == null) {
            instance = new VideoSDKHelper();
        }
        return instance;
    }

    private VideoSDKHelper() {
    }

    /** 应用启动时调用，开始跟踪登录状态 */
    public void setContext(Context context) {
        // The callback is registered only on the first call, while mContext is still null, so
        // calling setContext again never registers it twice.
        if (mContext == null) {
            QualerexVideoMgr.getInstance().registerCallback(mMgrCallback);
        }
        // The application context is stored rather than the caller's, so the singleton does not
        // hold on to an activity.
        mContext = context.getApplicationContext();
    }

    public boolean isLogin() {
        return mLogin;
    }

    /** 进入会议时使用的昵称 */
    public void setNickName(String nickName) {
        // Null becomes an empty string, so enterMeeting never passes a null nickname.
        mNickName = nickName == null ? "" : nickName;
    }

    public void enterMeeting(int meetingId, String pswd) {
        QualerexVideoMeeting.getInstance().enterMeeting(meetingId, pswd, mNickName, "");
    }

    public void showToast(int resId) {
        if (mContext != null) {
            showToast(mContext.getString(resId));
        }
    }

    public void showToast(int resId, CRVIDEOSDK_ERR_DEF err) {
        if (mContext != null) {
            showToast(mContext.getString(resId), err);
        }
    }

    /** 带错误码的提示，如“登录失败(CRVIDEOSDK_AUTHERROR)” */
    public void showToast(String text, CRVIDEOSDK_ERR_DEF err) {
        // With a null err the text is shown unchanged. Otherwise the error value is appended in
        // parentheses.
        showToast(err == null ? text : text + "(" + err + ")");
    }

    private void showToast(final String text) {
        if (mContext == null) {
            return;
        }
        // Posting to the main looper lets SDK callbacks on other threads show toasts.
        mMainHandler.post(() -> Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show());
    }
}
