/*
 * The Java side of an in-meeting session. Most operations are native methods, and the Java code
 * wraps only the ones that need an output object or a mapping from an int to an enum. Each wrapper
 * creates a new result object and lets its private native overload fill it. It then returns that
 * object, or null when the native call reports failure. The status and page getters turn a native
 * int into an enum constant and fall back to the first constant when the value is out of range.
 * One lazily created instance owns a background HandlerThread started in its constructor, and
 * listeners are held by MeetingCallback, which both registerCallback and setMeetingCallBack feed.
 */
package com.qualerex.cloudroomvideosdk;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;

import com.qualerex.cloudroomvideosdk.model.ASTATUS;
import com.qualerex.cloudroomvideosdk.model.AudioCfg;
import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.MAIN_PAGE;
import com.qualerex.cloudroomvideosdk.model.MIXER_STATE;
import com.qualerex.cloudroomvideosdk.model.MemberInfo;
import com.qualerex.cloudroomvideosdk.model.MixerCfg;
import com.qualerex.cloudroomvideosdk.model.MixerCotent;
import com.qualerex.cloudroomvideosdk.model.MixerOutPutCfg;
import com.qualerex.cloudroomvideosdk.model.MixerOutputInfo;
import com.qualerex.cloudroomvideosdk.model.RawFrame;
import com.qualerex.cloudroomvideosdk.model.ScreenMarkData;
import com.qualerex.cloudroomvideosdk.model.ScreenShareCfg;
import com.qualerex.cloudroomvideosdk.model.Size;
import com.qualerex.cloudroomvideosdk.model.SubPage;
import com.qualerex.cloudroomvideosdk.model.UsrVideoId;
import com.qualerex.cloudroomvideosdk.model.UsrVideoInfo;
import com.qualerex.cloudroomvideosdk.model.VIDEO_WALL_MODE;
import com.qualerex.cloudroomvideosdk.model.VSTATUS;
import com.qualerex.cloudroomvideosdk.model.VideoAttributes;
import com.qualerex.cloudroomvideosdk.model.VideoCfg;
import com.qualerex.cloudroomvideosdk.model.VideoFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class QualerexVideoMeeting {
    /**
     * Also the lock object in getInstance, so this string is the monitor that guards first-time
     * creation.
     */
    private static String TAG = "QualerexVideoMeeting";
    /**
     * Set on the first getInstance call and returned unchanged on every later call.
     */
    private static QualerexVideoMeeting mInstance = null;
    private HandlerThread mHandlerThread = null;
    private Handler mMeetingHandler = null;
    /**
     * Only the listener installed through setMeetingCallBack; listeners added directly with
     * registerCallback are not recorded here.
     */
    private QualerexVideoCallback mCallback = null;

    private QualerexVideoMeeting() {
        // The looper exists only once the thread is running, so start must come before getLooper;
        // work posted to this handler then runs on this display-priority thread rather than on the
        // caller's.
        mHandlerThread = new HandlerThread("VideoMeeting", android.os.Process.THREAD_PRIORITY_DISPLAY);
        mHandlerThread.start();
        mMeetingHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Creation happens inside the synchronized block, so two threads racing on the first call end
     * up sharing one instance.
     */
    public static QualerexVideoMeeting getInstance() {
        synchronized(TAG) {
            if(null == mInstance)
                mInstance = new QualerexVideoMeeting();
        }
        return mInstance;
    }

    /**
     * Swaps the single remembered listener: the previous one is unregistered before the new one is
     * registered, and passing null simply removes the previous one. Listeners added through
     * registerCallback are left registered, because only mCallback is ever unregistered here.
     */
    @Deprecated
    public void setMeetingCallBack(QualerexVideoCallback callback) {
        if (null != mCallback) {
            unregisterCallback(mCallback);
        }
        if (null != callback) {
            registerCallback(callback);
        }
        mCallback = callback;
    }

    public void registerCallback(QualerexVideoCallback callback) {
        MeetingCallback.getInstance().registerCallback(callback);
    }

    public void unregisterCallback(QualerexVideoCallback callback) {
        MeetingCallback.getInstance().unregisterCallback(callback);
    }

    /**
     * The UI helper's exitMeeting is called first, and the native session is left only after it
     * returns.
     */
    public void exitMeeting() {
        SDKUIHelper.getInstance().exitMeeting();
        exitMeetingN();
    }

    private native void exitMeetingN();

    public native void enterMeeting(int meetingId, String password, String nickName, String vmpCfg);

    /**
     * Package-private, so only code in this package hands a listener straight to native code;
     * applications go through registerCallback.
     */
    native void setCallback(QualerexVideoCallback callback);

    public native String getMyUserID();

    public native boolean isUserInMeeting(String userID);

    private native void getAllMembers(ArrayList<MemberInfo> memberInfos);

    /**
     * Returns a new list on each call, filled by the native overload; if nothing is added the
     * caller gets an empty list, not null.
     */
    public ArrayList<MemberInfo> getAllMembers() {
        ArrayList<MemberInfo> memberInfos = new ArrayList<>();
        getAllMembers(memberInfos);
        return memberInfos;
    }

    private native boolean getMemberInfo(String userID, MemberInfo memberInfo);

    /**
     * A new MemberInfo is passed to native code to fill; when that call returns false the object
     * is discarded and null is returned, so callers must check for null.
     */
    public MemberInfo getMemberInfo(String userID) {
        MemberInfo memberInfo = new MemberInfo();
        boolean ok = getMemberInfo(userID, memberInfo);
        if (ok) {
            return memberInfo;
        } else {
            return null;
        }
    }

    public native void setNickName(String userID, String nickName);

    public native String getNickName(String userID);

    public native void startScreenShare();
    public native void stopScreenShare();
    public native boolean isScreenShareStarted();
    public native String getScreenSharer();

    private native void getAudioCfg(AudioCfg audioCfg);

    /**
     * There is no failure path, so any fields the native call leaves untouched keep the values a
     * new AudioCfg starts with.
     */
    public AudioCfg getAudioCfg() {
        AudioCfg audioCfg = new AudioCfg();
        getAudioCfg(audioCfg);
        return audioCfg;
    }

    public native void setAudioCfg(AudioCfg audioCfg);

    public native void setAudioDelayOffset(int offset);
    public native int getMicEnergy(String userID);

    private native int getAudioStatusInt(String userID);

    /**
     * Indexes ASTATUS.values() with the native int. With four constants, for example, a value of 2
     * yields the third constant, while -1 or 4 yield the first. A value of 0 takes the else branch
     * but lands on the same first constant.
     */
    public ASTATUS getAudioStatus(String userID) {
        int status = getAudioStatusInt(userID);
        ASTATUS[] statusArray = ASTATUS.values();
        if (status > 0 && status < statusArray.length) {
            return statusArray[status];
        } else {
            return statusArray[0];
        }
    }

    private native int getVideoStatusInt(String userID);

    /**
     * Same bounds check and fallback as getAudioStatus, applied to VSTATUS.
     */
    public VSTATUS getVideoStatus(String userID) {
        int status = getVideoStatusInt(userID);
        VSTATUS[] statusArray = VSTATUS.values();
        if (status > 0 && status < statusArray.length) {
            return statusArray[status];
        } else {
            return statusArray[0];
        }
    }

    public native void openMic(String userID);

    public native void closeMic(String userID);

    public native void setAllAudioClose();

    public native void setSpeakerMute(boolean mute);

    public native boolean getSpeakerMute();

    public native boolean setSpeakerVolumeScaling(int scaling);

    public native boolean setSpeakerVolume(int volume);

    public native int getSpeakerVolume();

    public native boolean setMicVolumeScaling(int scaling);

    public native boolean setMicVolume(int volume);

    public native int getMicVolume();

    public native boolean setSpeakerOut(boolean outLoudspeaker);

    public native boolean getSpeakerOut();

    public native void openVideo(String userID);

    public native void closeVideo(String userID);

    public native void setDefaultVideo(String userID, short videoIndex);

    public native short getDefaultVideo(String userID);

    native boolean getVideoImg(UsrVideoId videoID, VideoFrame videoFrame);

    /**
     * Returns null whenever the native call reports that no frame was written, so the result must
     * be checked before use.
     */
    public VideoFrame getVideoImg(UsrVideoId videoID) {
        VideoFrame videoFrame = new VideoFrame();
        boolean ok = getVideoImg(videoID, videoFrame);
        if (ok) {
            return videoFrame;
        } else {
            return null;
        }
    }

    public native void switchToPage(MAIN_PAGE mainPage, SubPage savePage);

    public native void setVideoWallMode(VIDEO_WALL_MODE videoWallMode);

    public native VIDEO_WALL_MODE getVideoWallMode();

    public native String getMainVideo();

    public native void setMainVideo(String userID);

    public native ArrayList<UsrVideoInfo> getAllVideoInfo(String userID);

    private native void getWatchableVideos(ArrayList<UsrVideoId> videoIDs);

    /**
     * New list on each call; the native overload adds the IDs to it.
     */
    public ArrayList<UsrVideoId> getWatchableVideos() {
        ArrayList<UsrVideoId> videoIDs = new ArrayList<>();
        getWatchableVideos(videoIDs);
        return videoIDs;
    }

    public native void watchVideos(ArrayList<UsrVideoId> videoIDs);

    public native void getAudioDeviceName(ArrayList<String> inputDeviceNames, ArrayList<String> outputDeviceNames);

    private native void getScreenShareCfg(ScreenShareCfg screenShareCfg);

    /**
     * Like getAudioCfg, always returns a new object with no failure signal.
     */
    public ScreenShareCfg getScreenShareCfg() {
        ScreenShareCfg shareCfg = new ScreenShareCfg();
        getScreenShareCfg(shareCfg);
        return shareCfg;
    }

    public native void setScreenShareCfg(ScreenShareCfg screenShareCfg);

    native boolean getShareScreenDecodeImg(RawFrame rawFrame);

    /**
     * Null when the native call returns false; otherwise the newly filled RawFrame.
     */
    public RawFrame getShareScreenDecodeImg() {
        RawFrame rawFrame = new RawFrame();
        boolean ok = getShareScreenDecodeImg(rawFrame);
        if (ok) {
            return rawFrame;
        } else {
            return null;
        }
    }

    public native void setLocalVideoParam(short videoIndex, String paramName, String value);

    public native String getLocalVideoParams(short index);

    public native VideoCfg getVideoCfg();

    public native void setVideoCfg(VideoCfg videoCfg);

    public native VideoAttributes getLocVideoAttributes(short videoIndex);

    public native void setLocVideoAttributes(short videoIndex, VideoAttributes videoAttributes);

    public native void startScreenMark();

    public native void stopScreenMark();

    public native boolean isMarkedState();

    public native void enableOtherMark(boolean enable);

    public native boolean isEnableOtherMark();

    public native void getAllMarkData();

    public native void sendMarkData(ScreenMarkData markData);

    public native void delMarkData(List<String> markIds);

    public native void clearAllMarks();

    public native MIXER_STATE getSvrMixerState();

    public native CRVIDEOSDK_ERR_DEF startSvrMixer(Map<String, MixerCfg> mixerCfgs, Map<String, ArrayList<MixerCotent>> mixerContents, Map<String, ArrayList<MixerOutPutCfg>> mixerOutPutCfgs);

    public native void stopSvrMixer();

    public native CRVIDEOSDK_ERR_DEF updateSvrMixerContent(Map<String, ArrayList<MixerCotent>> mixerContents);

    public native int getCurrentSvrTime();

    private native int getCurrentMainPageInt();


    /**
     * Same mapping as the status getters: values outside 1 to length-1 fall back to the first
     * MAIN_PAGE constant.
     */
    public MAIN_PAGE getCurrentMainPage() {
        int page = getCurrentMainPageInt();
        MAIN_PAGE[] pageArray = MAIN_PAGE.values();
        if (page > 0 && page < pageArray.length) {
            return pageArray[page];
        } else {
            return pageArray[0];
        }
    }

    private native boolean getCurrentSubPage(SubPage subPage);

    /**
     * Null when the native call returns false, so a failed query cannot be confused with an empty
     * SubPage.
     */
    public SubPage getCurrentSubPage() {
        SubPage subPage = new SubPage();
        boolean ok = getCurrentSubPage(subPage);
        if (ok) {
            return subPage;
        } else {
            return null;
        }
    }

    /**
     * Listener contract for meeting events. Implementations are passed to registerCallback or
     * setMeetingCallBack, and the result methods receive the outcome as a CRVIDEOSDK_ERR_DEF.
     */
    public interface QualerexVideoCallback {
        void enterMeetingRslt(CRVIDEOSDK_ERR_DEF iRst);

        @Deprecated
        void stopMeetingRslt(CRVIDEOSDK_ERR_DEF iRst);

        void meetingDropped();

        void meetingStopped();

        void userEnterMeeting(String userID);

        void userLeftMeeting(String userID);

        void notifyNickNameChanged(String userID, String oldName, String newName);

        void setNickNameRsp(CRVIDEOSDK_ERR_DEF iRst, String userID, String newName);

        void notifyScreenShareStarted();

        void notifyScreenShareData(String startFlag, Rect rect, Size size);

        void notifyScreenShareStopped();

        void notifyLockRoomFail(boolean bLocked);

        void notifyVideoWallMode(VIDEO_WALL_MODE iMode);

        void notifySwitchToPage(final MAIN_PAGE mainPage, final SubPage subPage);

        void notifyMainVideoChanged();

        void startScreenShareRslt(CRVIDEOSDK_ERR_DEF iRst);

        void stopScreenShareRslt(CRVIDEOSDK_ERR_DEF iRst);

        void sendMarkData(final ScreenMarkData markData);

        void sendAllMarkData(final ArrayList<ScreenMarkData> screenMarkDatas);

        void delMarkData(final List<String> markIDs, String creator);

        void clearAllMarks();

        void enableOtherMark(boolean bEnable);

        void notifyScreenMarkStarted();

        void startScreenMarkRslt(CRVIDEOSDK_ERR_DEF iRst);

        void notifyScreenMarkStopped();

        void stopScreenMarkRslt(CRVIDEOSDK_ERR_DEF iRst);

        void notifyRoomStateChanged(boolean bGoingDestory);

        void videoStatusChanged(String userID, VSTATUS oldVd, VSTATUS newVd);

        void audioStatusChanged(String userID, ASTATUS oldAd, ASTATUS newAd);

        void micEnergyUpdate(String userID, int energyPCT, int dBValue);

        void notifyAudioPCMData(int nNumberOfChannels, byte[] audioData);

        void audioDevChanged();

        void netStateChanged(int nEvent);

        void defVideoChanged(String userID, short cfgId);

        void openVideoRslt(String devID, boolean success);

        void notifyVideoData(UsrVideoId usrVideoInf, long timeStamp);

        void notifyAllAudioClose(String creator);

        void svrMixerStateChanged(String mixerId, MIXER_STATE iEvent, CRVIDEOSDK_ERR_DEF iCondition);

        void svrMixerOutputInfo(MixerOutputInfo outputInfo);

        void svrMixerCfgChanged();

        void videoDevChanged(String sDevName);
    }
}
