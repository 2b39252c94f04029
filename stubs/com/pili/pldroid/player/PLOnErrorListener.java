// Stand-in for the Qiniu PLDroidPlayer listener PLOnErrorListener (the SDK is not served by any registry).
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
