// Stand-in for the Qiniu PLDroidPlayer listener PLOnPreparedListener (the SDK is not served by any registry).
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
