/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.talnelix.devices.mode.home;

public class RecommendListModel {
}
