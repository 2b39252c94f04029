// Stand-in for the Baidu location SDK's LocationClient (a device, not rebuilt): start() and each
// requestLocation() until stop() deliver one fix to the registered listeners on the main thread.
// The fix is the setting in location.properties beside this file (class path
// com/baidu/location/location.properties, else stubs/com/baidu/location/location.properties under
// the working directory); a system property of the same key overrides each value.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static final String FILE = "location.properties";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is only stored, since deliver never reads it. A scan span therefore gives no
     * repeated fixes and the coordinate type is not applied, unlike the Baidu client, which
     * repeats fixes at that interval.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started) {
            deliver();
        }
    }

    private void deliver() {
        final BDLocation location = readFix();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** 读取设置；type 为 gps 或 network，其他值表示定位失败（类型 0） */
    private static BDLocation readFix() {
        Properties p = new Properties();
        try (InputStream in = open()) {
            if (in != null) {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // 没有设置文件时只用系统属性
        }
        String type = setting(p, "baidu.location.type", "none");
        int locType = "gps".equals(type) ? BDLocation.TypeGpsLocation
                : "network".equals(type) ? BDLocation.TypeNetWorkLocation : 0;
        try {
            return new BDLocation(locType,
                    Double.parseDouble(setting(p, "baidu.location.latitude", "")),
                    Double.parseDouble(setting(p, "baidu.location.longitude", "")));
        } catch (NumberFormatException e) {
            return new BDLocation(0, 0, 0);
        }
    }

    private static String setting(Properties p, String key, String def) {
        return System.getProperty(key, p.getProperty(key, def)).trim();
    }

    private static InputStream open() throws Exception {
        InputStream in = LocationClient.class.getResourceAsStream(FILE);
        if (in != null) {
            return in;
        }
        File file = new File(System.getProperty("user.dir"), "stubs/com/baidu/location/" + FILE);
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
