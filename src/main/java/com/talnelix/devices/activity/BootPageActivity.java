/*
 * Splash screen shown at launch. It starts a location request, asks for permissions on the first
 * onStart, and once storage access is granted plays a cached intro video or shows a still image
 * before moving on. Meanwhile it asks the server whether a newer patch exists, and the delayed
 * runnable reads that answer to choose between the patch download screen and the main screen. It
 * also reconciles the device ID between GetDeviceIdUtils and AppConfig. Declining the permission
 * request closes the screen.
 */
package com.talnelix.devices.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.other.DownloadPatchActivity;
import com.talnelix.devices.activity.permission.PermissionListener;
import com.talnelix.devices.activity.permission.PermissionsTools;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.util.AppInitPermissionUtils;
import com.talnelix.devices.util.CustomVideoView;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.utils.ACache;
import com.talnelix.utils.GetDeviceIdUtils;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.StatusBarUtil;
import com.talnelix.utils.StringUtils;
import com.talnelix.utils.Utils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导页界面
 */
public class BootPageActivity extends Activity {

    /**
     * Action set on intents to MainActivity on the normal launch path; forwarded push-notification
     * intents keep their own action instead.
     */
    public static final String ACTION = "BootPageActivity";

    /**
     * 将要申请的权限数组
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    /**
     * How long the still image stays up before m_runnableOver runs, used when no playable video is
     * cached.
     */
    private long delayMillis = 2 * 1000;
    private ImageView miv_welcome;
    private CustomVideoView videoview;
    /**
     * Created on the UI thread by initTimer only when a video duration is cached, so it can remain
     * null.
     */
    private CountDownTimer timer;
    private int countSeconds;
    private TextView mTvSkip;
    private LocationClient mLocClient;
    /**
     * The coordinates it receives go into static fields of MyLocationListenner, not into this
     * activity.
     */
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Written by the asynchronous patch-check callback and read by m_runnableOver; if the response
     * arrives after the delay, the runnable still sees the default false.
     */
    private boolean isDownloadPatch; // 是否有新的补丁版本 需要下载补丁
    private String m_patchName; // 补丁版本名称
    private String m_patchUrl; // 补丁下载地址

    /**
     * Runs after the still-image delay. It opens the patch download screen only when a patch is
     * pending and both its URL and its name are set; otherwise it goes to the main screen.
     */
    private Runnable m_runnableOver = new Runnable() {
        public void run() {
            SharedPreferences mSharedPreferences = getSharedPreferences("isfirstLaunches", MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            boolean isFirstPermission = mSharedPreferences.getBoolean("isFirstPermission", true);
            if (isDownloadPatch && !TextUtils.isEmpty(m_patchUrl) && !TextUtils.isEmpty(m_patchName)) {
                Intent intent = new Intent(BootPageActivity.this, DownloadPatchActivity.class);
                intent.putExtra("DOWNLOAD_RRL", m_patchUrl);
                intent.putExtra("PATCH_NAME", m_patchName);
                startActivity(intent);
                finish();
            } else {
                gotoMain();
            }
        }
    };

    /**
     * Builds the intent to MainActivity: when the launch intent has extras and the action
     * IMPushNotificationReceiver, it is forwarded with only its target changed, and every other
     * case gets a fresh intent carrying ACTION.
     */
    private void gotoMain() {
        Intent intent;
        Intent nfIntent = getIntent();
        if (nfIntent != null && nfIntent.getExtras() != null) {
            String action = nfIntent.getAction();
            if (TextUtils.isEmpty(action)) {
                intent = new Intent(BootPageActivity.this, MainActivity.class);
                intent.setAction(ACTION);
            } else if ("IMPushNotificationReceiver".equals(action)) {
                // Reusing the incoming intent passes the notification's extras on to MainActivity.
                intent = nfIntent;
                intent.setClass(BootPageActivity.this, MainActivity.class);
            } else {
                intent = new Intent(BootPageActivity.this, MainActivity.class);
                intent.setAction(ACTION);
            }
        } else {
            intent = new Intent(BootPageActivity.this, MainActivity.class);
            intent.setAction(ACTION);
        }
        // setFlags replaces any flags the forwarded intent carried; CLEAR_TOP together with
        // SINGLE_TOP reuses an existing MainActivity in the task instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_page);
        miv_welcome = (ImageView) findViewById(R.id.iv_welcome);
        videoview = (CustomVideoView) findViewById(R.id.video_view);
        mTvSkip = (TextView) findViewById(R.id.tv_skip);

        // Only setup that needs no permission runs here; work that depends on permissions waits
        // for onStart.
        initState();
        // Makes onStart request permissions once per creation, not every time the activity returns
        // to the foreground.
        isInit = true;
    }

    /**
     * Asks for GPS, bd09ll coordinates and a scan span of 0, then starts the client and requests a
     * fix; the result arrives at myListener.
     */
    private void getInstrument() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mLocClient.requestLocation();
    }

