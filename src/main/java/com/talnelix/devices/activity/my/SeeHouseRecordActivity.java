/*
 * Shows viewing records in two pager tabs, sale records first and rental records second, with a
 * sliding tab strip bound to the pager. Each time the screen resumes, it clears AppConfig's
 * temporary city data.
 */
package com.talnelix.devices.activity.my;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.MyFragmentPagerAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseFragmentActivity;
import com.talnelix.devices.fragment.my.RentHouseRecordFragment;
import com.talnelix.devices.fragment.my.SecondHouseRecordFragment;
import com.talnelix.ui.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 看房记录
 */
@Deprecated
public class SeeHouseRecordActivity extends BaseFragmentActivity{

    private PagerSlidingTabStrip mPstSeeHouseTab;
    private ViewPager mVpSeeHouse;
    private List<String> mListTitle;
    private ArrayList m_FragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_house_record);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only when the screen is first shown.
        AppConfig.getInstance().emptyTemporaryCityData();
    }

    private void initView() {
        setBackIcon();
        setTitle("看房记录");

        mPstSeeHouseTab = findViewById(R.id.pst_see_house_tab);
        mVpSeeHouse = findViewById(R.id.vp_see_house);
        // The fragment list and the title list are built once per instance and filled in the same
        // order, so position 0 is the sale fragment with "售房" and position 1 is the rental
        // fragment with "租房".
        if (m_FragmentList == null) {
            m_FragmentList = new ArrayList();
            mListTitle = new ArrayList<>();

            m_FragmentList.add(new SecondHouseRecordFragment());
            m_FragmentList.add(new RentHouseRecordFragment());

            mListTitle.add("售房");
            mListTitle.add("租房");
        }
        // The adapter is built from the lists every time initView runs, and it is given the
        // support fragment manager to host the two fragments.
        MyFragmentPagerAdapter mFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), m_FragmentList, mListTitle);
        mVpSeeHouse.setAdapter(mFragmentPagerAdapter);
        mVpSeeHouse.setCurrentItem(0);
        mPstSeeHouseTab.setViewPager(mVpSeeHouse);
    }
}
