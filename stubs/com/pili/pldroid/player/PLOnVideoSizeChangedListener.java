// Stand-in for the Qiniu PLDroidPlayer listener PLOnVideoSizeChangedListener (the SDK is not served by any registry).
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
