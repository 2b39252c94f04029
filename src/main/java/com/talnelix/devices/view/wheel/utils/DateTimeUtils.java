package com.talnelix.devices.view.wheel.utils;

/**
 * 选择器用的日期工具，同 com.talnelix.utils.DateTimeUtils
 */
public class DateTimeUtils extends com.talnelix.utils.DateTimeUtils {
}
