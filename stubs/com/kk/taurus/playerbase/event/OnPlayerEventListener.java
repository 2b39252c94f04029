// Stand-in for PlayerBase's OnPlayerEventListener (com.kk.taurus.playerbase, not served by any registry).
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    void onPlayerEvent(int eventCode, Bundle bundle);
}