    private void initState() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        getInstrument();

        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setLightMode(BootPageActivity.this);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Runs only after storage permission is confirmed, because the video path and the patch file
     * check both read external storage.
     */
    private void initData() {
        initVideo();
        // 初始化 权限帮助类
        AppInitPermissionUtils.getInstance().init();
        //更新补丁
        onPatchCheck();

        //获取设备ID
        saveDeviceId();

    }

    /**
     * 初始化视频
     */
    private void initVideo() {
        // Skip opens MainActivity with a plain intent, without the flags or notification extras
        // that gotoMain applies.
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoview.stop();
                timer.cancel();
                Intent intent = new Intent(BootPageActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The video view calls this to leave the splash screen; like skip, it stops playback and
        // the countdown and opens MainActivity with a plain intent.
        videoview.setOnIntent(new CustomVideoView.OnIntent() {
            @Override
            public void initIntent() {
                if (videoview != null) {
                    videoview.stop();
                }
                if (timer != null) {
                    timer.cancel();
                }
                Intent intent = new Intent(BootPageActivity.this, MainActivity.class);
                startActivity(intent);
                Log.e("执行了", "跳转首页");
                finish();
            }
        });
        // Path is storage root + "/" + package + cached value. E.g. package "com.talnelix.devices" and
        // video "/v/a.mp4" give ".../com.talnelix.devices/v/a.mp4".
        String strMyPrivatePath = Environment.getExternalStorageDirectory()
                + "/" + getBaseContext().getPackageName();
        String video = ACache.get(BootPageActivity.this).getAsString("video");
        String videoDuration = ACache.get(BootPageActivity.this).getAsString("videoDuration");//视频的时长
        String videoPath = strMyPrivatePath + video;//随机视频的地址
        File videoFile = new File(videoPath);
        Log.i("下载存入的值", videoPath + "---" + video);
        // The video plays only when a path is cached and its file exists. In that branch
        // m_runnableOver is never posted, so the screen is left only through skip or the video
        // view callback, and the patch screen is not offered.
        if (video != null && !video.isEmpty()) {
            if (videoFile.exists()) {
                miv_welcome.setVisibility(View.GONE);
                videoview.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(videoDuration)) {
                    // videoDuration is read as milliseconds for the countdown; a value that isn't
                    // a number throws NumberFormatException here.
                    initTimer(Integer.parseInt(videoDuration));
                    Log.i("下载的文件地址", videoPath + "======" + videoDuration);
                }
                videoview.startPlay(videoPath);
            } else {
                miv_welcome.setVisibility(View.VISIBLE);
                // 显示 停留 2000毫秒 后进入首页
                miv_welcome.postDelayed(m_runnableOver, delayMillis);
            }
        } else {
            miv_welcome.setVisibility(View.VISIBLE);
            // 显示 停留 2000毫秒 后进入首页
            miv_welcome.postDelayed(m_runnableOver, delayMillis);
        }

    }

