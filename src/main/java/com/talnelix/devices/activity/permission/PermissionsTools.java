/*
 * Wraps AndPermission runtime requests around a static list of necessary permissions.
 * necessaryPermission fills that list. setPermissions snapshots it, clears it and starts the
 * request, and the denial handler then chooses between onSucceed and onCancel.
 */
package com.talnelix.devices.activity.permission;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请
 * 先用 necessaryPermission 指定必须获得的权限（只对下一次申请有效），再调用 setPermissions；
 * 没有指定时，申请的权限全部是必要的。
 */
public class PermissionsTools {
    /**
     * Shared static state that the next setPermissions call consumes.
     */
    private static final List<String> mNecessaryPermissions = new ArrayList<>();

    public static void necessaryPermission(String... permissions) {
        mNecessaryPermissions.clear();
        mNecessaryPermissions.addAll(Arrays.asList(permissions));
    }

    public static void setPermissions(Context context, final PermissionListener listener, String... permissions) {
        // The list is copied before clearing. The pending denial handler keeps its own set, while
        // the shared list is emptied for the next request.
        final List<String> necessary = new ArrayList<>(mNecessaryPermissions);
        mNecessaryPermissions.clear();
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> listener.onSucceed())
                .onDenied(denied -> {
                    // 被拒绝的权限中没有必要权限时仍算成功
                    boolean necessaryDenied = necessary.isEmpty();
                    // Trace: with no necessary permissions the flag starts true, so any denial
                    // cancels. With necessary = {CAMERA} and denied = {LOCATION}, the flag stays
                    // false and onSucceed runs.
                    for (String permission : denied) {
                        if (necessary.contains(permission)) {
                            necessaryDenied = true;
                        }
                    }
                    if (necessaryDenied) {
                        listener.onCancel();
                    } else {
                        listener.onSucceed();
                    }
                })
                .start();
    }
}
