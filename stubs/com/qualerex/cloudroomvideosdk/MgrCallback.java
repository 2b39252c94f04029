// Stand-in for the Qualerex video SDK's internal MgrCallback (not served by any registry): holds the
// QualerexVideoMgrCallback listeners that the SDK's results are delivered to.
package com.qualerex.cloudroomvideosdk;

import java.util.ArrayList;
import java.util.List;

public class MgrCallback {
    private static final MgrCallback mInstance = new MgrCallback();
    private final List<QualerexVideoMgr.QualerexVideoMgrCallback> mCallbacks = new ArrayList<>();

    public static MgrCallback getInstance() {
        return mInstance;
    }

    public synchronized void registerCallback(QualerexVideoMgr.QualerexVideoMgrCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public synchronized void unregisterCallback(QualerexVideoMgr.QualerexVideoMgrCallback callback) {
        mCallbacks.remove(callback);
    }

    /** 当前注册的回调（副本，回调中可增删） */
    public synchronized List<QualerexVideoMgr.QualerexVideoMgrCallback> getCallbacks() {
        return new ArrayList<>(mCallbacks);
    }
}
