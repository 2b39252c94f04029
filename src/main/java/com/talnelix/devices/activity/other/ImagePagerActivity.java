/*
 * Full-screen pager over the serialized image list in EXTRA_IMAGE_INFO, opening at
 * EXTRA_IMAGE_CURRENT_INDEX. onCreate runs initState, initData and initView in that order: status
 * bar setup, reading extras, then building one ImageDetailFragment per image in list order, so a
 * pager position equals a list index. The title shows the page number and total through the
 * viewpager_indicator string, and is refreshed on each page change. The current page is saved in
 * onSaveInstanceState and, after recreation, overrides the index from the intent.
 */
package com.talnelix.devices.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.talnelix.devices.fragment.other.ImageDetailFragment;
import com.talnelix.devices.mode.media.ExtraLargeImageInfoModel;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.ui.ExtTextView;
import com.talnelix.ui.HackyViewPager;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 图片详情Activity
 */
public class ImagePagerActivity extends BaseFragmentActivity {

    private ArrayList<Fragment> fragmentList;

    /**
     * Bundle key that carries the pager position across recreation.
     */
    private final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INFO = "image_info";
    public static final String EXTRA_IMAGE_CURRENT_INDEX = "image_current_index";
    //图片视频List
    private ArrayList<ExtraLargeImageInfoModel> imageInfoList;

    private ImagePagerAdapter mAdapter;
    private HackyViewPager mPager;
    private TextView indicator;
    private TextImageView operateBtn;
    private String action;
    /**
     * Zero-based position of the page shown, matching both imageInfoList and fragmentList.
     */
    private int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "图片浏览";
        setContentView(R.layout.activity_image_detail_pager);
        initState();
        initData();
        initView(savedInstanceState);
    }

    public void initData() {
        Intent intent = getIntent();
        action = intent.getAction();
        // Unchecked cast of the serialized extra; it is null when the extra is absent, and
        // initView replaces null with an empty list.
        imageInfoList = (ArrayList<ExtraLargeImageInfoModel>) intent.getSerializableExtra(EXTRA_IMAGE_INFO);
        currentIndex = intent.getIntExtra(EXTRA_IMAGE_CURRENT_INDEX, 0);
    }

    private void initState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            StatusBarUtil.setColor(this, Color.argb(0, 0, 0, 0), 0);
            StatusBarUtil.setDarkMode(this);
            // Only above API 23 (24 and up) is the title bar set to 50dp high and pushed down by
            // the status bar height, so it sits below the translucent status bar instead of under
            // it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //高于api23
                LinearLayout topLayout = (LinearLayout) findViewById(R.id.ll_title_bar);
                FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 50));
                topParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
                topLayout.setLayoutParams(topParams);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's live position, which initView reads back when the activity is
        // recreated.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    private void initView(Bundle savedInstanceState) {
        indicator = (ExtTextView) findViewById(R.id.tv_title_name);
        setBackIcon();
        mPager = (HackyViewPager) findViewById(R.id.pager);
        // The save icon button is created but kept hidden on this page.
        operateBtn = getRightTitleFontType(getStr(R.string.save_icon));
        operateBtn.setVisibility(View.GONE);

        if (this.imageInfoList == null) {
            this.imageInfoList = new ArrayList<ExtraLargeImageInfoModel>();
        }
        fragmentList = new ArrayList<Fragment>();

        // Fragments are added in list order, so fragmentList and imageInfoList stay aligned index
        // by index.
        for (ExtraLargeImageInfoModel imageInfoModel : imageInfoList) {
            ImageDetailFragment fragment = new ImageDetailFragment();
            fragment.newInstance(imageInfoModel.getImageUrl(), 1, "", "");
            fragmentList.add(fragment);
        }
        // The adapter holds the same fragmentList object, so removals from the list show up after
        // notifyDataSetChanged.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(mAdapter);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showCurrentImageInfo();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A restored position wins over the index passed in the intent.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(STATE_POSITION);
        }
        /********以上是初始化控件********/
        mPager.setCurrentItem(currentIndex);
        if (imageInfoList != null && imageInfoList.size() > 0) {
            showCurrentImageInfo();
        } else {
            // With an empty list the string gets currentIndex + 1 and a total of 0.
            String text = getString(R.string.viewpager_indicator, currentIndex + 1, mPager.getAdapter().getCount());
            indicator.setText(text);
        }

    }

    private void showCurrentImageInfo() {
        // For example, currentIndex 2 with 5 pages fills the string with 3 and 5.
        String text = getString(R.string.viewpager_indicator, currentIndex + 1, mPager.getAdapter().getCount());
        indicator.setText(text);
    }

    /**
     * Removes the current entry from both lists at the same index to keep them aligned; when no
     * pages remain, the page is left through onBackPressed.
     */
    private void refreshInfo() {
        imageInfoList.remove(currentIndex);
        fragmentList.remove(currentIndex);
        mAdapter.notifyDataSetChanged();

        if (mAdapter.getCount() <= 0) {
            onBackPressed();
            return;
        }

        String text = getString(R.string.viewpager_indicator, currentIndex + 1, mPager.getAdapter().getCount());
        indicator.setText(text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<Fragment> fragmentList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragmentList != null ? fragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList != null ? fragmentList.get(position) : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            return obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which is
            // needed because a removal shifts the positions of later pages.
            return POSITION_NONE;
        }
    }


}
