/*
 * Supplies one fragment per tab title to a ViewPager, with the page count and titles taken from
 * the list given to the constructor. Position 0 gets a HomeFragment, position 8 a BaoliaoFragment,
 * and every other position a NewsTabFragment. The HomeFragment and each NewsTabFragment receive
 * the tabId value and the title at their position.
 */
package cn.fenvonor.news.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.fenvonor.news.ui.fragment.BaoliaoFragment;
import cn.fenvonor.news.ui.fragment.HomeFragment;
import cn.fenvonor.news.ui.fragment.NewsTabFragment;

import java.util.List;

/**
 * Viewpager 适配器
 */

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<String> tabIndicators;
    /**
     * The eight entries cover positions 0 to 7; position 8 is handled in getItem without reading
     * this array.
     */
    private int[] tabId = new int[]{24, 2, 3, 80, 81, 7, 53, 54};

    public ViewPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        tabIndicators = list;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 8)  //爆料页fragment
            return BaoliaoFragment.newInstance();
        else if (position == 0)
            return HomeFragment.newInstance(tabId[position], tabIndicators.get(position));
        else
            return NewsTabFragment.newInstance(tabId[position], tabIndicators.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return tabIndicators.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabIndicators.get(position);
    }
}
