// Stand-in for the Qualerex video SDK model class of this name (the SDK is not served by any registry).
package com.qualerex.cloudroomvideosdk.model;

/** 音频设置：回声消除开关 */
public class AudioCfg {
    public boolean _HILevelEC = false;
}
