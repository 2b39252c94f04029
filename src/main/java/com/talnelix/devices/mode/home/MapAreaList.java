/*
 * Public fields pair a tipType string with a list of MapAreaInfo entries.
 */
package com.talnelix.devices.mode.home;

import java.util.List;

public class MapAreaList {
    public String tipType;
    public List<MapAreaInfo> list;
}
