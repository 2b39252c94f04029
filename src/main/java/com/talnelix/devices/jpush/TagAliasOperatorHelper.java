/*
 * A lazily created singleton that turns a TagAliasBean into a JPush alias set or delete call,
 * passing along the sequence number chosen by the caller. A bean that is null or not flagged as an
 * alias action is logged and dropped before any JPush call.
 */
package com.talnelix.devices.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名操作：登录时设置别名，退出时删除别名
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    /** 每次操作的序号，操作结果按序号对应 */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    /**
     * Synchronized, so two threads calling at once cannot each create an instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    private TagAliasOperatorHelper() {
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction()) {
            Log.w(TAG, "tagAliasBean was null or not an alias action");
            return;
        }
        // The class name is needed because the parameter sequence shadows this static field. The
        // counter advances for each accepted bean, even one with an unsupported action, while the
        // JPush calls receive the parameter instead.
        TagAliasOperatorHelper.sequence++;
        switch (tagAliasBean.getAction()) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.getAlias());
                break;
            case ACTION_DELETE:
                // A delete takes no alias argument, so the bean's alias is not read.
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                Log.w(TAG, "unsupport alias action type");
                break;
        }
    }
}
