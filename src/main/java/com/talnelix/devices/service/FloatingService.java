/*
 * Started service that returns null from onBind and branches on the int extra type in
 * onStartCommand. One branch removes any button and launches the room activity by class name,
 * passing the incoming extras on. The other branch adds a single overlay TextView through the
 * WindowManager. The view field is the state shared by all paths: a tap on the button reopens the
 * room, posts an EventBus event and stops the service, and onDestroy then removes the button.
 */
package com.talnelix.devices.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnelix.devices.mode.EventEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 线上带看的悬浮窗服务
 * type 3/4：从详情页开启带看，带上 houseType、houseId、houseName、agentId 打开带看房间；
 * type 2：带看房间开着时应用退到后台（调用方已判断 MainActivity.isStart），显示悬浮窗，点击回到带看房间。
 */
public class FloatingService extends Service {
    /** 带看房间 */
    private static final String SCREEN_SHARING_ACTIVITY = "com.talnelix.devices.activity.home.screensharing.ScreenSharingActivity";
    private WindowManager mWindowManager;
    private TextView mFloatingView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent maps to type 0 and does nothing. A nonzero type can only come from a real
        // intent, so intent is non-null at getExtras below.
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        if (type == 3 || type == 4) {
            removeFloatingView();
            Intent room = new Intent().setClassName(this, SCREEN_SHARING_ACTIVITY);
            Bundle extras = intent.getExtras();
            if (extras != null) {
                room.putExtras(extras);
            }
            // This flag is needed because the activity is started from a Service context rather
            // than from an activity.
            room.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(room);
        } else if (type == 2) {
            showFloatingView();
        }
        // If the process is killed, the system does not recreate the service on its own.
        return START_NOT_STICKY;
    }

    /** 悬浮窗需要系统悬浮窗权限 */
    private void showFloatingView() {
        // Keeps at most one button on screen, and returns without a message when overlay
        // permission is missing on API 23 and above.
        if (mFloatingView != null
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this))) {
            return;
        }
        mFloatingView = new TextView(this);
        mFloatingView.setText("返回带看");
        mFloatingView.setTextColor(Color.WHITE);
        mFloatingView.setBackgroundColor(Color.argb(200, 255, 85, 85));
        // Converts 10 dp to pixels, e.g. 30 px at density 3.0.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mFloatingView.setPadding(padding, padding, padding, padding);
        mFloatingView.setOnClickListener(v -> backToRoom());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // On API 26 and above apps can no longer use TYPE_PHONE, so they use
        // TYPE_APPLICATION_OVERLAY.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // The button never takes key focus, so key events go to the window behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManager.addView(mFloatingView, params);
    }

    /** 点击悬浮窗：回到带看房间，关闭占位页 */
    private void backToRoom() {
        removeFloatingView();
        Intent room = new Intent().setClassName(this, SCREEN_SHARING_ACTIVITY);
        // REORDER_TO_FRONT brings an existing room activity forward rather than stacking a new one
        // on top.
        room.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(room);
        EventBus.getDefault().post(new EventEntity(317));
        // Triggers onDestroy, where removeFloatingView does nothing because the field is already
        // null.
        stopSelf();
    }

    private void removeFloatingView() {
        if (mFloatingView != null) {
            mWindowManager.removeView(mFloatingView);
            mFloatingView = null;
        }
    }

    @Override
    public void onDestroy() {
        removeFloatingView();
        super.onDestroy();
    }
}
