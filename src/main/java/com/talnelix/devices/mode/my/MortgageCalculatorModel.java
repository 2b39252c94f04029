/*
 * Pairs content text with a double that reads 0.0 until set.
 */
package com.talnelix.devices.mode.my;

import java.io.Serializable;

public class MortgageCalculatorModel implements Serializable {

    private String content;
    /**
     * As a double, sums carry binary rounding: 0.1 + 0.2 stores as 0.30000000000000004.
     */
    private double calculateContent;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getCalculateContent() {
        return calculateContent;
    }

    public void setCalculateContent(double calculateContent) {
        this.calculateContent = calculateContent;
    }
}
