// Stand-in for the Qualerex video SDK's entry class QualerexVideoSDK (not served by any registry):
// keeps the init state, the server address and the SDK log (android.util.Log plus a file under sdkDatSavePath).
package com.qualerex.cloudroomvideosdk;

import android.content.Context;
import android.util.Log;

import com.qualerex.cloudroomvideosdk.model.SDK_LOG_LEVEL_DEF;
import com.qualerex.cloudroomvideosdk.model.SdkInitDat;

import java.io.File;
import java.io.FileWriter;

public class QualerexVideoSDK {
    private static final String TAG = "QualerexVideoSDK";
    private static final QualerexVideoSDK mInstance = new QualerexVideoSDK();

    private Context mContext;
    private SdkInitDat mInitDat;
    private String mServerAddr = "";

    public static QualerexVideoSDK getInstance() {
        return mInstance;
    }

    public String GetQualerexVideoSDKVer() {
        return "stand-in 1.0";
    }

    public void init(Context context, SdkInitDat initDat) {
        mContext = context.getApplicationContext();
        mInitDat = initDat;
        if (initDat != null && initDat.sdkDatSavePath != null) {
            new File(initDat.sdkDatSavePath).mkdirs();
        }
        writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, "init " + GetQualerexVideoSDKVer());
    }

    public boolean isInitSuccess() {
        return mContext != null;
    }


    public void setServerAddr(String serverAddr) {
        mServerAddr = serverAddr;
    }

    public String getServerAddr() {
        return mServerAddr;
    }

    public static void logInfo(String msg) {
        mInstance.writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, msg);
    }

    public synchronized void writeLog(SDK_LOG_LEVEL_DEF level, String msg) {
        Log.println(level == SDK_LOG_LEVEL_DEF.SDKLEVEL_ERR ? Log.ERROR
                : level == SDK_LOG_LEVEL_DEF.SDKLEVEL_WARN ? Log.WARN
                : level == SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO ? Log.INFO : Log.DEBUG, TAG, msg);
        if (mInitDat == null || mInitDat.sdkDatSavePath == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(mInitDat.sdkDatSavePath, "sdk.log"), true)) {
            writer.write(level + " " + msg + "\n");
        } catch (Exception ignored) {
            // 日志文件写不了时只留系统日志
        }
    }
}
