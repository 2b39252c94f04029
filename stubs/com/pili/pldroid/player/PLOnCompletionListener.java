// Stand-in for the Qiniu PLDroidPlayer listener PLOnCompletionListener (the SDK is not served by any registry).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
