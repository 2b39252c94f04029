/*
 * Placeholder screen that closes itself when it is touched, when Home is pressed, when it stops,
 * or when EventBus delivers event type 317 or 324. On Home and in onStop it first starts
 * FloatingService with type 2, but only when MainActivity.isStart is true. It registers with
 * EventBus and for the system close-dialogs broadcast in onCreate, and unregisters both in
 * onDestroy.
 */
package com.talnelix.devices.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.service.FloatingService;
import com.talnelix.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServicePlaceholderActivity extends BaseActivity {

    private LinearLayout mLlServicePlaceholder;

    /**
     * Acts only on ACTION_CLOSE_SYSTEM_DIALOGS broadcasts whose reason extra is homekey; a missing
     * extra or any other reason is ignored.
     */
    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        final String SYS_KEY = "reason";
        final String SYS_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYS_KEY);
                if (reason != null) {
                    if (reason.equals(SYS_HOME_KEY)) {
                        LogUtils.showTest("点击home键");
                        if (MainActivity.isStart) {
                            Intent service = new Intent(ServicePlaceholderActivity.this, FloatingService.class);
                            service.putExtra("type", 2);
                            startService(service);
                        }
                        finish();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_service_placeholder);

        initView();

        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeReceiver, homeFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.showTest("占位暂停 == ");
    }

    /**
     * Any move to the background ends this screen, so pressing Home can send the service start
     * twice: once from the receiver and once here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.showTest("占位进入后台 == ");

        LogUtils.showTest("进入后台");
        if (MainActivity.isStart) {
            Intent service = new Intent(this, FloatingService.class);
            service.putExtra("type", 2);
            startService(service);
        }
        finish();
    }

    /**
     * Delivered on the main thread; both event types simply close the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity event) {
        if (event.getType() == 317) {
            finish();
        }

        if (event.getType() == 324) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtils.showTest("占位被关闭  == ");
        // Errors from unregistering are ignored so that onDestroy can finish.
        if (homeReceiver != null) {
            try {
                unregisterReceiver(homeReceiver);
            } catch (Exception e) {
            }
        }
    }

    private void initView() {
        mLlServicePlaceholder = (LinearLayout) findViewById(R.id.ll_service_placeholder);
        // finish runs on the first touch event; returning false leaves that event unconsumed.
        mLlServicePlaceholder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.showTest("占位被触摸  == ");
                finish();
                return false;
            }
        });
    }

}
