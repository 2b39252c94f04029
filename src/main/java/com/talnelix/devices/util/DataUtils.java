/*
 * Two linear scans over calendar cells using isThisMonth, one from each end. Each returns -1 when
 * no cell matches, which includes an empty list.
 */
package com.talnelix.devices.util;

import com.talnelix.devices.mode.other.DateInfoModel;

import java.util.List;

/**
 * 日历数据工具
 */
public class DataUtils {

    /** 第一个属于本月的格子下标，没有时返回 -1 */
    public static int getFirstIndexOf(List<DateInfoModel> dates) {
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).isThisMonth()) {
                return i;
            }
        }
        return -1;
    }

    /** 最后一个属于本月的格子下标，没有时返回 -1 */
    public static int getLastIndexOf(List<DateInfoModel> dates) {
        // Walks backwards, so the first hit is the last matching index.
        for (int i = dates.size() - 1; i >= 0; i--) {
            if (dates.get(i).isThisMonth()) {
                return i;
            }
        }
        return -1;
    }
}
