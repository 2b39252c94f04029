/*
 * The Java side of account and signaling work. Login, calls, invites, user status, meeting
 * creation and destruction, and file, command and buffer sending are all native methods, and the
 * Java code only adds convenience overloads. The login overloads unpack a LoginDat or plain
 * strings into a single private native login. Most short overloads call the full native signature
 * with empty strings for the trailing arguments, such as appID. Listeners are kept by MgrCallback,
 * which is reached through registerCallback, unregisterCallback and the deprecated setMgrCallBack.
 */
package com.qualerex.cloudroomvideosdk;

import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.INVITE_STATUS;
import com.qualerex.cloudroomvideosdk.model.LoginDat;
import com.qualerex.cloudroomvideosdk.model.MeetInfo;
import com.qualerex.cloudroomvideosdk.model.UserStatus;

import java.util.ArrayList;

/**
 * Process-wide entry point for login, calls, invites, user status, meeting management and
 * messaging. Unlike QualerexVideoMeeting, it starts no thread of its own.
 */
public final class QualerexVideoMgr {
    /**
     * Also the monitor locked by getInstance.
     */
    private static String TAG = "QualerexMgr";
    private static QualerexVideoMgr mInstance = null;
    /**
     * Holds only the listener given to setMgrCallBack, so that a later call can unregister it.
     */
    private QualerexVideoMgrCallback mCallback = null;

    private QualerexVideoMgr() {}

    /**
     * Creation runs under the TAG lock, so racing first calls share one instance.
     */
    public static QualerexVideoMgr getInstance() {
        synchronized(TAG) {
            if(null == mInstance)
                mInstance = new QualerexVideoMgr();
        }
        return mInstance;
    }

    /**
     * Replaces the remembered listener: the old one is unregistered first, a null argument leaves
     * none, and listeners added with registerCallback are not affected.
     */
    @Deprecated
    public void setMgrCallBack(QualerexVideoMgrCallback mgrCallBack) {
        if (null != mCallback) {
            unregisterCallback(mCallback);
        }
        if (null != mgrCallBack) {
            registerCallback(mgrCallBack);
        }
        mCallback = mgrCallBack;
    }

    public void registerCallback(QualerexVideoMgrCallback callback) {
        MgrCallback.getInstance().registerCallback(callback);
    }

    public void unregisterCallback(QualerexVideoMgrCallback callback) {
        MgrCallback.getInstance().unregisterCallback(callback);
    }

    /**
     * Package-private, so applications register listeners through registerCallback instead.
     */
    native void setCallback(QualerexVideoMgrCallback callback);

    public native void updateToken(String token);

    public native String getUserAuthErrDesc();

    public native int getUserAuthErrCode();

    private native void loginByAppID(String userId, String userPwd, String nickName, String privUserId, String privPwd, String appID);

    /**
     * Passes the LoginDat fields by position: authAcnt as userId, authPswd as userPwd, then
     * nickName, privAcnt as privUserId and privAuthCode as privPwd. The fields of dat are read
     * directly, so dat must not be null.
     */
    public void login(LoginDat dat, final String appID) {
        loginByAppID(dat.authAcnt, dat.authPswd, dat.nickName, dat.privAcnt, dat.privAuthCode, appID);
    }

    /**
     * Same as the two-argument form with an empty appID.
     */
    public void login(LoginDat dat) {
        login(dat, "");
    }

    /**
     * Reaches the same native login as the LoginDat form but takes the strings directly.
     */
    public void login(String userId, String userPwd, String nickName, String privUserId, String privPwd, final String appID) {
        loginByAppID(userId, userPwd, nickName, privUserId, privPwd, appID);
    }

    /**
     * Takes a token in place of a password and has no private password parameter; unlike
     * loginByAppID, it has no LoginDat overload.
     */
    public native void loginByToken(String userId, String token, String nickName, String privUserId, String appID);


    public native void logout();

    public native String call(String userId, MeetInfo meetInfo, String invateInfo, String appID);

    public native void acceptCall(String userId, MeetInfo meetInfo, String peerInfo, String appID);

    public native void rejectCall(String userId, String pubData, String appID);

    public native void hangupCall(String userId, String pubData, String appID);

    public native String invite(String userId, String extern, String appID);

