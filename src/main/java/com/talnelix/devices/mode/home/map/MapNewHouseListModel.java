/*
 * Declares a public type with no fields or methods, so its instances hold no data.
 */
package com.talnelix.devices.mode.home.map;

public class MapNewHouseListModel {
}
