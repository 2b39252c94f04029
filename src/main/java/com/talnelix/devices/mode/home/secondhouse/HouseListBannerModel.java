/*
 * Declares no state, so every instance is empty and interchangeable.
 */
package com.talnelix.devices.mode.home.secondhouse;

import java.io.Serializable;

public class HouseListBannerModel implements Serializable {

}
