/*
 * Image pager that browses several albums as one continuous strip, with a row of category tabs
 * above it. initView flattens each NewHouseBigImageModel's images into a single fragment list and
 * records each album's starting position with setCurrentIndex. It adds one tab per album, with the
 * album index as the tab's view id. Page changes convert a flat position back to an album and an
 * in-album index to highlight the tab and show "n of album size". The starting page comes from the
 * PARENT_INDEX and CHILD_INDEX extras. An intent with action "AllHouseAlbumActivity" arriving
 * through onNewIntent rebuilds everything from the new extras.
 */
package com.talnelix.devices.activity.other;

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
import com.talnelix.devices.activity.home.newhouse.AllHouseAlbumActivity;
import com.talnelix.devices.app.BaseFragmentActivity;
import com.talnelix.devices.fragment.other.ImageDetailFragment;
import com.talnelix.devices.mode.home.newhouse.BuildingPhotoAlbumModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseBigImageModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.ExtTextView;
import com.talnelix.ui.HackyViewPager;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新图片详情Activity：按图片排版Title来显示不同的图片
 */
public class NewImagePagerActivity extends BaseFragmentActivity {

    private ArrayList<Fragment> fragmentList;

    private final String STATE_POSITION = "STATE_POSITION";
    /**
     * Extra keys: the serialized album list, the album to open at, and the image index within that
     * album.
     */
    public static final String NEW_HOUSE_IMAGE_INFO = "new_house_image_info";
    public static final String PARENT_INDEX = "parent_index";
    public static final String CHILD_INDEX = "child_index";

    //图片视频List
    private ArrayList<NewHouseBigImageModel> mAlbumList;

    //图片Type布局
    private LinearLayout mRgNewHouseImageType;

