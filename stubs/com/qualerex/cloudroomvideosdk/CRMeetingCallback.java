// Stand-in for the Qualerex video SDK's CRMeetingCallback (not served by any registry): an adapter with empty
// handlers for every QualerexVideoCallback method, so callers override only the ones they need.
package com.qualerex.cloudroomvideosdk;

import android.graphics.Rect;

import com.qualerex.cloudroomvideosdk.model.ASTATUS;
import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.MAIN_PAGE;
import com.qualerex.cloudroomvideosdk.model.MIXER_STATE;
import com.qualerex.cloudroomvideosdk.model.MixerOutputInfo;
import com.qualerex.cloudroomvideosdk.model.ScreenMarkData;
import com.qualerex.cloudroomvideosdk.model.Size;
import com.qualerex.cloudroomvideosdk.model.SubPage;
import com.qualerex.cloudroomvideosdk.model.UsrVideoId;
import com.qualerex.cloudroomvideosdk.model.VIDEO_WALL_MODE;
import com.qualerex.cloudroomvideosdk.model.VSTATUS;

import java.util.ArrayList;
import java.util.List;

public class CRMeetingCallback implements QualerexVideoMeeting.QualerexVideoCallback {
    public void enterMeetingRslt(CRVIDEOSDK_ERR_DEF iRst) {}
    public void stopMeetingRslt(CRVIDEOSDK_ERR_DEF iRst) {}
    public void meetingDropped() {}
    public void meetingStopped() {}
    public void userEnterMeeting(String userID) {}
    public void userLeftMeeting(String userID) {}
    public void notifyNickNameChanged(String userID, String oldName, String newName) {}
    public void setNickNameRsp(CRVIDEOSDK_ERR_DEF iRst, String userID, String newName) {}
    public void notifyScreenShareStarted() {}
    public void notifyScreenShareData(String startFlag, Rect rect, Size size) {}
    public void notifyScreenShareStopped() {}
    public void notifyLockRoomFail(boolean bLocked) {}
    public void notifyVideoWallMode(VIDEO_WALL_MODE iMode) {}
    public void notifySwitchToPage(MAIN_PAGE mainPage, SubPage subPage) {}
    public void notifyMainVideoChanged() {}
    public void startScreenShareRslt(CRVIDEOSDK_ERR_DEF iRst) {}
    public void stopScreenShareRslt(CRVIDEOSDK_ERR_DEF iRst) {}
    public void sendMarkData(ScreenMarkData markData) {}
    public void sendAllMarkData(ArrayList<ScreenMarkData> screenMarkDatas) {}
    public void delMarkData(List<String> markIDs, String creator) {}
    public void clearAllMarks() {}
    public void enableOtherMark(boolean bEnable) {}
    public void notifyScreenMarkStarted() {}
    public void startScreenMarkRslt(CRVIDEOSDK_ERR_DEF iRst) {}
    public void notifyScreenMarkStopped() {}
    public void stopScreenMarkRslt(CRVIDEOSDK_ERR_DEF iRst) {}
    public void notifyRoomStateChanged(boolean bGoingDestory) {}
    public void videoStatusChanged(String userID, VSTATUS oldVd, VSTATUS newVd) {}
    public void audioStatusChanged(String userID, ASTATUS oldAd, ASTATUS newAd) {}
    public void micEnergyUpdate(String userID, int energyPCT, int dBValue) {}
    public void notifyAudioPCMData(int nNumberOfChannels, byte[] audioData) {}
    public void audioDevChanged() {}
    public void netStateChanged(int nEvent) {}
    public void defVideoChanged(String userID, short cfgId) {}
    public void openVideoRslt(String devID, boolean success) {}
    public void notifyVideoData(UsrVideoId usrVideoInf, long timeStamp) {}
    public void notifyAllAudioClose(String creator) {}
    public void svrMixerStateChanged(String mixerId, MIXER_STATE iEvent, CRVIDEOSDK_ERR_DEF iCondition) {}
    public void svrMixerOutputInfo(MixerOutputInfo outputInfo) {}
    public void svrMixerCfgChanged() {}
    public void videoDevChanged(String sDevName) {}
}
