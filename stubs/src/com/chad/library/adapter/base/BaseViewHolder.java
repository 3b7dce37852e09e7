// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (com.chad.library), which no registry serves; written from this app's calls.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
