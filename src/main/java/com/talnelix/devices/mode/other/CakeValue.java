/*
 * Mutable value holder for one item: a type string, a double value and a colors string, plus an
 * int sw with its own getter and setter.
 */
package com.talnelix.devices.mode.other;

public class CakeValue {
    private int sw;
    private String itemType;
    private double value;
    private String colors;

    /**
     * sw is not a parameter, so a new instance holds sw = 0 until setSw is called.
     */
    public CakeValue(String itemType, double value, String colors) {
        this.itemType = itemType;
        this.value = value;
        this.colors = colors;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public double getItemValue() {
        return value;
    }

    public void setItemValue(double value) {
        this.value = value;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }
}
