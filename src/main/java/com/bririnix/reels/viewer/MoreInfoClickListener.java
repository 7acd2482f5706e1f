package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

/**
 * The more-info button of a sponsored reel: opens the item's actions, for the reel and item bound
 * with this listener.
 */
final class MoreInfoClickListener implements View.OnClickListener {
    final ReelActionListener listener;
    final ReelViewModel reel;
    final ReelItem item;

    MoreInfoClickListener(ReelActionListener listener, ReelViewModel reel, ReelItem item) {
        this.listener = listener;
        this.reel = reel;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        listener.onReelAction(item);
    }
}
