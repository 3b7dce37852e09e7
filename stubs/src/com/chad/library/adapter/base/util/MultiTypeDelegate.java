// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (com.chad.library), which no registry serves; written from this app's calls.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/** Maps each item to a view type, and each view type to the layout its rows are made from. */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public final int getDefItemViewType(T item) {
        return getItemType(item);
    }

    public final int getLayoutId(int viewType) {
        return mLayouts.get(viewType);
    }
}