    public native void acceptInvite(String userId, String  srcCallId, String appID);

    public native void rejectInvite(String userId, String  srcCallId, String appID);

    public native void cancelInvite(String userId, String  srcCallId, String appID);

    public native void setDNDStatus(int dndStatus, String appID);

    public native void getUserStatus(String userIds, String appID);

    public native void startUserStatusNotify(String appID);

    public native void stopUserStatusNotify(String appID);

    public native void createMeeting(String meetingName, boolean openLock, String appID);

    public native void destroyMeeting(int meetingID, String appID);

    public native void getMeetings(String appID);

    public native String callMoreParty(String moreCalls, final MeetInfo meetInfo, String pubData, String appID);
    public native void cancelCallMoreParty(String moreCalls, String pubData, String appID);

    public native String sendFile(String userId, String filePath);
    public native void cancelSend(String sendIdentify);

    public native String sendCmd(String userId, String cmdData);

    public native String sendBuffer(String userId, String bufData);

    /**
     * From here on, each overload fills its missing trailing arguments with empty strings and
     * calls the full native method.
     */
    public void setDNDStatus(int dndStatus) {
        setDNDStatus(dndStatus, "");
    }

    /**
     * Passes empty strings for both userIds and appID.
     */
    public void getUserStatus() {
        getUserStatus("", "");
    }

    /**
     * Only userIds is left empty; the given appID is passed through.
     */
    public void getUserStatus(String appID) {
        getUserStatus("", appID);
    }

    public void startUserStatusNotify() {
        startUserStatusNotify("");
    }

    public void stopUserStatusNotify() {
        stopUserStatusNotify("");
    }

    public void createMeeting(String meetingName, boolean openLock) {
        createMeeting(meetingName, openLock, "");
    }

    public void destroyMeeting(int meetingID) {
        destroyMeeting(meetingID, "");
    }

    public void getMeetings() {
        getMeetings("");
    }

    public String call(String userId, MeetInfo meetInfo, String invateInfo) {
        return call(userId, meetInfo, invateInfo, "");
    }

    public void acceptCall(String userId, MeetInfo meetInfo, String peerInfo) {
        acceptCall(userId, meetInfo, peerInfo, "");
    }

    /**
     * Passes empty strings for both peerInfo and appID.
     */
    public void acceptCall(String userId, MeetInfo meetInfo) {
        acceptCall(userId, meetInfo, "", "");
    }

    public void rejectCall(String userId, String pubData) {
        rejectCall(userId, pubData, "");
    }

    /**
     * Passes empty strings for both pubData and appID.
     */
    public void rejectCall(String userId) {
        rejectCall(userId, "", "");
    }

    public void hangupCall(String userId, String pubData) {
        hangupCall(userId, pubData, "");
    }

    /**
     * Passes empty strings for both pubData and appID, as rejectCall(String) does.
     */
    public void hangupCall(String userId) {
        hangupCall(userId, "", "");
    }

    /**
     * Listener contract for the manager; implementations go to registerCallback or setMgrCallBack.
     * Operations report back either through a Success and Fail pair or through a single Rslt
     * method, and the outcome arrives as a CRVIDEOSDK_ERR_DEF.
     */
    public interface QualerexVideoMgrCallback {
//        token即将过期
        void notifyTokenWillExpire();
//        登录认证回调
        void loginSuccess(String toUser,String strInfoXML);
        void loginFail(CRVIDEOSDK_ERR_DEF iErrorCode,String strInfoXML);
        void lineOff(CRVIDEOSDK_ERR_DEF iErrorCode);


//        盲呼相关回调
        void callSuccess(String toUser,String strInfoXML);
        void callFail(String toUser,CRVIDEOSDK_ERR_DEF result,String strInfoXML);
        void notifyCallRejected(String toUser,CRVIDEOSDK_ERR_DEF code,String strInfoXML);
        void notifyCallAccepted(String toUser, MeetInfo meetInfo, String strInfoXML);
        void notifyCallHungup(String toUser,String strInfoXML);

//        来电回调
        void notifyCallIn(final String userId, final MeetInfo meetInfo, String strPubData, final String appID);

//        盲听相关回调
       void acceptInviteSuccess(String iInviteId,String strInfoXML);
       void acceptInviteFail(String iInviteId, CRVIDEOSDK_ERR_DEF result, String strInfoXML);

