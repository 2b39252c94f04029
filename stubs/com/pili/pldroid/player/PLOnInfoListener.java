// Stand-in for the Qiniu PLDroidPlayer listener PLOnInfoListener (the SDK is not served by any registry).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
