/*
 * Shows two attribute lists for a house, basic attributes and transaction attributes, each passed
 * in as a serialized intent extra. Both lists use PublicInfoListAdapter in mode 0. An HTTP manager
 * is bound whose callback only toasts what it receives.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.os.Bundle;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.PublicInfoListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.ui.MyListView;

import java.util.List;

/**
 * @Description: 房源信息界面
 */
public class HouseInfoActivity extends BaseActivity {

	/**
	 * Extra keys that callers must use when starting this screen.
	 */
	public static final String BASICS_LIST = "BASICS_LIST";
	public static final String DEAL_LIST = "DEAL_LIST";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_info_layout);
		initHttp();
		initView();
	}

	private MyListView mlvPrimaryAttribute;
	private MyListView mlvTransactionAttributes;

	private void initView() {
		setBackIcon();
		setTitle("房源信息");

		// The lists are raw types, so their elements must match what PublicInfoListAdapter
		// expects.
		List basicsList = (List) getIntent().getSerializableExtra(BASICS_LIST);
		List dealList = (List) getIntent().getSerializableExtra(DEAL_LIST);
		mlvPrimaryAttribute = (MyListView) findViewById(R.id.mlv_primary_attribute);
		mlvTransactionAttributes = (MyListView) findViewById(R.id.mlv_transaction_attributes);

		// Both adapters are built with the same mode 0 and differ only in their data.
		PublicInfoListAdapter bacisAdapter = new PublicInfoListAdapter(this, 0);
		bacisAdapter.setModelList(basicsList);
		mlvPrimaryAttribute.setAdapter(bacisAdapter);

		PublicInfoListAdapter dealAdapter = new PublicInfoListAdapter(this, 0);
		dealAdapter.setModelList(dealList);
		mlvTransactionAttributes.setAdapter(dealAdapter);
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
				// A failure payload is toasted the same way as a success.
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