    /**
     * 倒计时计算
     */
    private void initTimer(final int totalTime) {


        // The skip label is shown only when a countdown is running.
        mTvSkip.setVisibility(View.VISIBLE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The extra 500 ms makes the first tick show whole seconds: 5000 becomes 5500, and
                // the ticks show 5, 4, 3, 2, 1 before onFinish.
                timer = new CountDownTimer(totalTime + 500, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long getVideoMothSenther = millisUntilFinished / 1000;
                        Log.i("huoqu", "" + getVideoMothSenther);
                        mTvSkip.setText(getVideoMothSenther + " 跳过");
                    }

                    @Override
                    public void onFinish() {
                        // Finishing only stops the timer; it doesn't leave the splash screen.
                        timer.cancel();
                    }
                };

                timer.start();
            }
        });
    }

    /**
     * Prefers the ID read through GetDeviceIdUtils. If that ID is blank and AppConfig holds one,
     * the AppConfig value is saved back and used. If both are empty, getDeviceId supplies one. The
     * result goes into AppConfig, and any exception is swallowed so the splash screen carries on.
     */
    private void saveDeviceId() {
        try {
            String deviceId = GetDeviceIdUtils.getInstance(this).readDeviceID();
            String mDeviceId = AppConfig.getInstance().getmDeviceId();
            if (mDeviceId != null && !TextUtils.isEmpty(mDeviceId)) {
                // SD卡中缓存的deviceId 为空，更新为 缓存内deviceId
                if (StringUtils.isBlank(deviceId)
                        && !TextUtils.equals(mDeviceId, deviceId)) {
                    if (StringUtils.isBlank(deviceId)
                            && !StringUtils.isBlank(mDeviceId)) {
                        deviceId = mDeviceId;
                        GetDeviceIdUtils.getInstance(this).saveDeviceID(
                                deviceId);
                    }
                }
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = GetDeviceIdUtils.getInstance(this).getDeviceId();
            }
            AppConfig.getInstance().setmDeviceId(deviceId);
        } catch (Exception e) {

        }
    }

    /**
     * 更新补丁
     */
    private void onPatchCheck() {

        // Sends the version name with ".0" appended as patchCode; for example 1.2 becomes 1.2.0.
        String patchCode = Utils.getVersionName(this) + ".0";
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("patchCode", patchCode);
        hashMap.put("clientType", "Android");
        hashMap.put("appType", "rrjuUser");

        DJLOKHttpClient.asyncPost(URLConstants.URL + "/getPatchVersion", new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    int status = json.getInt("status");
                    // A status other than 200, empty or null data, a JSON error and a network
                    // error all leave isDownloadPatch false.
                    if (status == 200) {
                        String data = "";
                        if (!json.isNull("data")) {
                            data = json.getString("data");
                        }
                        if (TextUtils.isEmpty(data)) {
                            isDownloadPatch = false;
                        } else {
                            JSONObject jsonData = new JSONObject(data);
                            m_patchName = jsonData.getString("patchVersion");
                            m_patchUrl = jsonData.getString("patchUrl");
                            // Example: patchVersion 7 gives the file name gfb-7.patch.
                            m_patchName = "gfb-" + m_patchName + ".patch";
                            // Rejects a name that contains a directory part: patchVersion a/b
                            // gives gfb-a/b.patch, whose getName is b.patch, so no download is
                            // scheduled.
                            if (!new File(m_patchName).getName().equals(m_patchName)) {
                                isDownloadPatch = false;
                                return;
                            }
                            AppConfig.getInstance().setmPatchName(m_patchName);
                            File file = new File(PathUtils.getInstance().getFYDownloadPath(), m_patchName);
                            // An existing file with this name in the download folder means no
                            // download is scheduled.
                            if (file.exists()) {
                                isDownloadPatch = false;
                            } else {
                                isDownloadPatch = true;
                            }
                        }
                    } else {
                        isDownloadPatch = false;
                    }
                } catch (JSONException e) {
                    isDownloadPatch = false;
                }
            }

            @Override
            public void onError(int errorno, String strMsg) {
                isDownloadPatch = false;
            }

            @Override
            public void onProgress(int progress) {

            }
        }, hashMap, this);
    }

    /**
     * Set in onCreate and cleared in onStart.
     */
    private boolean isInit;//是否初始化
    @Override
    protected void onStart() {
        super.onStart();
        if (isInit) {
            isInit=false;
            //适配sdk 6.0以上版本
            requestPermissionArray(PERMISSIONS_STORAGE);
        }
    }

    /**
     * 权限通过数组申请
     */
    private void requestPermissionArray(String[] permission) {
        // Only the two storage permissions decide which path is taken; the location and
        // phone-state entries in the array are requested only when storage access is missing.
        if (AndPermission.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE)) {
            initData();
        } else {
            //请求权限
            PermissionsTools.necessaryPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                    .READ_EXTERNAL_STORAGE);

            PermissionsTools.setPermissions(BootPageActivity.this, new PermissionListener() {

                @Override
                public void onSucceed() {
                    initData();
                }

                @Override
                public void onCancel() {

                    // Declining closes the splash screen, so the main screen is not reached from
                    // here.
                    finish();
                }
            }, permission);
        }
    }

    //响应后退键事件
    @Override
    public void onBackPressed() {
        // Removes the pending runnable so that pressing back during the still image doesn't open
        // the next screen after this one closes.
        miv_welcome.removeCallbacks(m_runnableOver);//用于取消runnable线程
        super.onBackPressed();//调用父类的后退键响应函数。如果不这样做，返回都按不了。
    }

    /**
     * Stops the video, the location client started in initState, and the countdown, which may be
     * null when no video duration was cached.
     */
    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
        // 释放硬件
        videoview.stop();
        // 退出时销毁定位
        mLocClient.stop();
        if (timer != null) {
            timer.cancel();
        }
    }

}
