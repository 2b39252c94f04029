// Stand-in for the Qualerex video SDK model class of this name (the SDK is not served by any registry).
package com.qualerex.cloudroomvideosdk.model;

public enum SDK_LOG_LEVEL_DEF {
    SDKLEVEL_DEBUG, SDKLEVEL_INFO, SDKLEVEL_WARN, SDKLEVEL_ERR
}
