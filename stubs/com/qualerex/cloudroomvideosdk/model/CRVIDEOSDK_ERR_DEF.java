// Stand-in for the Qualerex video SDK model class of this name (the SDK is not served by any registry).
package com.qualerex.cloudroomvideosdk.model;

public enum CRVIDEOSDK_ERR_DEF {
    CRVIDEOSDK_NOERR,
    CRVIDEOSDK_UNKNOWERR,
    CRVIDEOSDK_NOT_LOGIN,
    CRVIDEOSDK_AUTHERROR,
    CRVIDEOSDK_MEETNOTEXIST,
    CRVIDEOSDK_NOT_IN_MEETING
}
