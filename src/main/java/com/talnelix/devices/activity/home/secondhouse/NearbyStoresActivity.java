/*
 * Lists nearby stores passed by the caller as a serialized List under the extra "Stores"; the list
 * is handed unchanged to NearbyStoresAdapter.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.os.Bundle;
import android.widget.ListView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.NearbyStoresAdapter;
import com.talnelix.devices.app.BaseActivity;

import java.util.List;

/**
 * 附近门店
 */

public class NearbyStoresActivity extends BaseActivity {

    private ListView mIvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_stores);
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("附近门店");
        // The raw List keeps whatever element type the caller put in, and it is null when the
        // extra is missing.
        List list = (List) getIntent().getSerializableExtra("Stores");
        NearbyStoresAdapter adapter = new NearbyStoresAdapter(this);
        mIvList = (ListView) findViewById(R.id.iv_list);
        mIvList.setAdapter(adapter);
        // The data is given to the adapter after the adapter is attached to the ListView.
        adapter.setmList(list);
    }

}
