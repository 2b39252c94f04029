/*
 * Downloads queued app packages one at a time on a worker thread and opens the installer for each
 * finished file, showing progress in a custom notification. onStartCommand queues the AppItem from
 * the intent and calls downloadTrigger, which takes the next item only while the capacity count
 * m_iCap is above zero, builds its notification and starts the thread. The thread writes the file
 * in 1024-byte chunks and sends progress, finish or failure messages to UpdateHandler. The handler
 * updates the notification, posts EventBus events and then starts the next item or stops the
 * service. The percentage and target file are fields shared by both sides.
 */
package com.talnelix.devices.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.update.AppItem;
import com.talnelix.utils.SysAlertDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本更新Service
 */
public class UpdateService extends Service {
    public static final String ACTION = "com.talnelix.devices.service.action";
    public static final String EXTRA_APPITEM = "appItem";
    public static final String KEY_POSITION = "position";
    public static final String TAG = "UpdateService";
    private static final String PERSENT = "%";
    public static final String TEMP_FILE_NAME = "tempFile.txt";

    /**
     * Size in bytes of each read from the network stream and each write to the file.
     */
    public static final int BUFF_SIZE = 1024;

    /**
     * Message codes for UpdateHandler; the worker thread sends DOWNLOADING, DOWNLOAD_FINISH and
     * DOWNLOAD_EXCEPTION, and NOTHING is ignored.
     */
    private static final int NOTIFY_CONNECTION = 0;
    private static final int NOTHING = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOADING = 3;
    private static final int DOWNLOAD_EXCEPTION = 4;

    /**
     * 根据下载状态更新任务栏通知的Handler
     */
    class UpdateHandler extends Handler {
        private Context context;

        /**
         * Bound to the looper it is given, so handleMessage runs on that thread rather than on the
         * download thread; context is used for the alert dialog and the FileProvider lookup.
         */
        public UpdateHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        /**
         * Dispatches on msg.what; a code not listed passes through the switch with no effect.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            switch (msg.what) {
                case NOTIFY_CONNECTION:
                    // msg.obj must be non-null here, since its text becomes the dialog message
                    // under the title 提示.
                    SysAlertDialog.showAlertDialog(context, "提示", msg.obj.toString(), "", null, "", null);
                    break;
                case NOTHING:
                    break;
                case DOWNLOAD_FINISH:
                    updateNotificatonOfFinishState();
                    break;
                case DOWNLOADING:
                    updateProgressBar();
                    break;
                case DOWNLOAD_EXCEPTION:
                    // Failure path: posts event code 205 and leaves the bar at the last percentage
                    // with the failure text, then resets the percentage so the next item starts
                    // from zero.
                    EventEntity event = new EventEntity(205);
                    EventBus.getDefault().post(event);
                    m_rViews.setTextViewText(R.id.tvProcess, "下载失败");
                    m_rViews.setProgressBar(R.id.pbDownload, 100, m_iDownload_precent, false);
                    mNotification.contentView = m_rViews;
                    mNotificationManager.notify(m_iNotificationId, mNotification);
                    m_iDownload_precent = 0;
                    // Gives back the slot taken by downloadTrigger so the next queued item can
                    // start; each finished or failed item returns one slot.
                    m_iCap++;
                    if (m_Items.isEmpty()) {
                        stopSelf();
                    } else {
                        // A new id keeps the failed item's notification visible instead of
                        // overwriting it with the next download.
                        m_iNotificationId++;
                        downloadTrigger();
                    }
                    Log.d(TAG, "下载失败");
                    break;
            }
        }

        /**
         * Reads the shared percentage the worker thread last set, not msg.obj, so it shows the
         * newest value even if messages queue up; the first DOWNLOADING message from
         * downloadPrepare draws the bar at 0.
         */
        private void updateProgressBar() {
            m_rViews.setTextViewText(R.id.tvProcess, "已下载" + m_iDownload_precent + "%");
            m_rViews.setProgressBar(R.id.pbDownload, 100, m_iDownload_precent, false);
            m_rViews.setImageViewResource(R.id.ivLogo, m_AppItem.getAppIcon());
            m_rViews.setTextViewText(R.id.tvAppname, m_AppItem.getName());
            mNotification.contentView = m_rViews;
            mNotificationManager.notify(m_iNotificationId, mNotification);
        }

