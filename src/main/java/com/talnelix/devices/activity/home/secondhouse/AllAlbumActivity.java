/*
 * Shows every album image passed in under the "ALL_ALBUM" extra as a single list, on a black
 * status bar and title bar.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.AllHouseAibumAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * description：(全部照片)
 *
 *
 */

public class AllAlbumActivity extends BaseActivity {

	public static final String ACTION = "AllAlbumActivity";

	private List<SecondHouseBigImageModel> mAlbumList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_details_aibum);
		// The dark status-bar mode and black color are applied only on API 23 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			StatusBarUtil.setDarkMode(this);
			StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 0);
		}
		ininView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	private AllHouseAibumAdapter aibumAdapter;

	// 全部照片的listview
	private ListView mPrlvMoreHouseTypeList;

	private void ininView() {
		// The back icon and title use a white-to-gray color state list so they stay readable on
		// the black bar.
		setBackIcon().setTextColor(getResources().getColorStateList(R.color.text_white_to_little_gray));
		setTitle("全部照片").setTextColor(getResources().getColorStateList(R.color.text_white_to_little_gray));
		findViewById(R.id.ll_title_bar).setBackgroundColor(Color.parseColor("#000000"));
		// The empty default list is replaced by the serialized extra, whose elements must be
		// SecondHouseBigImageModel.
		mAlbumList = (List<SecondHouseBigImageModel>) getIntent().getSerializableExtra("ALL_ALBUM");
		mPrlvMoreHouseTypeList = (ListView) findViewById(R.id.prlv_more_house_type_list);
		aibumAdapter = new AllHouseAibumAdapter(this);
		mPrlvMoreHouseTypeList.setAdapter(aibumAdapter);
		// The adapter gets the items after it is attached, so it must refresh the list itself when
		// addAllItem is called.
		aibumAdapter.addAllItem(mAlbumList);
	}


}
