// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener (not on Maven Central).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {
    /**
     * Protected here; BRVAH 2.x declares this override public.
     */
    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