       void rejectInviteSuccess(String iInviteId,String strInfoXML);
       void rejectInviteFail(String iInviteId, CRVIDEOSDK_ERR_DEF result, String strInfoXML);

       void inviteSuccess(String type, String strInfoXML);
       void inviteFail(String type, CRVIDEOSDK_ERR_DEF result, String strInfoXML);

       void cancelInviteSuccess(String iInviteId,String strInfoXML);
       void cancelInviteFail(String iInviteId,CRVIDEOSDK_ERR_DEF result,String strInfoXML);

       void notifyInviteIn(String iInviteId,String toUser,String strInfoXML);
       void notifyInviteRejected(String iInviteId,CRVIDEOSDK_ERR_DEF iCode,String strInviteInfo);
       void notifyInviteAccepted(String iInviteId,String strInviteInfo);
       void notifyInviteCanceled(String iInviteId,CRVIDEOSDK_ERR_DEF iCode,String strInviteInfo);

//        用户状态
       void setDNDStatusSuccess(String strInfoXML);
       void setDNDStatusFail(CRVIDEOSDK_ERR_DEF result, String strInfoXML);
       void startStatusPushRslt(CRVIDEOSDK_ERR_DEF result, String strInfoXML);
       void stopStatusPushRslt(CRVIDEOSDK_ERR_DEF result, String strInfoXML);
       void getUserStatusRslt(CRVIDEOSDK_ERR_DEF result,ArrayList<UserStatus> statusList, String strInfoXML);
//        用于通知状态变更
       void notifyUserStatus(final UserStatus status);

//        会议管理
       void createMeetingSuccess(MeetInfo meetInfo, String strInfoXML);
       void createMeetingFail(CRVIDEOSDK_ERR_DEF result, String strInfoXML);

       void destroyMeetingRslt(CRVIDEOSDK_ERR_DEF result, String strInfoXML);

       void getMeetingSuccess(ArrayList<MeetInfo> meetList, String strInfoXML);
       void getMeetingFailed(CRVIDEOSDK_ERR_DEF result, String strInfoXML);

//        来电接听
       void acceptCallSuccess(String iCallId,String strInfoXML);
       void acceptCallFail(String iCallId,CRVIDEOSDK_ERR_DEF result,String strInfoXML);

//        拒绝来电
       void rejectCallSuccess(String iCallId,String strInfoXML);
       void rejectCallFail(String iCallId,CRVIDEOSDK_ERR_DEF result,String strInfoXML);

//        挂断来电
       void hangupCallSuccess(String iCallId,String strInfoXML);
       void hangupCallFail(String iCallId,CRVIDEOSDK_ERR_DEF result,String strInfoXML);

       /**
        * Multi-party call results carry an error code, while status updates carry an INVITE_STATUS
        * instead.
        */
       void callMorePartyRslt(String query, CRVIDEOSDK_ERR_DEF result, String strInfoXML);
       void cancelCallMorePartyRslt(String strSrcCallGuid, CRVIDEOSDK_ERR_DEF result, String strInfoXML);
       void notifyCallMorePartyStatus(String strSrcCallGuid,INVITE_STATUS status);

       /**
        * sendProgress reports the sent and total counts for a transfer, and sendFileRlst carries
        * the CRVIDEOSDK_ERR_DEF outcome.
        */
       void sendProgress(String fileName, int sent, int total, String identify);
       void sendFileRlst(String fileName, String strUserId, CRVIDEOSDK_ERR_DEF result, String strTag);

       /**
        * Commands and buffers each have a send result and an incoming-data notification that
        * carries the sender's user ID.
        */
       void sendCmdRlst(String msgId, CRVIDEOSDK_ERR_DEF result, String  strTag);
       void notifyCmdData(String strUserId, String cmdData);

       void sendBufferRlst(String msgId, CRVIDEOSDK_ERR_DEF result, String  strTag);
       void notifyBufferData(String strUserId, String bufData);

       void cancelSendRlst(String sendIdentify, CRVIDEOSDK_ERR_DEF result, String strTag);

       void notifyFileData(String strTag, String srcPath, String dstPath);
       void notifyCancelSend(String sendIdentify);
    }
}
