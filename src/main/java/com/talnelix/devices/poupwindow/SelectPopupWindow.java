/*
 * Empty class with no fields, no methods and no superclass other than Object.
 */
package com.talnelix.devices.poupwindow;

public class SelectPopupWindow {
}
