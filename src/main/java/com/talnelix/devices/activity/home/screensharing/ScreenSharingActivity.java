/*
 * Runs a customer's online viewing session: it logs in to the video SDK if needed, creates or
 * enters a meeting room, waits for a second member to join as the agent, and lets either side
 * share a screen. On launch, onCreate registers the meeting and manager callbacks, then either
 * posts MSG_LOGIN (doLogin, then loginSuccess) or goes straight to createMeeting or enterMeeting;
 * enterMeetingRslt then sets up audio, the headset receiver, a one-minute agent timer and a server
 * record. Shared state such as roomId, speakRoomAgentId, isTheFirstTime and thread links these
 * callbacks, and every share or mark event goes through updateView. Touches on another member's
 * shared screen are sent as JSON commands, and the agent's commands are replayed as touches while
 * this device shares. The activity sends intents to itself with a "type" extra that onNewIntent
 * reads.
 */
package com.talnelix.devices.activity.home.screensharing;

import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerex.cloudroomvideosdk.CRLog;
import com.qualerex.cloudroomvideosdk.CRMeetingCallback;
import com.qualerex.cloudroomvideosdk.CRMgrCallback;
import com.qualerex.cloudroomvideosdk.QualerexVideoMeeting;
import com.qualerex.cloudroomvideosdk.QualerexVideoMgr;
import com.qualerex.cloudroomvideosdk.QualerexVideoSDK;
import com.qualerex.cloudroomvideosdk.ScreenShareUIView;
import com.qualerex.cloudroomvideosdk.model.ASTATUS;
import com.qualerex.cloudroomvideosdk.model.AudioCfg;
import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.LoginDat;
import com.qualerex.cloudroomvideosdk.model.MeetInfo;
import com.qualerex.cloudroomvideosdk.model.MemberInfo;
import com.qualerex.cloudroomvideosdk.model.SDK_LOG_LEVEL_DEF;
import com.qualerex.tool.AndroidTool;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.app.MyAppApplication;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.ScreenSharingUserModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.SystemBarTintManager;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.LogUtils;
import com.talnelix.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.loadiamge.GlideImageView;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 屏幕共享
 */

public class ScreenSharingActivity extends BaseActivity {
    /**
     * 0 means no room yet. It is set from the "roomId" extra or by createMeetingSuccess, it
     * decides between creating and entering a room, and a non-zero value makes onDestroy destroy
     * the meeting.
     */
    private int roomId;// 房间ID
    private String buildId, buildName;//楼盘id  楼盘名称
    private String agentId; //经纪人id
    /**
     * Read from the "houseType" extra, default 1. It picks the caption of the viewing button and
     * the details screen that button opens; any value outside 1 to 4 leaves the caption as laid
     * out and makes the button do nothing.
     */
    private int houseType; //1.新房  2.二手房 3.租房  4.店铺

    /**
     * Message codes for mHandler. Callers remove a pending MSG_LOGIN before sending a new one, so
     * at most one login request waits in the queue.
     */
    private static final int MSG_LOGIN = 0;
    private static final int QUIT_TEST = 11;
    /**
     * Set by onNewIntent from the "type" extra: this activity sends 1 when another member's share
     * is seen and 2 when the agent leaves.
     */
    private int type;

    private ImageView mIvScreenSharingBg;
    private LinearLayout mLlHead;
    private GlideImageView mIvUserHead;
    private GlideImageView mIvAgentHead;
    private LinearLayout mTvQuit;
    private ImageView mIvLoudspeaker;//扬声器
    private ImageView mIvMicrophone;//麦克风
    private LinearLayout mLlBottom;
    private TextView mTvPackUp;
    private TextView mTvAgentName;//经纪人名称
    private TextView mTvAgentPhone; //经纪人电话
    private LinearLayout mLlVoice;
    private TextView mTvShareTest;//分享中提示
    private TextView mTvWithSeeBuildings;//带看楼盘
    private TextView mTvShare;
    private TextView mTvEndMyScreenSharing; //结束共享
    /**
     * Draws the shared screen and converts points between view coordinates and shared-picture
     * coordinates in both directions, for outgoing touches and for incoming commands.
     */
    private ScreenShareUIView mScreenShareUIView = null;//视频视图

    /**
     * Stays empty until userEnterMeeting finds a second member. The timer check, userLeftMeeting
     * and isScreenControlAllowed all read it.
     */
    private String speakRoomAgentId = "";//只要经纪人id不为空就说明房间已有经纪人
    /**
     * The one-minute agent timer. It is null when no timer runs, and stopTherd interrupts it and
     * sets it back to null so aBeltToSee can start another.
     */
    private Thread thread;
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;

