/*
 * FragmentPagerAdapter over a fixed list of fragments with a parallel title array. The page count
 * comes from the fragment list alone.
 */
package com.talnelix.devices.adapter.other;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面标题与 Fragment 按下标对应
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;
    private final String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array is indexed by the same position with no bounds check, so it needs at
        // least as many entries as there are fragments.
        return titles[position];
    }
}
