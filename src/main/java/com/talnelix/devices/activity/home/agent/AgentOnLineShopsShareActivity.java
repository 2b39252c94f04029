/*
 * Sets the activity_online_shops_share layout as this screen's content on creation and adds no
 * other behaviour or state.
 */
package com.talnelix.devices.activity.home.agent;

import android.os.Bundle;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;

public class AgentOnLineShopsShareActivity extends BaseActivity {
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shops_share);
    }

 
}
