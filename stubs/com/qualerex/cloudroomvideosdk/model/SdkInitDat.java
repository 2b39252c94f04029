// Stand-in for the Qualerex video SDK model class of this name (the SDK is not served by any registry).
package com.qualerex.cloudroomvideosdk.model;

/** SDK 初始化参数 */
public class SdkInitDat {
    public String sdkDatSavePath;
}
