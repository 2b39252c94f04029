// Stand-in for the Qualerex video SDK's CRMgrCallback (not served by any registry): an adapter with empty
// handlers for every QualerexVideoMgrCallback method, so callers override only the ones they need.
package com.qualerex.cloudroomvideosdk;

import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.INVITE_STATUS;
import com.qualerex.cloudroomvideosdk.model.MeetInfo;
import com.qualerex.cloudroomvideosdk.model.UserStatus;

import java.util.ArrayList;

public class CRMgrCallback implements QualerexVideoMgr.QualerexVideoMgrCallback {
    public void notifyTokenWillExpire() {}
    public void loginSuccess(String toUser, String strInfoXML) {}
    public void loginFail(CRVIDEOSDK_ERR_DEF iErrorCode, String strInfoXML) {}
    public void lineOff(CRVIDEOSDK_ERR_DEF iErrorCode) {}
    public void callSuccess(String toUser, String strInfoXML) {}
    public void callFail(String toUser, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void notifyCallRejected(String toUser, CRVIDEOSDK_ERR_DEF code, String strInfoXML) {}
    public void notifyCallAccepted(String toUser, MeetInfo meetInfo, String strInfoXML) {}
    public void notifyCallHungup(String toUser, String strInfoXML) {}
    public void notifyCallIn(String userId, MeetInfo meetInfo, String strPubData, String appID) {}
    public void acceptInviteSuccess(String iInviteId, String strInfoXML) {}
    public void acceptInviteFail(String iInviteId, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void rejectInviteSuccess(String iInviteId, String strInfoXML) {}
    public void rejectInviteFail(String iInviteId, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void inviteSuccess(String type, String strInfoXML) {}
    public void inviteFail(String type, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void cancelInviteSuccess(String iInviteId, String strInfoXML) {}
    public void cancelInviteFail(String iInviteId, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void notifyInviteIn(String iInviteId, String toUser, String strInfoXML) {}
    public void notifyInviteRejected(String iInviteId, CRVIDEOSDK_ERR_DEF iCode, String strInviteInfo) {}
    public void notifyInviteAccepted(String iInviteId, String strInviteInfo) {}
    public void notifyInviteCanceled(String iInviteId, CRVIDEOSDK_ERR_DEF iCode, String strInviteInfo) {}
    public void setDNDStatusSuccess(String strInfoXML) {}
    public void setDNDStatusFail(CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void startStatusPushRslt(CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void stopStatusPushRslt(CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void getUserStatusRslt(CRVIDEOSDK_ERR_DEF result, ArrayList<UserStatus> statusList, String strInfoXML) {}
    public void notifyUserStatus(UserStatus status) {}
    public void createMeetingSuccess(MeetInfo meetInfo, String strInfoXML) {}
    public void createMeetingFail(CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void destroyMeetingRslt(CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void getMeetingSuccess(ArrayList<MeetInfo> meetList, String strInfoXML) {}
    public void getMeetingFailed(CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void acceptCallSuccess(String iCallId, String strInfoXML) {}
    public void acceptCallFail(String iCallId, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void rejectCallSuccess(String iCallId, String strInfoXML) {}
    public void rejectCallFail(String iCallId, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void hangupCallSuccess(String iCallId, String strInfoXML) {}
    public void hangupCallFail(String iCallId, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void callMorePartyRslt(String query, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void cancelCallMorePartyRslt(String strSrcCallGuid, CRVIDEOSDK_ERR_DEF result, String strInfoXML) {}
    public void notifyCallMorePartyStatus(String strSrcCallGuid, INVITE_STATUS status) {}
    public void sendProgress(String fileName, int sent, int total, String identify) {}
    public void sendFileRlst(String fileName, String strUserId, CRVIDEOSDK_ERR_DEF result, String strTag) {}
    public void sendCmdRlst(String msgId, CRVIDEOSDK_ERR_DEF result, String strTag) {}
    public void notifyCmdData(String strUserId, String cmdData) {}
    public void sendBufferRlst(String msgId, CRVIDEOSDK_ERR_DEF result, String strTag) {}
    public void notifyBufferData(String strUserId, String bufData) {}
    public void cancelSendRlst(String sendIdentify, CRVIDEOSDK_ERR_DEF result, String strTag) {}
    public void notifyFileData(String strTag, String srcPath, String dstPath) {}
    public void notifyCancelSend(String sendIdentify) {}
}
