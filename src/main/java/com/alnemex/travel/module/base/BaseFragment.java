/*
 * Gives fragments a fixed view setup: subclasses supply the layout id and three hooks.
 */
package com.alnemex.travel.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getContentLayout(), then runs findViews, setListeners and process in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the returned root itself.
        View root = inflater.inflate(getContentLayout(), container, false);
        findViews(root);
        setListeners();
        // process runs last, so it can rely on the views already being found and the listeners
        // already set.
        process();
        return root;
    }

    public abstract int getContentLayout();

    public abstract void findViews(View root);

    public abstract void setListeners();

    public abstract void process();
}
