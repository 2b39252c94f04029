// Stand-in for PlayerBase's BundlePool (com.kk.taurus.playerbase, not served by any registry): hands out the
// Bundle that carries an event's arguments.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public class BundlePool {

    public static Bundle obtain() {
        return new Bundle();
    }
}
