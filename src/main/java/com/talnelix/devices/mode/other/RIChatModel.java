/*
 * Empty Serializable type with no fields, constructors or methods declared.
 */
package com.talnelix.devices.mode.other;

import java.io.Serializable;

public class RIChatModel implements Serializable {

}
