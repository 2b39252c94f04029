// Stand-in for PlayerBase's OnErrorEventListener (com.kk.taurus.playerbase, not served by any registry).
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    void onErrorEvent(int eventCode, Bundle bundle);
}
