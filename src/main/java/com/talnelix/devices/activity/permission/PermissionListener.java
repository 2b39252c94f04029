package com.talnelix.devices.activity.permission;

/**
 * 运行时权限申请结果
 */
public interface PermissionListener {
    /** 必要的权限都已授予 */
    void onSucceed();

    /** 有必要的权限被拒绝 */
    void onCancel();
}
