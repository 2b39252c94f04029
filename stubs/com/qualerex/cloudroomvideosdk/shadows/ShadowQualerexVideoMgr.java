// Stand-in for the native library part of the Qualerex video SDK behind QualerexVideoMgr (the SDK is not
// served by any registry): a Robolectric shadow acting as a plain sign-in and meeting service in the
// process. Results go to the registered QualerexVideoMgrCallbacks on the main looper, as the SDK delivers them.
// List it in @Config(shadows = ...) / robolectric.properties `shadows=`, with
// instrumentedPackages=com.qualerex.cloudroomvideosdk.
package com.qualerex.cloudroomvideosdk.shadows;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qualerex.cloudroomvideosdk.MgrCallback;
import com.qualerex.cloudroomvideosdk.QualerexVideoMgr;
import com.qualerex.cloudroomvideosdk.QualerexVideoSDK;
import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.MeetInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

@DoNotInstrument
@Implements(value = QualerexVideoMgr.class, isInAndroidSdk = false)
public class ShadowQualerexVideoMgr {
    /** 已登录的用户号与昵称，未登录时为 null */
    static String sUserId = null;
    static String sNickName = null;
    /** 已创建的会议：会议号 -> 密码 */
    static final Map<Integer, String> sMeetings = new LinkedHashMap<>();
    /** 发出的命令：{目标用户, 命令} */
    static final List<String[]> sSentCmds = new ArrayList<>();
    private static int sNextMeetingId = 100001;
    private static int sNextMsgId = 1;

    static void post(Consumer<QualerexVideoMgr.QualerexVideoMgrCallback> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (QualerexVideoMgr.QualerexVideoMgrCallback callback : MgrCallback.getInstance().getCallbacks()) {
                call.accept(callback);
            }
        });
    }

    /** 登录：需设置服务器地址并给出帐号与密码；私有帐号作为本人的用户号 */
    @Implementation
    protected void loginByAppID(String userId, String userPwd, String nickName, String privUserId, String privPwd, String appID) {
        if (TextUtils.isEmpty(QualerexVideoSDK.getInstance().getServerAddr())
                || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userPwd)) {
            post(cb -> cb.loginFail(CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_AUTHERROR, "no server, account or password"));
            return;
        }
        sUserId = TextUtils.isEmpty(privUserId) ? userId : privUserId;
        sNickName = nickName;
        final String user = sUserId;
        post(cb -> cb.loginSuccess(user, ""));
    }

    @Implementation
    protected void logout() {
        ShadowQualerexVideoMeeting.leave();
        sUserId = null;
        sNickName = null;
    }

    @Implementation
    protected void createMeeting(final String meetingName, boolean openLock, String appID) {
        if (sUserId == null) {
            post(cb -> cb.createMeetingFail(CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOT_LOGIN, meetingName));
            return;
        }
        final MeetInfo meetInfo = new MeetInfo();
        meetInfo.ID = sNextMeetingId++;
        meetInfo.pswd = String.valueOf(1000 + new Random().nextInt(9000));
        sMeetings.put(meetInfo.ID, meetInfo.pswd);
        post(cb -> cb.createMeetingSuccess(meetInfo, meetingName));
    }

    /** 销毁会议：会议中的本人收到会议结束 */
    @Implementation
    protected void destroyMeeting(int meetingID, final String appID) {
        final CRVIDEOSDK_ERR_DEF result = sMeetings.remove(meetingID) != null
                ? CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR : CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_MEETNOTEXIST;
        if (ShadowQualerexVideoMeeting.sMeetingId == meetingID) {
            ShadowQualerexVideoMeeting.leave();
            ShadowQualerexVideoMeeting.post(cb -> cb.meetingStopped());
        }
        post(cb -> cb.destroyMeetingRslt(result, appID));
    }

    /** 发命令给会议中的用户，命令被保存，结果回调给发送者 */
    @Implementation
    protected String sendCmd(final String userId, String cmdData) {
        final String msgId = String.valueOf(sNextMsgId++);
        final CRVIDEOSDK_ERR_DEF result = sUserId == null ? CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOT_LOGIN
                : ShadowQualerexVideoMeeting.sMembers.containsKey(userId) ? CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR
                : CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOT_IN_MEETING;
        if (result == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
            sSentCmds.add(new String[]{userId, cmdData});
        }
        post(cb -> cb.sendCmdRlst(msgId, result, userId));
        return msgId;
    }

    /** 另一端（如经纪人）发来的命令 */
    public static void receiveCmd(final String fromUserId, final String cmdData) {
        post(cb -> cb.notifyCmdData(fromUserId, cmdData));
    }

    public static List<String[]> getSentCmds() {
        return new ArrayList<>(sSentCmds);
    }
}
