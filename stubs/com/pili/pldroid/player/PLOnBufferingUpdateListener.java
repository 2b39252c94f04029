// Stand-in for the Qiniu PLDroidPlayer listener PLOnBufferingUpdateListener (the SDK is not served by any registry).
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
