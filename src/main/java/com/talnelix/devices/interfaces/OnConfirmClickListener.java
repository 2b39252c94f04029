/*
 * Callback for a confirm action that receives the selected label entries as an ArrayList.
 */
package com.talnelix.devices.interfaces;

import com.talnelix.devices.mode.other.LabelClassifySubModel;

import java.util.ArrayList;

/**
 * 筛选面板“确定”按钮的回调，返回所选的标签
 */
public interface OnConfirmClickListener {
    void onConfirmClick(ArrayList<LabelClassifySubModel> list);
}
