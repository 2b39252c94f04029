/*
 * Has a single abstract method, so a lambda can implement it.
 */
package com.talnelix.devices.util;

/**
 * 带类型的选择回调，selectType 区分点击的是哪一项
 */
public interface SelectTypeUtils {
    void getData(Object object, int selectType);
}
