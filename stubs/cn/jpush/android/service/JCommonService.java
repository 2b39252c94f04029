/*
 * 极光推送 SDK 服务基类 cn.jpush.android.service.JCommonService 的替身：应用继承它的服务只需能被启动和绑定，
 * 推送本身由 JPushInterface 替身在进程内完成。
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
