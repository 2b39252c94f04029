/*
 * Holds one app-wide constant: the file name of the city data JSON.
 */
package com.talnelix.devices;

/**
 * 程序性常量
 */
public class Constant {
    public static final String CITY_DATA = "china_city_data.json";
}
