// Stand-in for the Qualerex video SDK model class of this name (the SDK is not served by any registry).
package com.qualerex.cloudroomvideosdk.model;

public enum MAIN_PAGE {
    MAINPAGE_VIDEOWALL, MAINPAGE_SHARE
}
