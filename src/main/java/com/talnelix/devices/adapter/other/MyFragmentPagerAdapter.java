/*
 * Feeds a ViewPager a fixed list of fragments, with optional tab titles. Fragments are kept by the
 * FragmentManager and identified by position through getItemId. getItemPosition makes every
 * notifyDataSetChanged treat all pages as changed.
 */
package com.talnelix.devices.adapter.other;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentList;//存放Fragment的数组
    private List<String> listTitle;//存放标题的数据

    /**
     * 构造方法
     *
     * @param fm           FragmentManager
     * @param fragmentList 数据源
     */
    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, List<String> listTitle) {
        // Only this constructor sets listTitle; the two-argument one leaves it null.
        super(fm);
        this.fragmentList = fragmentList;
        this.listTitle = listTitle;
    }

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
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

    /**
     * 获取标签标题
     *
     * @param position
     * @return 标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Needs the titled constructor, and one title per fragment at each position.
        return listTitle.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so a fragment is tied to
        // its position.
        return position;
    }

    /**
     * 此方法可以通知整个页面刷新
     *
     * @param object 当前对象
     * @return POSITION_NONE: 有改变
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and re-add every page on notifyDataSetChanged instead
        // of keeping them.
        return POSITION_NONE;
    }

}
