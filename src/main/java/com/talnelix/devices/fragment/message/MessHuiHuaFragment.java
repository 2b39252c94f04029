/*
 * Declares an activity extending BaseFragmentActivity whose onCreate only passes the saved state
 * on to the base class.
 */
package com.talnelix.devices.fragment.message;

import android.os.Bundle;

import com.talnelix.devices.app.BaseFragmentActivity;

public class MessHuiHuaFragment extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