    private ImagePagerAdapter mAdapter;
    private HackyViewPager mPager;
    private TextView indicator;
    /**
     * currentIndex is the flat pager position across all albums; childIndex is the position inside
     * the current album.
     */
    private int currentIndex;
    private int parentIndex;
    private int childIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "图片浏览";
        setContentView(R.layout.activity_new_house_image_detail_pager);
        initState();
        initData();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes initData read the new intent; getIntent would otherwise keep returning
        // the original one.
        setIntent(intent);
        String action = intent.getAction();
        // An intent without an action is ignored, and only the exact "AllHouseAlbumActivity"
        // action triggers a rebuild.
        if (action == null) {
            return;
        }
        switch (action) {
            case "AllHouseAlbumActivity":
                //从全部图片入口过来
                //刷新数据
                initData();
                initView();
                break;
        }
    }

    public void initData() {
        Intent intent = getIntent();
        mAlbumList = (ArrayList<NewHouseBigImageModel>) intent.getSerializableExtra(NEW_HOUSE_IMAGE_INFO);
        parentIndex = intent.getIntExtra(PARENT_INDEX, 0);
        childIndex = intent.getIntExtra(CHILD_INDEX, 0);
    }

    private void initState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            StatusBarUtil.setColor(this, Color.argb(0, 0, 0, 0), 0);
            StatusBarUtil.setDarkMode(this);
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
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    private void initView() {
        indicator = (ExtTextView) findViewById(R.id.tv_title_name);
        mRgNewHouseImageType = findViewById(R.id.rg_new_house_image_type);
        setBackIcon();
        mPager = (HackyViewPager) findViewById(R.id.pager);
        setRightTitle("全部图片").setOnClickListener(click);

        if (this.mAlbumList == null) {
            this.mAlbumList = new ArrayList<>();
        }
        fragmentList = new ArrayList<Fragment>();

        // Clearing the tab row first keeps a rebuild from onNewIntent from adding a second set of
        // tabs.
        mRgNewHouseImageType.removeAllViews();
        //每个分类第一张图片在整体中的起始位置
        int startIndex = 0;
        for (int i=0;i<mAlbumList.size();i++){
            NewHouseBigImageModel ifm = mAlbumList.get(i);
            // For example, albums with page numbers 3 and 5 get starts 0 and 3, covering flat
            // positions 0–2 and 3–7. These offsets match the fragment positions only while
            // getPageNumber equals the size of getmImageList.
            ifm.setCurrentIndex(startIndex);
            startIndex = startIndex+ifm.getPageNumber();
            for (BuildingPhotoAlbumModel imageInfoModel : ifm.getmImageList()) {
                ImageDetailFragment fragment = new ImageDetailFragment();
                // The album index i is passed as the second argument; onPageSelected reads it back
                // through getmImageType and uses it to index mAlbumList, so it must stay the album
                // index.
                fragment.newInstance(ToolUtils.getUrl(imageInfoModel.getUrl()), i, ToolUtils.getPublicUrl(imageInfoModel.getVideoUrl()), "");
                fragmentList.add(fragment);
            }

            //布局设置
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.new_house_big_image_selected_bg);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            // The view id is the album index, which clickListener uses to find the album through
            // v.getId().
            textView.setId(i);
            textView.setOnClickListener(clickListener);
            textView.setPadding(DisplayUtil.dip2px(this, 10), 0, DisplayUtil.dip2px(this, 10), 0);
            LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(this, 30));
            lineparams.setMargins(DisplayUtil.dip2px(this, 15), 0, 0, 0);
            textView.setLayoutParams(lineparams);
            textView.setText(ifm.getmTitle());
            mRgNewHouseImageType.addView(textView);
        }

        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(mAdapter);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // For example, with album starts 0 and 3, position 5 maps to album 1 with
                // childIndex 5 − 3 = 2, and the title gets 3 and that album's image count.
                ImageDetailFragment item = (ImageDetailFragment) mAdapter.getItem(position);
                setSelectedNumber(item.getmImageType());
                //当前Fragment的Index需要重新获取
                NewHouseBigImageModel imageModels = mAlbumList.get(item.getmImageType());
                childIndex = position - imageModels.getCurrentIndex();
                //页面总Index
                currentIndex = position;
                showCurrentImageInfo(childIndex, imageModels.getmImageList());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //选中导航Index
        int parentIndexItem = mAlbumList.get(parentIndex).getCurrentIndex();
        // For example, parentIndex 1 with start 3 and childIndex 2 opens flat page 5.
        currentIndex = parentIndexItem + childIndex;
        //显示当前的图片的index
        mPager.setCurrentItem(currentIndex);
        // The tab and title are set directly because setCurrentItem does not fire onPageSelected
        // when that item is already current, such as position 0 on a new adapter.
        setSelectedNumber(parentIndex);
        // The first argument works out to childIndex, the position inside the opening album.
        showCurrentImageInfo(currentIndex-mAlbumList.get(parentIndex).getCurrentIndex(), mAlbumList.get(parentIndex).getmImageList());
    }

    /**
     * 设置选中
     *
     * @param childIndex
     */
    private void setSelectedNumber(int childIndex) {
        // Assumes the tab row holds exactly one child per album, in album order, as initView
        // builds it.
        for (int i = 0; i < mAlbumList.size(); i++) {
            if (i == childIndex) {
                mRgNewHouseImageType.getChildAt(i).setSelected(true);
            } else {
                mRgNewHouseImageType.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Handles the "全部图片" title button, matched by its view id tiv_title_bar_right.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tiv_title_bar_right:
                    //去查看全部图片页面
                    Intent intent = new Intent(NewImagePagerActivity.this, AllHouseAlbumActivity.class);
                    // The whole album list is passed on as a serializable extra.
                    intent.putExtra("ALL_ALBUM", mAlbumList);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 图片Type点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Jumps to the album's first image; the page-change listener then updates the tab
            // highlight and title.
            NewHouseBigImageModel model = mAlbumList.get(v.getId());
            currentIndex = model.getCurrentIndex();
            mPager.setCurrentItem(currentIndex);

        }
    };

    /**
     * currentPage is zero-based within the album, so the title shows currentPage + 1 over the
     * album's image count.
     */
    private void showCurrentImageInfo(int currentPage, List<BuildingPhotoAlbumModel> modelList) {
        String text = getString(R.string.viewpager_indicator, currentPage + 1, modelList.size());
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
            // Returning POSITION_NONE makes the pager recreate its pages whenever the adapter
            // reports a data change.
            return POSITION_NONE;
        }

    }


}
