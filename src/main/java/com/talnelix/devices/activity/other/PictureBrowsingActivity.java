/*
 * Shows a full-screen, swipeable pager of images taken from an album list passed in the launching
 * intent, with one page for each image across all albums in order. initData reads the list and a
 * starting album and offset from the intent. initView then gives each album the global page index
 * of its first image, builds the pages and opens the pager at that album's start plus the offset,
 * so initData must run first. Swiping finds the album that holds the page, from the stored start
 * indices, and updates currentIndex, childIndex and the title. A new intent with action
 * "AllAlbumActivity" rebuilds everything, and a result with request code 1001 re-positions the
 * pager the same way.
 */
package com.talnelix.devices.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.talnelix.devices.fragment.other.ImageDetailBigPictureFragment;
import com.talnelix.devices.mode.home.secondhouse.HousePicVo;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.ExtTextView;
import com.talnelix.ui.HackyViewPager;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */
public class PictureBrowsingActivity extends BaseFragmentActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the pager's current page.
     */
    private final String STATE_POSITION = "STATE_POSITION";
    private HackyViewPager mPager;

    public static final String NEW_HOUSE_IMAGE_INFO = "new_house_image_info"; //图片数据
    /**
     * Index into the album list; it defaults to 0 when the extra is absent.
     */
    public static final String PARENT_INDEX = "parent_index"; //父目录位置
    /**
     * Offset of the image inside the chosen album; it defaults to 0 and is added to that album's
     * start index to get the pager page.
     */
    public static final String CHILD_INDEX = "child_index"; //子目录位置

    private ImagePagerAdapter mAdapter;
    private TextView indicator;
    private LinearLayout mRgNewHouseImageType;

    private ArrayList<SecondHouseBigImageModel> mAlbumList;
    private ArrayList<Fragment> fragmentList;
    /**
     * Global pager page, counted across all albums.
     */
    private int currentIndex = 0;
    /**
     * Offset of the current page inside its album.
     */
    private int childIndex = 0;
    private int parentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "图片浏览";
        setContentView(R.layout.activity_picture_browsing);
        // initState adjusts the window and title bar first; initData must precede initView because
        // initView reads mAlbumList, parentIndex and childIndex.
        initState();
        initData();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes initData's getIntent read the new extras rather than
        // those of the first launch.
        setIntent(intent);
        //通过action决定行为
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "AllAlbumActivity":
                    initState();
                    initData();
                    initView();
                    break;
            }
        }
    }

    /**
     * 初始化intent数据
     */
    public void initData() {
        Intent intent = getIntent();
        // A missing extra leaves the list null, and initView then replaces it with an empty list.
        mAlbumList = (ArrayList<SecondHouseBigImageModel>) intent.getSerializableExtra(NEW_HOUSE_IMAGE_INFO);
        parentIndex = intent.getIntExtra(PARENT_INDEX, 0);
        childIndex = intent.getIntExtra(CHILD_INDEX, 0);
    }

    private void initState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Makes the status bar fully transparent with dark status bar content.
            StatusBarUtil.setColor(this, Color.argb(0, 0, 0, 0), 0);
            StatusBarUtil.setDarkMode(this);
            // Above API 23 the 50dp title bar gets a top margin equal to the status bar height, so
            // it sits below the translucent status bar.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                LinearLayout llTitleBar = findViewById(R.id.ll_title_bar);
                FrameLayout.LayoutParams titles = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 50));
                titles.topMargin = StatusBarUtil.getStatusBarHeight(this);
                llTitleBar.setLayoutParams(titles);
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
        mPager = findViewById(R.id.pager);
        if (mAlbumList == null)
            mAlbumList = new ArrayList<SecondHouseBigImageModel>();
        fragmentList = new ArrayList<Fragment>();
        // Start indices are running sums of getPageNumber, so they match the pages only while each
        // album's getPageNumber equals the size of its getmImageList. For example, page numbers 3,
        // 5 and 2 give starts 0, 3 and 8 and ten pages.
        int tagFragment = 0; //标记每个父目录第一张图片在整体中的位置
        for (int i = 0; i < mAlbumList.size(); i++) {
            SecondHouseBigImageModel albumModel = mAlbumList.get(i);
            albumModel.setCurrentIndex(tagFragment);
            tagFragment += albumModel.getPageNumber();
            //根据集合中的每个元素添加一个新的Fragment
            for (HousePicVo housePicVo : albumModel.getmImageList()) {
                ImageDetailBigPictureFragment imageDetailFragment = new ImageDetailBigPictureFragment();
                // The fragment receives the image URL after ToolUtils.getUrl has processed it.
                imageDetailFragment.newInstance(ToolUtils.getUrl(housePicVo.getUrl()));
                fragmentList.add(imageDetailFragment);
            }

        }
        // The adapter keeps a reference to this same list rather than a copy.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The pages carry no image type, so the album is the last one starting at or before page i.
                int mCurrentType = 0;
                // With starts 0, 3 and 8, page 5 stops the loop at album 1, so childIndex becomes
                // 5 - 3 = 2.
                while (mCurrentType + 1 < mAlbumList.size() && mAlbumList.get(mCurrentType + 1).getCurrentIndex() <= i)
                    mCurrentType++;
                setSelectedNumber(mCurrentType);
                SecondHouseBigImageModel secondHouseBigImageModel = mAlbumList.get(mCurrentType);
                childIndex = i - secondHouseBigImageModel.getCurrentIndex();
                currentIndex = i;
                showCurrentImageInfo(secondHouseBigImageModel.getmImageList());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Maps the album and offset to a global page; for example, parentIndex 2 and childIndex 1
        // with starts 0, 3 and 8 give page 9.
        currentIndex = mAlbumList.get(parentIndex).getCurrentIndex() + childIndex;
        mPager.setCurrentItem(currentIndex);
        // The album and title are set directly here as well as through the page listener.
        setSelectedNumber(parentIndex);
        showCurrentImageInfo(mAlbumList.get(parentIndex).getmImageList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result extras use the same keys and meaning as the launching intent.
        if (resultCode == this.RESULT_OK && requestCode == 1001) {
            parentIndex = data.getIntExtra(PARENT_INDEX, 0);
            childIndex = data.getIntExtra(CHILD_INDEX, 0);
            currentIndex = mAlbumList.get(parentIndex).getCurrentIndex() + childIndex;
            mPager.setCurrentItem(currentIndex);
            setSelectedNumber(parentIndex);
            showCurrentImageInfo(mAlbumList.get(parentIndex).getmImageList());
        }
    }

    private void setSelectedNumber(int id) {
        for (int i = 0; i < mAlbumList.size(); i++) {
        }
    }

    private void showCurrentImageInfo(List<HousePicVo> housePicVoList) {
        String text = getString(R.string.viewpager_indicator, currentIndex + 1, housePicVoList.size());
        // The title shows the name of the album's first picture, so it changes only when the swipe
        // crosses into another album.
        indicator.setText(housePicVoList.get(0).getPicName());
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 图片查看器适配器
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * This is the activity's fragment list, shared by reference.
         */
        ArrayList<Fragment> fragmentList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager.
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
            // Every page is reported as changed, so notifyDataSetChanged makes the pager recreate
            // all visible fragments.
            return POSITION_NONE;
        }
    }

    /**
     * Treats the clicked view's id as an album index and jumps to that album's first page.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //跳转到所点击目录的第一张图片
            currentIndex = mAlbumList.get(v.getId()).getCurrentIndex();
            mPager.setCurrentItem(currentIndex);
        }
    };
}
