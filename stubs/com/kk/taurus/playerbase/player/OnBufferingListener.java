// Stand-in for PlayerBase's OnBufferingListener (com.kk.taurus.playerbase, not served by any registry).
package com.kk.taurus.playerbase.player;

import android.os.Bundle;

public interface OnBufferingListener {
    void onBufferingUpdate(int bufferPercentage, Bundle extra);
}
