package com.bririnix.reels.viewer;

import android.view.View;

/**
 * A tap on a live reel's header: tells the page's viewer about the reel and item bound to the
 * holder at that moment.
 */
final class HolderBindListener implements View.OnClickListener {
    final LiveReelHolder holder;

    HolderBindListener(LiveReelHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.viewer.onReelBound(holder, holder.reel, holder.item);
    }
}
