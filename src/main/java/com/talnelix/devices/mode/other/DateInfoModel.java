/*
 * Pairs an int date, 0 until set, with an isThisMonth flag that reads false until
 * setThisMonth(true) runs.
 */
package com.talnelix.devices.mode.other;

import java.io.Serializable;

public class DateInfoModel implements Serializable {

    private int date;
    private boolean isThisMonth;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public boolean isThisMonth() {
        return isThisMonth;
    }

    public void setThisMonth(boolean isThisMonth) {
        this.isThisMonth = isThisMonth;
    }
}
