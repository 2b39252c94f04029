/*
 * Shows the advice feedback layout and nothing more; no input handling or requests are set up
 * here.
 */
package com.talnelix.devices.activity.my;

import android.os.Bundle;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;

public class AdviceFeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_feedback);
    }
}
