/*
 * Binds ProductListActivity's two view fields by id, searching either the activity's decor view or
 * a given root. Utils.findRequiredViewAsType fails, naming the quoted field, when a view is
 * missing or has the wrong type. unbind nulls both fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.alnemex.travel.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnemex.travel.R;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

public class ProductListActivity_ViewBinding implements Unbinder {
    private ProductListActivity target;

    public ProductListActivity_ViewBinding(ProductListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
        this.target = target;

        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.product_page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPageLoadingView = null;
        target.mRecyclerView = null;
    }
}
