package com.talnelix.ui;

/**
 * 可按屏幕方向转动的控件
 */
public interface Rotatable {
    /**
     * @param orientation 角度，0/90/180/270
     */
    void setOrientation(int orientation);
}
