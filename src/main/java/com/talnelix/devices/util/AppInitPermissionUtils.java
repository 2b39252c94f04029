/*
 * Runs three one-time library setups once storage write permission is held. init checks the
 * permission through AndPermission, then calls each setup whose success flag is still false. A
 * flag turns true only when its call returns without throwing. So a failed or skipped setup runs
 * again on a later init call, while finished ones are not repeated.
 */
package com.talnelix.devices.util;

import android.Manifest;

import com.talnelix.devices.app.InitRongIMHelper;
import com.talnelix.devices.app.MyAppApplication;
import com.talnelix.utils.Utils;
import com.yanzhenjie.permission.AndPermission;

public class AppInitPermissionUtils {

    /**
     * Created lazily on the first getInstance call and reused afterwards, so the flags persist
     * across init calls.
     */
    private static AppInitPermissionUtils m_gInstance = null;
    private boolean utilsInitSuccess = false;
    private boolean fyUtilsInitSuccess = false;
    private boolean RongIMHelperInitSuccess = false;
    private AppInitPermissionUtils() {
    }

    public static AppInitPermissionUtils getInstance() {
        if (m_gInstance == null) {
            m_gInstance = new AppInitPermissionUtils();
        }
        return m_gInstance;
    }

    public void init() {
        // Without the permission nothing runs and no flag changes.
        if (AndPermission.hasPermissions(MyAppApplication.getInstance().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!utilsInitSuccess){
                utilsInit();
            }
            if (!fyUtilsInitSuccess) {
                fyUtilsInit();
            }
            if (!RongIMHelperInitSuccess){
                RongIMHelperInit();
            }
        }
    }

    private void utilsInit() {
        try {
            Utils.initialize(MyAppApplication.getInstance().getApplicationContext(), "GouFangBao");
            utilsInitSuccess = true;
        } catch (Exception e) {
            utilsInitSuccess = false;
        }
    }

    private void fyUtilsInit() {
        try {
            DJLUtils.initialize(MyAppApplication.getInstance().getApplicationContext());
            fyUtilsInitSuccess = true;
        } catch (Exception e) {
            fyUtilsInitSuccess = false;
        }
    }

    private void RongIMHelperInit(){
        try {
            InitRongIMHelper.getInstance().initRongSDK(MyAppApplication.getInstance());
            RongIMHelperInitSuccess = true;
        } catch (Exception e) {
            RongIMHelperInitSuccess = false;
        }

    }
}
