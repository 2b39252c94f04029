/*
 * Holds three strings for one map entry, filled either by the three-argument constructor or by
 * setters.
 */
package com.talnelix.devices.mode.home;

public class HomeMapHouseInfo {
   private String houseName;
   private String houseSell;
   private String houseDistance;
    /**
     * Leaves all three fields null, so callers using this constructor must set each value before
     * reading it.
     */
    public HomeMapHouseInfo(){

    }
    /**
     * Stores the arguments in the order given with no checks, so swapping two strings at the call
     * site goes unnoticed.
     */
    public HomeMapHouseInfo(String houseName,String houseSell,String houseDistance){
        this.houseName=houseName;
        this.houseSell=houseSell;
        this.houseDistance=houseDistance;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseSell() {
        return houseSell;
    }

    public void setHouseSell(String houseSell) {
        this.houseSell = houseSell;
    }

    public String getHouseDistance() {
        return houseDistance;
    }

    public void setHouseDistance(String houseDistance) {
        this.houseDistance = houseDistance;
    }
}
