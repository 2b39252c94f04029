// Stand-in for the Qualerex video SDK's CRLog (not served by any registry): debug lines go to the SDK log.
package com.qualerex.cloudroomvideosdk;

import com.qualerex.cloudroomvideosdk.model.SDK_LOG_LEVEL_DEF;

public class CRLog {

    public static void d(String msg) {
        QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_DEBUG, msg);
    }
}
