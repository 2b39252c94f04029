/*
 * Pages through a house's media as one flat ViewPager holding a VideoFragment for each HousePicVo
 * of every album. Above the pager sits a row of tabs, one per album. The intent supplies the album
 * list, a starting album index and an index within that album. initView records where each album
 * starts in the flat list and converts between a flat pager position and an (album, child) pair in
 * both directions: from the pair when opening or returning from another screen, and back to the
 * pair whenever the page changes. The selected tab and the title, which shows the current
 * picture's name, follow the pager.
 */
package com.talnelix.devices.activity.home.agent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseFragmentActivity;
import com.talnelix.devices.fragment.home.VideoFragment;
import com.talnelix.devices.mode.home.secondhouse.HousePicVo;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.ui.ExtTextView;
import com.talnelix.ui.HackyViewPager;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * <p>房源 媒体文件列表</p>
 */
public class AgentVideoActivity extends BaseFragmentActivity {

	public static final String NEW_HOUSE_IMAGE_INFO = "new_house_image_info";
	public static final String PARENT_INDEX = "parent_index";
	public static final String CHILD_INDEX = "child_index";


	/**
	 * Key under which the current pager item is saved with the instance state.
	 */
	private final String STATE_POSITION = "STATE_POSITION";
	private HackyViewPager mPager;
	/**
	 * Position in the flat pager across all albums.
	 */
	private int currentIndex = 0;
	private ImagePagerAdapter mAdapter;
	private ArrayList<SecondHouseBigImageModel> mAlbumList;
	private LinearLayout mRgNewHouseImageType;
	/**
	 * Position inside the album given by parentIndex; showCurrentImageInfo reads it.
	 */
	private int childIndex = 0;
	private int parentIndex = 0;
	private ArrayList<Fragment> fragmentList;
	private TextView indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPageName = "图片浏览";
		setContentView(R.layout.activity_new_house_image_detail_pager);
		// initState runs after setContentView because it looks up the title bar in the inflated
		// layout.
		initState();
		initData();
		initView();
	}





	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so initData reads the new extras rather than those the activity
		// was started with.
		setIntent(intent);
		String action = intent.getAction();
		if (action != null) {
			switch (action) {
				// Only this action rebuilds the pager; any other action, or none, leaves the
				// screen as it is.
				case "AllAlbumActivity":
					initState();
					initData();
					initView();
					break;
				default:
					break;
			}
		}
	}

	public void initData() {
		Intent intent = getIntent();
		mAlbumList = (ArrayList<SecondHouseBigImageModel>) intent.getSerializableExtra(NEW_HOUSE_IMAGE_INFO);
		parentIndex = intent.getIntExtra(PARENT_INDEX, 0);
		childIndex = intent.getIntExtra(CHILD_INDEX, 0);
	}

	private void initState() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			StatusBarUtil.setColor(this, Color.argb(0, 0, 0, 0), 0);
			StatusBarUtil.setDarkMode(this);
			// Above M, the 50dp title bar is pushed down by the status bar height so it sits below
			// the translucent status bar.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				LinearLayout mToolBar = findViewById(R.id.ll_title_bar);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 50));
				//获取到状态栏高度
				int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
				//标题栏下移状态栏高度
				lp.topMargin = statusBarHeight;
				mToolBar.setLayoutParams(lp);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	private void initView() {
		indicator = (ExtTextView) findViewById(R.id.tv_title_name);
		mRgNewHouseImageType = findViewById(R.id.rg_new_house_image_type);
		setBackIcon();
		mPager = (HackyViewPager) findViewById(R.id.pager);
		if (mAlbumList == null){
			mAlbumList = new ArrayList<>();
		}
		fragmentList = new ArrayList<>();
		// Old tabs are removed so a rebuild from onNewIntent does not duplicate them.
		mRgNewHouseImageType.removeAllViews();
		int start = 0;
		for (int i = 0; i < mAlbumList.size(); i++) {
			SecondHouseBigImageModel albumItem = mAlbumList.get(i);
			// Offsets accumulate from getPageNumber: with page numbers 3 and 2, the albums start
			// at positions 0 and 3.
			albumItem.setCurrentIndex(start);
			start += albumItem.getPageNumber();
			for (HousePicVo picVo : albumItem.getmImageList()){
				VideoFragment videoFragment = new VideoFragment();
				videoFragment.newInstance(picVo.getVideoUrl());
				fragmentList.add(videoFragment);
			}
			//分类标签
			TextView textView = new TextView(this);
			textView.setBackgroundResource(R.drawable.new_house_big_image_selected_bg);
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setTextSize(10);
			textView.setGravity(Gravity.CENTER);
			// The tab id is the album index, which clickListener reads back to find the album.
			textView.setId(i);
			textView.setOnClickListener(clickListener);
			textView.setPadding(DisplayUtil.dip2px(this, 10), 0, DisplayUtil.dip2px(this, 10), 0);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(this, 30));
			layoutParams.setMargins(DisplayUtil.dip2px(this,15),0,0,0);
			textView.setLayoutParams(layoutParams);
			textView.setText(albumItem.getmTitle()+"("+albumItem.getmImageList().size()+")");
			mRgNewHouseImageType.addView(textView);
		}
		mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragmentList);
		mPager.setAdapter(mAdapter);
		// Listeners from an earlier initView are dropped so a rebuild does not add a second one.
		mPager.clearOnPageChangeListeners();
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				VideoFragment fragment = (VideoFragment) mAdapter.getItem(position);
				// Picks the last album whose offset is at most the position, which relies on
				// offsets rising with the album index: with offsets 0 and 3, position 4 gives
				// album 1 and child 4 - 3 = 1.
				int albumIndex = 0;
				for (int i = 0; i < mAlbumList.size(); i++) {
					if (mAlbumList.get(i).getCurrentIndex() <= position) {
						albumIndex = i;
					}
				}
				setSelectedNumber(albumIndex);
				SecondHouseBigImageModel itemInfo = mAlbumList.get(albumIndex);
				childIndex = position - itemInfo.getCurrentIndex();
				currentIndex = position;
				showCurrentImageInfo(itemInfo.getmImageList());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		//跳转到当前位置
		int selectedItem = mAlbumList.get(parentIndex).getCurrentIndex() + childIndex;
		// selectedItem is the album's offset plus the child index: with offsets 0 and 3,
		// parentIndex 1 and childIndex 2 open at position 5.
		currentIndex = selectedItem;
		mPager.setCurrentItem(selectedItem);
		setSelectedNumber(parentIndex);
		showCurrentImageInfo(mAlbumList.get(parentIndex).getmImageList());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// On an OK result with request code 1001, jumps to the album and child given in
				// the returned data, the same way initView picks its start page.
				case 1001:
					parentIndex = data.getIntExtra(PARENT_INDEX, 0);
					childIndex = data.getIntExtra(CHILD_INDEX, 0);
					int selectedItem = mAlbumList.get(parentIndex).getCurrentIndex() + childIndex;
					currentIndex = selectedItem;
					mPager.setCurrentItem(selectedItem);
					setSelectedNumber(parentIndex);
					showCurrentImageInfo(mAlbumList.get(parentIndex).getmImageList());
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 设置选中标记
	 */
	private void setSelectedNumber( int currentIndex) {
		// Tab i belongs to album i, since initView adds one tab per album in order; only the
		// matching tab is marked selected.
		for (int i = 0; i < mAlbumList.size(); i++) {
			if (i == currentIndex) {
				mRgNewHouseImageType.getChildAt(i).setSelected(true);
			} else {
				mRgNewHouseImageType.getChildAt(i).setSelected(false);
			}
		}
	}

	/**
	 * 显示当前图片名称
	 */
	private void showCurrentImageInfo(List<HousePicVo> imgModelList) {
		getString(R.string.viewpager_indicator, currentIndex + 1, imgModelList.size());
		// childIndex must already point into imgModelList; initData and onPageSelected set it
		// before this method runs.
		HousePicVo picVo = imgModelList.get(childIndex);
		indicator.setText(picVo.getPicName());
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The album index comes from the tab id set in initView; the pager moves to that
			// album's first page, and if the page changes, onPageSelected updates the tab and
			// title.
			int index = v.getId();
			SecondHouseBigImageModel albumItem = mAlbumList.get(index);
			currentIndex = albumItem.getCurrentIndex();
			mPager.setCurrentItem(currentIndex);

		}
	};

	/**
	 * Serves the fragments built in initView by position; getCount is zero when the list is null.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		ArrayList<Fragment> fragmentList;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public int getCount() {
			return fragmentList != null ? fragmentList.size() : 0;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList != null ? fragmentList.get(position) : null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager treat every page as removed on a data-set
			// change and build it again.
			return POSITION_NONE;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}



}
