package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import java.util.ArrayList;

/**
 * FragmentTabHost that tells its listener which tab is about to be selected, before the change,
 * and gives a tab's fragment by index.
 */
public class MYTabHost extends FragmentTabHost {

    public interface OnTabWillChangeListener {
        void onTabWillChange(int currentTab);
    }

    private OnTabWillChangeListener mListener;
    private FragmentManager mFragmentManager;
    private ArrayList<String> mTags = new ArrayList<>();

    public MYTabHost(Context context) {
        super(context);
    }

    public MYTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        mFragmentManager = manager;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        mTags.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
    }

    public void setOnTabWillChangeListener(OnTabWillChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setCurrentTab(int index) {
        if (mListener != null) {
            mListener.onTabWillChange(index);
        }
        super.setCurrentTab(index);
    }

    /**
     * The fragment the host made for the tab at index, or null while it has not been made.
     */
    public Fragment getFragment(int index) {
        return mFragmentManager.findFragmentByTag(mTags.get(index));
    }
}
