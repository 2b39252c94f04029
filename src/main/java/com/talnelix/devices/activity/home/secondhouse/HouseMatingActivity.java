/*
 * Shows the facilities list passed in under HOUSE_MATING in a plain ListView. It also binds an
 * HTTP manager whose callback toasts any response.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.os.Bundle;
import android.widget.ListView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.HouseMatingListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;

import java.util.List;

/**
 * @Description: 房屋配套
 */
public class HouseMatingActivity extends BaseActivity {

	/**
	 * Extra key that callers must use for the facilities list.
	 */
	public static final String HOUSE_MATING = "HOUSE_MATING";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_mating_layout);
		initHttp();
		initView();
	}

	private ListView lvListView;
	private HouseMatingListAdapter adapter;

	private void initView() {
		setBackIcon();
		setTitle("房屋配套");

		// A raw List, whose elements must be of the type HouseMatingListAdapter renders.
		List houseMating = (List) getIntent().getSerializableExtra(HOUSE_MATING);

		lvListView = (ListView) findViewById(R.id.lv_list_view);
		adapter = new HouseMatingListAdapter(HouseMatingActivity.this);
		// Items are loaded before the adapter is attached, so the first layout already has them.
		adapter.addAllItem(houseMating);
		lvListView.setAdapter(adapter);
	}

	private void initHttp() {
		requestCallback = new OnHttpRequestCallback() {
			@Override
			public void onSuccess(String tag, Object object) {
				// The response is toasted as its string form.
				toast(object + "");
			}

			@Override
			public void onProgress(String tag, int total) {

			}

			@Override
			public void onFailure(String tag, Object object) {
				toast(object + "");
			}
		};
		// The manager is created once and then bound to this activity's callback.
		if (homepgaeManages == null) {
			homepgaeManages = new HomePageManages();
		}
		homepgaeManages.initlize(this, requestCallback);
	}

	private OnHttpRequestCallback requestCallback;
	private HomePageManages homepgaeManages;

	private boolean m_bListViewRefreshing;

}
