// Stand-in for the native library part of the Qualerex video SDK behind QualerexVideoMeeting (the SDK is not
// served by any registry): a Robolectric shadow acting as a plain meeting service in the process. It keeps
// the meeting entered, its members (self and the agent who joins), mic and speaker state, the screen share,
// marks and the watched videos; results and changes go to the registered QualerexVideoCallbacks on the main
// looper. Other members are driven through memberEnter/memberLeave/remoteScreenShare/remoteScreenMark; while
// another member shares, the decoded share is a plain grey frame of the sharer's screen size.
// List it in @Config(shadows = ...) / robolectric.properties `shadows=`, with
// instrumentedPackages=com.qualerex.cloudroomvideosdk.
package com.qualerex.cloudroomvideosdk.shadows;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.qualerex.cloudroomvideosdk.MeetingCallback;
import com.qualerex.cloudroomvideosdk.QualerexVideoMeeting;
import com.qualerex.cloudroomvideosdk.model.ASTATUS;
import com.qualerex.cloudroomvideosdk.model.AudioCfg;
import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.MemberInfo;
import com.qualerex.cloudroomvideosdk.model.RawFrame;
import com.qualerex.cloudroomvideosdk.model.ScreenMarkData;
import com.qualerex.cloudroomvideosdk.model.Size;
import com.qualerex.cloudroomvideosdk.model.UsrVideoId;
import com.qualerex.cloudroomvideosdk.model.VIDEO_FORMAT;
import com.qualerex.cloudroomvideosdk.model.VideoFrame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@DoNotInstrument
@Implements(value = QualerexVideoMeeting.class, isInAndroidSdk = false)
public class ShadowQualerexVideoMeeting {
    /** 所在会议号，0 为不在会议中 */
    static int sMeetingId = 0;
    /** 会议成员，按进入顺序 */
    static final Map<String, MemberInfo> sMembers = new LinkedHashMap<>();
    static final Map<String, ASTATUS> sAudio = new LinkedHashMap<>();
    static final List<ScreenMarkData> sMarks = new ArrayList<>();
    static final List<UsrVideoId> sWatchedVideos = new ArrayList<>();
    static String sSharer = "";
    /** 别人共享时，共享者屏幕的像素尺寸 */
    static Size sShareSize = new Size(0, 0);
    static boolean sMarkStarted = false;
    static boolean sEnableOtherMark = false;
    static boolean sSpeakerOut = false;
    static boolean sHILevelEC = false;

