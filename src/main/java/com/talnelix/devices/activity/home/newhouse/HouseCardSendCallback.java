/*
 * Handles the result of sending a house card over RongIM. On success, if the contact has a phone
 * number, it sends a note and records a call-history entry against the activity's current
 * new-house id. It then opens a private chat with imId. Attach and error events do nothing.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.text.TextUtils;

import com.talnelix.devices.mode.home.BuildingEmpContactListModel;
import com.talnelix.devices.util.ToolUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 消息发送回调
 */
class HouseCardSendCallback implements IRongCallback.ISendMessageCallback {
    final NewHouseDetailsActivity activity;
    final BuildingEmpContactListModel bean;
    final String imId;
    final String empName;

    HouseCardSendCallback(NewHouseDetailsActivity activity, BuildingEmpContactListModel bean, String imId, String empName) {
        this.activity = activity;
        this.bean = bean;
        this.imId = imId;
        this.empName = empName;
    }

    @Override
    public void onSuccess(Message message) {
        //有电话时发送通知并记录通话历史
        if (!TextUtils.isEmpty(bean.getEmpPhone())) {
            ToolUtils.sendSmallTalkNote(activity, bean.getEmpPhone(), bean.getEmplid());
            // The new-house id fills both id arguments; the record uses the contact's id, name and
            // phone from bean.
            ToolUtils.addCallCathHistory(activity, 3, activity.mNewHouseID, activity.mNewHouseID, bean.getEmplid(), bean.getEmpName(), bean.getEmpPhone(), 1);
        }

        //进入聊天页面
        RongIM.getInstance().startPrivateChat(activity, imId, TextUtils.isEmpty(empName) ? "会话聊天" : empName);
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    }
}
