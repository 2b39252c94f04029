/*
 * Installs itself as the process-wide default uncaught exception handler and, on a crash, builds a
 * report from the OS release, the device manufacturer and product, a short "Caused by" excerpt and
 * the full stack trace. The report goes to the log, to Umeng through MobclickAgent, and to
 * FileLog, and then the app is told to exit. init must run before any crash, because it stores the
 * application context that reporting and exiting use.
 */
package com.talnelix.devices.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.talnelix.devices.app.MyAppApplication;
import com.talnelix.utils.FileLog;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局异常捕获
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private Context context;

    private String os_version;

    private MyCrashHandler() {

    }

    public void init(Context ctx) {
        // The application context is kept rather than the caller's, so the long-lived singleton
        // does not hold on to an Activity.
        context = ctx.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    private static MyCrashHandler myCrashHandler;

    public static synchronized MyCrashHandler getInstance() {
        // Created lazily on the first call, and synchronized so that concurrent first calls get
        // the same instance.
        return myCrashHandler != null ? myCrashHandler : (myCrashHandler = new MyCrashHandler());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        try {
            String errorString;

            errorString = getErrorInfo(ex);

            String simpleinfo = "";
            int index = errorString.indexOf("Caused by:");
            if (index >= 0) {
                // The excerpt keeps at most three tab-indented segments from the first "Caused
                // by:" on. For "Caused by: E\n\tat a\n\tat b\n\tat c" it keeps "Caused by: E", "at
                // a" and "at b". With no cause, the excerpt stays empty.
                String[] strings = errorString.substring(index).split("\n\t");
                for (int i = 0; i < strings.length && i < 3; i++) {
                    simpleinfo += strings[i] + "\n\t";
                }
            }


            os_version = getOsVersion(context);

            StringBuffer buffer = new StringBuffer();
            buffer.append("Crached:" + "\r\n");
            buffer.append("os_version:" + os_version + "\r\n");
            buffer.append("deviceid:" + Build.MANUFACTURER + Build.PRODUCT + "\r\n");
            buffer.append(simpleinfo);
            buffer.append(errorString);

            Log.e("CrashHandler", simpleinfo);

            Log.e("CrashHandler", simpleinfo + errorString);
            if (!TextUtils.isEmpty(buffer.toString())) {
                //友盟错误报告
                MobclickAgent.reportError(context, buffer.toString());
            }
            FileLog.writeLog(buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the app exits even if building or sending the report threw.
        MyAppApplication.getInstance().exitApp(context, true);
    }

    private String getErrorInfo(Throwable t) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        t.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }


    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }


}
