/*
 * Holds fourteen fields, each behind a plain getter and setter: eleven Strings, the ints px and
 * py, and isnew typed as Object. Setters assign directly, so nothing is validated or converted.
 * The class is Serializable, but serializing an instance succeeds only if whatever object sits in
 * isnew is itself serializable or null.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;

public class BuildingDongzuoModel implements Serializable {

    private String rrjuId;
    private String standardBuildId;
    private String dzname;
    /**
     * allnum is text, not a number, so it must be parsed before any arithmetic.
     */
    private String allnum;
    /**
     * Declared as Object, so it accepts any value; readers must check its runtime type before
     * casting, e.g. a Boolean cast to Integer throws ClassCastException.
     */
    private Object isnew;
    private String buildhxids;
    private String houseclasses;
    private String sellout;
    private String islift;
    private String streettop;
    private String streetbom;
    /**
     * px and py are ints, so an unset instance reports 0 for both, which cannot be told apart from
     * an explicit 0.
     */
    private int px;
    private int py;
    private String dzback;

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getStandardBuildId() {
        return standardBuildId;
    }

    public void setStandardBuildId(String standardBuildId) {
        this.standardBuildId = standardBuildId;
    }

    public String getDzname() {
        return dzname;
    }

    public void setDzname(String dzname) {
        this.dzname = dzname;
    }

    public String getDzback() {
        return dzback;
    }

    public void setDzback(String dzback) {
        this.dzback = dzback;
    }

    public String getAllnum() {
        return allnum;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

    public Object getIsnew() {
        return isnew;
    }

    public void setIsnew(Object isnew) {
        this.isnew = isnew;
    }

    public String getBuildhxids() {
        return buildhxids;
    }

    public void setBuildhxids(String buildhxids) {
        this.buildhxids = buildhxids;
    }

    public String getHouseclasses() {
        return houseclasses;
    }

    public void setHouseclasses(String houseclasses) {
        this.houseclasses = houseclasses;
    }

    public String getSellout() {
        return sellout;
    }

    public void setSellout(String sellout) {
        this.sellout = sellout;
    }

    public String getIslift() {
        return islift;
    }

    public void setIslift(String islift) {
        this.islift = islift;
    }

    public String getStreettop() {
        return streettop;
    }

    public void setStreettop(String streettop) {
        this.streettop = streettop;
    }

    public String getStreetbom() {
        return streetbom;
    }

    public void setStreetbom(String streetbom) {
        this.streetbom = streetbom;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public int getPy() {
        return py;
    }

    public void setPy(int py) {
        this.py = py;
    }
}
