/*
 * Activity that only runs BaseActivity's onCreate; it sets no layout and loads no data.
 */
package com.talnelix.devices.activity.home;

import android.os.Bundle;

import com.talnelix.devices.app.BaseActivity;

/*询问房价*/
public class QueryHousePriceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
}