    /**
     * Cleared on the first successful room entry, so audio setup, the headset receiver and the
     * timer run once. It also stops loginSuccess from entering an intent-given room again.
     */
    private boolean isTheFirstTime = true;//是不是第一次进入房间
    /**
     * 1 * 60 * 1000 = 60000 ms, the time the timer thread sleeps before it checks for an agent.
     */
    private int time = 1 * 60 * 1000; //1分钟  用户进来多久后查询有没有经纪人  没有的话就提示用户经纪人正忙请稍候再试

    /**
     * 统一管理 >>>>>>>>>>>>>>
     */
    private Handler mHandler = new Handler() {
        // Created with no looper argument while the activity is being built, so messages run on
        // the main thread. The timer thread sends QUIT_TEST here so that the dialog and finish()
        // happen on the UI thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGIN:
                    doLogin();
                    break;
                case QUIT_TEST:
                    // Leaves the room before the prompt appears, so the user does not stay in the
                    // meeting while the dialog waits; only confirming the prompt closes the
                    // screen.
                    QualerexVideoMeeting.getInstance().exitMeeting();
                    TestDialog.getPulicPromptOnly(ScreenSharingActivity.this, "", "由于目前咨询人数较多，经纪人正忙，请稍候再试", new SelectUtils() {
                        @Override
                        public void getData(Object mImageUrl) {
                            finish();
                        }
                    });
                    break;
            }

