/*
 * Shows house introduction sections from the INTRODUCE_LIST extra in a SectionPinListView. It can
 * jump to a starting row given under the TYPE key. It also holds an HTTP setup whose callback only
 * toasts results.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.os.Bundle;
import android.view.View;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.HouseIntroduceAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.HouseIntroduceListModel;
import com.talnelix.devices.view.SectionPinListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 房源介绍
 */
public class HouseIntroduceActivity extends BaseActivity {


	public static final String INTRODUCE_LIST = "INTRODUCE_LIST";
	/**
	 * Despite its name, this key carries the row position to scroll to.
	 */
	public static final String TYPE = "TYPE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_introduce_layout);
		initView();
	}

	private SectionPinListView introduceList;

	private void initView() {
		setBackIcon();
		setTitle("房源介绍");

		// The empty default list is replaced by the extra, which must be an ArrayList of
		// HouseIntroduceListModel.
		list = (ArrayList<HouseIntroduceListModel>) getIntent().getSerializableExtra(INTRODUCE_LIST);
		int position = getIntent().getIntExtra(TYPE, 0);
		// Extra keys are case-sensitive, so "type" is a different extra from TYPE and defaults to
		// 0 on its own.
		type = getIntent().getIntExtra("type", 0);
		introduceList = (SectionPinListView) findViewById(R.id.introduce_list);

		HouseIntroduceAdapter adapter = new HouseIntroduceAdapter(this);
		adapter.setData(list);
		introduceList.setAdapter(adapter);

		// A position of 0 or less leaves the list at the top; for example, 3 selects row 3 of the
		// adapter.
		if (position > 0) {
			introduceList.setSelection(position);
		}

	}

	private void initHttp() {
		// The callback toasts the string form of each success or failure payload.
		requestCallback = new OnHttpRequestCallback() {
			@Override
			public void onSuccess(String tag, Object object) {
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

	private int type;

	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			view.getId();
		}
	};

	/**
	 * Holds the intent data once initView has run.
	 */
	List<HouseIntroduceListModel> list = new ArrayList<>();

}
