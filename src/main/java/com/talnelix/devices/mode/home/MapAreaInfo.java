/*
 * Five public String fields with no methods; all read null until assigned.
 */
package com.talnelix.devices.mode.home;

public class MapAreaInfo {
    public String id;
    public String px;
    public String py;
    public String t1;
    public String t2;
}
