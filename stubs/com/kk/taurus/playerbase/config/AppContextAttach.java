// Stand-in for PlayerBase's AppContextAttach (com.kk.taurus.playerbase, not served by any registry):
// keeps the application context given to PlayerLibrary.init.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class AppContextAttach {
    private static Context mAppContext;

    public static void attach(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return mAppContext;
    }
}
