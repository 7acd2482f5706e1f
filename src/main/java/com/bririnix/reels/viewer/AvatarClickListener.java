package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.reels.model.ReelItem;

/**
 * A tap on a sponsored reel's avatar opens the owner's profile. The reel is read from the holder
 * at click time, the item is the one bound with this listener.
 */
final class AvatarClickListener implements View.OnClickListener {
    final ReelActionListener listener;
    final ReelViewerViewHolder holder;
    final ReelItem item;

    AvatarClickListener(ReelActionListener listener, ReelViewerViewHolder holder, ReelItem item) {
        this.listener = listener;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        listener.onProfileTapped(holder.reel, item);
    }
}
