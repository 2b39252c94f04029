/*
 * Holds three int points, an int remendId and the pjnr text, each with a plain getter and setter.
 */
package com.talnelix.devices.mode.my;

import java.io.Serializable;

public class AfterTheEvaluationDetailsModel implements Serializable {

    /**
     * The setters accept any int, including negatives, and an unset points field reads 0, so no
     * range is enforced here.
     */
    private int points1;
    private int points2;
    private int points3;
    private int remendId;
    private String pjnr;

    public int getPoints1() {
        return points1;
    }

    public void setPoints1(int points1) {
        this.points1 = points1;
    }

    public int getPoints2() {
        return points2;
    }

    public void setPoints2(int points2) {
        this.points2 = points2;
    }

    public int getPoints3() {
        return points3;
    }

    public void setPoints3(int points3) {
        this.points3 = points3;
    }

    public int getRemendId() {
        return remendId;
    }

    public void setRemendId(int remendId) {
        this.remendId = remendId;
    }

    public String getPjnr() {
        return pjnr;
    }

    public void setPjnr(String pjnr) {
        this.pjnr = pjnr;
    }
}
