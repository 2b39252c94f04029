/*
 * Single-method callback; TimeCount.onFinish calls it with a null argument.
 */
package com.talnelix.devices.util;

/**
 * 通用的选择/完成回调
 */
public interface SelectUtils {
    void getData(Object object);
}
