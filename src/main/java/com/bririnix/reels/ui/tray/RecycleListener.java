/*
 * Puts each view that a list recycles into the ViewPool's queue, where createTrayItem takes it
 * back instead of inflating. The position and parent are ignored.
 */
package com.bririnix.reels.ui.tray;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.util.ViewRecycledListener;

public final class RecycleListener implements ViewRecycledListener {
    final ViewPool pool;

    public RecycleListener(ViewPool viewPool) {
        this.pool = viewPool;
    }

    @Override
    public final void onViewRecycled(View view, int i, ViewGroup viewGroup) {
        this.pool.recycledViews.offer(view);
    }
}
