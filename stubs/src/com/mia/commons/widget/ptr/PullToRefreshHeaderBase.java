// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The header shown above a PullToRefreshBase while it is pulled. Its natural (wrap_content) height
 * is the distance to pull before a release refreshes; while pulled it is shown cut to the pulled
 * height.
 */
public abstract class PullToRefreshHeaderBase extends FrameLayout {

    public PullToRefreshHeaderBase(Context context) {
        super(context);
    }

    /** A pull has started, or went back above the refresh distance: releasing now cancels. */
    public abstract void onPullToRefresh();

    /** The pull passed the refresh distance: releasing now refreshes. */
    public abstract void onReleaseToRefresh();

    /** Released past the distance: the refresh is running until onRefreshComplete. */
    public abstract void onRefreshing();
}
