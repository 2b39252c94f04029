/*
 * Static date and time helpers: current date parts from the system clock, stepping from a scroll
 * index to a year and month, formatting seconds as clock text, and building a 42-cell month grid.
 * initCalendar ties the others together: getWeekDay places day 1, getDaysOfMonth (through
 * isLeapYear) sets how many cells hold this month, and the cells around them are filled from the
 * previous and next months. No state is shared between calls, since each method makes its own
 * Time, Calendar or SimpleDateFormat.
 */
package com.talnelix.devices.util;

import android.text.TextUtils;
import android.text.format.Time;

import com.talnelix.devices.mode.other.DateInfoModel;
import com.talnelix.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeUtils {

    /** 获取当前年份 **/
    public static int getCurrentYear() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        return t.year;
    }

    /** 获取当前月份 **/
    public static int getCurrentMonth() {
        Time t = new Time(); // 获取Time对象
        t.setToNow(); // 取得系统时间。
        // Time.month counts from 0, so 1 is added to make January 1.
        return t.month + 1;
    }

    /** 获取当前日期 **/
    public static int getCurrentDay() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        return t.monthDay;
    }

    /**
     * @param mIndex 水平滑动滚动索引
     * @param currentYear 当前年份
     * @param currentMonth 当前月份
     * @param StringType 返回的索引类型
     * @return int 通过索引计算，得到实际时间
     */
    public static int getTimeByPosition(int mIndex, int currentYear, int currentMonth, String StringType) {
        // Index 500 stands for the given month, and each step above or below moves one month
        // forward or back, wrapping the year at 13 and 0; e.g. mIndex 503 from 2015-11 steps to
        // 12, then 1 of 2016, then 2, giving year 2016 and month 2.
        int position = 500;
        int year = currentYear;
        int month = currentMonth;
        if (mIndex > position) {
            for (int i = position; i < mIndex; i++) {
                month++;
                if (month == 13) {
                    month = 1;
                    year++;
                }
            }
        } else if (mIndex < position) {
            for (int i = position; i > mIndex; i--) {
                month--;
                if (month == 0) {
                    month = 12;
                    year--;
                }
            }
        }
        // Any StringType other than "year" returns the month.
        if (StringType.equals("year")) {
            return year;
        } else {
            return month;
        }
    }

    /** 秒转时间 **/
    public static String secToTime(String time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        int timeInt;
        // Blank or non-numeric input is treated as zero and gives "00:00".
        if (!TextUtils.isEmpty(time) && !"".equals(time) && StringUtils.isNumeric(time)) {
            timeInt = Integer.valueOf(time);
        } else {
            timeInt = 0;
        }
        if (timeInt <= 0) {
            return "00:00";
        } else {
            // Under one hour the result is mm:ss; e.g. 125 gives minute 2 and second 5, so
            // "02:05".
            minute = timeInt / 60;
            if (minute < 60) {
                second = timeInt % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // From one hour up the result is hh:mm:ss; e.g. 3725 gives minute 62, hour 1,
                // minute 2, second 3725 - 3600 - 120 = 5, so "01:02:05". More than 99 hours is
                // capped at "99:59:59".
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = timeInt - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero; negative values and values of 10 or more are returned as
     * they are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /** 获得某一天是星期几 **/
    public static int getWeekDay(String date) {
        // If the date does not parse, the stack trace is printed and the Calendar keeps its
        // default current time, so today's weekday is returned.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The mapping below turns Monday into 0 through Saturday into 5 and Sunday into 6, so
        // Wednesday, which is 4, becomes 2.
        int cur = c.get(Calendar.DAY_OF_WEEK);
        // 星期日为：1 ，星期一为：2，星期二为：3，星期三为：4，以此类推。
        if (cur == 1) {
            cur = 6;
        } else {
            cur = cur - 2;
        }
        return cur;
    }

    public static boolean isLeapYear(int year) {
        boolean isLeap = false;
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; 1900 is not a leap
        // year, 2000 is.
        if ((year % 100 != 0 && year % 4 == 0) || (year % 400 == 0)) {
            isLeap = true;
        }
        return isLeap;
    }

    /** 获得某年某月该月有的天数 **/
    public static int getDaysOfMonth(int year, int month) {
        // Any month outside 1 to 12, not only 2, falls to the default and gets February's 28 or 29
        // days.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                if (isLeapYear(year)) {
                    return 29;
                } else {
                    return 28;
                }
        }
    }

    /** 返回格式化的时间格式 如:2015-08-01 **/
    public static String getFormatDate(int year, int month) {
        // The day is always "-01" and months below 10 are zero-padded; e.g. (2015, 8) gives
        // "2015-08-01".
        String strDate = "";
        strDate = strDate + year;
        strDate += "-";
        if (month < 10) {
            strDate += "0" + month;
        } else {
            strDate += month;
        }
        strDate += "-01";
        return strDate;
    }

    /**
     * Pads month and day below 10; e.g. (2015, 8, 1) gives "2015-08-01".
     */
    public static String getFormatDate(int year, int month, int day) {
        String strDate = "";
        strDate = strDate + year;
        strDate += "-";
        if (month < 10) {
            strDate += "0" + month;
        } else {
            strDate += month;
        }
        strDate += "-";
        if (day < 10) {
            strDate += "0" + day;
        } else {
            strDate += day;
        }
        return strDate;
    }

    /**
     * @param date 把天数放入集合
     * @throws Exception
     */
    public static List<DateInfoModel> initCalendar(String date, int month) throws Exception {
        // The year is read from the first four characters, so date must start with yyyy, and it
        // must name the month's first day because its weekday decides which cell day 1 goes into.
        int year = Integer.parseInt(date.substring(0, 4));
        int monthArray[] = new int[42];
        // 首先将monthArray里面的数据全部==-1
        for (int i = 0; i < 42; i++) {
            monthArray[i] = -1;
        }
        // 1.获取第一天是星期几
        int weekDay = getWeekDay(date);
        // 2.获取当月有多少天
        int days = getDaysOfMonth(year, month);
        // 将这个月的天数添加到monthArray中
        int j = 1;
        // Day 1 goes into the column of its weekday, Monday first; e.g. a 31-day month starting on
        // Wednesday (2) fills cells 2 to 32. The largest case, 6 + 31, still fits within 42 cells.
        for (int i = weekDay; i < days + weekDay; i++) {
            monthArray[i] = j++;
        }
        // 每周有7天，每张日历有6行，所以有42个格子，-1表示格子无所谓
        List<DateInfoModel> leftDates = new ArrayList<DateInfoModel>();
        for (int i = 0; i < 42; i++) {
            DateInfoModel dateModel = new DateInfoModel();
            dateModel.setDate(monthArray[i]);
            // Cells still holding -1 lie outside this month and are flagged so.
            if (monthArray[i] == -1) {
                dateModel.setThisMonth(false);
            } else {
                dateModel.setThisMonth(true);
            }
            leftDates.add(dateModel);
        }
        // 将剩余的空格进行替换
        int first = DataUtils.getFirstIndexOf(leftDates);
        int last = DataUtils.getLastIndexOf(leftDates);
        // Leading cells count back from the previous month's length, with January using December;
        // e.g. with first at 2 after a 30-day month, cells 1 and 0 get 30 and 29. They keep
        // thisMonth false.
        int fillDay = getDaysOfMonth(year, month == 1 ? 12 : month - 1);// 上个月
        for (int i = first - 1; i >= 0; i--) {
            DateInfoModel dateModel = leftDates.get(i);
            dateModel.setDate(fillDay);
            fillDay--;
        }
        // Trailing cells count up from 1 for the next month and also keep thisMonth false.
        fillDay = 1;
        for (int i = last + 1; i < leftDates.size(); i++) {
            DateInfoModel dateModel = leftDates.get(i);
            dateModel.setDate(fillDay);
            fillDay++;
        }
        return leftDates;
    }

    /** 获取当前时间 **/
    public static String getCurrentTime() {
        // Local time as year, month, day with Chinese unit characters, then 24-hour hh:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        long mTimeSelect = System.currentTimeMillis();
        return sdf.format(new Date(mTimeSelect));
    }
}