            super.handleMessage(msg);
        }
    };


    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        // Acts only while a share is running, the sharer is someone else and no marking is active.
        // The touch point is mapped to picture coordinates and sent to the sharer as
        // {Cmd:"ScreenControl", Action, PosX, PosY}, for example a tap at view (300,500) becomes
        // the picture point that parseToPicPoint returns. It returns true to consume the event; in
        // all other cases it returns false so the view handles the touch itself.
        public boolean onTouch(View v, MotionEvent e) {
            if (QualerexVideoMeeting.getInstance().isScreenShareStarted()) {
                boolean bMarkIng = QualerexVideoMeeting.getInstance().isMarkedState();
                String sSharer = QualerexVideoMeeting.getInstance().getScreenSharer();
                // The comparison with this user's own ID stops touches on this user's own share
                // from being sent back to this device.
                if (!sSharer.equals(QualerexVideoMeeting.getInstance().getMyUserID()) && !bMarkIng) {
                    boolean bHandled = true;
                    // Any failure while building or sending the command is swallowed, and the
                    // touch is still reported as handled.
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("Cmd", "ScreenControl");
                        jsonObj.put("Action", e.getAction());
                        int x = (int) e.getX();
                        int y = (int) e.getY();
                        PointF pointF = mScreenShareUIView.parseToPicPoint(new Point(x, y));
                        jsonObj.put("PosX", pointF.x);
                        jsonObj.put("PosY", pointF.y);
                        QualerexVideoMgr.getInstance().sendCmd(sSharer, jsonObj.toString());
                    } catch (Exception ex) {
                    }
                    return bHandled;
                }
            }
            return false;
        }
    };


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on view id. A view that gets this listener in initView but has no case
            // here ignores clicks.
            switch (v.getId()) {
                case R.id.tv_quit:
                    // Only the confirm action of the dialog leaves the meeting and closes the
                    // screen; dismissing it keeps the session.
                    TestDialog.getPulicTest(ScreenSharingActivity.this, "是否结束线上带看？", "确定", new SelectUtils() {
                        @Override
                        public void getData(Object mImageUrl) {
                            exitMeeting();
                        }
                    });
                    break;
                case R.id.iv_loudspeaker: //扬声器
                    // Toggles based on the SDK's current speaker state, not on the icon, and the
                    // icon is then set to match the new state.
                    if (QualerexVideoMeeting.getInstance().getSpeakerOut()) {
                        QualerexVideoMeeting.getInstance().setSpeakerOut(false);
                        mIvLoudspeaker.setImageResource(R.mipmap.loudspeaker_close);
                    } else {
                        QualerexVideoMeeting.getInstance().setSpeakerOut(true);
                        mIvLoudspeaker.setImageResource(R.mipmap.loudspeaker_open);
                    }

                    break;
                case R.id.iv_microphone: //麦克风
                    String userId = QualerexVideoMeeting.getInstance().getMyUserID();
                    // An opening mic counts as on, so a tap while the mic is still opening closes
                    // it.
                    ASTATUS aStatus = QualerexVideoMeeting.getInstance().getAudioStatus(userId);
                    if (aStatus == ASTATUS.AOPEN || aStatus == ASTATUS.AOPENING) {
                        QualerexVideoMeeting.getInstance().closeMic(userId);
                        mIvMicrophone.setImageResource(R.mipmap.microphone_close);
                    } else {
                        QualerexVideoMeeting.getInstance().openMic(userId);
                        mIvMicrophone.setImageResource(R.mipmap.microphone_open);
                    }
                    break;
                case R.id.tv_end_my_screen_sharing: //结束我的共享
                    QualerexVideoMeeting.getInstance().stopScreenShare();
                    break;
                case R.id.tv_with_see_buildings: //带看楼盘
                    Intent intent = null;
                    // Each house type opens its own details screen with buildId as the key. For
                    // shops (type 4) the same buildId is passed under "AGENT_ID".
                    if (houseType == 1) { //新房
                        intent = new Intent(ScreenSharingActivity.this, NewHouseDetailsActivity.class);
                        intent.putExtra(NewHouseActivity.HOUSE_ID, buildId);
                    } else if (houseType == 2) { //二手房
                        intent = new Intent(ScreenSharingActivity.this, SecondHandHouseInfoActivity.class);
                        intent.putExtra("HOUSE_ID", buildId);
                    } else if (houseType == 3) { //租房
                        intent = new Intent(ScreenSharingActivity.this, RentHouseDetailsActivity.class);
                        intent.putExtra("HOUSE_ID", buildId);
                    } else if (houseType == 4) { //店铺
                        intent = new Intent(ScreenSharingActivity.this, AgentOnlineShopsActivity.class);
                        intent.putExtra("AGENT_ID", buildId);
                    }
                    // intent stays null for any houseType other than 1 to 4, and then nothing
                    // starts.
                    if (intent != null) {
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_share://共享
                    // With no share running, this user starts one. If someone else is sharing,
                    // their share is stopped and this user's share is started. If this user is
                    // already the sharer, nothing happens.
                    if (!QualerexVideoMeeting.getInstance().isScreenShareStarted()) {
                        // 未共享 去共享
                        QualerexVideoMeeting.getInstance().startScreenShare();
                    } else {
                        // 已共享  判断是不是自己的 不是 就先结束别人的  在开启自己的
                        String receiver = QualerexVideoMeeting.getInstance().getScreenSharer();
                        LogUtils.showTest("获取屏幕共享者  ===== " + receiver);
                        if (!TextUtils.equals(receiver, AppConfig.getInstance().getUserId())) {
                            QualerexVideoMeeting.getInstance().stopScreenShare();
                            QualerexVideoMeeting.getInstance().startScreenShare();
                        }
                    }
                    break;
            }
        }
    };


    private CRMgrCallback mMgrCallback = new CRMgrCallback() {
        @Override
        public void loginFail(CRVIDEOSDK_ERR_DEF dwErr, String errDesc) {
            // A failed login shows the error and closes the screen; there is no retry.
            VideoSDKHelper.getInstance().showToast(R.string.login_fail, dwErr);
            finish();
        }

        @Override
        public void loginSuccess(String nickName, String privilege) {
            // Drops any login still queued, for example one posted by lineOff, so a second attempt
            // does not follow this success.
            mHandler.removeMessages(MSG_LOGIN);
            // Takes the nickname from the LoginDat that doLogin stored.
            VideoSDKHelper.getInstance().setNickName(mLoginData.nickName);
            // A meeting is created only while roomId is still 0. Once a meeting exists, or a
            // roomId came in the intent, a new login does not create another; a roomId from the
            // intent is entered if no meeting has been entered yet.
            if (roomId == 0) {
                createMeeting();
            } else if (isTheFirstTime) {
                enterMeeting(roomId, "");
            }
        }

        @Override
        public void lineOff(CRVIDEOSDK_ERR_DEF dwReason) {
            LogUtils.showTest("掉线后重连 === ");
            // Reconnects by queueing one fresh login. doLogin returns at once if the SDK still
            // reports a login.
            mHandler.removeMessages(MSG_LOGIN);
            mHandler.sendEmptyMessage(MSG_LOGIN);
            VideoSDKHelper.getInstance().showToast(getString(R.string.lineoff), dwReason);
        }

        @Override
        public void notifyCallIn(String sCallID, MeetInfo meetInfo, String callerID, String callerName) {
            super.notifyCallIn(sCallID, meetInfo, callerID, callerName);
            Log.e("=====", "有呼叫进入  " + callerName);
        }

        @Override
        public void notifyCallAccepted(String sCallID, MeetInfo calleeID, String stateDesc) {
            super.notifyCallAccepted(sCallID, calleeID, stateDesc);
            Log.e("=====", "有呼叫进入2 " + sCallID + " " + stateDesc);
        }

        @Override
        public void createMeetingFail(CRVIDEOSDK_ERR_DEF dwErr, String errDesc) {
            VideoSDKHelper.getInstance().showToast(R.string.create_meet_fail, dwErr);
            finish();
        }

        @Override
        public void createMeetingSuccess(MeetInfo meetInfo, String sTitle) {
            // Storing the new ID makes later logins skip room creation and makes onDestroy destroy
            // this room. The room is then entered with the password the server returned.
            roomId = meetInfo.ID;
            enterMeeting(meetInfo.ID, meetInfo.pswd);
        }


        @Override
        public void notifyCmdData(String sSouceUserID, String sData) {
            CRLog.d("notifyCmdData sourceUserId:" + sSouceUserID + " data:" + sData);
            if (!isScreenControlAllowed(sSouceUserID)) {
                return;
            }
            AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {

                @Override
                protected String doInBackground(String... params) {
                    String cmd = params[0];
                    try {
                        JSONObject jsonObject = new JSONObject(cmd);
                        String cmdType = jsonObject.getString("Cmd");
                        // Commands of any other "Cmd" type are ignored without effect.
                        if (!"ScreenControl".equals(cmdType)) {
                            return null;
                        }

                        int iAction = jsonObject.getInt("Action");
                        float x = (float) jsonObject.getDouble("PosX");
                        float y = (float) jsonObject.getDouble("PosY");

                        // This reverses the sender's parseToPicPoint and turns picture coordinates
                        // into pixels on this device's own screen.
                        Point point = mScreenShareUIView.parseToScreenPoint(new PointF(x, y));

                        // 模拟远端传来的触摸事件
                        Instrumentation in = new Instrumentation();
                        // Builds an event whose down time and event time are both now, using the
                        // sender's action code and meta state 0, and injects it synchronously into
                        // this app's windows.
                        in.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), iAction, point.x, point.y, 0));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CRLog.d("notifyCmdData ex:" + AndroidTool.throwable2String(ex));
                    }
                    return null;
                }
            };
            task.execute(sData);
        }

        @Override
        public void sendCmdRlst(String sDstUserID, CRVIDEOSDK_ERR_DEF dwErrCode, String lpData) {
        }
    };

    private CRMeetingCallback mMeetingCallback = new CRMeetingCallback() {
        @Override
        public void enterMeetingRslt(CRVIDEOSDK_ERR_DEF dwErrCode) {
            // On failure the user sees the error code and the screen closes through exitMeeting.
            // On the first success it watches the headset, opens the mic, turns the speaker on,
            // enables echo cancellation and starts the agent timer together with the server
            // record.
            Log.e("====", "进入房间结果 == " + dwErrCode);
            if (dwErrCode != CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                VideoSDKHelper.getInstance().showToast(R.string.enter_fail, dwErrCode);
                exitMeeting();
            } else {
                if (isTheFirstTime) {
                    isTheFirstTime = false;
                    watchHeadset();
                    String userId = QualerexVideoMeeting.getInstance().getMyUserID();
                    QualerexVideoMeeting.getInstance().openMic(userId);
                    QualerexVideoMeeting.getInstance().setSpeakerOut(true);
                    // Reads the current audio config and changes one flag, so every other setting
                    // keeps its current value when it is written back.
                    AudioCfg audioCfg = QualerexVideoMeeting.getInstance().getAudioCfg();
                    audioCfg._HILevelEC = true;
                    QualerexVideoMeeting.getInstance().setAudioCfg(audioCfg);//设置回声消除
                    aBeltToSee();//1分钟后判断有没有经纪人
                }
            }
        }

        @Override
        public void userEnterMeeting(String sUserID) {
            super.userEnterMeeting(sUserID);
            // 经纪人的信息
            ArrayList<MemberInfo> userList = QualerexVideoMeeting.getInstance().getAllMembers();
            // 第一位是客户自己，第二位是经纪人
            for (int i = 0; i < userList.size(); i++) {
                MemberInfo userModel = userList.get(i);
                Log.e("=====", "房间人员信息 === " + userModel.nickName + "  " + userModel.userId);
                if (i == 1) {
                    speakRoomAgentId = userModel.userId; //经纪人ID

                    String nick = userModel.nickName;
                    if (!TextUtils.isEmpty(nick)) {

                        ScreenSharingUserModel userInfo = new Gson().fromJson(nick, ScreenSharingUserModel.class);
                        mTvPackUp.setText("金牌经纪人：" + userInfo.getName() + "  " + userInfo.getPhone());
                        if (!TextUtils.isEmpty(userInfo.getHead())) {
                            mIvAgentHead.error(R.mipmap.default_user_image).loadCircle(userInfo.getHead(), R.mipmap.default_user_image);
                        }
                        mLlBottom.setVisibility(View.VISIBLE);
                    }
                    // 已经有经纪人进入房间  停止计时
                    stopTherd();
                }
            }

        }

        @Override
        public void userLeftMeeting(String sUserID) {
            super.userLeftMeeting(sUserID);
            if (TextUtils.equals(speakRoomAgentId, sUserID)) {
                // 经纪人离开房间 退出房间并提示用户
                QualerexVideoMeeting.getInstance().exitMeeting();
                Intent intent = new Intent(ScreenSharingActivity.this, ScreenSharingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        }

        @Override
        public void meetingDropped() {
            VideoSDKHelper.getInstance().showToast(R.string.meet_dropped);
            Log.e("=====", "房间掉线");
            exitMeeting();
        }

        @Override
        public void netStateChanged(int dwDroppedRate) {
            super.netStateChanged(dwDroppedRate);
            Log.e("=====", "网络变化  ===== " + dwDroppedRate);
        }

        @Override
        public void meetingStopped() {
            VideoSDKHelper.getInstance().showToast(R.string.meet_stopped);
            exitMeeting();
        }

        // Allows other members to mark the share whatever the result code is, then refreshes the
        // buttons.
        @Override
        public void startScreenShareRslt(CRVIDEOSDK_ERR_DEF dwErrCode) {
            QualerexVideoMeeting.getInstance().enableOtherMark(true);//是否允许标注
            QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, "startScreenShareRslt:" + dwErrCode);
            updateView();
        }

        @Override
        public void stopScreenShareRslt(CRVIDEOSDK_ERR_DEF dwErrCode) {
            QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, "stopScreenShareRslt:" + dwErrCode);
            updateView();
        }

        @Override
        public void notifyScreenShareStarted() {
            // 通知启动屏幕共享
            LogUtils.showTest("通知启动了屏幕共享");
            // Changes the hint text; updateView does not change this text while a share runs, so
            // it stays until the share stops.
            mTvShareTest.setText("注意：演示过程中，退出界面后将结束屏幕共享");
            QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, "notifyScreenShareStarted");
            updateView();
        }

        @Override
        public void notifyScreenShareStopped() {
            LogUtils.showTest("通知停止了屏幕共享");
            QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, "notifyScreenShareStopped");
            updateView();
        }

        @Override
        public void notifyScreenMarkStarted() {
            QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, "notifyScreenMarkStarted");
            updateView();
        }

        @Override
        public void notifyScreenMarkStopped() {
            QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, "notifyScreenMarkStopped");
            updateView();
        }

        @Override
        public void startScreenMarkRslt(CRVIDEOSDK_ERR_DEF dwErrCode) {
            QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, "startScreenMarkRslt:" + dwErrCode);
            updateView();
        }

        @Override
        public void stopScreenMarkRslt(CRVIDEOSDK_ERR_DEF dwErrCode) {
            QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, "stopScreenMarkRslt:" + dwErrCode);
            updateView();
        }
    };
    private HeadsetReceiver mHeadsetReceiver = null;
    String TAG = "screen_sharing";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initHttp must run before a room can be entered, and initView reads roomId
        // from the intent before the branch below uses it. Callbacks are registered before any
        // login or meeting call so no result is missed.
        super.onCreate(savedInstanceState);

        // This static flag stays true until onDestroy resets it.
        MainActivity.isStart = true;
        setContentView(R.layout.activity_screen_sharing_layout);

        initHttp();

        initView();

        initState();

        QualerexVideoMeeting.getInstance().registerCallback(mMeetingCallback);
        QualerexVideoMgr.getInstance().registerCallback(mMgrCallback);
        if (!VideoSDKHelper.getInstance().isLogin()) {
            mHandler.removeMessages(MSG_LOGIN);
            mHandler.sendEmptyMessage(MSG_LOGIN);
        } else if (roomId == 0) {
            createMeeting();
        } else {
            enterMeeting(roomId, "");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Type 1 is only recorded. Type 2 shows a notice that can only be confirmed, and
        // confirming finishes the screen. setIntent is not called, so getIntent keeps the extras
        // of the first launch.
        int type = intent.getIntExtra("type", 0);
        this.type = type;

        if (type == 1) {

        } else if (type == 2) {
            TestDialog.getPulicPromptOnly(this, "", "经纪人已离开，结束本次线上带看", new SelectUtils() {
                @Override
                public void getData(Object mImageUrl) {
                    finish();
                }
            });
        }
    }

    private void initState() {

        // Only on API 23 and above does the status bar become translucent with a transparent
        // colour and dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android 6.0 实现全屏浸入
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtil.setColor(this, Color.argb(0, 0, 0, 0), 0);
            StatusBarUtil.setLightMode(this);
            new SystemBarTintManager(this);
        }
    }

    public void initView() {
        // A missing roomId gives 0, which means a new meeting is created; a missing houseType
        // gives 1.
        roomId = getIntent().getIntExtra("roomId", 0);
        houseType = getIntent().getIntExtra("houseType", 1);
        buildId = getIntent().getStringExtra("houseId");
        buildName = getIntent().getStringExtra("houseName");
        agentId = getIntent().getStringExtra("agentId");

        mScreenShareUIView = findViewById(R.id.view_screenshare);//共享屏幕图像显示控件.
        mIvScreenSharingBg = findViewById(R.id.iv_screen_sharing_bg);
        mLlHead = findViewById(R.id.ll_head);
        mIvUserHead = findViewById(R.id.iv_user_head);
        mIvAgentHead = findViewById(R.id.iv_agent_head);
        mTvQuit = findViewById(R.id.tv_quit);
        mIvLoudspeaker = findViewById(R.id.iv_loudspeaker);
        mIvMicrophone = findViewById(R.id.iv_microphone);
        mLlBottom = findViewById(R.id.ll_bottom);
        mTvPackUp = findViewById(R.id.tv_pack_up);
        mTvAgentName = findViewById(R.id.tv_agent_name);
        mTvAgentPhone = findViewById(R.id.tv_agent_phone);
        mLlVoice = findViewById(R.id.ll_voice);
        mTvShareTest = findViewById(R.id.tv_share_test);
        mTvWithSeeBuildings = findViewById(R.id.tv_with_see_buildings);
        mTvShare = findViewById(R.id.tv_share);
        mTvEndMyScreenSharing = findViewById(R.id.tv_end_my_screen_sharing);

        // 根据房间类型设置带看按钮文字
        if (houseType == 1) { //新房
            mTvWithSeeBuildings.setText("带看新房");
        } else if (houseType == 2) { //二手房
            mTvWithSeeBuildings.setText("带看二手房");
        } else if (houseType == 3) { //租房
            mTvWithSeeBuildings.setText("带看租房");
        } else if (houseType == 4) { //店铺
            mTvWithSeeBuildings.setText("带看店铺");
        }

        // Loads the user's avatar as a circle through the public URL helper, with the default
        // image both for errors and when no URL is stored.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getUserHeadUrl())) {
            mIvUserHead.error(R.mipmap.default_user_image).loadCircle(ToolUtils.getPublicUrl(AppConfig.getInstance().getUserHeadUrl()), R.mipmap.default_user_image);
        } else {
            mIvUserHead.setImageResource(R.mipmap.default_user_image);
        }

        // The first hint shown; the saveRecord success replaces it.
        mTvShareTest.setText("经纪人正在火速赶来");
        mTvShareTest.setVisibility(View.VISIBLE);

        mTvQuit.setOnClickListener(clickListener);
        mIvLoudspeaker.setOnClickListener(clickListener);
        mIvMicrophone.setOnClickListener(clickListener);
        mTvPackUp.setOnClickListener(clickListener);
        mTvShare.setOnClickListener(clickListener);
        mTvWithSeeBuildings.setOnClickListener(clickListener);
        mTvEndMyScreenSharing.setOnClickListener(clickListener);
        mScreenShareUIView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * Returns if the SDK is already logged in. Server, account and password come from the default
     * SharedPreferences, with application defaults, and are checked in that order with the
     * nickname. The first empty value shows a toast and stops without any retry, leaving the
     * screen with no meeting. The userId is not checked.
     */
    private void doLogin() {
        mHandler.removeMessages(MSG_LOGIN);
        if (VideoSDKHelper.getInstance().isLogin()) {
            return;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String server = sharedPreferences.getString(MyAppApplication.KEY_SERVER, MyAppApplication.DEFAULT_SERVER);
        String account = sharedPreferences.getString(MyAppApplication.KEY_ACCOUNT, MyAppApplication.DEFAULT_ACCOUNT);
        String pswd = sharedPreferences.getString(MyAppApplication.KEY_PSWD, MyAppApplication.DEFAULT_PSWD);

        // 获取userId 和昵称
        String userId = AppConfig.getInstance().getUserId();
        String nickName = AppConfig.getInstance().getNickName();

        if (TextUtils.isEmpty(server)) {
            VideoSDKHelper.getInstance().showToast(R.string.null_server);
            return;
        }
        if (TextUtils.isEmpty(account)) {
            VideoSDKHelper.getInstance().showToast(R.string.null_account);
            return;
        }
        if (TextUtils.isEmpty(pswd)) {
            VideoSDKHelper.getInstance().showToast(R.string.null_pswd);
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            VideoSDKHelper.getInstance().showToast(R.string.null_nickname);
            return;
        }
        doLogin(server, account, pswd, nickName, userId);


    }

    /**
     * The server address is set before login. The app user ID goes in as privAcnt and the stored
     * account in as authAcnt. The LoginDat is kept so that loginSuccess can read its nickname.
     */
    private void doLogin(String server, String account, String pswd, String nickName, String userId) {
        QualerexVideoSDK.getInstance().setServerAddr(server);
        LoginDat loginDat = new LoginDat();
        loginDat.nickName = nickName;
        loginDat.privAcnt = userId;
        loginDat.authAcnt = account;
        loginDat.authPswd = pswd;
        QualerexVideoMgr.getInstance().login(loginDat);
        mHandler.removeMessages(MSG_LOGIN);
        mLoginData = loginDat;
    }

    private LoginDat mLoginData = null;

    /**
     * 只有房间内的经纪人在本机共享屏幕时才能远程操作
     */
    private boolean isScreenControlAllowed(String sourceUserId) {
        // Before any agent is recorded the agent ID is empty, so every command is refused. After
        // that, a command from the agent passes only while this device's own user is the sharer.
        if (TextUtils.isEmpty(sourceUserId) || !TextUtils.equals(sourceUserId, speakRoomAgentId)) {
            return false;
        }
        QualerexVideoMeeting meeting = QualerexVideoMeeting.getInstance();
        return meeting.isScreenShareStarted()
                && TextUtils.equals(meeting.getScreenSharer(), meeting.getMyUserID());
    }

    private void createMeeting() {
        // The outcome arrives in createMeetingSuccess or createMeetingFail.
        QualerexVideoMgr.getInstance().createMeeting("Android Meeting", false, TAG);
    }

    private void enterMeeting(int meetingId, String pswd) {
        // The outcome arrives in enterMeetingRslt, which has its own failure path.
        VideoSDKHelper.getInstance().enterMeeting(meetingId, pswd);
    }

    private void exitMeeting() {

        // onDestroy calls exitMeeting on the SDK again after finish(), so leaving runs twice on
        // this path.
        QualerexVideoMeeting.getInstance().exitMeeting();
        finish();
    }

    /**
     * 更新视图
     */
    private void updateView() {
        // Sets button and background visibility from the SDK's share state. It is called from
        // every share and mark callback, so it runs many times for one session. With no share, it
        // shows the share button, hides the end and viewing buttons, and resets the hint.
        if (!QualerexVideoMeeting.getInstance().isScreenShareStarted()) {
            // 没有人共享
            mTvShare.setVisibility(View.VISIBLE);
            mTvEndMyScreenSharing.setVisibility(View.GONE);
            mTvWithSeeBuildings.setVisibility(View.GONE);
            mTvShareTest.setText("注意：线上带看过程中，退出界面后将结束屏幕共享");
            mIvScreenSharingBg.setVisibility(View.VISIBLE);
        } else {
            // 共享中 是否是自己的 是自己的就放在这 不是自己的就上另一个页面
            boolean bMarkIng = QualerexVideoMeeting.getInstance().isMarkedState();//判断电子白板是否开启
            String sSharer = QualerexVideoMeeting.getInstance().getScreenSharer();//谁在共享

            boolean isMyShare = sSharer.equals(roomId);
            mIvScreenSharingBg.setVisibility(bMarkIng==false && isMyShare==true?View.VISIBLE:View.GONE);
            LogUtils.showTest("获取屏幕共享者  ===== " + sSharer);
            // The sharer is compared with the app's own user ID, which doLogin also passed to the
            // SDK as privAcnt. When this user is the sharer, the end and viewing buttons appear
            // and a toast names the viewing button.
            if (TextUtils.equals(sSharer, AppConfig.getInstance().getUserId())) {
                // 自己在共享
                mTvShare.setVisibility(View.GONE);
                mTvEndMyScreenSharing.setVisibility(View.VISIBLE);
                mTvWithSeeBuildings.setVisibility(View.VISIBLE);
                toast("已开启屏幕共享,点击“" + mTvWithSeeBuildings.getText().toString() + "”和经纪人沟通");

                mIvScreenSharingBg.setVisibility(View.VISIBLE);

                // 给首页发一个消息  开启了共享房间
                EventEntity eventEntity = new EventEntity(324);
                EventBus.getDefault().post(eventEntity);
            } else {
                // 别人在共享
                mTvShare.setVisibility(View.VISIBLE);
                mTvEndMyScreenSharing.setVisibility(View.GONE);
                mTvWithSeeBuildings.setVisibility(View.GONE);
                mIvScreenSharingBg.setVisibility(View.GONE);

                // 启动同类型
                Intent intent = new Intent(ScreenSharingActivity.this, ScreenSharingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.putExtra("type", 1);
                startActivity(intent);


            }
        }
    }

    /**
     * Returns early if a receiver is already registered, so the receiver is registered at most
     * once. ACTION_HEADSET_PLUG is a sticky broadcast, so registering at once delivers the current
     * plug state and sets the speaker.
     */
    private void watchHeadset() {
        if (mHeadsetReceiver != null) {
            return;
        }
        mHeadsetReceiver = new HeadsetReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mHeadsetReceiver, filter);

    }


    /**
     * 开启倒计时查询看有没有经纪人
     */
    private void aBeltToSee() {
        // Starts the timer only if none is running and myContext is non-null. The thread sleeps
        // 60000 ms and then sends QUIT_TEST if no agent has been recorded. An interrupt from
        // stopTherd ends the sleep with InterruptedException, which skips the check.
        if (thread == null && myContext != null) {
            thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(time);
                        LogUtils.showTest("进入房间计时到了");
                        // 如果此时房间还没有经纪人进入房间  通知用户退出房间
                        if (TextUtils.isEmpty(speakRoomAgentId)) {
                            mHandler.sendEmptyMessage(QUIT_TEST);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }

        // Runs whether or not the timer started. The int room ID is turned into text, for example
        // 123456 becomes "123456". The result comes back through the requestCallback that initHttp
        // built.
        homepgaeManages.getScreenSharing(houseType, buildId, buildName, agentId, roomId + "");

    }

    /**
     * 停止阻塞线程
     */
    private void stopTherd() {
        // Interrupting ends the sleeping timer. Setting the field to null lets a later call start
        // a new timer, and errors are ignored.
        try {
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化请求
     */
    private void initHttp() {
        // On success of "api/room/saveRecord" the hint changes; other success paths are ignored.
        // Any failure on any path leaves the meeting and closes the screen. onCreate calls this
        // before any room entry because aBeltToSee needs homepgaeManages.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String path, Object data) {
                switch (path) {
                    case "api/room/saveRecord":
                        mTvShareTest.setText("即将为您开启线上带看");
                        mTvShareTest.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onFailure(String url, Object e) {
                TextUtils.isEmpty((String) e);
                LogUtils.showTest("====  返回失败");
                QualerexVideoMeeting.getInstance().exitMeeting();
                finish();
            }


            @Override
            public void onProgress(String url, int progress) {
            }
        };
        // Keeps an existing manager, but it is always initialised again with this activity and the
        // new callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * MD5加密
     */
    public static final String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'}; // 用来将字节转换成 16 进制表示的字符
        try {
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest(); // MD5 的计算结果是一个 128 位的长整数，
            int j = md.length;
            char str[] = new char[j * 2]; // 每个字节用 16 进制表示的话，使用两个字符，
            int k = 0; // 表示转换结果中对应的字符位置
            for (int i = 0; i < j; i++) { // 从第一个字节开始，对 MD5 的每一个字节
                // 转换成 16 进制字符的转换
                byte byte0 = md[i]; // 取第 i 个字节
                // >>> binds tighter than &, so the byte is widened to int, shifted and masked. For
                // byte -1 (0xFF) the widened value is 0xFFFFFFFF, shifted it is 0x0FFFFFFF, masked
                // it is 15, giving 'f'; for 0x3C the two digits are '3' and 'c'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换
                str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        MainActivity.isStart = false;

        unwatchHeadset();
        stopTherd();

        QualerexVideoMeeting.getInstance().exitMeeting();
        QualerexVideoMeeting.getInstance().unregisterCallback(mMeetingCallback);

        QualerexVideoMgr.getInstance().unregisterCallback(mMgrCallback);

        if (roomId != 0) {
            QualerexVideoMgr.getInstance().destroyMeeting(roomId);
        }

        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * Returns early when nothing is registered, so teardown also works when the first room entry
     * never succeeded.
     */
    private void unwatchHeadset() {
        if (mHeadsetReceiver == null) {
            return;
        }

        unregisterReceiver(mHeadsetReceiver);
        mHeadsetReceiver = null;
    }

    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "HeadsetReceiver : " + action);

            if (intent.hasExtra("state")) {
                int state = intent.getIntExtra("state", 0);
                Log.d(TAG, "HeadsetReceiver state:" + state);
                QualerexVideoMeeting.getInstance().setSpeakerOut(state != 1);
                boolean bSpeakerOut = QualerexVideoMeeting.getInstance().getSpeakerOut();
                Log.d(TAG, "setSpeakerOut:" + bSpeakerOut);
            }

        }
    }

    /**
     * 点击事件 返回键
     */
    @Override
    public void onBackPressed() {
        // 只用finish 界面就行 在周期里监听就行了
        TestDialog.getPulicTest(this, "是否结束线上带看？", "确定", new SelectUtils() {
            // super.onBackPressed is not called, so Back does nothing until the dialog is
            // confirmed. finish() then leads to onDestroy, which leaves and destroys the meeting.
            @Override
            public void getData(Object mImageUrl) {
                finish();
            }
        });
    }
}