    static void post(Consumer<QualerexVideoMeeting.QualerexVideoCallback> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (QualerexVideoMeeting.QualerexVideoCallback callback : MeetingCallback.getInstance().getCallbacks()) {
                call.accept(callback);
            }
        });
    }

    static void leave() {
        sMeetingId = 0;
        sMembers.clear();
        sAudio.clear();
        sMarks.clear();
        sSharer = "";
        sMarkStarted = false;
    }

    private static String myUserId() {
        return ShadowQualerexVideoMgr.sUserId == null ? "" : ShadowQualerexVideoMgr.sUserId;
    }

    private static void addMember(String userId, String nickName) {
        MemberInfo member = new MemberInfo();
        member.userId = userId;
        member.nickName = nickName;
        sMembers.put(userId, member);
        sAudio.put(userId, ASTATUS.ACLOSE);
    }

    @Implementation
    protected void enterMeeting(int meetingId, String password, String nickName, String vmpCfg) {
        final CRVIDEOSDK_ERR_DEF result;
        if (ShadowQualerexVideoMgr.sUserId == null) {
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOT_LOGIN;
        } else if (!ShadowQualerexVideoMgr.sMeetings.containsKey(meetingId)) {
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_MEETNOTEXIST;
        } else if (password != null && !password.isEmpty()
                && !password.equals(ShadowQualerexVideoMgr.sMeetings.get(meetingId))) {
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_AUTHERROR;
        } else {
            if (sMeetingId != meetingId) {
                leave();
            }
            sMeetingId = meetingId;
            addMember(myUserId(), nickName != null && !nickName.isEmpty() ? nickName : ShadowQualerexVideoMgr.sNickName);
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR;
        }
        post(cb -> cb.enterMeetingRslt(result));
    }

    @Implementation
    protected void exitMeetingN() {
        leave();
    }

    @Implementation
    protected String getMyUserID() {
        return myUserId();
    }

    @Implementation
    protected void getAllMembers(ArrayList<MemberInfo> memberInfos) {
        for (MemberInfo member : sMembers.values()) {
            MemberInfo copy = new MemberInfo();
            copy.userId = member.userId;
            copy.nickName = member.nickName;
            memberInfos.add(copy);
        }
    }

    /** 另一个用户（如受邀的经纪人）进入本会议 */
    public static void memberEnter(final String userId, String nickName) {
        if (sMeetingId == 0 || sMembers.containsKey(userId)) {
            return;
        }
        addMember(userId, nickName);
        post(cb -> cb.userEnterMeeting(userId));
    }

    /** 另一个用户离开本会议，他的共享随之结束 */
    public static void memberLeave(final String userId) {
        if (sMembers.remove(userId) == null) {
            return;
        }
        sAudio.remove(userId);
        if (sSharer.equals(userId)) {
            sSharer = "";
            sMarkStarted = false;
            post(cb -> cb.notifyScreenShareStopped());
        }
        post(cb -> cb.userLeftMeeting(userId));
    }

    /** 另一个用户开始（screenSize 为他屏幕的像素尺寸，随后送到一帧画面）或停止共享屏幕 */
    public static void remoteScreenShare(final String userId, boolean start, final Size screenSize) {
        if (!sMembers.containsKey(userId)) {
            return;
        }
        if (start) {
            sSharer = userId;
            sShareSize = screenSize;
            post(cb -> cb.notifyScreenShareStarted());
            post(cb -> cb.notifyScreenShareData(userId, new Rect(0, 0, screenSize.width, screenSize.height), screenSize));
        } else if (sSharer.equals(userId)) {
            sSharer = "";
            sMarkStarted = false;
            sMarks.clear();
            post(cb -> cb.notifyScreenShareStopped());
        }
    }

    /** 共享者开始或停止标注 */
    public static void remoteScreenMark(boolean start) {
        if (sSharer.isEmpty() || sMarkStarted == start) {
            return;
        }
        sMarkStarted = start;
        if (start) {
            post(cb -> cb.notifyScreenMarkStarted());
        } else {
            sMarks.clear();
            post(cb -> cb.notifyScreenMarkStopped());
        }
    }

    @Implementation
    protected boolean isScreenShareStarted() {
        return !sSharer.isEmpty();
    }

    @Implementation
    protected String getScreenSharer() {
        return sSharer;
    }

    /** 开始共享：须在会议中，且没有别人在共享 */
    @Implementation
    protected void startScreenShare() {
        final CRVIDEOSDK_ERR_DEF result;
        if (sMeetingId == 0) {
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOT_IN_MEETING;
        } else if (!sSharer.isEmpty() && !sSharer.equals(myUserId())) {
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_UNKNOWERR;
        } else {
            sSharer = myUserId();
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR;
        }
        post(cb -> cb.startScreenShareRslt(result));
    }

    /** 停止会议中正在进行的共享 */
    @Implementation
    protected void stopScreenShare() {
        final CRVIDEOSDK_ERR_DEF result;
        if (sMeetingId == 0) {
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOT_IN_MEETING;
        } else if (sSharer.isEmpty()) {
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_UNKNOWERR;
        } else {
            sSharer = "";
            sMarkStarted = false;
            sMarks.clear();
            result = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR;
        }
        post(cb -> cb.stopScreenShareRslt(result));
    }

    @Implementation
    protected void getAudioCfg(AudioCfg audioCfg) {
        audioCfg._HILevelEC = sHILevelEC;
    }

    @Implementation
    protected void setAudioCfg(AudioCfg audioCfg) {
        sHILevelEC = audioCfg._HILevelEC;
    }

    @Implementation
    protected int getAudioStatusInt(String userID) {
        ASTATUS status = sAudio.get(userID);
        return status == null ? ASTATUS.AUNKNOWN.ordinal() : status.ordinal();
    }

    @Implementation
    protected void openMic(String userID) {
        setAudio(userID, ASTATUS.AOPEN);
    }

    @Implementation
    protected void closeMic(String userID) {
        setAudio(userID, ASTATUS.ACLOSE);
    }

    private static void setAudio(final String userID, final ASTATUS newStatus) {
        final ASTATUS oldStatus = sAudio.get(userID);
        if (oldStatus == null || oldStatus == newStatus) {
            return;
        }
        sAudio.put(userID, newStatus);
        post(cb -> cb.audioStatusChanged(userID, oldStatus, newStatus));
    }

    @Implementation
    protected boolean setSpeakerOut(boolean outLoudspeaker) {
        sSpeakerOut = outLoudspeaker;
        return true;
    }

    @Implementation
    protected boolean getSpeakerOut() {
        return sSpeakerOut;
    }

    /** 本机不接收远端视频的解码图像 */
    @Implementation
    protected boolean getVideoImg(UsrVideoId videoID, VideoFrame videoFrame) {
        return false;
    }

    /** 别人共享时得到一帧共享者屏幕大小的纯灰画面（ARGB32，按 R、G、B、A 排列）；自己共享或无人共享时没有 */
    @Implementation
    protected boolean getShareScreenDecodeImg(RawFrame rawFrame) {
        if (sSharer.isEmpty() || sSharer.equals(myUserId())) {
            return false;
        }
        rawFrame.dat = new byte[sShareSize.width * sShareSize.height * 4];
        Arrays.fill(rawFrame.dat, (byte) 0x80);
        for (int i = 3; i < rawFrame.dat.length; i += 4) {
            rawFrame.dat[i] = (byte) 0xFF;
        }
        rawFrame.frameWidth = sShareSize.width;
        rawFrame.frameHeight = sShareSize.height;
        rawFrame.fmt = VIDEO_FORMAT.VFMT_ARGB32;
        rawFrame.frameTime = System.currentTimeMillis();
        return true;
    }

    @Implementation
    protected void watchVideos(ArrayList<UsrVideoId> videoIDs) {
        sWatchedVideos.clear();
        sWatchedVideos.addAll(videoIDs);
    }

    @Implementation
    protected boolean isMarkedState() {
        return sMarkStarted;
    }

    @Implementation
    protected void enableOtherMark(final boolean enable) {
        sEnableOtherMark = enable;
        post(cb -> cb.enableOtherMark(enable));
    }

    @Implementation
    protected boolean isEnableOtherMark() {
        return sEnableOtherMark;
    }

    @Implementation
    protected void getAllMarkData() {
        final ArrayList<ScreenMarkData> marks = new ArrayList<>(sMarks);
        post(cb -> cb.sendAllMarkData(marks));
    }

    @Implementation
    protected void sendMarkData(final ScreenMarkData markData) {
        if (sMeetingId == 0 || sMarks.contains(markData)) {
            return;
        }
        sMarks.add(markData);
        post(cb -> cb.sendMarkData(markData));
    }

    @Implementation
    protected void delMarkData(List<String> markIds) {
        final List<String> removed = new ArrayList<>();
        for (String markId : markIds) {
            for (ScreenMarkData mark : sMarks) {
                if (markId.equals(mark.markID)) {
                    sMarks.remove(mark);
                    removed.add(markId);
                    break;
                }
            }
        }
        final String creator = myUserId();
        post(cb -> cb.delMarkData(removed, creator));
    }
}
