/*
 * Opens a screen that only runs the base activity's creation step, with no layout of its own.
 */
package com.talnelix.devices.activity.home;

import android.os.Bundle;

import com.talnelix.devices.app.BaseActivity;

public class MapFindHouseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
