/*
 * Holds a text, a View and a guide type for a guidance step, with the type kept as a string id.
 */
package com.talnelix.devices.util;

import android.view.View;

public class GuidanceModel {

    public static final int GUIDE_TO_THE_1 = 1;
    public static final int GUIDE_TO_THE_2 = 2;

    private String test;
    private String guideToTheId;
    private View guidance;

    public GuidanceModel(String test, View guidance, int guideToTheType) {
        this.test = test;
        this.guidance = guidance;
        // The int type becomes its decimal string, so GUIDE_TO_THE_2 is stored as the id "2".
        guideToTheId = "" + guideToTheType;
    }

    public String getGuideToTheId() {
        return guideToTheId;
    }

    public void setGuideToTheId(String guideToTheId) {
        this.guideToTheId = guideToTheId;
    }

    public View getGuidance() {
        return guidance;
    }

    public void setGuidance(View guidance) {
        this.guidance = guidance;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }
}
