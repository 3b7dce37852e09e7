package com.alnemex.travel.module.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alnemex.travel.module.base.BaseFragment;

/**
 * Pager adapter whose pages come from getItemFragment. The pages it has added can be found by
 * position and removed again.
 */
public abstract class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private ViewPager mViewPager;
    private FragmentManager mFragmentManager;

    public TabFragmentPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
        super(fragmentManager);
        mViewPager = viewPager;
        mFragmentManager = fragmentManager;
    }

    public abstract BaseFragment getItemFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(position);
    }

    /**
     * Null when the page at this position has not been added yet. The tag is the one
     * FragmentPagerAdapter gives its pages.
     */
    public Fragment findFragment(int position) {
        return mFragmentManager.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + getItemId(position));
    }

    /**
     * Removes the pages of positions 0 to count - 1, so they are built again on the next display.
     */
    public void removeAllFragment(int count) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < count; i++) {
            Fragment fragment = findFragment(i);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