        /**
         * Success path: posts event code 204, opens the system installer for the downloaded file
         * and marks the notification done, then frees a slot and starts the next queued item or
         * stops the service.
         */
        private void updateNotificatonOfFinishState() {
            EventEntity event = new EventEntity(204);
            EventBus.getDefault().post(event);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                //7.0及以上通过FileProvider获取Uri
                uri = FileProvider.getUriForFile(context, "com.talnelix.devices.fileprovider", m_fDownFile);
            } else {
                uri = Uri.fromFile(m_fDownFile);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // The installer needs read access to the content URI that FileProvider returns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            // Called on the service, which is not an activity, so the new-task flag set above is
            // required.
            startActivity(intent);
            m_iDownload_precent = 0;
            m_rViews.setViewVisibility(R.id.pbDownload, View.GONE);
            m_rViews.setTextViewText(R.id.tvProcess, "下载完成");
            m_rViews.setImageViewResource(R.id.ivLogo, m_AppItem.getAppIcon());
            mNotificationManager.notify(m_iNotificationId, mNotification);
            contentIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);

            mNotification.contentIntent = contentIntent;
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotification.icon = R.mipmap.ic_launcher;
            mNotification.tickerText = m_AppItem.getName() + "下载完成";
            mNotification.defaults = Notification.DEFAULT_SOUND;//设置为默认的声音

