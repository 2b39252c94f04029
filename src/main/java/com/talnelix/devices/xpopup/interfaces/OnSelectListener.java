/*
 * Tells a list popup's caller which row was picked, by index and text.
 */
package com.talnelix.devices.xpopup.interfaces;

/**
 * 列表弹窗选中某一项
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
