// Stand-in for the Qualerex video SDK's internal MeetingCallback (not served by any registry): holds the
// QualerexVideoCallback listeners that the SDK's results are delivered to.
package com.qualerex.cloudroomvideosdk;

import java.util.ArrayList;
import java.util.List;

public class MeetingCallback {
    private static final MeetingCallback mInstance = new MeetingCallback();
    private final List<QualerexVideoMeeting.QualerexVideoCallback> mCallbacks = new ArrayList<>();

    public static MeetingCallback getInstance() {
        return mInstance;
    }

    public synchronized void registerCallback(QualerexVideoMeeting.QualerexVideoCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public synchronized void unregisterCallback(QualerexVideoMeeting.QualerexVideoCallback callback) {
        mCallbacks.remove(callback);
    }

    /** 当前注册的回调（副本，回调中可增删） */
    public synchronized List<QualerexVideoMeeting.QualerexVideoCallback> getCallbacks() {
        return new ArrayList<>(mCallbacks);
    }
}
