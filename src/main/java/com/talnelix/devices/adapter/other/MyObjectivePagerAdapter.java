/*
 * Feeds a ViewPager a caller-owned list of fragments through FragmentStatePagerAdapter, which
 * removes pages that move off screen and keeps only their saved state. A null list gives zero
 * pages.
 */
package com.talnelix.devices.adapter.other;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MyObjectivePagerAdapter extends FragmentStatePagerAdapter{
    private ArrayList<Fragment> fragmentList;//存放Fragment的数组

    /**
     * 构造方法
     *
     * @param fm           FragmentManager
     * @param fragmentList 数据源
     */
    public MyObjectivePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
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
}
