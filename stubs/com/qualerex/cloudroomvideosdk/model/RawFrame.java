// Stand-in for the Qualerex video SDK model class of this name (the SDK is not served by any registry).
package com.qualerex.cloudroomvideosdk.model;

/** 一帧图像数据 */
public class RawFrame {
    public byte[] dat;
    public int frameWidth;
    public int frameHeight;
    public VIDEO_FORMAT fmt = VIDEO_FORMAT.VFMT_UNKNOW;
    public long frameTime;
}
