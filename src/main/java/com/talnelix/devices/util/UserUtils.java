/*
 * Lazily created singleton, built on the application context, that handles sign-out and login
 * checks. outLogin drops the push alias for the stored user id, logs out of RongIM and blanks the
 * stored account fields in AppConfig. isAnewLogin signs out, then keeps at most one prompt dialog
 * on screen, and that prompt can open LoginActivity. userIsLogin treats an empty stored user id as
 * signed out.
 */
package com.talnelix.devices.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talnelix.devices.activity.my.LoginActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.MyAppApplication;
import com.talnelix.devices.jpush.TagAliasBean;
import com.talnelix.devices.jpush.TagAliasOperatorHelper;
import com.talnelix.utils.SysAlertDialog;

import io.rong.imkit.RongIM;

public class UserUtils {
    private static UserUtils instance;
    private Context mContext;
    private Dialog dialog;

    /**
     * Only the context from the first call is used; later contexts are ignored.
     */
    public static UserUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UserUtils(context);
        }
        return instance;
    }

    private UserUtils(Context mContext) {
        super();
        // Only the application context is kept, so any activity started from it needs
        // FLAG_ACTIVITY_NEW_TASK, as the methods below add.
        this.mContext = mContext.getApplicationContext();
    }

    /** 是否被顶号 **/
    public void isAnewLogin(String strHint) {
        // Sign-out runs on every call, even when a dialog is already showing and the method
        // returns early.
        outLogin();
        if (TextUtils.isEmpty(strHint)) {
            strHint = "账号异常";
        }
        if (dialog != null) {
            return;
        }
        dialog = SysAlertDialog.showAlertDialog(mContext, "提示", strHint, "重新登录", (dialog1, which1) -> {
            Intent i = new Intent(mContext, LoginActivity.class).putExtra("callBack", false);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);
        }, "暂不登录", (dialog12, which12) -> {
        });
        dialog.setCanceledOnTouchOutside(false);
        // Clearing the field on dismiss lets a later call show a new dialog.
        dialog.setOnDismissListener((dialog13) -> dialog = null);
    }

    /** 退出清除登录信息 **/
    public void outLogin() {
        // Must run before the user id is cleared below, because the alias is built from it.
        setJPushInfo(AppConfig.getInstance().getUserId());
        RongIM.getInstance().logout();
        AppConfig.getInstance().setUserId("");
        AppConfig.getInstance().setLoginNumber("");
        AppConfig.getInstance().setNickName("");
        AppConfig.getInstance().setToken("");
        AppConfig.getInstance().setUserLoginType("");
        AppConfig.getInstance().setAttentionNum("");
        AppConfig.getInstance().setPhone("");
        AppConfig.getInstance().setIMLoginState(2);
    }
    /** 解绑极光 **/
    private void setJPushInfo(String userId) {
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.setAction(3);
        // The alias is the current user id with a fixed suffix.
        tagAliasBean.setAlias(userId + "_DJL_C6");
        tagAliasBean.setAliasAction(true);
        TagAliasOperatorHelper.getInstance().handleAction(MyAppApplication.getInstance().getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

    }

    /** 判断用户是否登录 **/
    public boolean userIsLogin() {
        // Besides returning false, this opens LoginActivity when no user id is stored.
        if (TextUtils.isEmpty(userLoginId())) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    /** 获取用户Id **/
    public String userLoginId() {
        return AppConfig.getInstance().getUserId();
    }

}
