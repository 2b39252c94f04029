/*
 * 极光推送 SDK 入口 cn.jpush.android.api.JPushInterface 的替身（推送服务）：广播动作和附加字段的常量，
 * init 时从设置读注册 id（系统属性 jpush.registration.id，或类路径上 jpush.properties 的 registration.id），
 * 读到则向本应用发 ACTION_REGISTRATION_ID 广播；读不到表示设备未注册，不发。别名保存在进程内。
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;

    /**
     * 替身的 Logger 总是写日志，调试开关无事可做。
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        String registrationId = readRegistrationId();
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }

    /**
     * The sequence is ignored and nothing is reported back, unlike the JPush SDK, which delivers
     * the outcome of an alias call, tagged with this sequence, to the app's push receiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    private static String readRegistrationId() {
        String id = System.getProperty("jpush.registration.id");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        try (InputStream in = JPushInterface.class.getClassLoader().getResourceAsStream("jpush.properties")) {
            if (in == null) {
                return null;
            }
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty("registration.id");
        } catch (Exception e) {
            return null;
        }
    }
}
