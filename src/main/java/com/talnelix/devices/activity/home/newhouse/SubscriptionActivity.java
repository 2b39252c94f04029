/*
 * Shows the one-tap subscription screen: onCreate inflates the layout, and intiView sets the back
 * icon and title and looks up its views.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;

/**
 * 一键订阅
 */
public class SubscriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_layout);
        // Must follow setContentView, because the lookups in intiView search the layout inflated
        // there.
        intiView();
    }

    private void intiView() {
        setBackIcon();
        setTitle("一键订阅");
        LinearLayout successLayout = findViewById(R.id.ll_subscription_success);
        LinearLayout hintView = findViewById(R.id.ll_hint_view);
        TextView tvShowPhone = findViewById(R.id.tv_show_phonenumber);
        TextView tvSubscription = findViewById(R.id.tv_submit_subscription);
    }
}
