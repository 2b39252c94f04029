/*
 * Application subclass that sets up the app's third-party SDKs once per process and exposes itself
 * through a static accessor. The constructor stores the instance before onCreate runs, so
 * getInstance returns it as soon as the framework builds the Application. onCreate starts push,
 * maps, crash handling, app config, the RongIM chat client with its vendor push settings, Umeng
 * analytics and sharing, the image loader, the media player decoders and the screen-sharing SDK,
 * in that order. A RongIM connection listener sends the user back to login when the account is
 * kicked offline. exitApp gives other code one way to end or trim the process.
 */
package com.talnelix.devices.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.qualerex.cloudroomvideosdk.QualerexVideoSDK;
import com.qualerex.cloudroomvideosdk.model.SdkInitDat;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.screensharing.VideoSDKHelper;
import com.talnelix.devices.activity.my.LoginActivity;
import com.talnelix.devices.live.QiNiuMediaPlayer;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.util.MyCrashHandler;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.networkstate.NetStateReceiver;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.record.PlayRecordManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xiao.nicevideoplayer.video.play.IjkPlayer;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class MyAppApplication extends MultiDexApplication {

    /**
     * Assigned in the constructor, so it holds this process's Application object once the
     * framework has created it.
     */
    private static MyAppApplication m_gInstance;
    public static boolean ignoreMobile;


    private static final String TAG = "DemoApp";
    /**
     * Computed once when the class loads. It is handed to the screen-sharing SDK as its data
     * folder in initQualerexVideoSDK.
     */
    public static String DEMO_FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenShare/";
    public static String KEY_SERVER = "server";
    public static String KEY_ACCOUNT = "account";
    public static String KEY_PSWD = "password";
    /**
     * Default server, account and password; DEFAULT_PSWD is hashed through ToolUtils.MD5 once,
     * when the class loads, so it holds the digest rather than the plain text.
     */
    public static String DEFAULT_SERVER = "www.qualerex.com";
    public static String DEFAULT_ACCOUNT = "YOUR_QUALEREX_ACCOUNT";
    public static String DEFAULT_PSWD = ToolUtils.MD5("YOUR_QUALEREX_PASSWORD");

    /**
     * Decoder plan ids registered with PlayerConfig in onCreate; PLAN_ID_QINIU is the one made the
     * default.
     */
    public static final int PLAN_ID_IJK = 1;
    public static final int PLAN_ID_QINIU = 2;


    /**
     * Returns the instance stored by the constructor.
     */
    public static MyAppApplication getInstance() {
        return m_gInstance;
    }


    /**
     * The framework builds the Application before any other component of the process, so storing
     * this here lets static code reach a context without one being passed in.
     */
    public MyAppApplication() {
        m_gInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(false);  //设置极光调试开关
        JPushInterface.init(this);      //初始化极光推送
        SDKInitializer.initialize(this);  //初始化百度地图
        MyCrashHandler.getInstance().init(this);  //崩溃监听
        // onCreate runs on the main thread, so it keeps the default priority for every step after this.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        // AppConfig is set up early in onCreate, before exitApp or any later step can write its
        // crash flag.
        AppConfig.getInstance().init(this);
        LauncherBadgeHelper.resetBadgeCount(this);
        NetStateReceiver.registerNetworkStateReceiver(this);

        //为融云SDK配置各个厂商的推送ID
        PushConfig config = new PushConfig.Builder()
                .enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                .enableMeiZuPush("YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                .build();
        // Set before RongIM.init below, so the IM client starts with the MiPush, Meizu and Oppo
        // vendor settings.
        RongPushClient.setPushConfig(config);
        //初始化融云SDK
        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY", true);

        //友盟注册
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // Registers the app ids for sharing to WeChat, Weibo and QQ; the Weibo call also takes a
        // redirect URL.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //初始化存放图片缓存类UNIVERSAL-IMAGE-LOADER
        initImageLoader();
        // Runs only on API 28 (Android 9) and later; older versions skip the reflection entirely.
        if (Build.VERSION.SDK_INT >= 28) {
            closeAndroidPDialog();
        }


        //监听融云链接
        RongIM.setConnectionStatusListener(connectionStatus -> {

            // Only KICKED_OFFLINE_BY_OTHER_CLIENT is handled; every other status falls through the
            // switch with no action.
            switch (connectionStatus) {
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    // The listener runs outside any activity, so FLAG_ACTIVITY_NEW_TASK is needed
                    // to start LoginActivity from the Application context; the extra ISTOAST is
                    // passed as true.
                    Intent intent = new Intent(MyAppApplication.this, LoginActivity.class);
                    intent.putExtra("ISTOAST", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // The local login state is cleared only after the login screen has been
                    // launched.
                    UserUtils.getInstance(MyAppApplication.this).outLogin();

                    // Events 112 and 206 go out on the default EventBus so subscribers elsewhere
                    // can react to the forced logout; what each code means is up to those
                    // subscribers.
                    EventEntity event = new EventEntity(112);
                    EventBus.getDefault().post(event);

                    EventEntity event1 = new EventEntity(206);
                    EventBus.getDefault().post(event1);
                    break;
            }

        });
        /*   初始化网页视屏播放器信息 */
        PlayerConfig.addDecoderPlan(new DecoderPlan(PLAN_ID_IJK, IjkPlayer.class.getName(), "IjkPlayer"));
        // Both decoders are registered by class name, and the QiNiu plan becomes the default, so a
        // player uses it unless it asks for plan 1, the Ijk plan.
        PlayerConfig.addDecoderPlan(new DecoderPlan(PLAN_ID_QINIU, QiNiuMediaPlayer.class.getName(), "QiNiuMediaPlayer"));
        PlayerConfig.setDefaultPlanId(PLAN_ID_QINIU);
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        // Play records are kept, and the record config below caps them at 100 entries.
        PlayerConfig.playRecord(true);
        PlayRecordManager.setRecordConfig(new PlayRecordManager.RecordConfig.Builder()
                .setMaxRecordCount(100)
                .build());
        // PlayerLibrary.init comes after every PlayerConfig call, so it starts with the decoder
        // plans and record settings above.
        PlayerLibrary.init(this);


        //初始化屏幕共享视频SDK
        VideoSDKHelper.getInstance().setContext(this);
        initQualerexVideoSDK();

    }

    /**
     * Called once, at the end of onCreate; the SDK init takes the Application itself as its
     * context.
     */
    private void initQualerexVideoSDK() {
        Log.d(TAG, "QualerexVideoSDKVer:" + QualerexVideoSDK.getInstance().GetQualerexVideoSDKVer());
        //SDK data is saved into DEMO_FILE_DIR
        SdkInitDat sdkInitDat = new SdkInitDat();
        sdkInitDat.sdkDatSavePath = DEMO_FILE_DIR;
        QualerexVideoSDK.getInstance().init(this, sdkInitDat);

    }

    /**
     * Two independent try blocks, so a failure in the first does not stop the second; each failure
     * is only printed. The first block looks up PackageParser$Package's String constructor and
     * makes it accessible. The second gets the current ActivityThread and sets its
     * mHiddenApiWarningShown field to true, so the runtime treats its hidden-API warning as
     * already shown.
     */
    private void closeAndroidPDialog() {
        Class aClass = null;
        try {
            aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // invoke(null) works because currentActivityThread is a static method.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //退出程序
    public void exitApp(Context m_context, boolean killProcess) {

        try {
            // With killProcess true, it sets the crash flag in AppConfig, kills this package's
            // background processes, then kills this process, with System.exit(0) for the case
            // where killProcess returns. With false it only requests a garbage collection and the
            // app keeps running. Any exception is swallowed, so the caller gets no sign of
            // failure.
            if (killProcess) {
                ActivityManager am = (ActivityManager) m_context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // The flag is written before the kill, since nothing after killProcess is sure to
                // run.
                AppConfig.getInstance().setCrashHappen(true);
                am.killBackgroundProcesses(m_context.getPackageName());
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                System.gc();
            }


        } catch (Exception e) {
        }
    }


    /**
     * 初始化存放图片缓存类
     */
    private void initImageLoader() {

        // Default display options: the placeholder drawable for empty or failed URIs, views reset
        // before each load, disk caching, exact scaling, RGB_565 bitmaps (2 bytes per pixel
        // instead of 4 for ARGB_8888), EXIF orientation and a 300 ms fade-in.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_load_image)
                .showImageOnFail(R.drawable.default_load_image)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        ImageLoaderConfiguration.Builder m_builder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        // Loader threads run at priority 3, below Java's normal thread priority of 5.
        m_builder.threadPriority(3);
        // Keeps only one decoded size of each image URI in memory.
        m_builder.denyCacheImageMultipleSizesInMemory();
        m_builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        m_builder.defaultDisplayImageOptions(options);
        // 50 * 1024 * 1024 = 52,428,800 bytes, a 50 MB disk cache whose file names are MD5 hashes
        // of the URIs.
        m_builder.diskCacheSize(50 * 1024 * 1024);
        // LIFO loads the most recently requested image first, such as rows just scrolled into
        // view.
        m_builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        m_builder.writeDebugLogs();// Remove for release app
        // ImageLoader must be initialized before any display call; doing it in onCreate makes it
        // ready for every later screen.
        ImageLoader.getInstance().init(m_builder.build());
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // A low-memory callback frees the image loader's in-memory cache; the app keeps running.
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public void onTrimMemory(int level) {
        // Adds no trimming of its own; only onLowMemory clears the image cache.
        super.onTrimMemory(level);
    }

}
