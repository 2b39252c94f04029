/*
 * Full-screen pager over the MEDIA_INFO list, opening at CURRENT_ITEM. Each page is an
 * ImageDetailFragment given the public URLs of the item's image and video. The indicator text
 * shows a 1-based position and the total; it is set once at start and again whenever a page is
 * selected. Missing extras give an empty list and position 0.
 */
package com.talnelix.devices.activity.other;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseFragmentActivity;
import com.talnelix.devices.fragment.other.ImageDetailFragment;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.xpopup.photoview.ImageInfoBean;
import com.talnelix.ui.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态的图片（视频）全屏浏览：MEDIA_INFO 为 ImageInfoBean 列表，CURRENT_ITEM 为点开的那一张
 */
public class NineGridItemDetailActivity extends BaseFragmentActivity {

    private List<ImageInfoBean> mMediaList;
    private TextView mTvIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "动态图片浏览";
        setContentView(R.layout.activity_nine_grid_item_detail);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Unchecked cast. A null bundle or a missing extra becomes an empty list below, so
        // getCount and the indicator never read a null list.
        mMediaList = bundle == null ? null : (List<ImageInfoBean>) bundle.getSerializable("MEDIA_INFO");
        if (mMediaList == null) {
            mMediaList = new ArrayList<>();
        }
        // Defaults to 0 when there are no extras or the key is absent.
        int currentItem = bundle == null ? 0 : bundle.getInt("CURRENT_ITEM", 0);

        mTvIndicator = findViewById(R.id.tv_nine_grid_indicator);
        HackyViewPager pager = findViewById(R.id.vp_nine_grid);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The list is fixed once initView has run, so the page count never changes while
                // the pager is shown.
                return mMediaList.size();
            }

            @Override
            public Fragment getItem(int position) {
                ImageInfoBean bean = mMediaList.get(position);
                // The fragment is created directly and then set up through newInstance on that
                // instance. The 1 and the empty string are passed on as they are.
                ImageDetailFragment fragment = new ImageDetailFragment();
                // 有视频地址的一项播放视频，其余显示图片（点击图片关闭）
                fragment.newInstance(ToolUtils.getPublicUrl(bean.getImageUrl()), 1, ToolUtils.getPublicUrl(bean.getVideoUrl()), "");
                return fragment;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The indicator is set explicitly here because onPageSelected is not relied on for the
        // initial page. For example, CURRENT_ITEM 2 in a list of 5 shows position 3 and total 5.
        pager.setCurrentItem(currentItem);
        showIndicator(currentItem);
    }

    private void showIndicator(int position) {
        // position + 1 turns the 0-based page into the 1-based number shown. Page 0 of 4 gives 1
        // and 4.
        mTvIndicator.setText(getString(R.string.viewpager_indicator, position + 1, mMediaList.size()));
    }
}
