/*
 * Public String fields that all start as empty strings rather than null, so reading one that was
 * never assigned gives a string of length zero; nothing in the class checks or combines them.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class SearchParamHouse implements Serializable {
    public String areaName = "";
    public String districtName = "";
    public String metrNearLine = "";
    public String metrNearStation = "";
    public String guesstype = "";

    public String saleTotal = "";
    public String fang = "";

    public String builtArea = "";
    public String houseZX = "";
    public String houseTZ = "";
    public String builtAge = "";

    public String sortFiled = "";
    public String sort = "";

    public String houseUse = "";
}
