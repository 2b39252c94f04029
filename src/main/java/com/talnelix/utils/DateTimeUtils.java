/*
 * Formats the current time, or a given time value, as date strings in the device's default time
 * zone.
 */
package com.talnelix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeUtils {

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentDate() {
        // A new formatter on each call, so threads share no SimpleDateFormat state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** 当前日期 yyyy-MM-dd */
    public static String getCurrentDateYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 取日期部分 yyyy-MM-dd：毫秒时间戳按本地时区格式化，"yyyy-MM-dd HH:mm:ss" 取前 10 位，
     * 其他原样返回，null 返回 ""
     */
    public static String getYMDdate(String time) {
        if (time == null) {
            return "";
        }
        if (StringUtils.isNumeric(time)) {
            // The digits are read as milliseconds since the epoch.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(time)));
        }
        // Text of 10 characters or fewer returns unchanged.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
