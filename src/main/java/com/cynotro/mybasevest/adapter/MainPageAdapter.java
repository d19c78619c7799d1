/*
 * Pager adapter that serves a fixed list of Fragments by position, one page each.
 */
package com.cynotro.mybasevest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页各 Tab 的 Fragment，一页一个
 */
public class MainPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public MainPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older mode, in which every page is resumed and
        // visibility is signalled through setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
