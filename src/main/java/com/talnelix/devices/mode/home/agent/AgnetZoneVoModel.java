/*
 * Declares a Serializable class with no fields or methods, so its instances carry no state.
 */
package com.talnelix.devices.mode.home.agent;

import java.io.Serializable;

public class AgnetZoneVoModel implements Serializable {

}