            // Republishes the notification with the installer intent, auto-cancel, launcher icon
            // and sound, so tapping it reopens the installer and dismisses it.
            mNotificationManager.notify(m_iNotificationId, mNotification);
            m_iCap++;
            if (m_Items.isEmpty()) {
                stopSelf();
            } else {
                m_iNotificationId++;
                downloadTrigger();
            }

        }
    }

    // downloadUrl下载任务，下载地址
    private AppItem m_AppItem;

    // 负责处理下载进度消息的Handler
    private UpdateHandler m_uUpdateHandler;

    /**
     * Rebuilt by downloadPrepare for each item and then updated by the handler for the current
     * download only.
     */
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private PendingIntent contentIntent;
    private RemoteViews m_rViews;

    // 保存下载文件的文件
    private File m_fDownFile = null;

    // 标识是否取消下载任务
    private boolean m_bCancelUpdate = false;

    // 当前下载进度，百分比
    private int m_iDownload_precent = 0;

    /**
     * Starting notification id; raised by one after each finished or failed item that has another
     * behind it, so each item keeps its own notification.
     */
    private int m_iNotificationId = 1234;

    /**
     * Bytes written so far for the current file, counted from the saved breakpoint; written only
     * by the download thread.
     */
    private int m_iCurSize = 0;

    // 与更新版本文件.apk相关联的文件
    private RandomAccessFile m_rRandomAccessFile = null;

    /**
     * Pending downloads in arrival order; only downloadTrigger removes items.
     */
    private Queue<AppItem> m_Items;
    /**
     * Number of downloads allowed to run at once; starting at 1 makes downloads sequential, and it
     * drops to 0 while one runs.
     */
    private int m_iCap = 1;
    public UpdateService() {
        m_Items = new LinkedList<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 服务开启
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "UpdateService begin");
        // The system can restart the service with a null intent; then nothing is queued and only
        // items already waiting are tried.
        AppItem item = intent != null ? (AppItem) intent.getParcelableExtra(EXTRA_APPITEM) : null;
        if (item != null) {
            m_Items.add(item);
        }
        // If a download is running, m_iCap is 0 and the new item waits in the queue until the
        // handler gives the slot back.
        downloadTrigger();
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Returns false when the queue is empty or no slot is free. The slot is taken after the worker
     * thread starts, but on the caller's thread, before the handler can process that thread's
     * finish or failure message on the same looper, so the count cannot rise first.
     */
    protected boolean downloadTrigger(){
        if (m_Items.isEmpty()||m_iCap<=0) {
            return false;
        }
        m_AppItem = m_Items.remove();
        if (downloadPrepare()) {
            downFile(m_AppItem);
            m_iCap--;
        }
        return true;
    }
    /**
     * donwload prepare
     *
     * @return 下载准备完成更新任务栏消息状态
     */
    @SuppressWarnings("deprecation")
    protected boolean downloadPrepare() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // On Android 8.0 and above a notification needs a channel, so one is created and the
            // builder is given its id.
            CreateNotificationChannel(getManager());
            mNotification = new Notification.Builder(getApplicationContext(), YOUR_CHANNEL_ID).build();
        } else {
            mNotification = new Notification();
        }
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotification.icon = android.R.drawable.stat_sys_download;
        mNotification.tickerText = "正在下载" + m_AppItem.getName();

        contentIntent = PendingIntent.getActivity(this, 0, new Intent(),
                PendingIntent.FLAG_CANCEL_CURRENT);

        mNotification.when = System.currentTimeMillis();
        mNotification.defaults = Notification.DEFAULT_LIGHTS;          //设置为默认的三色灯

        m_rViews = new RemoteViews(getPackageName(), R.layout.version_update_notification);
        m_rViews.setImageViewResource(R.id.ivLogo, m_AppItem.getAppIcon());
        m_rViews.setTextViewText(R.id.tvAppname, m_AppItem.getName());
        mNotification.contentView = m_rViews;

        mNotificationManager.notify(m_iNotificationId, mNotification);

        // A new handler per item on the calling thread's looper; Looper.myLooper() is null off a
        // looper thread, so this must run on one, as it does from onStartCommand and from the
        // handler.
        m_uUpdateHandler = new UpdateHandler(Looper.myLooper(), this);

        // Queues a first progress draw at the current percentage, 0 for a new item.
        Message message = m_uUpdateHandler.obtainMessage(DOWNLOADING, 0);
        m_uUpdateHandler.sendMessage(message);

        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private NotificationManager getManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static final String YOUR_CHANNEL_ID = "YOUR_NOTIFY_ID";
    private static final String YOUR_CHANNEL_NAME = "YOUR_NOTIFY_NAME";

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void CreateNotificationChannel(NotificationManager manager) {
        // Creating a channel with an id that already exists makes no second channel, so the call
        // for each item reuses the one channel.
        NotificationChannel channel = new NotificationChannel(YOUR_CHANNEL_ID, YOUR_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);
    }

    /**
     * 下载文件
     *
     * @param mAppItem 下载项信息（名称，图标，链接等）
     */
    public void downFile(final AppItem mAppItem) {
        // Runs the network and file work off the calling thread; every outcome goes back through
        // m_uUpdateHandler.
        new Thread() {
            @Override
            public void run() {
                Log.d(TAG, "" + m_iCurSize);
                String downloadUrl = mAppItem.getDownloadUrl();
                Log.d(TAG, "downFile-url:" + downloadUrl);
                Log.d(TAG, "downFile() Path：" + mAppItem.getStoragePath());
                m_fDownFile = new File(mAppItem.getStoragePath());
                // Any file already at the storage path is deleted and an empty one created; if
                // creation fails, the item is reported as a failed download.
                if (m_fDownFile.exists()) {
                    m_fDownFile.delete();
                }
                try {
                    m_fDownFile.createNewFile();
                    m_fDownFile.setWritable(Boolean.TRUE);
                } catch (IOException e) {
                    Log.e(TAG, "downFile() exception! detail:" + e.getMessage());
                    Message message = m_uUpdateHandler.obtainMessage(DOWNLOAD_EXCEPTION, "下载失败");
                    m_uUpdateHandler.sendMessage(message);
                    return;
                }
                Log.d(TAG, "downFile() Path>>>>>>：" + m_fDownFile.getAbsolutePath());

                // Resumes from the offset saved in preferences, 0 unless a nonzero value was
                // stored.
                m_iCurSize = getBreakPoint();

                InputStream is = null;
                BufferedInputStream bis = null;
                try {

                    URLConnection urlConnection = new URL(downloadUrl).openConnection();
                    int contentLength = urlConnection.getContentLength();

                    // getContentLength counts only what the server will send, so the saved offset
                    // is added to get the whole size; it is -1 when the server gives no length,
                    // which makes the percentage negative so no progress messages go out.
                    int totalLength = contentLength + m_iCurSize;

                    is = urlConnection.getInputStream();
                    if (is != null) {
                        m_rRandomAccessFile = new RandomAccessFile(m_fDownFile, "rw");
                        // New bytes are written after the saved offset, leaving earlier bytes in
                        // place.
                        m_rRandomAccessFile.seek(m_iCurSize);
                        bis = new BufferedInputStream(is);
                        byte[] buff = new byte[BUFF_SIZE];
                        int length;
                        while ((length = bis.read(buff)) != -1) {
                            // Checked after each read: the chunk just read is dropped and the
                            // finish message below is skipped.
                            if (m_bCancelUpdate) {
                                break;
                            }
                            m_iCurSize += length;
                            m_rRandomAccessFile.write(buff, 0, length);
                            // Example: 1024 bytes of a 2048-byte file gives (int)(1024 / 2048.0 *
                            // 100) = 50; the 1-point threshold keeps it to about 100 messages per
                            // file.
                            int percent = ((int) (m_iCurSize / (double) (totalLength) * 100));
                            if (percent - m_iDownload_precent >= 1) {
                                m_iDownload_precent = percent;
                                Log.d(TAG, "download byte:" + m_iDownload_precent);
                                Message message = m_uUpdateHandler.obtainMessage(DOWNLOADING, percent);
                                m_uUpdateHandler.sendMessage(message);
                                // Event code 209 carries the percentage to EventBus subscribers
                                // alongside the notification update.
                                EventEntity event = new EventEntity(209, percent);
                                EventBus.getDefault().post(event);
                            }

                        }
                        Log.d(TAG, "download byte:" + m_iCurSize);
                    }
                    if (!m_bCancelUpdate) {
                        // Clears the saved offset so the next download starts from byte 0.
                        saveBreakPoint(0);
                        Log.d(TAG, "download finish!");
                        Message message = m_uUpdateHandler.obtainMessage(DOWNLOAD_FINISH, m_fDownFile);
                        m_uUpdateHandler.sendMessage(message);

                    }
                } catch (Exception e) {
                    // 告知用户网络连接失败
                    Message message = m_uUpdateHandler.obtainMessage(DOWNLOAD_EXCEPTION, "下载失败");
                    // Any exception from the URL, connection, read or file write ends this item as
                    // a failure; bytes already written stay in the file.
                    m_uUpdateHandler.sendMessage(message);
                    Log.d(TAG, "Exception" + e.getMessage());
                } finally {
                    // The streams are closed on every path, so the file handle and connection are
                    // released before the next item reuses these fields.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                        if (m_rRandomAccessFile != null) {
                            m_rRandomAccessFile.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 获取断点数据，断点下载
     *
     * @return 已保存的断点位置
     */
    public int getBreakPoint() {
        // The offset is kept under the key position in the private preferences file breakPoint; 0
        // when never saved.
        SharedPreferences preferences = getSharedPreferences("breakPoint", MODE_PRIVATE);
        int position = preferences.getInt(KEY_POSITION, 0);
        return position;
    }

    /**
     * 保存断点数据，断点下载
     *
     * @param progress 下载进度
     */
    public void saveBreakPoint(int progress) {
        // Negative values are stored as 0.
        if (progress < 0) {
            progress = 0;
        }
        SharedPreferences preferences = getSharedPreferences("breakPoint", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_POSITION, progress);
        // commit writes to disk before returning; from downFile this runs on the worker thread,
        // not the looper thread.
        editor.commit();
    }

}
