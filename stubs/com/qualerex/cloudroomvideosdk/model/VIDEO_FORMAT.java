// Stand-in for the Qualerex video SDK model class of this name (the SDK is not served by any registry).
package com.qualerex.cloudroomvideosdk.model;

public enum VIDEO_FORMAT {
    VFMT_UNKNOW, VFMT_YUV420P, VFMT_ARGB32, VFMT_H264
}
